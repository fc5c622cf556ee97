/*
 * The test listener prints it id first, as "onSuccess 10001 玩家一".
 */
package com.zenravex.sdkall.frame.eneity.sdkall;

/**
 * The user a login reports.
 */
public class CallbackInfo {
    public String userId;
    public String userName;
}
