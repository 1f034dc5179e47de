/*
 * Background work behind SharePublishClickListener. For type hotel it decodes the image file at
 * imageFilePath and uploads it with the typed text through statusesApi. For any other type it
 * posts the text alone. Both calls pass the activity's requestListener to receive the reply.
 */
package com.ElroLia.Hotel.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class SharePublishTask implements Runnable {

    final SharePublishClickListener publisher;

    SharePublishTask(SharePublishClickListener publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
        // type must not be null; hotel is the only value that sends an image.
        if(publisher.activity.type.equals("hotel")){
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(publisher.activity.imageFilePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A missing file ends the task with no upload.
                return;
            }
            // The stream is decoded in full here and closed right after, because the drawable no
            // longer needs it.
            Drawable drawable = Drawable.createFromStream(fis, "src");
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nothing is uploaded if decoding gives no BitmapDrawable, and that includes a null
            // result.
            if (!(drawable instanceof BitmapDrawable)) {
                return;
            }
            Bitmap bm = ((BitmapDrawable)drawable).getBitmap();

            publisher.activity.statusesApi.upload(publisher.activity.inputEdit.getText()
                    .toString(), bm, null, null, publisher.activity.requestListener);
        }else{
            publisher.activity.statusesApi.update(publisher.activity.inputEdit.getText()
                    .toString(), null, null, publisher.activity.requestListener);
        }
    }
}
