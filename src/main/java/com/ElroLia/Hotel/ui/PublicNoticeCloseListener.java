package com.ElroLia.Hotel.ui;

import android.view.View;

/**
 * Click listener that closes the public notice activity by calling finish on it.
 */
class PublicNoticeCloseListener implements View.OnClickListener {
		final PublicNoticeActivity activity;
		PublicNoticeCloseListener(PublicNoticeActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View v) {
			activity.finish();
		}
		
}
