/*
 * Reports a string or object result, or an error, each with a status code.
 */
package com.zenravex.sdkall.qihoo.control;

public interface ResultCallback {

	void onResult(String result, int statusCode);
	
	void onResult(Object result, int statusCode);

	void onError(String message, int statusCode);
}
