package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.ScrollLayout;
import com.ElroLia.Hotel.model.RoomOrderState;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;

/**
 * Tag choice of MainActivity_1_0_0. Opened with the tag pages ("data", RoomOrderState lists of
 * nine) that get_tag2 loaded: each page is a SlowSelectView in the ScrollLayout, the arrows and a
 * sideways drag turn the pages. A tapped tag moves into the chosen row below; a tapped chosen tag
 * goes back to its page. Something to say can be typed or spoken into the input. The sure button
 * answers with result code 1, the chosen tags as "tag2s" and the input as "userinput".
 */
public class SlowActivity extends Activity implements View.OnClickListener {

	private static SlowActivity instance = null;

	/**
	 * The live screen, which the tag adapters hand their taps to.
	 */
	public static SlowActivity getInstance() {
		return instance;
	}

	ScrollLayout scrollLayout;
	Button nextButton;
	Button previousButton;
	EditText inputEdit;
	private Button returnButton;
	private Button okButton;
	private Button voiceButton;
	private GridView selectedGrid;
	private SlowAdapter selectedAdapter;
	private ArrayList selectedItems = new ArrayList();
	private ArrayList pageViews = new ArrayList();
	private RecognizerDialog speechDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.slow);

		ArrayList pages = (ArrayList) getIntent().getSerializableExtra("data");
		if (pages == null) {
			pages = new ArrayList();
		}
		scrollLayout = (ScrollLayout) findViewById(R.id.scroll);
		for (int i = 0; i < pages.size(); i++) {
			SlowSelectView pageView = new SlowSelectView(this, (ArrayList) pages.get(i));
			pageViews.add(pageView);
			scrollLayout.addView(pageView.getRootView());
		}
		scrollLayout.addScrollListener(new SlowScrollListener(this));

		previousButton = (Button) findViewById(R.id.left_btn);
		nextButton = (Button) findViewById(R.id.right_btn);
		returnButton = (Button) findViewById(R.id.return_btn);
		okButton = (Button) findViewById(R.id.ok_btn);
		voiceButton = (Button) findViewById(R.id.btn_voice);
		inputEdit = (EditText) findViewById(R.id.edt_input);
		// The first page shows first, so only a second page enables the next arrow.
		previousButton.setBackgroundResource(R.drawable.left_arrow_disable);
		if (pages.size() > 1) {
			nextButton.setBackgroundResource(R.drawable.right_arrow_normal);
		} else {
			nextButton.setBackgroundResource(R.drawable.right_arrow_disable);
		}

		selectedGrid = (GridView) findViewById(R.id.selected_grid);
		selectedAdapter = new SlowAdapter(this, selectedItems, true);
		selectedGrid.setAdapter(selectedAdapter);

		SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
		speechDialog = new RecognizerDialog(this, new SpeechInitListener2(this));
		speechDialog.setListener(new SpeechRecognizerListener(this));

		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * A tag chosen on its page joins the chosen row.
	 */
	public void addItem(RoomOrderState item) {
		selectedItems.add(item);
		selectedAdapter.notifyDataSetChanged();
	}

	/**
	 * The chosen tag at index leaves the chosen row and shows on its page again.
	 */
	public void removeItem(int index) {
		selectedAdapter.deselectItem(index);
		selectedItems.remove(index);
		selectedAdapter.notifyDataSetChanged();
		for (int i = 0; i < pageViews.size(); i++) {
			((SlowSelectView) pageViews.get(i)).getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Joins the first candidate word "w" of every "ws" entry's "cw" array of a recogniser result.
	 */
	String parseResult(String json) {
		StringBuffer buffer = new StringBuffer();
		try {
			JSONObject object = new JSONObject(new JSONTokener(json));
			JSONArray wsArray = object.getJSONArray("ws");
			for (int i = 0; i < wsArray.length(); i++) {
				JSONArray cwArray = wsArray.getJSONObject(i).getJSONArray("cw");
				buffer.append(cwArray.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	void showText(String text) {
		runOnUiThread(new ToastRunnable(this, text));
	}

	@Override
	public void onClick(View v) {
		if (v == nextButton) {
			scrollLayout.snapToScreen(scrollLayout.getPageNo() + 1, 500);
		} else if (v == previousButton) {
			scrollLayout.snapToScreen(scrollLayout.getPageNo() - 1, 500);
		} else if (v == voiceButton) {
			speechDialog.show();
		} else if (v == okButton) {
			Intent data = new Intent();
			data.putExtra("tag2s", selectedItems);
			data.putExtra("userinput", inputEdit.getText().toString());
			setResult(1, data);
			finish();
		} else if (v == returnButton) {
			finish();
		}
	}
}
