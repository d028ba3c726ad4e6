// Stand-in for the Downjoy platform SDK's logout listener; see Downjoy.
package com.downjoy;

public interface LogoutListener {

	void onLogoutSuccess();

	void onLogoutError(String msg);
}
