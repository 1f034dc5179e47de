/*
 * Builds the description section of a hotel's detail page. It shows a cover image with an image
 * count, a description that switches between 4 and 100 lines when tapped, and a list of comment
 * groups supplied later through setComments. Tapping the image opens HotelImageActivity with the
 * hotel's full image list.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncImageLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.AddressInfo;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;

public class HotelDescriptionView
	implements View.OnClickListener
{

	private LinearLayout bodyLayout;
	private TextView descriptionText;
	private TextView imgNumText;
	private ImageView imgView;
	private RelativeLayout imgLayout;
	private View rootView;
	private ListView commentList;
	private boolean descriptionExpanded = false;
	private CommentAdapter3 commentAdapter;
	private ImageView commentLine;
	private TextView commentTxt;
	/**
	 * Package-visible because CommentAdapter3 reads owner.context to inflate its rows.
	 */
	Context context;
	private HotelInfo2 hotel;

	public HotelDescriptionView(Context ctx, HotelInfo2 hotelInfo)
	{
		context = ctx;
		hotel = hotelInfo;
		initViews();
	}

	public View getRootView()
	{
		return rootView;
	}

	private void initViews()
	{
		rootView = LayoutInflater.from(context).inflate(R.layout.hotel_detial_description, null);
		bodyLayout = (LinearLayout)rootView.findViewById(R.id.body_layout);
		// Each side gets padding of one fortieth of the screen width; for example, a 1080 px
		// screen gives 27 px. ConstantUtils.ScreenWidth must already be set.
		bodyLayout.setPadding(ConstantUtils.ScreenWidth / 40, 0, ConstantUtils.ScreenWidth / 40, 0);
		descriptionText = (TextView)rootView.findViewById(R.id.hotel_description);
		imgNumText = (TextView)rootView.findViewById(R.id.img_num);
		commentTxt = (TextView)rootView.findViewById(R.id.comment_txt);
		commentList = (ListView)rootView.findViewById(R.id.comment_list);
		imgView = (ImageView)rootView.findViewById(R.id.img);
		commentLine = (ImageView)rootView.findViewById(R.id.comment_line);
		imgLayout = (RelativeLayout)rootView.findViewById(R.id.img_layout);
		// Keeps a 412:549 height-to-width ratio against the screen width. Multiplying before
		// dividing keeps precision, so 1080 px gives 444960 / 549 = 810 px.
		imgLayout.getLayoutParams().height = (412 * ConstantUtils.ScreenWidth) / 549;
		if(hotel.images.size() > 0)
		{
			imgNumText.setText(hotel.images.size() + "\u5F20");
			String imageUrl = ((AddressInfo)hotel.images.get(0)).url;
			// Loading is skipped for a null, empty or literal "null" URL, and the image area then
			// stays visible with no picture loaded.
			if(imageUrl != null && !imageUrl.equals("null") && !imageUrl.equals(""))
			{
				
				// The cache file name is built from the URL via CommonUtils and placed in an img
				// folder inside the app's chosen directory, with a ".0" suffix.
				String cachePath = CommonUtils.getSuitableDir(context) + "/img/" + CommonUtils.getHttpImgName(imageUrl) + ".0";
				AsyncImageLoader.getInstance().loadDrawable(imageUrl
						        , cachePath
						        , imgView);
			}
		} else
		{
			imgLayout.setVisibility(View.GONE);
		}
		descriptionText.setText("    " + hotel.description);
		descriptionText.setOnClickListener(this);
		imgView.setOnClickListener(this);
	}

	/**
	 * An empty list hides the heading and divider but still installs an adapter. A later non-empty
	 * call does not show them again.
	 */
	public void setComments(ArrayList comments)
	{
		if(comments.size() == 0)
		{
			commentLine.setVisibility(View.GONE);
			commentTxt.setVisibility(View.GONE);
		}
		commentAdapter = new CommentAdapter3(this, comments);
		commentList.setAdapter(commentAdapter);
	}

	/**
	 * The description toggles between 4 and 100 lines on each tap, with descriptionExpanded
	 * tracking which limit is in force.
	 */
	public void onClick(View view)
	{
		if(view == descriptionText)
		{
			if(descriptionExpanded)
			{
				descriptionExpanded = false;
				descriptionText.setMaxLines(4);
			} else
			{
				descriptionExpanded = true;
				descriptionText.setMaxLines(100);
			}
		} else
		if(view == imgView)
		{
			Intent intent = new Intent(context, HotelImageActivity.class);
			intent.putExtra("data", hotel.images);
			context.startActivity(intent);
			
		}
	}



}
