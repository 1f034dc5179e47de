/*
 * Plain stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real SDK.
 *
 * InitListener: told when a recogniser is ready; code 0 means ready.
 */
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}
