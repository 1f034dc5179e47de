/*
 * Shows the given message as a long toast, using the application context of the given
 * SlowActivity.
 */
package com.ElroLia.Hotel.ui;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final SlowActivity activity;
    private final String message;
    ToastRunnable(SlowActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
