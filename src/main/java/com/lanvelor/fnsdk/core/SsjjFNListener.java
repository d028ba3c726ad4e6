/*
 * Single callback carrying a status code, a message and named string values.
 */
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {

	void onCallback(int code, String msg, SsjjFNParams data);
}
