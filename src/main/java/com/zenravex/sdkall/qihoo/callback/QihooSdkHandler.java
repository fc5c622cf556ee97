package com.zenravex.sdkall.qihoo.callback;

import android.app.Activity;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.zenravex.sdkall.frame.eneity.PayInfo;
import com.zenravex.sdkall.frame.eneity.PlatformInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.SDKListener;
import com.zenravex.sdkall.qihoo.control.ResultCallback;
import com.zenravex.sdkall.qihoo.model.PaymentOrder;

/**
 * 奇虎SDK相关操作工具
 * 
 */
public interface QihooSdkHandler {

	void refreshToken();
	
	void startAntiAddiction(Activity activity, boolean landscapeScreen, ResultCallback callback);
	
	/**
	 * Returns Object, so callers must cast. The app id arrives here as a String, while
	 * PaymentOrder keeps it as an int.
	 */
	Object createPayment(SDKPaymentInfo paymentInfo, PayInfo payInfo, String appId, String appName);
	
	void startPayment(boolean isSms, boolean landscapeScreen, PaymentOrder paymentOrder, IDispatcherCallback callback);
	
	void startLogin(boolean landscapeScreen, boolean bgTransparent, PlatformInfo appInfo, SDKListener callback);
	
	void logout();
	
	void queryAntiAddiction();
	
}
