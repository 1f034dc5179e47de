package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.OrderInfo2;
import com.ElroLia.Hotel.model.TravelerInfo;

import java.util.ArrayList;

/**
 * Review of one stay. Opened with the order ("data"), the list type ("type": "order_ing" for a
 * stay not yet reviewed, "order_ed" for the history) and, for the history, the order's comments
 * ("list"). A new comment is posted with "add_comment"; CommentAddLoadListener then returns result
 * 1 ("order_ing") or lists it ("order_ed"). The rows edit, save and delete themselves.
 */
public class OrderCommentActivity extends Activity implements View.OnClickListener {
	OrderInfo2 orderInfo;
	String orderType;
	ArrayList commentList;
	CommentListAdapter3 commentAdapter;
	/**
	 * Set while a row is in edit mode; Back then leaves edit mode instead of closing the screen.
	 */
	boolean backIntercepted = false;

	private ListView commentListView;
	private EditText commentInput;
	private Button submitButton;
	private Button returnButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_comment);

		Intent intent = getIntent();
		orderInfo = (OrderInfo2) intent.getSerializableExtra("data");
		orderType = intent.getStringExtra("type");
		commentList = (ArrayList) intent.getSerializableExtra("list");
		if (commentList == null) {
			commentList = new ArrayList();
		}

		((TextView) findViewById(R.id.order_comment_hotel)).setText(orderInfo.hotelName);
		((TextView) findViewById(R.id.order_comment_time)).setText(orderInfo.checkInDate + "--" + orderInfo.checkOutDate);
		commentListView = (ListView) findViewById(R.id.order_comment_list);
		commentInput = (EditText) findViewById(R.id.order_comment_input);
		submitButton = (Button) findViewById(R.id.order_comment_submit);
		returnButton = (Button) findViewById(R.id.return_btn);

		commentAdapter = new CommentListAdapter3(this, commentList, this);
		commentListView.setAdapter(commentAdapter);

		submitButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

	private void submitComment() {
		String content = commentInput.getText().toString().trim();
		if (content.equals("")) {
			CustomToast.showToast(this, "评论不能为空", 1000);
			return;
		}
		TravelerInfo comment = new TravelerInfo();
		comment.content = content;
		comment.userId = ConstantUtils.userInfo.userId;
		comment.hotelId = orderInfo.bwHotelId;
		comment.orderId = orderInfo.orderId;
		ConstantUtils.task = new AsyncDataLoader(this, "add_comment");
		ConstantUtils.task.execute(comment);
		ConstantUtils.task.setLoadDataComplete(new CommentAddLoadListener(this, comment));
	}

	/**
	 * Leaves edit mode: the adapter is set again, so every row is drawn anew in its normal state.
	 */
	private boolean cancelEditing() {
		if (!backIntercepted) {
			return false;
		}
		backIntercepted = false;
		commentListView.setAdapter(commentAdapter);
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			submitComment();
		} else if (v == returnButton) {
			if (!cancelEditing()) {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && cancelEditing()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
