/*
 * Handles taps on the user menu by row position. Rows 0 to 2 load one kind of order list for a
 * logged-in user, or open login otherwise. Row 3 loads the collection list, and rows 4 and 5 open
 * screens directly. Each loader is stored in ConstantUtils.task with a listener that reaches
 * indexView.context through this object.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final UserIndexView indexView;

	MenuItemClickListener(UserIndexView indexView) {
		this.indexView = indexView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions match UserIndexView's six menu rows; any other position returns without
		// action.
		switch (position) {
		default:
			return;
		// Rows 0 to 2 share one pattern. With a non-null userInfo whose userId is non-empty, they
		// load "get_order" with "1", "2" or "3" and hand the result to WillOrderLoadListener,
		// OrderIngLoadListener or OrderEdLoadListener. Otherwise LoginActivity opens for result
		// code 1, which requires an Activity context.
		case 0:
			if ((ConstantUtils.userInfo != null)
					&& (!ConstantUtils.userInfo.userId.equals(""))) {
				// 加载订单数据
				ConstantUtils.task = new AsyncDataLoader(indexView.context,
						"get_order");
				ConstantUtils.task.execute("1");
				ConstantUtils.task.setLoadDataComplete(new WillOrderLoadListener(
						this));
			} else {
				Intent loginIntent = new Intent(indexView.context,
						LoginActivity.class);
				((Activity) indexView.context).startActivityForResult(loginIntent, 1);
			}
			break;
		case 1:
			if ((ConstantUtils.userInfo != null)
					&& (!ConstantUtils.userInfo.userId.equals(""))) {
				// 加载订单数据
				ConstantUtils.task = new AsyncDataLoader(indexView.context,
						"get_order");
				ConstantUtils.task.execute("2");
				ConstantUtils.task.setLoadDataComplete(new OrderIngLoadListener(
						this));
			} else {
				Intent loginIntent = new Intent(indexView.context,
						LoginActivity.class);
				((Activity) indexView.context).startActivityForResult(loginIntent, 1);
			}
			break;
		case 2:
			if ((ConstantUtils.userInfo != null)
					&& (!ConstantUtils.userInfo.userId.equals(""))) {
				// 加载订单数据
				ConstantUtils.task = new AsyncDataLoader(indexView.context,
						"get_order");
				ConstantUtils.task.execute("3");
				ConstantUtils.task.setLoadDataComplete(new OrderEdLoadListener(
						this));
			} else {
				Intent loginIntent = new Intent(indexView.context,
						LoginActivity.class);
				((Activity) indexView.context).startActivityForResult(loginIntent, 1);
			}
			break;
		case 3:
			// The collection list loads without a login check.
			ConstantUtils.task = new AsyncDataLoader(indexView.context,
					"collect_list");
			ConstantUtils.task.execute();
			ConstantUtils.task
					.setLoadDataComplete(new CollectLoadListener2(this));
			break;
		case 4:
			// Settings and about are started with startActivity, so these rows need no Activity
			// cast.
			Intent intent3 = new Intent(indexView.context, SettingActivity.class);
			indexView.context.startActivity(intent3);
			break;
		case 5:
			Intent intent2 = new Intent(indexView.context, AboutActivity.class);
			indexView.context.startActivity(intent2);
		}
	}
}
