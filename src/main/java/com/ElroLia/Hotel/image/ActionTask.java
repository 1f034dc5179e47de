/*
 * Runs a cache maintenance call on an ImageLoader2 in the background, chosen by the integer code
 * passed as the first parameter: 0 clears, 1 flushes and 2 closes the cache, while 3 clears the
 * memory cache; any other code does nothing.
 */
package com.ElroLia.Hotel.image;

public class ActionTask extends NoticeActivityHost {

    final ImageLoader2 loader;

    protected ActionTask(ImageLoader2 imageLoader) {
        super();
        loader = imageLoader;
    }

    @Override
    protected Object runInBackground(Object... params) {
        return executeAction(params);
    }

    protected Void executeAction(Object... params) {
        switch ((Integer) params[0]) {
            case 0:
                loader.clearCache();
                break;
            case 1:
                loader.flushCache();
                break;
            case 2:
                loader.closeCache();
                break;
            case 3:
                loader.clearMemoryCache();
                break;
        }
        return null;
    }
}
