/*
 * Handles the reply to the hotel detail request. The reply is ignored once the activity is gone or
 * finishing, and a failure toast shows when the map or its errorCode is missing. On the success
 * code the recommendation scores are copied into the activity's hotel and the tag list from body_2
 * is stored. More comments are then loaded, or the info fragment is bound at once when that list
 * is empty.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.Logger;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;
import java.util.HashMap;

class DetailLoadListener implements isLoadDataListener {
	final HotelDetialActivity activity;

	DetailLoadListener(HotelDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void loadComplete(Object result) {
		if (activity != null) {
			if (activity.isFinishing() == false) {
				HashMap hm = (HashMap) result;
				if (hm != null && hm.get("errorCode") != null) {
					if (hm.get("errorCode").equals("00000")) {
						HotelInfo2 recInfo = (HotelInfo2) hm.get("body");
						// activity.comments is the tag list that CommentPanel.bindData reads
						// through HotelDetialActivity.getInstance().
						activity.comments = (ArrayList) hm.get("body_2");
						// Only these six fields are copied; managerCode, goleCode and the rest of
						// the hotel keep their earlier values.
						activity.hotel.recommendIndex = recInfo.recommendIndex;
						activity.hotel.recommendReason = recInfo.recommendReason;
						activity.hotel.managerScore = recInfo.managerScore;
						activity.hotel.trafficScore = recInfo.trafficScore;
						activity.hotel.tagScore = recInfo.tagScore;
						activity.hotel.tagDetailScore = recInfo.tagDetailScore;
						Logger.i(
								"ZH",
								"推荐指数-" + recInfo.recommendIndex + "\n"
										+ "理由-" + recInfo.recommendReason + "\n"
										+ "管家得分-" + recInfo.managerScore + "\n"
										+ "出行目的得分-" + recInfo.trafficScore
										+ "\n" + "标签得分-" + recInfo.tagScore
										+ "\n" + "标签细分-" + recInfo.tagDetailScore);
						if (activity.comments.size() > 0) {
							activity.loadComments();
						} else {
							activity.infoFragment.bindData();
						}
					} else {
						CustomToast.showToast(activity, hm.get("errorDesc")
								.toString(), 1000);
					}
				} else {
					// No usable response: tell the user loading failed
					CustomToast.showToast(activity, "数据加载失败", 1000);
				}
			}
		}
	}
}
