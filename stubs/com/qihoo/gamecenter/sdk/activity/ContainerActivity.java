// Stand-in for the 360 game SDK's screen host (a sign-in and billing service not to be had here): blank.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
