/*
 * Handles the server reply to a delete_collect request, whose result is a map with errorCode, body
 * and errorDesc entries. The row at the saved position is dropped from CollectList and the adapter
 * redrawn only when errorCode is 00000 and body is "true".
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class DeleteResultListener implements isLoadDataListener {
	private final int position;

	DeleteResultListener(DeleteConfirmListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void loadComplete(Object result) {
		HashMap<String, Object> tempMap = (HashMap<String, Object>) result;
		if (tempMap.get("errorCode").equals("00000")) {
			String pay = (String) tempMap.get("body");
			// Any body other than "true" reports a failed delete and keeps the row in the list.
			if (pay.equals("true")) {
				CustomToast.showToast(parent.parent.adapter.context, "删除成功",
						1000);
				ConstantUtils.CollectList.remove(position);
				parent.parent.adapter.notifyDataSetChanged();

			} else {
				CustomToast.showToast(parent.parent.adapter.context, "删除失败",
						1000);
			}
		} else {
			// For any other error code the server's errorDesc text is shown as the toast.
			CustomToast.showToast(parent.parent.adapter.context,
					tempMap.get("errorDesc").toString(), 1000);
		}
	}

	final DeleteConfirmListener parent;
}
