// Stand-in for the Downjoy platform SDK's callback; see Downjoy.
package com.downjoy;

public interface CallbackListener<T> {

	void callback(int status, T data);
}
