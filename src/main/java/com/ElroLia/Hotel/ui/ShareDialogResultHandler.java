package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

class ShareDialogResultHandler extends Handler{
    final ShareDialogActivity activity;
    
    ShareDialogResultHandler(ShareDialogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Closes the progress dialog. what 1 is a failed post, which leaves the dialog screen open; any
        // other message confirms the post and closes the dialog screen.
        activity.progressDialog.colseDialog();
        if (msg.what == 1) {
            CustomToast.showToast(activity, "发布微博失败", 1000);
            return;
        }

        CustomToast.showToast(activity,"发布微博成功", 1000);
        activity.finish();
    }
};
