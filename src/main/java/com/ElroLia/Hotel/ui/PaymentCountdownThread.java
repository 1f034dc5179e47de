package com.ElroLia.Hotel.ui;

import android.os.Message;

/**
 * Thread that counts down on the activity's payCheckHandler, sending what values 10, 9, … 1 about
 * a second apart and then -1.
 */
class PaymentCountdownThread extends Thread{
	final PaymentActivity activity;
	/**
	 * The count starts at 10, so exactly ten ticks are sent before the final -1.
	 */
	int secondsLeft = 10;
	PaymentCountdownThread(PaymentActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
			while (secondsLeft > 0) {
						Message msg = activity.payCheckHandler.obtainMessage();
						msg.what = secondsLeft;
						activity.payCheckHandler.sendMessage(msg);
						secondsLeft--;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
			}
		activity.payCheckHandler.sendEmptyMessage(-1);

	}

}
