package com.zenravex.sdkall.qihoo.model;

/**
 * Plain holder with public fields and no checks; unset strings stay null and code stays 0.
 */
public class ResultHolder {

	public String message;

	public String userId;
	
	public int code;

	
}
