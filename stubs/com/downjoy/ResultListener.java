// Stand-in for the Downjoy platform SDK's result listener; see Downjoy.
package com.downjoy;

public interface ResultListener {

	void onResult(Object result);
}
