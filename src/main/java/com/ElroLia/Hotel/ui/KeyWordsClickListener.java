/*
 * Handles the three buttons of KeyWordsActivity. Search opens SearchKeywordsActivity for a result
 * with request code 1. Clear returns result code 1 with empty keyword, id and type values. Return
 * finishes without setting a result.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.R;

class KeyWordsClickListener implements View.OnClickListener {
	final KeyWordsActivity activity;

	KeyWordsClickListener(final KeyWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search_keyword:
			activity.startActivityForResult(new Intent(activity
					.getApplicationContext(), SearchKeywordsActivity.class), 1);
			break;
		case R.id.btn_clear:
			// Empty strings are put in rather than leaving the extras out, so all three keys are
			// present in the result.
			Intent intent = new Intent();
			intent.putExtra("keywords", "");
			intent.putExtra("id", "");
			intent.putExtra("type", "");
			activity.setResult(1, intent);
			activity.finish();
			break;
		case R.id.return_btn:
			activity.finish();
			break;
		}

	}

}
