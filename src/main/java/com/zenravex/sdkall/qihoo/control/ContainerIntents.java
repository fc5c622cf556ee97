/*
 * Builds explicit Intents that target the Qihoo SDK's ContainerActivity; nothing is launched here,
 * and the returned Intent only describes the request. Every builder sets the screen_orientation
 * flag and a function_code integer, and the function_code value is what tells one builder's Intent
 * apart from another. Most builders collect extras in a Bundle and copy it in with putExtras,
 * while the login builder writes extras directly; both end in the same extras map. Only the
 * payment builder reads a PaymentOrder, and its getters are read once at build time, so later
 * changes to the order do not reach the Intent.
 */
package com.zenravex.sdkall.qihoo.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.qihoo.model.PaymentOrder;

/**
 * SDK相关Intent构建工具
 * 
 */
public class ContainerIntents {


	/**
	 * 用户信息
	 * 
	 * @param qihooUserId
	 * @param accessToken
	 * @param isLandscape
	 * @return
	 */
	public static Intent buildUserInfoIntent(Context context,String qihooUserId, String accessToken, boolean isLandscape) {
		// Logs the id exactly as passed in, including null, before the Bundle is built.
		LogUtil.log("qihooUserId = " + qihooUserId);
		Bundle bundle = new Bundle();
		// true asks for landscape and false for portrait; every builder here sets this same key.
		bundle.putBoolean("screen_orientation", isLandscape); // true横屏、false竖屏
		bundle.putString("access_token", accessToken);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 2052); // 整型
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 只带屏幕方向和功能码的Intent
	 * 
	 * @param isLandscape
	 * @return
	 */
	public static Intent buildPlainIntent(Context context,boolean isLandscape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandscape); // true横屏、false竖屏
		bundle.putInt("function_code", 2050);
		
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	

	/**
	 * 用户登录
	 * 
	 * @param isLandscape
	 * @param bgTransparent 未使用
	 */
	public static Intent buildLoginIntent(Context context,boolean isLandscape,boolean bgTransparent) {
		Intent intent = new Intent(context, ContainerActivity.class);
		// Unlike the other builders, extras go straight onto the Intent, and function_code is
		// still stored as an int, matching the Bundle.putInt calls elsewhere.
		intent.putExtra("screen_orientation", isLandscape);
		intent.putExtra("function_code", 257); // 整型
		// These five flags are literal values and do not depend on the method's arguments.
		intent.putExtra("login_bg_transparent", true); // 布尔型
		intent.putExtra("login_show_close_icon", false); // 布尔型
		intent.putExtra("show_autologin_switch", true); // 布尔型
		intent.putExtra("hide_wellcom", true); // 布尔型
		intent.putExtra("autologin_noui", true); // 布尔型
		return intent;
	}
	
	
	/**
	 * 绑定提醒
	 * 
	 * @param context
	 * @param isLandscape
	 * @param bgTransparent
	 * @param qihooUserId
	 * @return
	 */
	public static Intent buildBindIntent(Context context,boolean isLandscape,boolean bgTransparent,String qihooUserId ) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandscape);
		bundle.putBoolean("login_bg_transparent", bgTransparent);
		bundle.putString("qihoo_user_id", String.valueOf(qihooUserId));
		bundle.putInt("function_code", 260);
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	
	/**
	 * 调用支付
	 * 
	 * @param smsPay 为true时传入订单金额，否则金额为"0"
	 * @param isLandscape
	 * @param paymentOrder
	 * @return
	 */
	public static Intent buildPaymentIntent(Context context,boolean smsPay,boolean isLandscape,PaymentOrder paymentOrder) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandscape); // true横屏、false竖屏
		bundle.putString("access_token", paymentOrder.getAccessToken());
		// The int id becomes its decimal text, so an unset id of 0 is sent as "0".
		bundle.putString("qihoo_user_id", String.valueOf(paymentOrder.getQihooUserId()));
		// With an order amount of "100", smsPay true sends "100" and false sends "0"; the order's
		// own amount is left unchanged.
		if (smsPay) {
			bundle.putString("amount", paymentOrder.getAmount()); // 字符串类型
		} else {
			bundle.putString("amount", "0");
		}
		// The remaining getters are copied as they are; a null field is stored as a null string
		// extra rather than skipped.
		bundle.putString("rate", paymentOrder.getRate());
		bundle.putString("product_name", paymentOrder.getProductName());
		bundle.putString("product_id", paymentOrder.getProductId());
		bundle.putString("notify_uri", paymentOrder.getNotifyUri());
		bundle.putString("app_name", paymentOrder.getAppName());
		bundle.putString("app_user_name", paymentOrder.getAppUserName());
		bundle.putString("app_user_id", paymentOrder.getAppUserId());
		bundle.putString("app_ext_1", paymentOrder.getAppExt1());
		bundle.putString("app_order_id", paymentOrder.getAppOrderId());
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 账户管理
	 * 
	 * @param isLandscape
	 * @return
	 */
	public static Intent buildAccountIntent(Context context,boolean isLandscape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandscape); // true横屏、false竖屏
		bundle.putInt("function_code", 2053);
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 奇虎退出
	 * 
	 * @param isLandscape
	 * @return
	 */
	public static Intent buildExitIntent(Context context,boolean isLandscape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandscape); // true横屏、false竖屏
		bundle.putInt("function_code", 2049);
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

}
