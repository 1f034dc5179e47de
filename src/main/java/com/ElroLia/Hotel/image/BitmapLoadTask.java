/*
 * Loads one bitmap for an ImageView off the main thread. It waits while the loader's work is
 * paused, tries the loader's image cache, and falls back to downloading. It then caches the result
 * and shows it only if the view is still bound to this task. The loader's pauseLock is shared by
 * all tasks, and finishing a load wakes every waiter so each rechecks pauseWork.
 */
package com.ElroLia.Hotel.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapLoadTask extends NoticeActivityHost {
    Object key;
    final ImageLoader2 loader;
    /**
     * Held weakly so a pending task does not keep a discarded view alive.
     */
    private final WeakReference imageViewRef;

    public BitmapLoadTask(ImageLoader2 imageLoader, ImageView imageView) {
        super();
        this.loader = imageLoader;
        this.imageViewRef = new WeakReference(imageView);
    }

    /**
     * Yields null once the view is gone or ImageLoader2 has bound it to another task, which stops
     * a stale load from drawing into a reused view.
     */
    private ImageView getAttachedView() {
        ImageView imageView = (ImageView) this.imageViewRef.get();
        return this != ImageLoader2.getTaskForView(imageView) ? null : imageView;
    }

    @Override
    protected Object runInBackground(Object... params) {
        return loadBitmap(params);
    }

    protected void showBitmap(Bitmap img) {
        if (isCancelled() || ((ImageLoader2) this.loader).exitTasksEarly) {
            img = null;
        }
        ImageView imageView = getAttachedView();
        if (img != null && imageView != null) {
            ImageLoader2.displayBitmap(this.loader, imageView, img);
        }
    }

    @Override
    protected void applyResult(Object result) {
        showBitmap((Bitmap) result);
    }

    protected void notifyWaiters(Bitmap bitmap) {
        super.onLoadFinished(bitmap);

        synchronized (((ImageLoader2) this.loader).pauseLock) {
            ((ImageLoader2) this.loader).pauseLock.notifyAll();
        }
    }

    @Override
    protected void onLoadFinished(Object oj) {
        notifyWaiters((Bitmap) oj);
    }

    protected Bitmap loadBitmap(Object... params) {
        this.key = params[0];
        Bitmap bitmap = null;
        String key = String.valueOf(this.key);
        synchronized (((ImageLoader2) this.loader).pauseLock) {
            while (this.loader.pauseWork && !isCancelled()) {
                try {
                    ((ImageLoader2) this.loader).pauseLock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        if (((ImageLoader2) this.loader).imageCache != null && !isCancelled() && getAttachedView() != null && !((ImageLoader2) this.loader).exitTasksEarly) {
            bitmap = ((ImageLoader2) this.loader).imageCache.get(key);
        }
        if (bitmap == null && !isCancelled() && getAttachedView() != null && !((ImageLoader2) this.loader).exitTasksEarly) {
            bitmap = this.loader.downloadBitmap(params[0]);
        }
        // Any bitmap found, whether from the cache or downloaded, is stored back under the key's
        // string form.
        if (!(bitmap == null || ((ImageLoader2) this.loader).imageCache == null)) {
            ((ImageLoader2) this.loader).imageCache.put(key, bitmap);
        }
        return bitmap;
    }
}
