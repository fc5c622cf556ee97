/*
 * Base that every channel extends: it keeps the Context it was built with and leaves login,
 * payment, exit and the SDK screens to subclasses, which report through the SDKListener each call
 * takes. The helpers below read that context at call time. isLandscape and getPlatformInfo
 * therefore need it still set, while after destroy canOpenUserCenter answers false.
 */
package com.zenravex.sdkall.frame;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenravex.sdkall.frame.eneity.PayInfo;
import com.zenravex.sdkall.frame.eneity.PlatformInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.SDKListener;

/**
 * What every channel of the framework does for the host app. The host's settings come from its
 * manifest meta-data.
 */
public abstract class ChannelBase {
    protected Context context;

    public ChannelBase(Context context) {
        this.context = context;
    }

    public abstract String getVersion();

    public abstract void pay(SDKPaymentInfo paymentInfo, PayInfo chargeResult, SDKListener sdkListener);

    public abstract int getChannelType();

    public abstract void init(SDKListener sdkListener);

    public abstract void login(SDKListener sdkListener);

    public abstract void openAccountCenter(SDKListener sdkListener);

    public abstract void openUserCenter(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract boolean supportsExit();

    public abstract void exit(SDKListener sdkListener);

    public abstract void showPersonalCenter();

    public abstract void openLogin(SDKListener sdkListener);

    public void destroy() {
        context = null;
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean canOpenUserCenter() {
        return context != null;
    }

    /**
     * Reads SDKALL_APP_ID, SDKALL_APP_NAME and SDKALL_APP_EXT from the host's meta-data.
     */
    public PlatformInfo getPlatformInfo() {
        try {
            // ApplicationInfo.metaData is null when the host declares no meta-data at all, so at
            // least one entry is required here.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            PlatformInfo platformInfo = new PlatformInfo();
            // String.valueOf takes any stored type: an integer 2024 becomes "2024", and a missing
            // key becomes the text "null", not null.
            platformInfo.appId = String.valueOf(metaData.get("SDKALL_APP_ID"));
            platformInfo.appName = String.valueOf(metaData.get("SDKALL_APP_NAME"));
            platformInfo.appExt = String.valueOf(metaData.get("SDKALL_APP_EXT"));
            return platformInfo;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of the app's own package; if it fails anyway, callers get an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
