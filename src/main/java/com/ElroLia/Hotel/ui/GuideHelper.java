/*
 * Fills the help_view ScrollLayout of either AboutActivity or FirstStartHelpActivity with one page
 * per guide image, the last page carrying a button. That button leads to finishGuide, which clears
 * the "isFirst" preference and, when ConstantUtils.ManngerIndex is 4, opens HotelManngerActivity
 * with type "loading" and finishes the start activity. Pages are built once, from the constructor.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.FirstStartHelpActivity;
import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.ScrollLayout;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

public class GuideHelper implements View.OnClickListener {

	/**
	 * Array order is page order; the button code expects three entries so that index 2 is the last
	 * page.
	 */
	private static final int[] guideImages = new int[] {
			R.drawable.hd1, R.drawable.hd2, R.drawable.hd3};

	private Context context;

	private boolean fromAbout;

	private Button experienceButton;

	ScrollLayout scrollLayout;

	public GuideHelper(Context context, boolean isFromAbout) {
		this.context = context;
		this.fromAbout = isFromAbout;
		buildPages();

	}

	/**
	 * The context must be an AboutActivity when fromAbout is true and a FirstStartHelpActivity
	 * otherwise, or the cast throws ClassCastException.
	 */
	private void buildPages() {
		if (fromAbout) {
			scrollLayout = (ScrollLayout) ((AboutActivity) context)
					.findViewById(R.id.help_view);
		} else {
			scrollLayout = (ScrollLayout) ((FirstStartHelpActivity) context)
					.findViewById(R.id.help_view);
		}
		for (int i = 0; i != guideImages.length; ++i) {
			
			if (i == 2) {

				experienceButton = new Button(context);// 立即体验
				LinearLayout btnLayout = new LinearLayout(context);
				LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				btnLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				btnParams.setMargins(0, 0, 0, ConstantUtils.ScreenWidth / 15);
				experienceButton.setText("立即体验");
				experienceButton.setTextSize(22);
				experienceButton.setTextColor(Color.WHITE);
				experienceButton
						.setBackgroundResource(R.drawable.btn_normal2_selector_v1);
				// Opened from the About screen, the guide is browse-only: the button is hidden and
				// cannot be clicked.
				if (fromAbout) {
					experienceButton.setVisibility(View.GONE);
				}
				btnLayout.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
				btnLayout.setBackgroundResource(guideImages[i]);
				// This padding is in raw pixels, unlike the width-based bottom margin set above.
				experienceButton.setPadding(140, 20, 140, 20);
				experienceButton.setOnClickListener(new GuideExperienceClickListener(this));
				btnLayout.addView(experienceButton, btnParams);

				scrollLayout.addView(btnLayout);

			} else {
				ImageView img = new ImageView(context);
				img.setBackgroundResource(guideImages[i]);

				scrollLayout.addView(img);
			}

		}
	}

	public void finishGuide() {
		SharedPreferences setPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		final boolean customBackground = setPreferences.getBoolean(
				"isFirst", true);
		// Writes only while the flag is still true, so repeated calls leave the stored value
		// untouched.
		if (customBackground) {
			SharedPreferences.Editor editor = setPreferences.edit();
			editor.putBoolean("isFirst", false);
			editor.commit();
		}

		// The cast assumes the first-start activity; for any other ManngerIndex value only the
		// preference is saved.
		if (ConstantUtils.ManngerIndex == 4) {
			Intent intent = new Intent(context, HotelManngerActivity.class);
			intent.putExtra("type", "loading");
			context.startActivity(intent);
			((FirstStartHelpActivity) context).finish();
		}
		
	}
	
	

	/**
	 * Hides the whole scroll layout of guide pages when this object is used as a click listener.
	 */
	@Override
	public void onClick(View v) {
		scrollLayout.setVisibility(View.GONE);
		
	}

}
