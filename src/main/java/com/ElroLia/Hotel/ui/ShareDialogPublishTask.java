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
        // Always posts the bundled hd1 image with the same fixed caption, whatever the screen
        // shows.
        Bitmap bm = ((BitmapDrawable)publisher.activity.getResources().getDrawable(R.drawable.hd1)).getBitmap();
        publisher.activity.statusesApi.upload("发送一条带本地图片的微博", bm, null, null, publisher.activity.requestListener);
    }
}
