/*
 * Pay and screen calls against the Matrix stub, which answers a payment at once, so results land
 * in events without waiting; each test reads the intent the channel built from Matrix.lastIntent.
 */
package com.zenravex.sdkall.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.zenravex.sdkall.frame.eneity.PayInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;

import org.junit.Test;

public class PayAndScreensTest extends HostTestBase {

    static SDKPaymentInfo paymentInfo() {
        SDKPaymentInfo paymentInfo = new SDKPaymentInfo();
        paymentInfo.setPayType(0);
        paymentInfo.setMoney(6);
        paymentInfo.setRoleName("剑客");
        paymentInfo.setRoleId("role-7");
        return paymentInfo;
    }

    static PayInfo payInfo() {
        PayInfo payInfo = new PayInfo();
        payInfo.productName = "60 元宝";
        payInfo.productId = "gem-60";
        payInfo.notifyUri = "http://127.0.0.1/notify";
        payInfo.orderId = "order-42";
        payInfo.rate = 10;
        return payInfo;
    }

    @Test
    public void unpaidOrderReportsTheSdkError() throws Exception {
        login(loginAnswer(CODE));
        events.clear();
        channel.pay(paymentInfo(), payInfo(), listener);
        // Unpaid surfaces as onResult with the SDK's error_msg and -36, during the pay call
        // itself.
        assertEquals("[onResult unpaid -36]", events.toString());
        Intent intent = Matrix.lastIntent;
        assertEquals(1025, intent.getIntExtra("function_code", 0));
        // The token sent is the one the account server issued, not the login code.
        assertNotEquals(CODE, intent.getStringExtra("access_token"));
        // qihoo_user_id carries the app id 2024 here, not the user id 10001.
        assertEquals("2024", intent.getStringExtra("qihoo_user_id"));
        // money 6 with rate 10 goes out as "600"; product_name is productName, and product_id is
        // "1", not productId.
        assertEquals("600", intent.getStringExtra("amount"));
        assertEquals("10", intent.getStringExtra("rate"));
        assertEquals("60 元宝", intent.getStringExtra("product_name"));
        assertEquals("1", intent.getStringExtra("product_id"));
        assertEquals("http://127.0.0.1/notify", intent.getStringExtra("notify_uri"));
        assertEquals("Demo Game", intent.getStringExtra("app_name"));
        assertEquals("剑客", intent.getStringExtra("app_user_name"));
        assertEquals("role-7", intent.getStringExtra("app_user_id"));
        assertEquals("order-42", intent.getStringExtra("app_order_id"));
        // The pay screen is launched as ContainerActivity from the host activity.
        assertEquals(ContainerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SDKPaymentInfo otherType = paymentInfo();
        otherType.setPayType(1);
        channel.pay(otherType, payInfo(), listener);
        // payType 1 sends amount "0" and puts productId into product_name.
        assertEquals("0", Matrix.lastIntent.getStringExtra("amount"));
        assertEquals("gem-60", Matrix.lastIntent.getStringExtra("product_name"));
    }

    @Test
    public void paidOrderReportsThePayResult() throws Exception {
        login(loginAnswer(CODE));
        Matrix.paid = true;
        events.clear();
        channel.pay(paymentInfo(), payInfo(), listener);
        // A paid answer gives onPayResult with an empty string.
        assertEquals("[onPayResult ]", events.toString());
    }

    @Test
    public void payWithoutPayInfoReportsMinus36() {
        channel.pay(paymentInfo(), null, listener);
        // Needs no login; the refusal is reported at once, after setup's onInit.
        assertEquals("[onInit, onResult chargeResult == null -36]", events.toString());
    }

    @Test
    public void quitScreenReportsExitOnlyWhenThePlayerLeaves() {
        channel.exit(listener);
        // The quit screen is function 2049; which 1 and non-JSON text leave events untouched, and
        // only which 2 adds onExit.
        assertEquals(2049, Matrix.lastIntent.getIntExtra("function_code", 0));
        Matrix.lastCallback.onFinished("{\"which\":1}");
        Matrix.lastCallback.onFinished("not json");
        assertEquals("[onInit]", events.toString());
        Matrix.lastCallback.onFinished("{\"which\":2}");
        assertEquals("[onInit, onExit]", events.toString());
    }

    @Test
    public void sdkScreensOpenWhileTheChannelIsLive() {
        channel.showPersonalCenter();
        assertEquals(2049, Matrix.lastIntent.getIntExtra("function_code", 0));
        // showPersonalCenter also uses 2049 but passes no callback, unlike exit.
        assertNull(Matrix.lastCallback);
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);

        channel.openUserCenter(activity);
        assertEquals(2053, Matrix.lastIntent.getIntExtra("function_code", 0));

        channel.openAccountCenter(listener);
        // openAccountCenter reports onExit at once, with no screen answered.
        assertEquals("[onInit, onExit]", events.toString());

        channel.destroy();
        channel.openUserCenter(activity);
        // After destroy, openUserCenter leaves Matrix.lastIntent null: no SDK call is made.
        assertNull(Matrix.lastIntent);
    }
}
