/*
 * Holds the Qihoo SDK session for one user and runs the play-time control for minors. Login goes
 * through LoginCallback to loginWithToken, and onLoginResult records loginTime and arms a one-time
 * offline-gap check. queryAntiAddiction sends a user-info request whose answer comes back through
 * AntiAddictionCallback to handleAntiAddictionResponse. For status 1, that handler may reset the
 * total, then reads, reports and adds to an online total kept in TimeStorage per user id, and
 * picks the next check interval. logout stores logoutTime, releases the helpers and nulls context
 * and loadingDialog.
 */
package com.zenravex.sdkall.qihoo.callback;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.zenravex.sdkall.frame.config.SDKConfig;
import com.zenravex.sdkall.frame.dialog.LoadingDialog;
import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.frame.util.TimeStorage;
import com.zenravex.sdkall.frame.eneity.PayInfo;
import com.zenravex.sdkall.frame.eneity.PlatformInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.CallbackInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.SDKListener;
import com.zenravex.sdkall.qihoo.helper.AccountHelper;
import com.zenravex.sdkall.qihoo.helper.SessionHelper;
import com.zenravex.sdkall.qihoo.helper.TokenHelper;
import com.zenravex.sdkall.qihoo.helper.listener.AccountListener;
import com.zenravex.sdkall.qihoo.helper.listener.TokenListener;
import com.zenravex.sdkall.qihoo.control.AlarmScheduler;
import com.zenravex.sdkall.qihoo.control.ContainerIntents;
import com.zenravex.sdkall.qihoo.control.ResultCallback;
import com.zenravex.sdkall.qihoo.model.PaymentOrder;
import com.zenravex.sdkall.qihoo.model.ResultHolder;
import com.zenravex.sdkall.qihoo.model.StatusResult;
import com.zenravex.sdkall.qihoo.model.TokenInfo;
import com.zenravex.sdkall.qihoo.model.UserInfo2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QihooPlatform implements AccountListener, TokenListener, QihooSdkHandler {

    private AccountHelper accountHelper;
    /**
     * Set on each successful login and cleared by the first status-1 check after it, so the
     * offline-gap reset runs at most once per login.
     */
    boolean offlineCheckPending;
    /**
     * Replaced by loginWithToken and onTokenRefreshed, and nulled by logout. createPayment,
     * refreshToken and queryAntiAddiction need it set.
     */
    TokenInfo tokenInfo;
    /**
     * Set by LoginCallback from the login data and again by onLoginResult. Its id keys every
     * TimeStorage entry.
     */
    UserInfo2 userInfo;
    LoadingDialog loadingDialog;
    /**
     * Set by startLogin. It receives login success and the -26 failures.
     */
    SDKListener listener;
    /**
     * True once onLoginResult gets a user. It gates refreshToken and decides whether logout writes
     * logoutTime.
     */
    private boolean loggedIn;
    private Context context;
    private PlatformInfo appInfo;
    private boolean isLandscape;
    /**
     * Set by startAntiAddiction and nulled by logout. It receives play-time results and real-name
     * dialog results.
     */
    ResultCallback callback;
    private TokenHelper tokenHelper;
    private SessionHelper sessionHelper;
    /**
     * startAntiAddiction sets it to the same object as callback. It receives real-name query
     * results, and logout does not clear it.
     */
    private ResultCallback realNameListener;

    public QihooPlatform(Context context) {
        this.context = context;
        // The dialog is created once here. logout cancels and nulls it, so methods that touch it
        // throw afterwards.
        this.loadingDialog = new LoadingDialog(context);

        SDKConfig.getInstance().setFloatWindow(false);

        SDKConfig.getInstance().setQuitDialog(false);
    }

    /**
     * These callbacks are built during field initialization with this as owner, and each reads the
     * package-private fields above.
     */
    private IDispatcherCallback loginCallback = new LoginCallback(this);

    IDispatcherCallback antiAddictionCallback = new AntiAddictionCallback(this);

    IDispatcherCallback realNameDialogCallback = new RealNameCallback(this);

    IDispatcherCallback realNameQueryCallback = new RealNameQueryCallback(this);


    /**
     * Codes come from getOnlineStatus. Codes 3 and 5 report to callback with result code 1 or 2.
     * Code 0 re-arms the timer for the time left before 3 hours. Any other code does nothing.
     */
    private void handleOnlineThreshold(int code) {
        if (code == 3) {
            Log.d("ZenraVexSDKALL", "在线超过3小时");
            // The old loop is cancelled first so only one reminder loop runs. The next one fires
            // every half hour.
            AlarmScheduler.cancelQueryLoop(context);

            LogUtil.log("30分钟提醒一次");
            AlarmScheduler.startQueryLoop(context, AlarmManager.INTERVAL_HALF_HOUR, false);

            ResultHolder result = new ResultHolder();
            result.message = "未成年用户在线超过3小时";
            result.code = 1;
            // userInfo must be set here; its id tells the receiver which account passed the limit.
            result.userId = String.valueOf(this.userInfo.getId());
            callback.onResult(result, 0);
            return;
        }
        if (code == 5) {
            Log.d("ZenraVexSDKALL", "在线超过5小时");
            // Same as above, with a shorter 15 minute reminder interval.
            AlarmScheduler.cancelQueryLoop(context);

            LogUtil.log("15分钟提醒一次");
            AlarmScheduler.startQueryLoop(context, AlarmManager.INTERVAL_FIFTEEN_MINUTES, false);

            ResultHolder result = new ResultHolder();
            result.message = "未成年用户在线超过5小时,您不累m?您已经在线超过5小时了。";
            result.code = 2;
            result.userId = String.valueOf(this.userInfo.getId());
            callback.onResult(result, 0);
            return;
        }
        if (code == 0) {
            Log.d("ZenraVexSDKALL", "在线时间不长 您精力旺盛，继续翻滚吧,骚年！");
            // Example: a stored total of 2 hours gives 10800000 - 7200000 = 3600000 ms, so the
            // next check comes in one hour.
            long remainingTime = getRemainingOnlineTime();
            AlarmScheduler.cancelQueryLoop(context);
            AlarmScheduler.startQueryLoop(context, remainingTime, false);
        }
    }

    /**
     * Follows data.user_login_res.data.accessinfo.user_me. Any missing key or bad JSON is caught
     * and gives null.
     */
    UserInfo2 parseUserInfo(String data) {
        UserInfo2 userInfo2 = null;
        try {
            JSONObject user_login_res = new JSONObject(data).getJSONObject("data").getJSONObject("user_login_res");
            JSONObject userInfoObj = user_login_res.getJSONObject("data").getJSONObject("accessinfo").getJSONObject("user_me");
            userInfo2 = UserInfo2.parseJsonObject(userInfoObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo2;
    }

    /**
     * Reads data.access_token and returns null for a missing key or non-JSON input.
     */
    final String parseAccessToken(String data) {
        String accessToken = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            accessToken = jsonObject.getJSONObject("data").getString("access_token");
            return accessToken;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accessToken;
    }

    /**
     * Requires userInfo. The bind activity's result goes to RealNameCallback, which reports code
     * 4.
     */
    private void showRealNameDialog() {
        Intent intent = ContainerIntents.buildBindIntent(context, isLandscape, true, userInfo.getId());

        Matrix.invokeActivity(context, intent, realNameDialogCallback);
    }

    /**
     * A response without errno (optInt defaults to -1) or with errno -1 counts as an error and
     * shows the raw text in a long toast. Non-JSON text throws inside the try and returns false.
     */
    final boolean isErrorResponse(String returnUserInfo) {
        boolean isError = false;
        try {
            int errorCode = new JSONObject(returnUserInfo).optInt("errno", -1);

            if (-1 == errorCode) {
                Toast.makeText(context, returnUserInfo, Toast.LENGTH_LONG).show();
                isError = true;
            }
        } catch (Exception e) {
        }
        return isError;
    }

    /**
     * Only the code-0 path calls this, where the stored total is below 10800000 ms (3 hours), so
     * the result is positive.
     */
    private long getRemainingOnlineTime() {
        return 10800000L - TimeStorage.getLong(context, "onLineTime", String.valueOf(this.userInfo.getId()));
    }

    /*
     * 处理防沉迷的返回结果
     */
    final void handleAntiAddictionResponse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // A non-zero error_code is dropped without any callback. JSON errors are only printed.
            if (json.getInt("error_code") == 0) {
                JSONArray ret = json.getJSONObject("content").getJSONArray("ret");

                Log.d("ZenraVexSDKALL", "ret data = " + ret);

                // Only the first entry of content.ret is read.
                int status = ret.getJSONObject(0).getInt("status");

                Log.d("ZenraVexSDKALL", "status = " + status);
                switch (status) {
                    case 0:
                        ResultHolder result = new ResultHolder();
                        result.message = "弹出实名对话框";
                        result.code = 3;
                        result.userId = String.valueOf(this.userInfo.getId());

                        showRealNameDialog();
                        break;
                    case 2:
                        break;
                    case 1:
                        // The reset runs before the status read. A long enough offline gap zeroes
                        // the total and returns, so on that path the loop is neither re-armed nor
                        // cancelled and no time is added.
                        if (resetOfflineTimeIfNeeded(String.valueOf(this.userInfo.getId()))) {
                            Log.d("ZenraVexSDKALL", "下线超过5小时了 不理会了");
                            return;
                        }
                        int onlineTimeStatus = getOnlineStatus(this.userInfo.getId());
                        // A negative status stops the check before the total is updated, so no
                        // time is added on that path.
                        if (onlineTimeStatus < 0) {
                            LogUtil.log("获取在线时长出错");
                            return;
                        }
                        handleOnlineThreshold(onlineTimeStatus);

                        // Runs after the threshold check, so this check saw the total from before
                        // the time since login, or since the last check, was added.
                        updateOnlineTime(this.userInfo.getId());
                        break;
                    default:
                        Toast.makeText(context, json.getString("error_msg"), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * loginTime was written by onLoginResult for this session and logoutTime by the previous
     * logout, so their difference is the offline gap. Example: a logout 6 hours before login gives
     * 21600000 ms, which is at least 18000000 (5 hours), so the total resets to 0. The flag is
     * cleared first, so later checks in the same session skip this.
     */
    private boolean resetOfflineTimeIfNeeded(String id) {
        boolean isReset = false;
        if (offlineCheckPending) {
            offlineCheckPending = false;

            long loginTime = TimeStorage.getLong(context, "loginTime", id);
            long logoutTime = TimeStorage.getLong(context, "logoutTime", id);

            long offlineTime = loginTime - logoutTime;
            LogUtil.log("累计下线时长 == " + offlineTime);
            if (offlineTime >= 18000000L) {
                LogUtil.log("清零行为 ");
                TimeStorage.putLong(context, "onLineTime", id, 0L);
                isReset = true;
            }
        }
        return isReset;
    }

    /**
     * Maps the stored total to 0 below 3 hours, 3 strictly between 3 and 5 hours, and 5 above 5
     * hours. Exactly 10800000 or 18000000 ms gives -1.
     */
    private int getOnlineStatus(String id) {
        long onlineTime = TimeStorage.getLong(context, "onLineTime", String.valueOf(id));
        LogUtil.log("在线时长为-------------" + onlineTime);
        if (onlineTime >= 10800000L) {
            if ((onlineTime < 18000000L) && (onlineTime > 10800000L)) {
                return 3;
            }
            if (onlineTime > 18000000L) {
                return 5;
            }
            return -1;
        }
        return 0;
    }

    /**
     * Adds the time since loginTime to the stored total. For example, 1 hour stored and a login 40
     * minutes ago stores 1 hour 40 minutes. loginTime then moves to now, so the next check adds
     * only the time since this one.
     */
    private void updateOnlineTime(String id) {
        long loginTime = TimeStorage.getLong(context, "loginTime", String.valueOf(id));

        long currentTime = System.currentTimeMillis();

        long onLineTime = TimeStorage.getLong(context, "onLineTime", String.valueOf(id));

        TimeStorage.putLong(context, "onLineTime", String.valueOf(id), currentTime + onLineTime - loginTime);
        TimeStorage.putLong(context, "loginTime", String.valueOf(id), currentTime);
    }

    /**
     * Maps content.ret[0].status to a StatusResult for realNameListener: 0 is unregistered and
     * also opens the bind dialog, 1 is under age, 2 is adult. A non-zero error_code reports
     * nothing, and bad JSON reports -201. realNameListener must be set.
     */
    final void handleRealNameQueryResponse(String data) {
        try {
            JSONObject resObj = new JSONObject(data);

            int code = resObj.getInt("error_code");
            if (code == 0) {
                JSONArray ret = resObj.getJSONObject("content").getJSONArray("ret");

                Log.d("ZenraVexSDKALL", "ret data = " + ret);

                int status = ret.getJSONObject(0).getInt("status");

                Log.d("ZenraVexSDKALL", "status = " + status);
                switch (status) {
                    case 0:
                        StatusResult statusResult = new StatusResult();
                        statusResult.message = "无此用户,该用户未进行实名注册。";
                        statusResult.code = 0;
                        this.realNameListener.onResult(statusResult, 0);
                        // 此处弹出实名注册框
                        showRealNameDialog();
                        break;
                    case 2:
                        statusResult = new StatusResult();
                        statusResult.message = "该用户已成年。";
                        statusResult.code = 2;
                        this.realNameListener.onResult(statusResult, 0);
                        break;
                    case 1:
                        statusResult = new StatusResult();
                        statusResult.message = "该用户未成年。";
                        statusResult.code = 1;
                        this.realNameListener.onResult(statusResult, 0);
                        break;
                    default:
                        // If error_msg is missing, getString throws and the catch reports -201
                        // instead of -202.
                        Toast.makeText(context, resObj.getString("error_msg"), Toast.LENGTH_SHORT).show();
                        this.realNameListener.onError("查詢失敗", -202);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.realNameListener.onError("查詢失敗", -201);
        }
    }

    /**
     * Requires tokenInfo from login. Money is multiplied by 100 before formatting, so a money of 6
     * gives an amount of 600. Pay type 0 sends the product name and other types send the product
     * id as the name, while productId is always "1".
     */
    @Override
    public Object createPayment(SDKPaymentInfo paymentInfo, PayInfo chargeResult, String appId, String appName) {
        PaymentOrder paymentOrder = new PaymentOrder();
        paymentOrder.setAccessToken(this.tokenInfo.getAccessToken());
        paymentOrder.setQihooUserId(Integer.parseInt(appId));
        paymentOrder.setAmount(String.valueOf(paymentInfo.getMoney() * 100));
        paymentOrder.setRate(String.valueOf(chargeResult.rate));

        if (paymentInfo.getPayType() == 0) {
            paymentOrder.setProductName(chargeResult.productName);
        } else {
            paymentOrder.setProductName(chargeResult.productId);
        }

        paymentOrder.setProductId("1");
        paymentOrder.setNotifyUri(chargeResult.notifyUri);
        paymentOrder.setAppName(appName);
        paymentOrder.setAppUserName(paymentInfo.getRoleName());
        paymentOrder.setAppUserId(paymentInfo.getRoleId());
        paymentOrder.setAppOrderId(chargeResult.orderId);

        LogUtil.log("提交到360平台的订单 = " + paymentOrder.toString());
        return paymentOrder;
    }

    @Override
    public void refreshToken() {
        // Does nothing until onLoginResult has set loggedIn. It needs appInfo from startLogin and
        // the refresh token in tokenInfo, and passes this as the helper's listener.
        if (this.loggedIn) {
            this.accountHelper = new AccountHelper();
            LogUtil.log("mplatformInfo.appExt =" + this.appInfo.appExt);
            this.accountHelper.init(this.context, this.tokenInfo.getRefreshToken(), this.appInfo.appExt, this);
        }
    }

    @Override
    public void startAntiAddiction(Activity activity, boolean isLandscape, ResultCallback resultCallback) {
        this.callback = resultCallback;
        this.realNameListener = resultCallback;
        this.isLandscape = isLandscape;
        AlarmScheduler.startQueryLoop(activity, 10800000L, true);//3小时检查一次
    }

    @Override
    public void onLoginResult(UserInfo2 user) {
        // The dialog is dismissed first, on both the null and the non-null path.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        this.userInfo = user;
        CallbackInfo loginResult = new CallbackInfo();

        if (user == null) {
            if (this.listener != null) {
                this.listener.onFailure("userInfo == null", -26);
            }
        } else {

            LogUtil.log("登陆成功");

            loginResult.userId = String.valueOf(user.getId());
            loginResult.userName = user.getName();
            if (this.listener != null) {
                this.listener.onSuccess(loginResult);
            }

            // loginTime starts the session clock used by updateOnlineTime. offlineCheckPending
            // makes the next status-1 check compare loginTime with the last logoutTime.
            TimeStorage.putLong(context, "loginTime", loginResult.userId, System.currentTimeMillis());
            this.loggedIn = true;
            this.offlineCheckPending = true;
        }
    }


    @Override
    public void onTokenRefreshed(TokenInfo tokenInfo) {
        // A null token keeps the current one.
        if (tokenInfo != null) {
            LogUtil.log("刷新Token成功 value = " + tokenInfo.getAccessToken());
            this.tokenInfo = tokenInfo;
        }
    }

    public void initTokenHelper(String accessToken) {
        this.tokenHelper = new TokenHelper();
        // The helper gets the app key from Matrix and reports back to this object as its
        // TokenListener.
        this.tokenHelper.init(this.context, accessToken, Matrix.getAppKey(this.context), this);
    }

    @Override
    public void startLogin(boolean isLandscape, boolean bgTransparent, PlatformInfo appInfo, SDKListener sdkListener) {
        // listener and appInfo are stored before the activity starts, because LoginCallback and
        // refreshToken read them.
        this.listener = sdkListener;
        this.appInfo = appInfo;
        Intent loginIntent = ContainerIntents.buildLoginIntent(this.context, isLandscape, bgTransparent);
        Matrix.invokeActivity(this.context, loginIntent, loginCallback);
    }

    @Override
    public void startPayment(boolean isSms, boolean isLandscape, PaymentOrder paymentOrder, IDispatcherCallback payCallback) {
        Intent payIntent = ContainerIntents.buildPaymentIntent(this.context, isSms, isLandscape, paymentOrder);
        // These extras are added after the builder runs, and putExtra replaces any value the
        // builder set under the same keys.
        payIntent.putExtra("function_code", 1025);
        payIntent.putExtra("login_bg_transparent", true);
        Matrix.invokeActivity(this.context, payIntent, payCallback);
    }

    @Override
    public void logout() {
        Matrix.destroy(this.context);
        AlarmScheduler.cancelQueryLoop(this.context);
        // logoutTime is written only when a login completed, and it must be written while context
        // and userInfo are still set. userInfo is kept after logout.
        if (this.loggedIn) {
            TimeStorage.putLong(this.context, "logoutTime", String.valueOf(this.userInfo.getId()), System.currentTimeMillis());
        }
        this.loggedIn = false;
        this.tokenInfo = null;
        if (this.sessionHelper != null) {
            this.sessionHelper.release();
        }
        if (this.tokenHelper != null) {
            this.tokenHelper.release();
        }
        if (this.accountHelper != null) {
            this.accountHelper.release();
        }
        this.sessionHelper = null;
        this.tokenHelper = null;
        this.accountHelper = null;

        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog.cancel();
        this.loadingDialog = null;
        this.context = null;
        this.callback = null;
    }

    public void loginWithToken(TokenInfo tokenInfo) {
        // A null token reports -26 and dismisses the dialog. Otherwise the token is stored and a
        // TokenHelper is started with its access token.
        if (tokenInfo == null) {
            if (this.listener != null) {
                this.listener.onFailure("tokenInfo == null", -26);
            }
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } else {
            LogUtil.log("tokenInfo = " + tokenInfo.getAccessToken());
            this.tokenInfo = tokenInfo;
            initTokenHelper(this.tokenInfo.getAccessToken());
        }
    }

    @Override
    public void queryAntiAddiction() {
        // Needs userInfo, tokenInfo and context, so it only works between login and logout.
        // isLandscape comes from startAntiAddiction, and the answer arrives in
        // AntiAddictionCallback.
        Intent userInfoIntent = ContainerIntents.buildUserInfoIntent(this.context, String.valueOf(this.userInfo.getId()), this.tokenInfo.getAccessToken(), this.isLandscape);

        Matrix.execute(this.context, userInfoIntent, this.antiAddictionCallback);
    }
}
