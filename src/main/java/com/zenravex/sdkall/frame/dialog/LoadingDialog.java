/*
 * Adds nothing to ProgressDialog; message, cancelling and showing are left to whoever creates it.
 */
package com.zenravex.sdkall.frame.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain progress dialog shown while the channel waits.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
