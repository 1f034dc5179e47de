/*
 * Routes taps on BaseUserActivity's user menu by row position. Rows 4 and 5 open the settings and
 * about screens, and row 3 loads the collect list with no login check. Rows 0 to 2 need a
 * logged-in user and load orders with the arguments 1, 2 and 3, each through its own listener.
 * Each load replaces the shared ConstantUtils.task, and positions outside 0 to 5 do nothing.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class UserMenuItemClickListener implements AdapterView.OnItemClickListener {
    final BaseUserActivity activity;

    UserMenuItemClickListener(BaseUserActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (position == 5) {
            Intent intent = new Intent(this.activity, AboutActivity.class);
            this.activity.startActivity(intent);
        } else if (position == 4) {
            Intent intent2 = new Intent(this.activity, SettingActivity.class);
            this.activity.startActivity(intent2);
        } else if (position == 3) {
            ConstantUtils.task = new AsyncDataLoader(this.activity, "collect_list");
            // The collect list load passes no arguments.
            ConstantUtils.task.execute(new Object[0]);
            ConstantUtils.task.setLoadDataComplete(new CollectLoadListener(this));
        } else if (position == 0) {
            // A user counts as logged in only when userInfo exists and userId is not empty.
            // Otherwise the login screen opens with request code 1 and no order load starts from
            // this tap.
            if (ConstantUtils.userInfo == null || ConstantUtils.userInfo.userId.equals("")) {
                Intent intent3 = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivityForResult(intent3, 1);
            } else {
                ConstantUtils.task = new AsyncDataLoader(this.activity, "get_order");
                ConstantUtils.task.execute("1");
                ConstantUtils.task.setLoadDataComplete(new OrderLoadListener(this));
            }
        } else if (position == 1) {
            // Same login rule as row 0; only the argument and the listener differ.
            if (ConstantUtils.userInfo == null || ConstantUtils.userInfo.userId.equals("")) {
                Intent intent4 = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivityForResult(intent4, 1);
            } else {
                ConstantUtils.task = new AsyncDataLoader(this.activity, "get_order");
                ConstantUtils.task.execute("2");
                ConstantUtils.task.setLoadDataComplete(new OrderLoadListener2(this));
            }
        } else if (position == 2) {
            if (ConstantUtils.userInfo == null || ConstantUtils.userInfo.userId.equals("")) {
                Intent intent5 = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivityForResult(intent5, 1);
            } else {
                ConstantUtils.task = new AsyncDataLoader(this.activity, "get_order");
                ConstantUtils.task.execute("3");
                ConstantUtils.task.setLoadDataComplete(new OrderLoadListener3(this));
            }
        }
    }
}
