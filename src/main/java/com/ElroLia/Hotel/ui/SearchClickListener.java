/*
 * Reads the condition text box when the search button is tapped. An empty box shows a toast. Text
 * containing either restart phrase sends message 10 on loadHandler. Any other text starts a search
 * through searchByInput(0).
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener {
	final HotelSearchPage owner;

	SearchClickListener(HotelSearchPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String textValue = this.owner.conditionInput.getText().toString();
		if (textValue.equals("")) {
			Toast.makeText(this.owner.context, "请输入条件内容", Toast.LENGTH_LONG).show();
		} else if ((textValue.contains("重新来过"))
				|| (textValue.contains("从新来过"))) {
			this.owner.loadHandler.sendEmptyMessage(10);
		} else {
			this.owner.searchByInput(0);
		}
	}
}
