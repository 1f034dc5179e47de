/*
 * Completion callback for clearing chat records: it ignores the data, sends a broadcast with the
 * action clearRecord, then shows a one-second toast on SettingActivity.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

class ChatRecordClearListener implements isLoadDataListener {

    final SettingActivity activity;

    ChatRecordClearListener(SettingActivity activ) {
        activity = activ;
    }

    @Override
    public void loadComplete(Object data) {
        // The intent carries only an action string, so it reaches whatever receivers are
        // registered for clearRecord.
        Intent intent = new Intent("clearRecord");
        activity.sendBroadcast(intent);
        CustomToast.showToast(activity, "聊天记录清除完毕", 1000);
    }
}
