/*
 * Waits 100 ms on its own thread, then sends an empty Message to the activity's m_MainHandler,
 * which handles it on that handler's own thread.
 */
package com.ElroLia.Hotel.ui;

import android.os.Message;

class DelayedMessageThread extends Thread {
    final MainActivity_1_0_0_1 activity;

    DelayedMessageThread(final MainActivity_1_0_0_1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
      super.run();
      try {
          sleep(100);
      }
      catch (InterruptedException e) {
          // An interrupted sleep is only logged, and the message is still sent.
          e.printStackTrace();
      }
      
      Message newManagerSayHiMessage = new Message();
      activity.m_MainHandler.sendMessage(newManagerSayHiMessage);
      
    }
}
