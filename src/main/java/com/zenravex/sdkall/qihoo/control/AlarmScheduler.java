package com.zenravex.sdkall.qihoo.control;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.qihoo.receiver.QueryAdditceReceiver;
import com.zenravex.sdkall.qihoo.receiver.RefreshTokenReceiver;

public class AlarmScheduler {

	public static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
	
	/**
	 * 开启查询循环
	 * @param context 上下文
	 * @param interval 要间隔的时间
	 * @param isFirst 是否立刻执行第一次查询,如果为true,
	 *        则从当前时间开始定时，否则延迟一个间隔后开始定时
	 */
	public static void startQueryLoop(Context context,long interval, boolean isFirst) {

		Log.d("ZenraVexSDKALL", "开始防沉迷查询循环··········循环时间 = ·"+interval);
		
		// Action, component and request code 1 must match cancelQueryLoop exactly. Otherwise the
		// cancel targets a different PendingIntent and the loop keeps running.
		Intent intent = new Intent(context, QueryAdditceReceiver.class);
		intent.setAction("cn.zenravex.sdkall.queryaddiction.receiver");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		long currentDate = System.currentTimeMillis();
		
		AlarmManager alarmManager = getAlarmManager(context);
		
		// With interval 60000, true fires now and then every minute, while false first fires one
		// minute from now. RTC_WAKEUP uses wall-clock time and wakes the device. A new
		// setRepeating for the same PendingIntent replaces the earlier alarm.
		if (isFirst) {
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,currentDate, interval,pendingIntent);
		}else {
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentDate+ interval, interval,pendingIntent);
		}
	}
	
	public static void cancelQueryLoop(Context context) {
		LogUtil.log("cancelRefresh Token");
		AlarmManager alarmManager = getAlarmManager(context);
		Intent intent = new Intent(context, QueryAdditceReceiver.class);
		intent.setAction("cn.zenravex.sdkall.queryaddiction.receiver");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pendingIntent);
	}

	
	/**
	 * Request code 0 and this action keep the refresh-token alarm apart from the query loop's
	 * request code 1. Both must match the PendingIntent used when the alarm was set.
	 */
	public static void cancelRefreshToken(Context context) {
		LogUtil.log("cancelRefresh Token");
		AlarmManager alarmManager = getAlarmManager(context);
		Intent intent = new Intent(context, RefreshTokenReceiver.class);
		intent.setAction("cn.zenravex.sdkall.refreshToken.receiver");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pendingIntent);
		
	}
	
}
