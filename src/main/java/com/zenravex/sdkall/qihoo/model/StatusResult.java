/*
 * Mutable pair of a numeric code and a message; unset fields default to 0 and null.
 */
package com.zenravex.sdkall.qihoo.model;

/**
 * 状态信息
 *
 */
public class StatusResult {
	
	public int code;

	public String message;
	
}
