/*
 * Mutable bean holding one payment request's fields, read by the payment Intent builder through
 * its getters. Every field except the user id is a string, so amount and rate keep whatever text
 * was set; nothing is validated or converted here.
 */
package com.zenravex.sdkall.qihoo.model;

public class PaymentOrder {

	// 认证时获得的
	private String accessToken;
	// 用户id
	private int qihooUserId;

	// 交易金额
	private String amount;
	// 汇率设定
	private String rate;
	// 商品名称
	private String productName;
	// 商品id
	private String productId;
	// 异步通知地址
	private String notifyUri;
	
	
	
	
	// 游戏名
	private String appName;
	// 用户昵称
	private String appUserName;
	// 角色id
	private String appUserId;

	// 透传参数1
	private String appExt1;
	
	// 游戏订单id
	private String appOrderId;
	
	
	
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	/**
	 * The id is an int and stays 0 until set; the Intent builder converts it to text.
	 */
	public void setQihooUserId(int qihooUserId) {
		this.qihooUserId = qihooUserId;
	}
	public int getQihooUserId() {
		return qihooUserId;
	}
	/**
	 * Amount is text, not a number; no format or range check happens on set.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAmount() {
		return amount;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}
	public String getAppUserName() {
		return appUserName;
	}
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	public String getAppUserId() {
		return appUserId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductId() {
		return productId;
	}
	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}
	public String getNotifyUri() {
		return notifyUri;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getRate() {
		return rate;
	}
	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}
	public void setAppExt1(String appExt1) {
		this.appExt1 = appExt1;
	}
	public String getAppExt1() { 
		return appExt1; 
	}
	
	public String getAppOrderId() { 
		return appOrderId; 
	}
	/**
	 * Lists the order fields for logging but leaves out accessToken and qihooUserId; null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		return "[ moneyAmount = " + amount+ ""
				+ ",exchangeRate= "+rate + ""
				+ ",productName="+productName+ "" 
				+ ",productId="+productId+ ""
				+ ",notifyUri = " + notifyUri 
				+ ",appName=" +appName
				+ ", appUserName=" + appUserName
				+ ",appUserId=" + appUserId + " "
				+ ",appExt1 = " + appExt1
				+ ",appOrderId=" + appOrderId
				+ "]";
	}
}
