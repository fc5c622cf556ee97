// Stand-in for the 360 game SDK's push service, which does nothing here.
package com.qihoo.psdk;

import android.content.Context;

public class QPushAgent {
    public static void init(Context context) {
    }
}
