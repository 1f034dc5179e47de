package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.UI.MyProgressDialog;

class ShareDialogPublishClickListener implements View.OnClickListener {
    
    final ShareDialogActivity activity;
    
    ShareDialogPublishClickListener(ShareDialogActivity activity) {
        this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {
        // There is no empty-text check here: the task posts the typed text as it is.
        activity.progressDialog = new MyProgressDialog(activity);
        activity.progressDialog.initDialog("发布中。。。");
        
        // Posting runs on a new thread. Completion arrives through the request listener.
        new Thread(new ShareDialogPublishTask(this)).start();
    }
    
}
