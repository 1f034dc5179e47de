package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

import com.ElroLia.Hotel.R;

import java.util.ArrayList;

/**
 * Every personal tag in one grid, opened from the "+" cell of the left panel (request code 9).
 * Taps mark tags in toggledSet (TagGridAdapter outside "main" mode). Confirming returns result
 * code 1, on which MainActivity_1_0_0_1 applies toggledSet to selectedSet; closing returns nothing.
 */
public class Tag2SActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tag2s);

		// Same order as the left panel's grid: selected tags first, then the others.
		ArrayList items = new ArrayList();
		items.addAll(MainActivity_1_0_0_1.getInstance().selectedSet);
		items.addAll(MainActivity_1_0_0_1.getInstance().recordList);

		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setNumColumns(3);
		gridView.setAdapter(new TagGridAdapter(this, items, "all"));

		findViewById(R.id.return_btn).setOnClickListener(new Tag2CloseListener(this));
		findViewById(R.id.btn_sure).setOnClickListener(new Tag2ResultListener(this));
	}
}
