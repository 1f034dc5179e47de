/*
 * Handles two message codes for HotelSearchPage. Code 1 appends a RouteInfo to owner.messages,
 * refreshes the list and scrolls to its end. Code 2 turns a SearchCondition into a numbered
 * description, updates the global check-in and check-out dates, and saves the description with its
 * condition through saveRecord. Other codes are ignored.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.dao.CityDao;
import com.ElroLia.Hotel.model.RouteInfo;
import com.ElroLia.Hotel.model.SearchCondition;

class ResultMessageHandler extends Handler {
	final HotelSearchPage owner;

	ResultMessageHandler(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String cityName;
		switch (msg.what) {
		case 1:
			// A RouteInfo is appended and shown. Only records whose contentType is not 2 are saved
			// here, because contentType-2 records arrive from SearchThread already saved.
			if (msg.obj != null) {
				if ((msg.obj instanceof RouteInfo)) {
					RouteInfo info = (RouteInfo) msg.obj;
					this.owner.messages.add(info);
					this.owner.recordAdapter.notifyDataSetChanged();
					this.owner.recordList
							.setSelection(this.owner.messages.size());
					if (info.contentType != 2)
						this.owner.saveRecord(
								(RouteInfo) msg.obj,
								null);
				}
			} else {
				this.owner.recordAdapter.notifyDataSetChanged();
				this.owner.recordList.setSelection(this.owner.messages.size());
			}
			break;
		case 2:
			this.owner.conditionInput.setText("");
			SearchCondition condition = (SearchCondition) msg.obj;
			StringBuilder description = new StringBuilder("您的搜索要求为：\n");
			int conditionCount = 0;
			// City and time are always items 1 and 2; each later item takes the next number only
			// when present, e.g. with no keyword but a price set, price becomes item 3.
			description.append(++conditionCount).append(".");

			description.append("城市：").append(
					CityDao.getInstance(this.owner.context).getName(
							condition.cityId)).append("；");

			// The formatted dates are parsed back into MainActivity_1_0_0_1's shared check-in and
			// check-out fields, which the load listeners and SearchThread read.
			String checkInDate = this.owner.formatDate(0, condition.checkInTime);
			String checkOutDate = this.owner.formatDate(1, condition.checkOutTime);
			MainActivity_1_0_0_1.getInstance().checkInDate = this.owner
					.parseDate(checkInDate);
			MainActivity_1_0_0_1.getInstance().checkOutDate = this.owner
					.parseDate(checkOutDate);
			description.append("\n").append(++conditionCount).append(".");
			description.append("时间：").append(checkInDate).append("-")
					.append(checkOutDate).append("；");
			// An empty keyword text skips the keyword item and its number.
			cityName = this.owner.getKeywordText(condition);
			if (!cityName.equals("")) {
				++conditionCount;
				description.append("\n").append(conditionCount).append(".");
				description.append("关键字：").append(cityName).append("；");
			}

			// Price and star share one item when either is set. With only stars set, the price
			// text is empty.
			if ((!condition.stars.equals(""))
					|| (!condition.price.equals(""))) {
				++conditionCount;

				String priceLevel = "";
				if (!condition.price.equals(""))
					priceLevel = this.owner.getPriceText(condition.price);

				String starLevel = "";

				if (!condition.stars.equals("")) {
					starLevel = this.owner.getStarText(condition.stars,
							priceLevel);
				}
				description.append("\n").append(conditionCount).append(".");
				description.append("价格星级：").append(priceLevel).append(starLevel)
						.append("；");
			}

			if (!condition.purpId.equals("")) {
				++conditionCount;
				description.append("\n").append(conditionCount).append(".");
				// purpId is parsed as an index into purposeNames, e.g. "2" shows purposeNames[2];
				// a non-numeric or out-of-range id throws.
				description
						.append("出行目的：")
						.append(this.owner.purposeNames[Integer
								.valueOf(condition.purpId).intValue()])
						.append("；");
			}

			if (!condition.mixTagIds.equals("")) {
				++conditionCount;
				description.append("\n").append(conditionCount).append(".");
				description.append("个性化标签：")
						.append(this.owner.getTagNames(condition.mixTagNames))
						.append("；");
				// The tag ids are kept as the owner's lastInput.
				this.owner.lastInput = condition.mixTagIds;
			}

			String resultDescription;
			// The result line uses the global totalRecord count; zero or less uses the
			// no_hotels_found string instead.
			if (ConstantUtils.totalRecord > 0) {
				resultDescription = "小考为您找到了"
						+ ConstantUtils.totalRecord + "家靠谱的酒店\n点击查看";
			} else {
				resultDescription = this.owner.context
						.getString(R.string.no_hotels_found);
			}

			// Saved as a type-1, contentType-2 record together with its condition, so tapping it runs
			// the search again.
			RouteInfo info = new RouteInfo();
			info.headUrl = CommonUtils.getManngerID();
			info.content = description.toString();
			info.contentType = 2;
			info.type = 1;
			info.hotelCounts = resultDescription;
			this.owner.saveRecord(info, condition);
		}
	}
}
