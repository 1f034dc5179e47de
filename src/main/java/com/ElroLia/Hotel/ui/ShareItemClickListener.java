package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the recommend screen, in the order of RecommendAppActivity's shareOptions: 0 shares the
 * app through the system share, 1 opens an SMS with the recommendation text.
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendAppActivity activity;

	ShareItemClickListener(RecommendAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			activity.shareApp();
			break;
		case 1:
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", activity.shareText);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
