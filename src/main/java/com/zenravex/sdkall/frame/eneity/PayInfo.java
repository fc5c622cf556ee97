/*
 * Public fields with no checks: strings may be null and rate defaults to 0.
 */
package com.zenravex.sdkall.frame.eneity;

/**
 * The product and the game's order of a payment.
 */
public class PayInfo {
    public String productName;
    public String productId;
    public String notifyUri;
    public String orderId;
    public int rate;
}
