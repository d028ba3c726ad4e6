/*
 * Outcome of one payment: paid, cancelled by the user, or failed with a message.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNPayListener {

	void onSucceed();

	void onCancel();

	void onFailed(String msg);
}
