/*
 * Plain stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real SDK.
 *
 * RecognizerResult: one piece of recognised text as JSON:
 * {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"word"}]},...]}, one "ws"
 * entry a word with its candidates in "cw" (the best first).
 */
package com.iflytek.cloud;

public class RecognizerResult {

	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
