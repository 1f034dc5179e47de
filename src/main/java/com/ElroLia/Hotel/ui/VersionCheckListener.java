/*
 * Compares the server's newest version with ConstantUtils.VERSION. If the server's is newer, it
 * opens MsgDialogActivity to offer an update; otherwise it shows the up-to-date toast. The dialog
 * gets a title built from the version, the update note text, type 1 and the response's forceUpdate
 * flag. An error code also leads to the up-to-date toast, but a "00000" response with a null body
 * shows nothing at all.
 */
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
        // The null check on errorCode guards the equals call, but the map itself must not be null.
        if (map.get("errorCode") != null && map.get("errorCode").equals("00000")) {
            ArrayList versionList = (ArrayList) map.get("body");
            if (versionList != null) {
                if (versionList.size() > 0) {
                    // Versions compare part by part as numbers, so "1.10" is newer than "1.2". Only
                    // the first list entry is checked.
                    if (compareVersions(((VersionInfo) versionList.get(0)).version, ConstantUtils.VERSION) > 0) {
                        // Only a strictly newer server version opens the dialog; an equal version
                        // falls to the toast.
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

    /**
     * Returns -1, 0 or 1. Missing parts count as 0, so "1.2" equals "1.2.0", and "2.0" against
     * "1.9.9" gives 1 at the first part.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? versionPart(x[i]) : 0;
            int q = i < y.length ? versionPart(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String s) {
        try {
            // Keeps only the leading digits of a part, so "3beta" gives 3. A part starting with a
            // non-digit, such as "rc1", or one too large for an int fails to parse and counts as
            // 0.
            return Integer.parseInt(s.trim().replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
