/*
 * Login fails with 登录失败 and -26 when the screen's answer has no usable access_token: empty, errno
 * -1, or data without the token. An unknown token passes the screen but fails as "userInfo ==
 * null", also -26.
 */
package com.zenravex.sdkall.qihoo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoginTest extends HostTestBase {

    @Test
    public void loginReportsTheServersAccount() throws Exception {
        assertEquals("onSuccess 10001 玩家一", login(loginAnswer(CODE)));
    }

    @Test
    public void everyFailedLoginReportsMinus26() throws Exception {
        assertEquals("onFailure 登录失败 -26", login(""));
        assertEquals("onFailure 登录失败 -26", login("{\"errno\":-1}"));
        assertEquals("onFailure 登录失败 -26", login("{\"errno\":0,\"data\":{}}"));
        assertEquals("onFailure userInfo == null -26", login(loginAnswer("unknown-code")));
    }
}
