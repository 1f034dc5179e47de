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
        // Any message means success: it closes the progress dialog, confirms the post and closes
        // the screen.
        activity.progressDialog.colseDialog();

        CustomToast.showToast(activity,"发布微博成功", 1000);
        activity.finish();
    }
};
