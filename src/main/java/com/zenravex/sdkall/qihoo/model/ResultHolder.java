package com.zenravex.sdkall.qihoo.model;

/**
 * Plain holder with public fields and no checks; unset strings stay null and count stays 0.
 */
public class ResultHolder {

	public String firstValue;

	public String secondValue;
	
	public int count;

	
}
