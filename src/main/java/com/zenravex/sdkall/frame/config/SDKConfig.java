/*
 * Lazily created, process-wide holder of two flags, both false until set; getInstance is
 * synchronized so concurrent first calls still share one instance.
 */
package com.zenravex.sdkall.frame.config;

/**
 * The framework's shared switches: the quit dialog and the float window.
 */
public class SDKConfig {
    private static SDKConfig instance;
    private boolean quitDialog;
    private boolean floatWindow;

    public static synchronized SDKConfig getInstance() {
        if (instance == null) {
            instance = new SDKConfig();
        }
        return instance;
    }

    public void setQuitDialog(boolean quitDialog) {
        this.quitDialog = quitDialog;
    }

    public void setFloatWindow(boolean floatWindow) {
        this.floatWindow = floatWindow;
    }
}
