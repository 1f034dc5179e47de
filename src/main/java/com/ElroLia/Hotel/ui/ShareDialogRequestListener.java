package com.ElroLia.Hotel.ui;

import android.os.Message;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;

/**
 * Receives the Weibo API reply for the dialog share and signals the activity's handler.
 */
class ShareDialogRequestListener implements RequestListener {
    
    final ShareDialogActivity activity;
    
    ShareDialogRequestListener(ShareDialogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(String response) {
        
        // A null or empty response is dropped, and the handler is never told.
        if (!TextUtils.isEmpty(response)) {
            
            if (response.startsWith("{\"statuses\"")) {
                // 调用 StatusList#parse 解析字符串成微博列表对象
                StatusList statuses = StatusList.parse(response);
                if (statuses != null && statuses.total_number > 0) {
                    
                }
            } else if (response.startsWith("{\"created_at\"")) {
                // 调用 Status#parse 解析字符串成微博对象
                Status status = Status.parse(response);
                // Only a single created status counts as a posted weibo. An empty message
                // (what 0) is enough, since the handler reads nothing else.
                Message msg = new Message();
                activity.handler.sendMessage(msg);
            }
        }
    }
    
    @Override
    public void onWeiboException(WeiboException e) {
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        // what 1 tells the handler that the post failed.
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
