package com.ElroLia.Hotel.ToolKit.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small "working" dialog: a spinner and an optional message on a dark rounded box. initDialog
 * shows it, colseDialog hides it; both may be called any number of times.
 */
public class MyProgressDialog extends Dialog {
	private static final String TAG = "MyProgressDialog";
	private final TextView messageView;

	public MyProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = Math.round(16 * density);

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.HORIZONTAL);
		box.setGravity(Gravity.CENTER_VERTICAL);
		box.setPadding(padding, padding, padding, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		box.setBackground(background);

		ProgressBar spinner = new ProgressBar(context);
		spinner.setIndeterminate(true);
		box.addView(spinner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		messageView.setPadding(padding, 0, 0, 0);
		messageView.setVisibility(View.GONE);
		box.addView(messageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(box);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * Shows the dialog with message; an empty or null message shows the spinner alone. Does
	 * nothing when the owning activity is finishing.
	 */
	public void initDialog(String message) {
		if (message == null || message.length() == 0) {
			messageView.setText("");
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
		if (isShowing()) {
			return;
		}
		Context context = getContext();
		Activity activity = ownerActivity(context);
		if (activity != null && activity.isFinishing()) {
			return;
		}
		try {
			show();
		} catch (WindowManager.BadTokenException e) {
			// Without a live activity window there is nowhere to show it.
			Log.w(TAG, "initDialog - " + e.getMessage());
		}
	}

	/** Hides the dialog if it is showing. */
	public void colseDialog() {
		if (!isShowing()) {
			return;
		}
		try {
			dismiss();
		} catch (IllegalArgumentException e) {
			// The window was already removed with its activity.
			Log.w(TAG, "colseDialog - " + e.getMessage());
		}
	}

	private static Activity ownerActivity(Context context) {
		while (context instanceof android.content.ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
