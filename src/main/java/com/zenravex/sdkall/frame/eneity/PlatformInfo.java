/*
 * Filled by ChannelBase.getPlatformInfo, where a missing key reads as "null".
 */
package com.zenravex.sdkall.frame.eneity;

/**
 * The host app's identity, from its manifest meta-data.
 */
public class PlatformInfo {
    public String appId;
    public String appName;
    public String appExt;
}
