/*
 * Starts publishing the text typed in ShareActivity. It refuses empty input, stores a new progress
 * dialog on the activity and runs a SharePublishTask on a new thread.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.UI.MyProgressDialog;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

class SharePublishClickListener implements View.OnClickListener {
    
    final ShareActivity activity;
    
    SharePublishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty string is refused; text made only of whitespace still goes ahead.
        if(activity.inputEdit.getText().toString().equals("")){
            CustomToast.showToast(activity,"发布内容不能为空", 1000);
            return;
        }
        activity.progressDialog = new MyProgressDialog(activity);
        activity.progressDialog.initDialog("发布中。。。");
        
        // The upload runs off the UI thread, and the dialog field is already set when the task
        // starts.
        new Thread(new SharePublishTask(this)).start();
    }
    
}
