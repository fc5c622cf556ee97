/*
 * Adapts the Qihoo gamecenter SDK to the ChannelBase contract as a lazily created singleton. It
 * forwards login, payment, anti-addiction, account and exit calls to one QihooSdkHandler and to
 * the Matrix entry points. The handler is built together with the channel and shared by all calls.
 * Payment builds an order first, which also sets directPayPending for startPayment. destroy
 * cancels the token alarm, logs the handler out and clears both the handler and the singleton, so
 * the next getInstance builds a new channel.
 */
package com.zenravex.sdkall.qihoo.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.psdk.QPushAgent;
import com.qihoo.stat.QHStatDo;
import com.zenravex.sdkall.frame.ChannelBase;
import com.zenravex.sdkall.frame.config.SDKConfig;
import com.zenravex.sdkall.frame.eneity.PayInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.SDKListener;
import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.qihoo.control.AlarmScheduler;
import com.zenravex.sdkall.qihoo.control.ContainerIntents;
import com.zenravex.sdkall.qihoo.model.PaymentOrder;

public class QihooChannel extends ChannelBase {
    private static QihooChannel instance;
    public QihooSdkHandler platform;
    private boolean directPayPending;

    private QihooChannel(Context context) {
        super(context);

        //android退出弹窗
        SDKConfig.getInstance().setQuitDialog(true);
        platform = new QihooPlatform(context);
    }

    public static QihooChannel getInstance(Context context) {
        // Not synchronized. The context from the first call is kept, and later contexts are
        // ignored until destroy clears instance.
        if (instance == null) {
            instance = new QihooChannel(context);
        }
        return instance;
    }

    /**
     * Returns null when productName is null. directPayPending is set for pay type 0 and cleared for
     * any other type.
     */
    public Object buildOrder(SDKPaymentInfo paymentInfo, PayInfo chargeResult) {
        if (chargeResult.productName == null) {
            LogUtil.log("produceDesc = null");
            return null;
        }
        LogUtil.log("appname", getPlatformInfo().appName);
        LogUtil.log("produceDesc", chargeResult.productName);

        this.directPayPending = paymentInfo.getPayType() == 0;
        // createPayment parses appId with Integer.parseInt, so a non-numeric appId throws
        // NumberFormatException. It also reads the access token, so login must have completed
        // first.
        return platform.createPayment(paymentInfo, chargeResult, getPlatformInfo().appId, getPlatformInfo().appName);
    }

    @Override
    public String getVersion() {
        return "1.1.2";
    }

    @Override
    public void pay(SDKPaymentInfo paymentInfo, PayInfo chargeResult, SDKListener sdkListener) {
        if (chargeResult == null) {
            sdkListener.onResult("chargeResult == null", -36);
        } else {
            PaymentOrder paymentOrder = (PaymentOrder) buildOrder(paymentInfo, chargeResult);
            // directPayPending, set by buildOrder just above, goes to startPayment as its isSms
            // flag.
            platform.startPayment(directPayPending, isLandscape(), paymentOrder, new PayCallback(this, sdkListener));
        }
    }

    @Override
    public int getChannelType() {
        return 1;
    }

    @Override
    public void init(SDKListener sdkListener) {
        // The context is cast to Activity, so the channel must be created with an Activity. onInit
        // is reported before the stat and push agents are initialized.
        Matrix.init((Activity) context);
        sdkListener.onInit();
        QHStatDo.init(context);
        QPushAgent.init(context);
    }

    @Override
    public void login(SDKListener sdkListener) {
        // Always asks for a transparent login background. The platform keeps sdkListener to report
        // the login outcome.
        platform.startLogin(isLandscape(), true, getPlatformInfo(), sdkListener);
    }

    @Override
    public void openAccountCenter(SDKListener sdkListener) {
        sdkListener.onExit();
    }

    @Override
    public void openUserCenter(Activity activity) {
        // When ChannelBase's canOpenUserCenter returns false, nothing is opened and nothing is
        // reported.
        if (canOpenUserCenter()) {
            Matrix.execute(activity, ContainerIntents.buildAccountIntent(activity, isLandscape()), new LogDispatcherCallback(this));
        }
    }

    @Override
    public void onPause(Activity activity) {
    }


    @Override
    public boolean supportsExit() {
        return true;
    }

    @Override
    public void exit(SDKListener sdkListener) {
        Intent intent = ContainerIntents.buildExitIntent(context, isLandscape());
        // QuitCallback receives the exit activity's result along with sdkListener.
        Matrix.invokeActivity(context, intent, new QuitCallback(this, sdkListener));
    }

    @Override
    public void showPersonalCenter() {
        Intent intent = ContainerIntents.buildExitIntent(context, isLandscape());
        Matrix.invokeActivity(context, intent, null);
    }

    @Override
    public void destroy() {
        // The token alarm is cancelled and Matrix destroyed while context is still set.
        // platform.logout then clears the platform's own context. Clearing instance lets
        // getInstance create a new channel.
        AlarmScheduler.cancelRefreshToken(context);

        Matrix.destroy(context);
        platform.logout();
        platform = null;
        instance = null;
        super.destroy();
    }

    @Override
    public void openLogin(SDKListener sdkListener) {
        // Only arms the first check three hours out. Results go to an EmptyResultListener and are
        // discarded, and sdkListener is not used.
        platform.startAntiAddiction((Activity) context, isLandscape(), new EmptyResultListener(this));
    }

    public QihooSdkHandler getPlatform() {
        return platform;
    }
}
