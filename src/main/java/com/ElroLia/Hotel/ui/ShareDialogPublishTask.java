package com.ElroLia.Hotel.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ElroLia.Hotel.R;

class ShareDialogPublishTask implements Runnable {

    final ShareDialogPublishClickListener publisher;

    ShareDialogPublishTask(ShareDialogPublishClickListener publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
        // Always posts the bundled hd1 image, with the text typed in weibo_text as its caption.
        Bitmap bm = ((BitmapDrawable)publisher.activity.getResources().getDrawable(R.drawable.hd1)).getBitmap();
        publisher.activity.statusesApi.upload(publisher.activity.weiboText.getText().toString(), bm, null, null, publisher.activity.requestListener);
    }
}
