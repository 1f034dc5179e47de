package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Answers the silent start-up version check of both main screens (MainActivity_1_0_0_1 and
 * MainActivity_1_0_0).
 */
class VersionCheckListener implements isLoadDataListener{
    final Activity activity;

    VersionCheckListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(Object obj) {
        HashMap map = (HashMap) obj;
        if (map.get("errorCode") != null && map.get("errorCode").equals("00000")) {
            ArrayList versionList = (ArrayList) map.get("body");
            // A success with a null body shows nothing; an empty list or a failed check shows the
            // same toast as the not-newer branch.
            if (versionList != null) {
                if (versionList.size() > 0) {
                    // Versions compare as floats, so "1.2" is newer than "1.10" (1.2 > 1.1). Only
                    // the first list entry is checked.
                    if (Float.valueOf(((VersionInfo) versionList.get(0)).version) > Float.valueOf(ConstantUtils.VERSION)) {
                        // Opens MsgDialogActivity as type 1 with the server's forceUpdate flag,
                        // which MsgDialogClickListener uses to decide whether to broadcast finish.
                        activity.startActivity(new Intent(activity.getApplicationContext(), MsgDialogActivity.class).putExtra("title", "V" + ((VersionInfo) versionList.get(0)).version + "版本")
                                .putExtra("content", activity.getString(R.string.note_2update)).
                                putExtra("type", 1).putExtra("forceUpdate", (Boolean) map.get("forceUpdate")));
                    } else {
                        CustomToast.showToast(activity, "当前为最新版本", 1000);
                    }
                } else {
                    CustomToast.showToast(activity, "当前为最新版本", 1000);
                }
            }
        } else {
            CustomToast.showToast(activity, "当前为最新版本", 1000);
        }

    }
}
