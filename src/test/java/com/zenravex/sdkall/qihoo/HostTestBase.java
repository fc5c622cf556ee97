/*
 * Each test gets a fresh account server with one account, meta-data written into Robolectric's
 * package manager, a started Activity and an initialised channel. Afterwards the current channel
 * is destroyed and the server stopped. login answers the SDK's login screen through the Matrix
 * stub. await lets the server's background requests finish and their main-thread callbacks run.
 */
package com.zenravex.sdkall.qihoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.zenravex.sdkall.frame.eneity.sdkall.CallbackInfo;
import com.zenravex.sdkall.frame.listener.SDKListener;
import com.zenravex.sdkall.qihoo.callback.QihooChannel;
import com.zenravex.sdkall.stubs.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Plays the host app: its meta-data, its Activity, the account server and a listener that records. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected static final String CODE = "login-code-1";
    protected AccountServer server;
    protected Activity activity;
    protected QihooChannel channel;
    /**
     * One line per callback, such as "onFailure 登录失败 -26"; tests compare events.toString() with
     * lists like "[onInit]".
     */
    protected final List<String> events = new ArrayList<>();
    protected final SDKListener listener = new SDKListener() {
        public void onInit() { events.add("onInit"); }
        public void onSuccess(CallbackInfo info) { events.add("onSuccess " + info.userId + " " + info.userName); }
        public void onFailure(String message, int code) { events.add("onFailure " + message + " " + code); }
        public void onPayResult(String result) { events.add("onPayResult " + result); }
        public void onResult(String message, int code) { events.add("onResult " + message + " " + code); }
        public void onExit() { events.add("onExit"); }
    };

    @Before
    public void startHost() throws Exception {
        // Started first because its base URL goes into the meta-data.
        server = new AccountServer();
        server.start();
        server.addAccount(CODE, "10001", "玩家一");
        Bundle metaData = new Bundle();
        // An int, not a string, so getPlatformInfo's String.valueOf conversion is exercised.
        metaData.putInt("SDKALL_APP_ID", 2024);
        metaData.putString("SDKALL_APP_NAME", "Demo Game");
        metaData.putString("SDKALL_APP_EXT", "ext-1");
        metaData.putString("SDKALL_SERVER_URL", server.getBaseUrl());
        metaData.putString("QHOPENSDK_APPKEY", "app-key");
        Application app = RuntimeEnvironment.getApplication();
        // Written before the channel exists, so every getApplicationInfo with GET_META_DATA sees
        // it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = QihooChannel.getInstance(activity);
        channel.init(listener);
    }

    @After
    public void stopHost() {
        // getInstance rather than channel: if the test already destroyed it, this destroys the
        // fresh instance instead. paid is static and would otherwise carry into the next test.
        QihooChannel.getInstance(activity).destroy();
        Matrix.paid = false;
        server.stop();
    }

    /** Runs the main thread until done, for at most five seconds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms make the five seconds. Sleeping lets HTTP threads progress, and
        // idling runs what SessionHelper posted. A timeout returns quietly, so callers assert
        // afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in, answering the SDK's login screen with this answer, and waits for the result. */
    protected String login(String answer) throws InterruptedException {
        events.clear();
        channel.login(listener);
        // login must have handed the stub a callback; answering it plays the SDK's login screen.
        Matrix.lastCallback.onFinished(answer);
        await(() -> !events.isEmpty());
        // null only when no callback came within five seconds.
        return events.isEmpty() ? null : events.get(0);
    }

    /**
     * The access token doubles as the server's code: loginAnswer(CODE) logs in as 10001.
     */
    protected static String loginAnswer(String accessToken) {
        return "{\"errno\":0,\"data\":{\"access_token\":\"" + accessToken + "\"}}";
    }
}
