/*
 * Checked exception whose four constructors pass any message and cause straight to Exception.
 */
package com.ElroLia.Hotel.OpenApi.xiecheng.base;

public class SdkSystemException extends Exception {

	private static final long serialVersionUID = 7412469832870082860L;

	public SdkSystemException() {
		super();
	}

	public SdkSystemException(String s) {
		super(s);
	}

	public SdkSystemException(String s, Throwable throwable) {
		super(s, throwable);
	}

	public SdkSystemException(Throwable throwable) {
		super(throwable);
	}
}
