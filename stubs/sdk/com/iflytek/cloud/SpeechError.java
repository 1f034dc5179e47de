/*
 * Plain stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real SDK.
 *
 * SpeechError: why recognition gave no text: an error code and a description.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;
	private final String description;

	public SpeechError(int errorCode, String description) {
		super(description);
		this.errorCode = errorCode;
		this.description = description;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** The description, with the error code after it when withCode is true. */
	public String getPlainDescription(boolean withCode) {
		return withCode ? description + "(错误码:" + errorCode + ")" : description;
	}
}
