/*
 * Turns broadcast actions into work on MainActivity_1_0_0_1. Some actions call the left or right
 * menu directly, while others post numbered messages to uiHandler so the work runs on that
 * handler's thread. Actions are matched exactly, and an action with no branch is ignored. The
 * "koala_show_conditions" branch also reads and resets the shared flag
 * ConstantUtils.MENU_SURE_BUTTON_CLICKED.
 */
package com.ElroLia.Hotel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class MainBroadcastReceiver extends BroadcastReceiver {
    final MainActivity_1_0_0_1 activity;

    MainBroadcastReceiver(final MainActivity_1_0_0_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("reset_city")) {
            activity.leftMenu.clearKeywords();
        } else if (action.equals("koala_show_conditions")) {
            // remember the flag before it is reset below
            boolean sureClicked = ConstantUtils.MENU_SURE_BUTTON_CLICKED;
            // When the sure button was clicked, the background task starts only if the curtain
            // view is not open. The flag is then cleared, so later broadcasts report 0 until it is
            // set again.
            if (sureClicked) {
                if (!activity.midLayout.curtainView.getIsOpen()) {
                    activity.startBackgroundTask();
                }
                ConstantUtils.MENU_SURE_BUTTON_CLICKED = false;
            }
            // Message 0 carries the click state in arg1: 1 if the sure button was clicked, else 0.
            Message message = activity.uiHandler.obtainMessage();
            message.what = 0;
            if (sureClicked)
                message.arg1 = 1;
            else
                message.arg1 = 0;
            activity.uiHandler.sendMessage(message);
        } else if (action.equals("change_to_up")) {
            // Codes 1 to 6 are sent as bare what values with no arguments.
            activity.uiHandler.sendEmptyMessage(1);
        } else if (action.equals("change_to_down")) {
            activity.uiHandler.sendEmptyMessage(2);
        } else if (action.equals("newManagerSayHi")) {
            activity.uiHandler.sendEmptyMessage(3);
        } else if (action.equals("clearRecord")) {
            activity.uiHandler.sendEmptyMessage(4);
        } else if (action.equals("clearRecordConditions")) {
            activity.uiHandler.sendEmptyMessage(5);
        } else if (action.equals("clearMenuConditions")) {
            activity.uiHandler.sendEmptyMessage(6);
        } else if (action.equals("reset_date")) {
            activity.leftMenu.refreshDates();
        } else if (action.equals("update_purpId")) {
            // A missing purpId extra is read as 0.
            activity.leftMenu.setGoal(intent.getIntExtra("purpId", 0));
        } else if (action.equals("update_price_stars")) {
            // These defaults, 0 to 9999999, apply when ConstantUtils.prices is empty.
            int minPrice = 0;
            int maxPrice = 9999999;
            if (!ConstantUtils.prices.equals("")) {
                // prices is read as "min-max", so "200-500" gives minPrice 200 and maxPrice 500. A
                // value with no dash or with non-digit parts throws here.
                String[] priceArray = ConstantUtils.prices.split("-");
                minPrice = Integer.valueOf(priceArray[0]);
                maxPrice = Integer.valueOf(priceArray[1]);
            }
            // Note the argument order: the leading 2, then max before min.
            activity.leftMenu.setPriceAndStar(2, maxPrice, minPrice, ConstantUtils.stars);
        } else if (action.equals("update_keyword")) {
            activity.leftMenu.updateKeywordText();
        } else if (action.equals("updateUserInfo")) {
            activity.rightMenu.userInfoView.showUserInfo();
        } else if (action.equals("finish")) {
            // "finish" is also what MsgDialogClickListener broadcasts on a forced update.
            activity.finish();
        }
    }
}
