/*
 * Collects free-text feedback plus a contact field and posts them as a "feedback" background
 * request. onCreate binds the views; a tap on the submit text validates the content, calls
 * submitFeedback and then shows a progress dialog, while the back text closes the screen. The
 * request's result goes to a FeedbackResultListener built with this activity, and the task is kept
 * in the static ConstantUtils.task.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.MyProgressDialog;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

public class FeekBackActivity extends Activity implements OnClickListener  {
	private EditText feedbackContent;
	private TextView submitView;
	private TextView backView;
	/**
	 * Package-private, so classes in this package can reach the dialog shown during submission.
	 */
	MyProgressDialog progressDialog;
	private EditText emailEdit;
	/**
	 * Set on each submit tap before validation, so it holds the untrimmed text that submitFeedback
	 * sends.
	 */
	private String content;
	private Handler handler = new FeedbackHandler(this);
	private void submitFeedback(){
		HashMap params = new HashMap() ;
		// The contact field is sent under the key "subject" with no check, so it may be empty.
		params.put("subject",emailEdit.getText().toString()) ;
		params.put("content",content) ;
		ConstantUtils.task = new AsyncDataLoader(this,"feedback");
		ConstantUtils.task.execute(params);
		ConstantUtils.task.setLoadDataComplete(new FeedbackResultListener(this));
	}


	public void bindViews() {
		feedbackContent = (EditText) findViewById(R.id.feedback_content);
		submitView = (TextView) findViewById(R.id.sumbitoffeedback);
		backView = (TextView) findViewById(R.id.backoffeedback);
		emailEdit = (EditText) findViewById(R.id.feedback_email);

		submitView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		if (v == submitView) {
			content = feedbackContent.getText().toString();
			// The blank test uses the trimmed text, while the length limit below uses the
			// untrimmed content.
			if(feedbackContent.getText().toString().trim().length()==0){
				CustomToast.showToast(this,"评论不能为空",1000);
				return ;
			}
			// Allows at most 199 characters: 199 passes, 200 is rejected.
			if(content.length()>=200){
				CustomToast.showToast(this,"请检查是否输入内容或内容长度是否大于200！",1000);
				return ;
			}
			submitFeedback();
			// The dialog is created after the request has been started, so the request is already
			// running when it appears.
			progressDialog = new MyProgressDialog(this);
			progressDialog.initDialog("提交中...");
		} 
		else if (v == backView) {
			this.finish();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			final int orientation = getResources().getConfiguration().orientation;
			if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception e) {

		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.feedbackcontent);
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
