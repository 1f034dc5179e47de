/*
 * Plain stand-in for the Weibo SDK (com.sina.weibo.sdk.exception), not the real SDK.
 *
 * WeiboException: a failed Weibo call; the message is the service's error JSON
 * {"error":...,"error_code":...,"request":...}, which ErrorInfo.parse reads.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
