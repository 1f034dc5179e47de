/*
 * Plain stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), not the real SDK.
 *
 * WXAPIFactory: makes the link to a WeChat without WeChat. Nothing is paid here: a pay request
 * is answered "cancelled by the user" (errCode -2) unless a test has called setNextPayPaid,
 * which makes the next request alone answer paid (0). A request that is not for the registered
 * app id or lacks its prepay id, nonce, time stamp or sign fails (-1); an app that did not
 * registerApp cannot send (sendReq is false, no answer). The app has no WXPayEntryActivity to
 * receive WeChat's answer, so the answer reaches the app the way that activity passes it on:
 * the broadcast "wx_callback" with the int extra "errorCode", sent on the main looper.
 *
 * Test hook: setNextPayPaid().
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {

	private static boolean nextPaid;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context, appId);
	}

	/** Test hook: the next pay request (one only) answers paid. */
	public static synchronized void setNextPayPaid() {
		nextPaid = true;
	}

	private static synchronized boolean takePaid() {
		boolean paid = nextPaid;
		nextPaid = false;
		return paid;
	}

	private static boolean empty(String value) {
		return value == null || value.length() == 0;
	}

	private static final class Api implements IWXAPI {

		private final Context context;
		private final String appId;
		private boolean registered;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			registered = !empty(appId) && appId.equals(this.appId);
			return registered;
		}

		@Override
		public boolean sendReq(PayReq req) {
			if (!registered || req == null) {
				return false;
			}
			final int errCode;
			if (!appId.equals(req.appId) || empty(req.prepayId) || empty(req.nonceStr)
					|| empty(req.timeStamp) || empty(req.sign)) {
				errCode = -1;
			} else {
				errCode = takePaid() ? 0 : -2;
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Intent answer = new Intent("wx_callback");
					answer.setPackage(context.getPackageName());
					answer.putExtra("errorCode", errCode);
					context.sendBroadcast(answer);
				}
			});
			return true;
		}
	}
}
