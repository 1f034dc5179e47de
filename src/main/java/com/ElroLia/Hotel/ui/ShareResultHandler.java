package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

class ShareResultHandler extends Handler{
    final ShareActivity activity;
    
    ShareResultHandler(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Closes the progress dialog. what 1 is a failed post, which leaves the screen open; any
        // other message confirms the post and closes the screen.
        activity.progressDialog.colseDialog();
        if (msg.what == 1) {
            CustomToast.showToast(activity, "发布微博失败", 1000);
            return;
        }

        CustomToast.showToast(activity,"发布微博成功", 1000);
        activity.finish();
    }
};
