/*
 * Checked exception holding only a message; it is passed to SsjjFNOrderListener.onException.
 */
package com.lanvelor.fnsdk.core;

public class SsjjFNException extends Exception {

	public SsjjFNException(String msg) {
		super(msg);
	}
}
