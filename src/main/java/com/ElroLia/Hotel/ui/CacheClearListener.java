/*
 * Completion callback for a cache-clearing load started from SettingActivity: it ignores the
 * loaded data and shows a one-second toast on that activity.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

class CacheClearListener implements isLoadDataListener {

    final SettingActivity activity;

    CacheClearListener(SettingActivity activ) {
        activity = activ;
    }

    @Override
    public void loadComplete(Object data) {
        CustomToast.showToast(activity, "缓存清除完毕", 1000);
    }
}
