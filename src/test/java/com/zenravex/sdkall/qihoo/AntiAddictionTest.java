/*
 * Drives the anti-addiction loop by hand. A test stores logout time and online total in
 * TimeStorage, logs in and lets openLogin arm the alarm. It then fires the alarm and answers the
 * SDK's status query itself. The assertions fix what the channel does with each answer: the screen
 * or toast it shows, the onLineTime it stores and the interval it rearms with.
 */
package com.zenravex.sdkall.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.zenravex.sdkall.frame.util.TimeStorage;
import com.zenravex.sdkall.qihoo.callback.QihooChannel;
import com.zenravex.sdkall.qihoo.receiver.QueryAdditceReceiver;
import com.zenravex.sdkall.qihoo.receiver.RefreshTokenReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

public class AntiAddictionTest extends HostTestBase {
    private static final long HOUR = 3600000L;
    private static final String ID = "10001";

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /** Logs in with these hours stored since the last logout and online, then starts the loop. */
    private void startLoop(long offlineHours, long onlineHours) throws Exception {
        // Written before login so they are in place when the loop starts: logoutTime offlineHours
        // back from now, onLineTime as a running total.
        TimeStorage.putLong(activity, "logoutTime", ID, System.currentTimeMillis() - offlineHours * HOUR);
        TimeStorage.putLong(activity, "onLineTime", ID, onlineHours * HOUR);
        login(loginAnswer(CODE));
        channel.openLogin(listener);
    }

    /** Fires the alarm and answers the SDK's user-info query. */
    private void query(String answer) throws Exception {
        // Sends the alarm's PendingIntent; idling the main looper then delivers it to
        // QueryAdditceReceiver, whose query must reach the SDK as function 2052 for this user.
        alarms().peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2052, Matrix.lastIntent.getIntExtra("function_code", 0));
        assertEquals(ID, Matrix.lastIntent.getStringExtra("qihoo_user_id"));
        Matrix.lastCallback.onFinished(answer);
    }

    private static String status(int status) {
        return "{\"error_code\":0,\"error_msg\":\"busy\",\"content\":{\"ret\":[{\"status\":" + status + "}]}}";
    }

    private long onlineTime() {
        return TimeStorage.getLong(activity, "onLineTime", ID);
    }

    @Test
    public void openLoginQueriesAtOnceThenEveryThreeHours() throws Exception {
        startLoop(1, 0);
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(3 * HOUR, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis());
        assertEquals(QueryAdditceReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void unregisteredUserGetsTheRealNameScreen() throws Exception {
        startLoop(1, 0);
        // Status 0 makes the channel open SDK function 260 for the same user, answered here with
        // "{}".
        query(status(0));
        assertEquals(260, Matrix.lastIntent.getIntExtra("function_code", 0));
        assertEquals(ID, Matrix.lastIntent.getStringExtra("qihoo_user_id"));
        Matrix.lastCallback.onFinished("{}");

        // Status 9 shows the answer's error_msg, "busy", as a toast.
        query(status(9));
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longOfflineGapZeroesTheTotal() throws Exception {
        // Six hours offline with four stored: the query zeroes the total and keeps the three-hour
        // interval, whereas the one-hour gap in the other tests keeps the total.
        startLoop(6, 4);
        query(status(1));
        assertEquals(0L, onlineTime());
        assertEquals(3 * HOUR, alarms().peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void underThreeHoursRearmsForTheTimeLeft() throws Exception {
        startLoop(1, 1);
        // Set after startLoop's login so that it stands: an hour already played in this session.
        TimeStorage.putLong(activity, "loginTime", ID, System.currentTimeMillis() - HOUR);
        query(status(1));
        // 1 h stored plus the hour since loginTime makes the total about 2 h, and the alarm is
        // rearmed every 2 h.
        assertEquals(2 * HOUR, alarms().peekNextScheduledAlarm().getIntervalMs());
        assertTrue(onlineTime() >= 2 * HOUR && onlineTime() < 2 * HOUR + 60000L);

        // The total stays near 2 h, so the hour before the first query is not counted again, and
        // the next interval is about an hour.
        query(status(1));
        assertTrue(alarms().peekNextScheduledAlarm().getIntervalMs() > HOUR - 60000L);
        assertTrue(onlineTime() >= 2 * HOUR && onlineTime() < 2 * HOUR + 60000L);
    }

    @Test
    public void overThreeAndFiveHoursRemindMoreOften() throws Exception {
        startLoop(1, 4);
        query(status(1));
        // With 4 h played, the total is kept and reminders come every half hour.
        assertEquals(HOUR / 2, alarms().peekNextScheduledAlarm().getIntervalMs());
        assertTrue(onlineTime() >= 4 * HOUR && onlineTime() < 4 * HOUR + 60000L);

        // Raising the total to 6 h shortens the interval to a quarter hour.
        TimeStorage.putLong(activity, "onLineTime", ID, 6 * HOUR);
        query(status(1));
        assertEquals(HOUR / 4, alarms().peekNextScheduledAlarm().getIntervalMs());
        assertTrue(onlineTime() >= 6 * HOUR && onlineTime() < 6 * HOUR + 60000L);
    }

    @Test
    public void refreshChangesTheTokenThatPaymentsSend() throws Exception {
        login(loginAnswer(CODE));
        channel.pay(PayAndScreensTest.paymentInfo(), PayAndScreensTest.payInfo(), listener);
        String firstToken = Matrix.lastIntent.getStringExtra("access_token");
        activity.sendBroadcast(new Intent(activity, RefreshTokenReceiver.class));
        // The refresh goes through the account server on another thread, so pay is repeated until
        // the token differs or five seconds pass; the assertion below catches a timeout.
        await(() -> {
            channel.pay(PayAndScreensTest.paymentInfo(), PayAndScreensTest.payInfo(), listener);
            return !firstToken.equals(Matrix.lastIntent.getStringExtra("access_token"));
        });
        assertNotEquals(firstToken, Matrix.lastIntent.getStringExtra("access_token"));
    }

    @Test
    public void destroyCancelsBothAlarmsAndGivesAFreshChannel() throws Exception {
        startLoop(1, 0);
        // destroy must cancel this too, and AlarmManager cancels by PendingIntent equality: same
        // action, component and request code, here 0.
        Intent refresh = new Intent(activity, RefreshTokenReceiver.class)
                .setAction("cn.zenravex.sdkall.refreshToken.receiver");
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + HOUR,
                PendingIntent.getBroadcast(activity, 0, refresh, PendingIntent.FLAG_UPDATE_CURRENT));
        assertEquals(2, alarms().getScheduledAlarms().size());

        channel.destroy();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // destroy also writes logoutTime as now, the value startLoop fakes to set the offline gap.
        assertTrue(TimeStorage.getLong(activity, "logoutTime", ID) > System.currentTimeMillis() - 60000L);
        // getInstance after destroy returns a new channel, not the destroyed one.
        assertNotSame(channel, QihooChannel.getInstance(activity));
    }
}
