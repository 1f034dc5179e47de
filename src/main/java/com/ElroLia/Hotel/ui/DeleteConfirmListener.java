/*
 * Carries out a confirmed favorite deletion in one of two ways. With no logged-in user it removes
 * the hotel from the local CollectDatabase and from the list at once. Otherwise it starts a
 * delete_collect AsyncDataLoader task with the hotel id and leaves the toast and list update to
 * DeleteResultListener.
 */
package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.db.CollectDatabase;
import com.ElroLia.Hotel.model.HotelInfo2;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final int position;

	DeleteConfirmListener(CollectLongClickListener parent,
			int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A user counts as logged out when userInfo is null or its userId is empty or the literal
		// text "null".
		if (ConstantUtils.userInfo == null
				|| ConstantUtils.userInfo.userId.equals("")
				|| ConstantUtils.userInfo.userId.equals("null")) {
			CollectDatabase.getInstance(parent.adapter.context).removeHotel(
					((HotelInfo2) parent.adapter.items.get(position)).id);
			CustomToast.showToast(parent.adapter.context, "删除成功", 1000);
			// The row is dropped from ConstantUtils.CollectList by the position captured when the
			// row was bound, then the adapter is told to redraw.
			ConstantUtils.CollectList.remove(position);
			parent.adapter.notifyDataSetChanged();
		} else {
			ConstantUtils.task = new AsyncDataLoader(parent.adapter.context,
					"delete_collect");
			ConstantUtils.task
					.execute(((HotelInfo2) parent.adapter.items.get(position)).id);
			// DeleteResultListener gets the same position so it can remove the same row once the
			// server answers.
			ConstantUtils.task.setLoadDataComplete(new DeleteResultListener(
					this, position));
		}
	}

	final CollectLongClickListener parent;
}
