// Stand-in for the 360 game SDK's stat service, which does nothing here.
package com.qihoo.stat;

import android.content.Context;

public class QHStatDo {
    public static void init(Context context) {
    }
}
