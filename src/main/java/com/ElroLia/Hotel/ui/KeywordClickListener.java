/*
 * Click handler for one row of a KeywordListAdapter, fixed to the row position it was built with.
 * It reads the adapter's mode, context and keywords list, and either opens KeyWordsDetialActivity
 * for a result or returns the row's value with result code 1 and finishes the activity. The
 * context must be an Activity or the casts fail.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class KeywordClickListener implements View.OnClickListener {

    final KeywordListAdapter adapter;
    private final int position;

    KeywordClickListener(KeywordListAdapter adap,int pos) {
        adapter = adap;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // Modes other than 1 to 4 make a tap do nothing.
        if (adapter.mode == 1) {
            Intent intent = new Intent(adapter.context,KeyWordsDetialActivity.class);
            intent.putExtra("keywords", (String) adapter.keywords.get(position));
            ((Activity) adapter.context).startActivityForResult(intent, 1);
        } else if (adapter.mode == 2) {
            Intent intent = new Intent();
            intent.putExtra("keywords", (String) adapter.keywords.get(position));
            ((Activity) adapter.context).setResult(1, intent);
            ((Activity) adapter.context).finish();
        } else if (adapter.mode == 3) {
            Intent intent = new Intent();
            intent.putExtra("price", (String) adapter.keywords.get(position));
            // val is the price text with every fullwidth yen sign removed, so ￥200 gives 200; star
            // is sent as an empty string.
            intent.putExtra("val", ((String) adapter.keywords.get(position))
                    .replace("\uffe5", ""));
            intent.putExtra("star", "");
            ((Activity) adapter.context).setResult(1, intent);
            ((Activity) adapter.context).finish();
        } else if (adapter.mode == 4) {
            Intent intent = new Intent();
            intent.putExtra("star", (String) adapter.keywords.get(position));
            // The star value counts down from the top row: position 0 gives 5 and position 4 gives
            // 1, so the list is expected in that order.
            intent.putExtra("val", "" + (5 - position));
            intent.putExtra("price", "");
            ((Activity) adapter.context).setResult(1, intent);
            ((Activity) adapter.context).finish();
        }
    }
}
