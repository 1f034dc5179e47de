/*
 * Binds a list of RouteInfo records to list rows. Each row shows either a manager bubble that can
 * carry up to three hotel cards, or a customer bubble with text. getView inflates the row layout
 * only for a new view, caches its child views in a ViewHolder2 stored as the view's tag, and
 * reuses that holder when the list hands back a recycled view, so each bind has to reset every
 * visibility, text and image it may have changed before. Every tappable child shares one
 * RecordClickListener, which tells views apart by id and, for hotel cards, reads the HotelInfo2
 * placed in the view's tag here. headerIconId and formatScore turn string fields of the records
 * into a drawable id and display text.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.RouteInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.LinkedList;

public class HotelRecordAdapter  extends BaseAdapter
{
	/**
	 * Created from the constructor's context and used only to inflate row layouts in getView.
	 */
	private LayoutInflater inflater;
	/**
	 * Raw list whose elements getView casts to RouteInfo; the adapter keeps the caller's list
	 * object itself, not a copy.
	 */
	private LinkedList items;
	/**
	 * Package-private because RecordClickListener and RoomListLoadListener2 start activities from
	 * it; the customer-head tap casts it to Activity, so that tap needs the adapter to be built
	 * with an Activity context.
	 */
	Context context;
	/**
	 * Formats kilometre distances with thousands grouping and exactly one decimal place, so
	 * 12345.67 prints as 12,345.7.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("#,##0.0");
	/**
	 * A single listener instance serves every row and child view; it is given this adapter so it
	 * can reach the context.
	 */
	private View.OnClickListener clickListener = new RecordClickListener(this);
	
	public HotelRecordAdapter(Context context , LinkedList items)
	{
		super();
		this.context =context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
		// Must be set before any format call; DecimalFormat's default HALF_EVEN would print 2.25
		// as 2.2, while HALF_UP prints 2.3.
		priceFormat.setRoundingMode(RoundingMode.HALF_UP);
	}
	
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an id follows the slot in the list rather than the
		// record in it.
		return position;
	}
	
	/**
	 * Maps a numeric type string to a header drawable: an empty string gives the koala drawable, 1
	 * to 6 each get their own header, 7 through 18 all share header7, and any other number leaves
	 * the result at 0. Surrounding spaces are trimmed, so " 3 " gives header3; a non-numeric value
	 * throws from Integer.valueOf and null throws at trim.
	 */
	private int headerIconId(String type)
	{
		int bgId = 0;
		if("".equals(type))
		{
			bgId = R.drawable.koala;
		}
		else
		{
			int id = Integer.valueOf(type.trim());
			switch (id)
			{
				case 1:
					bgId = R.drawable.header1;
					break;
				case 2:
					bgId = R.drawable.header2;
					break;
				case 3:
					bgId = R.drawable.header3;
					break;
				case 4:
					bgId = R.drawable.header4;
					break;
				case 5:
					bgId = R.drawable.header5;
					break;
				case 6:
					bgId = R.drawable.header6;
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
					bgId = R.drawable.header7;
			}
		}
		return bgId;
	}
	
	/**
	 * Turns a score string into whole-number text by parsing it as a double and truncating toward
	 * zero, so "4.8" shows as "4" and "-0.5" as "0"; null or the literal string "null" gives fixed
	 * placeholder text, and any other non-numeric value throws NumberFormatException.
	 */
	private String formatScore(String score)
	{
		String finalScore = "";
		if(score == null || "null".equals(score))
		{
			finalScore = "暂无";
		}
		else
		{
			double num = Double.valueOf(score);
			finalScore = String.valueOf((int)num);
		}
		return finalScore;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder2 holder;
		// A null convertView means no recycled row is available, so the layout is inflated and
		// every child is looked up once, to be reused later through the tag.
		if (convertView == null)
		{
			// Passing parent with attachToRoot false gives the row layout params from the list
			// without adding it to the list.
			convertView = inflater.inflate(R.layout.hotel_searching_record_item, parent,false);
			holder = new ViewHolder2(this);
			
			holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.rl_content);
				
			holder.contentPanel = (LinearLayout)convertView.findViewById(R.id.ll_content);
			holder.hotelNumsNote = (TextView)convertView.findViewById(R.id.txt_hotel_nums_note);
			
			holder.firstHotel = (LinearLayout)convertView.findViewById(R.id.ll_first_hotel);
			// Registered only when the row is first inflated, so a recycled row is not registered
			// twice; the other two hotel cards and both head images get the same call.
			MainActivity_1_0_0_1.getInstance().slidingLayout.setScrollEvent(holder.firstHotel);
			holder.firstName = (TextView)convertView.findViewById(R.id.txt_hotel_name) ;
			holder.firstIcon = (ImageView)convertView.findViewById(R.id.img_icon);
			holder.firstScore = (TextView)convertView.findViewById(R.id.txt_score);
			holder.firstComments =(TextView)convertView.findViewById(R.id.txt_comments);
			holder.firstWifi = (ImageView)convertView.findViewById(R.id.img_wifi);
			holder.firstPark = (ImageView)convertView.findViewById(R.id.img_park);
			holder.firstSwimming = (ImageView)convertView.findViewById(R.id.img_swimming);
			holder.firstPickup = (ImageView)convertView.findViewById(R.id.img_pickup);
			holder.firstGym = (ImageView)convertView.findViewById(R.id.img_gym);
			holder.firstTag1 = (TextView)convertView.findViewById(R.id.txt_desc_tag1);
			holder.firstTag2 = (TextView)convertView.findViewById(R.id.txt_desc_tag2);
			holder.firstZone = (TextView)convertView.findViewById(R.id.zone);
			holder.firstDistance = (TextView)convertView.findViewById(R.id.distance);
			holder.firstStartAt = (TextView)convertView.findViewById(R.id.txt_start_at);
			holder.firstPrice = (TextView)convertView.findViewById(R.id.txt_price);

			holder.firstRating = (RatingBar)convertView.findViewById(R.id.rt_hotel_level);
			
			holder.secondLine = (ImageView)convertView.findViewById(R.id.img_line2);
			holder.secondHotel = (LinearLayout)convertView.findViewById(R.id.ll_second_hotel);
			MainActivity_1_0_0_1.getInstance().slidingLayout.setScrollEvent(holder.secondHotel);
			holder.secondName = (TextView)convertView.findViewById(R.id.txt_hotel_name2) ;
			holder.secondIcon = (ImageView)convertView.findViewById(R.id.img_icon2);
			holder.secondScore = (TextView)convertView.findViewById(R.id.txt_score2);
			holder.secondComments =(TextView)convertView.findViewById(R.id.txt_comments2);
			holder.secondWifi = (ImageView)convertView.findViewById(R.id.img_wifi2);
			holder.secondPark = (ImageView)convertView.findViewById(R.id.img_park2);
			holder.secondSwimming = (ImageView)convertView.findViewById(R.id.img_swimming2);
			holder.secondPickup = (ImageView)convertView.findViewById(R.id.img_pickup2);
			holder.secondGym = (ImageView)convertView.findViewById(R.id.img_gym2);
			holder.secondTag1 = (TextView)convertView.findViewById(R.id.txt_desc2_tag1);
			holder.secondTag2 = (TextView)convertView.findViewById(R.id.txt_desc2_tag2);
			holder.secondZone = (TextView)convertView.findViewById(R.id.zone2);
			holder.secondDistance = (TextView)convertView.findViewById(R.id.distance2);
			holder.secondStartAt = (TextView)convertView.findViewById(R.id.txt_start_at2);
			holder.secondPrice = (TextView)convertView.findViewById(R.id.txt_price2);
			holder.secondRating = (RatingBar)convertView.findViewById(R.id.rt_hotel_level2);
			
			holder.thirdLine = (ImageView)convertView.findViewById(R.id.img_line3);
			holder.thirdHotel = (LinearLayout)convertView.findViewById(R.id.ll_third_hotel);
			MainActivity_1_0_0_1.getInstance().slidingLayout.setScrollEvent(holder.thirdHotel);
			holder.thirdName = (TextView)convertView.findViewById(R.id.txt_hotel_name3) ;
			holder.thirdIcon = (ImageView)convertView.findViewById(R.id.img_icon3);
			holder.thirdScore = (TextView)convertView.findViewById(R.id.txt_score3);
			holder.thirdComments =(TextView)convertView.findViewById(R.id.txt_comments3);
			
			holder.thirdWifi = (ImageView)convertView.findViewById(R.id.img_wifi3);
			holder.thirdPark = (ImageView)convertView.findViewById(R.id.img_park3);
			holder.thirdSwimming = (ImageView)convertView.findViewById(R.id.img_swimming3);
			holder.thirdPickup = (ImageView)convertView.findViewById(R.id.img_pickup3);
			holder.thirdGym = (ImageView)convertView.findViewById(R.id.img_gym3);
			holder.thirdTag1 = (TextView)convertView.findViewById(R.id.txt_desc3_tag1);
			holder.thirdTag2 = (TextView)convertView.findViewById(R.id.txt_desc3_tag2);
			holder.thirdZone = (TextView)convertView.findViewById(R.id.zone3);
			holder.thirdDistance = (TextView)convertView.findViewById(R.id.distance3);
			holder.thirdStartAt = (TextView)convertView.findViewById(R.id.txt_start_at3);
			holder.thirdPrice = (TextView)convertView.findViewById(R.id.txt_price3);
			holder.thirdRating = (RatingBar)convertView.findViewById(R.id.rt_hotel_level3);
			
			// Both bubble layouts are looked up for every new row; the bind below shows exactly
			// one of them, chosen by the record's type.
			holder.managerLayout = (LinearLayout)convertView.findViewById(R.id.ll_manager);
			holder.customerLayout = (RelativeLayout)convertView.findViewById(R.id.ll_customer);
			
			holder.managerHead = (ImageView)convertView.findViewById(R.id.img_head_manager);
			MainActivity_1_0_0_1.getInstance().slidingLayout.setScrollEvent(holder.managerHead);
			holder.customerHead = (ImageView)convertView.findViewById(R.id.img_head_customer);
			MainActivity_1_0_0_1.getInstance().slidingLayout.setScrollEvent(holder.customerHead);

			holder.managerContent = (TextView)convertView.findViewById(R.id.txt_content_manager);
			holder.customerContent = (TextView)convertView.findViewById(R.id.txt_content_customer);
			holder.bubbleLayout = (LinearLayout)convertView.findViewById(R.id.ll_bubble_koala_bg);
			holder.bell = (ImageView)convertView.findViewById(R.id.img_bell);
			
			// The holder travels with the view so the else branch can fetch it without any
			// findViewById calls.
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row still carries everything its previous position set until the code
			// below resets it.
			holder = (ViewHolder2)convertView.getTag();
		}
		
		// Every element must be a RouteInfo or this cast throws.
		RouteInfo item = (RouteInfo)items.get(position);

		// Only the last row gets 20 dp of bottom padding; every other row is set back to zero
		// because a recycled view may have been the last row before.
		if(position == items.size() - 1)
		{
			holder.contentLayout.setPadding(0, 0, 0,CommonUtils.dip2px(context, 20));
		}
		else
		{
			holder.contentLayout.setPadding(0, 0, 0,0);
		}
		
		// The text is set before the check, so a null or empty count both empties and hides the
		// note.
		holder.hotelNumsNote.setText(item.hotelCounts);
		if(item.hotelCounts == null || "".equals(item.hotelCounts))
		{
			holder.hotelNumsNote.setVisibility(View.GONE);
		}
		else
		{
			holder.hotelNumsNote.setVisibility(View.VISIBLE);
		}
		// Type 1 is drawn as the manager bubble with hotel cards; every other type takes the
		// customer branch.
		if(item.type == 1)
		{
			holder.managerLayout.setVisibility(View.VISIBLE);
			holder.customerLayout.setVisibility(View.GONE);
			holder.managerContent.setText(item.content);
			// headUrl is read as the numeric type string headerIconId expects; an empty value
			// shows the koala drawable.
			holder.managerHead.setImageResource(headerIconId(item.headUrl));
			holder.managerHead.setOnClickListener(clickListener);
			
			// Resets the first card's image up front, because the first slot, unlike the second
			// and third, does not reset its own image inside the loop.
			holder.firstIcon.setImageResource(R.drawable.default_icon);

			// With no hotels the whole card panel is hidden and its click listener removed, so a
			// recycled row cannot still react to an earlier record's panel.
			if(item.hotels == null || item.hotels.size() <= 0)
			{
				holder.bubbleLayout.setBackgroundResource(R.drawable.bubble_left);

				holder.contentPanel.setOnClickListener(null);
				holder.contentPanel.setVisibility(View.GONE);
			}
			else
			{
				holder.bubbleLayout.setBackgroundResource(R.drawable.bubble_left);

				holder.contentPanel.setOnClickListener(clickListener);
				// The listener's default branch reads this tag as a HotelInfo2 and does nothing
				// when it is null, so a tap on the panel outside the cards opens a hotel only when
				// item.tag holds one.
				holder.contentPanel.setTag(item.tag);
				holder.contentPanel.setVisibility(View.VISIBLE);
				
				// All three cards and both dividers are hidden first and shown again one by one in
				// the loop, so with two hotels a third card left over from a recycled row stays
				// hidden.
				holder.firstHotel.setVisibility(View.GONE);
				holder.secondHotel.setVisibility(View.GONE);
				holder.thirdHotel.setVisibility(View.GONE);
				holder.secondLine.setVisibility(View.GONE);
				holder.thirdLine.setVisibility(View.GONE);
				
				int num = item.hotels.size();
				// The index picks the slot; hotels past the third reach the default case and are
				// not shown.
				for(int i = 0;i<num;i++ )
				{
					HotelInfo2 h_item = (HotelInfo2)item.hotels.get(i);
					switch (i)
					{
						case 0:
							String str = h_item.imageUrl;
							
							// The default icon is set as background before any remote load, so the
							// card keeps a picture when there is no usable URL.
							holder.firstIcon.setBackgroundResource(R.drawable.default_icon);
							// An image is requested only when the URL is non-null, not the literal
							// text "null" and not empty.
							if(str != null && !str.equals("null") && !str.equals(""))
							{
								MainActivity_1_0_0_1.getInstance().getImageLoader().loadImage(str, holder.firstIcon);
							}
	
							holder.firstName.setText(h_item.name);
							
							holder.firstScore.setText(formatScore(h_item.score));
							holder.firstComments.setText(h_item.commentCount);
							String price = h_item.price;
							// The sentinel price 9999999 is replaced by fixed text, and that text,
							// not the number, decides below whether the start-at label shows; a
							// null price throws here.
							if(price.equals("9999999"))
							{
								price="查看";
							}
							holder.firstPrice.setText(price);
							if(price.equals("查看"))
							{
								holder.firstStartAt.setVisibility(View.GONE);
							}
							else
							{
								holder.firstStartAt.setVisibility(View.VISIBLE);
							}
							// Null or empty rating clears the bar to 0. Other values must parse as
							// an integer, so "4.5" throws.
							if(h_item.starLevel != null && !"".equals(h_item.starLevel))
							{
								holder.firstRating.setRating(Integer.valueOf(h_item.starLevel));
							}
							else
							{
								holder.firstRating.setRating(0);
							}
							
							// RecordClickListener reads this tag to start the room-list load for
							// this hotel.
							holder.firstHotel.setTag(h_item);
							holder.firstHotel.setOnClickListener(clickListener);
							
							holder.firstHotel.setVisibility(View.VISIBLE);
							// Each amenity icon is visible only for the exact string "1"; any
							// other value hides it and a null field throws.
							holder.firstWifi.setVisibility(h_item.wifi.equals("1")?View.VISIBLE:View.GONE);
							holder.firstPark.setVisibility(h_item.park.equals("1")?View.VISIBLE:View.GONE);
							holder.firstSwimming.setVisibility(h_item.swimming.equals("1")?View.VISIBLE:View.GONE);
							holder.firstPickup.setVisibility(h_item.pickup.equals("1")?View.VISIBLE:View.GONE);
							holder.firstGym.setVisibility(h_item.gym.equals("1")?View.VISIBLE:View.GONE);
							
							// An empty tag hides its label; the label's old text stays in place
							// but is not shown.
							if(!h_item.tag1.equals(""))
							{
								holder.firstTag1.setText(h_item.tag1);
								holder.firstTag1.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.firstTag1.setVisibility(View.GONE);
							}
							
							if(!h_item.tag2.equals(""))
							{
								holder.firstTag2.setText(h_item.tag2);
								holder.firstTag2.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.firstTag2.setVisibility(View.GONE);
							}
							holder.firstZone.setText(h_item.zone);	
							
							// A blank distance or the sentinel 9999999 hides the distance text;
							// surrounding spaces are ignored by both tests.
							if(h_item.distance.trim().equals("") || "9999999".equals(h_item.distance.trim()))
							{
								holder.firstDistance.setVisibility(View.GONE);
							}
							else
							{
								// The distance string is taken as metres and divided by 1000, so
								// "1500" gives 1.5.
								Float dis=(Float.valueOf(h_item.distance.trim()))/1000;
								// Strictly greater than 1, so exactly 1000 m stays in the metre
								// branch and prints as 1000 with the metre unit.
								if(dis>1)
								{
									String price1= priceFormat.format(dis);
									// Clearing and then appending leaves the TextView holding
									// editable text, which is what lets getText be cast to
									// Spannable below.
									holder.firstDistance.setText("");
									holder.firstDistance.append("距您"+ price1 +"公里");
									
									// For 1500 m the text is the prefix, then "1.5", then the
									// unit; the span end 3 + 3 - 1 = 5 makes it cover indexes 2 to
									// 4, exactly "1.5".
									Spannable spantext = (Spannable)holder.firstDistance.getText();
									
									// color only the number that follows the two-character prefix
									spantext.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.record_content_red_color)), 
											2, 3+price1.length()-1, 0);
								}
								else
								{
									holder.firstDistance.setText("");
									// The metre text uses the untrimmed distance string, and the
									// span end below is computed from that same length.
									holder.firstDistance.append("距您"+h_item.distance+"米");
									
									Spannable spantext = (Spannable)holder.firstDistance.getText();
									
									// For "850" the span is [2, 5), the three digits after the
									// prefix.
									spantext.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.record_content_red_color)), 
											2, 3+h_item.distance.length()-1, 0);
								}
								holder.firstDistance.setVisibility(View.VISIBLE);
							}
							
							break;
						case 1:
							String str2 = h_item.imageUrl;
							
							// Unlike the first card, this card resets both background and image to
							// the default right before loading.
							holder.secondIcon.setBackgroundResource(R.drawable.default_icon);
							holder.secondIcon.setImageResource(R.drawable.default_icon);
							if(str2 != null && !str2.equals("null") && !str2.equals(""))
							{
								MainActivity_1_0_0_1.getInstance().getImageLoader().loadImage(str2, holder.secondIcon);
							}
	
							holder.secondName.setText(h_item.name);
							
							holder.secondScore.setText(formatScore(h_item.score));
							holder.secondComments.setText(h_item.commentCount);
							
							String price2 = h_item.price;
							// Same sentinel handling as the first card, with the start-at label
							// hidden for the replacement text.
							if(price2.equals("9999999"))
							{
								price2="查看";
							}
							holder.secondPrice.setText(price2);
							if(price2.equals("查看"))
							{
								holder.secondStartAt.setVisibility(View.GONE);
							}
							else
							{
								holder.secondStartAt.setVisibility(View.VISIBLE);
							}
							// Same rating parsing as the first card: blank clears the bar to 0, a
							// non-integer string throws.
							if(h_item.starLevel != null && !"".equals(h_item.starLevel))
							{
								holder.secondRating.setRating(Integer.valueOf(h_item.starLevel));
							}
							else
							{
								holder.secondRating.setRating(0);
							}
							
							holder.secondHotel.setTag(h_item);
							holder.secondHotel.setOnClickListener(clickListener);
							
							holder.secondHotel.setVisibility(View.VISIBLE);
							// This card's divider is shown only together with the card.
							holder.secondLine.setVisibility(View.VISIBLE);
							holder.secondWifi.setVisibility(h_item.wifi.equals("1")?View.VISIBLE:View.GONE);
							holder.secondPark.setVisibility(h_item.park.equals("1")?View.VISIBLE:View.GONE);
							holder.secondSwimming.setVisibility(h_item.swimming.equals("1")?View.VISIBLE:View.GONE);
							holder.secondPickup.setVisibility(h_item.pickup.equals("1")?View.VISIBLE:View.GONE);
							holder.secondGym.setVisibility(h_item.gym.equals("1")?View.VISIBLE:View.GONE);
							if(!h_item.tag1.equals(""))
							{
								holder.secondTag1.setText(h_item.tag1);
								holder.secondTag1.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.secondTag1.setVisibility(View.GONE);
							}
							
							if(!h_item.tag2.equals(""))
							{
								holder.secondTag2.setText(h_item.tag2);
								holder.secondTag2.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.secondTag2.setVisibility(View.GONE);
							}
							holder.secondZone.setText(h_item.zone);
							
							if(h_item.distance.trim().equals("") || "9999999".equals(h_item.distance.trim()))
							{
								holder.secondDistance.setVisibility(View.GONE);
							}
							else
							{
								// Same metre-to-kilometre split as the first card: values over
								// 1000 m are shown in kilometres with one decimal.
								Float dis2=(Float.valueOf(h_item.distance.trim()))/1000;
								if(dis2>1)
								{
									String price1= priceFormat.format(dis2);
									holder.secondDistance.setText("");
									holder.secondDistance.append("距您"+ price1 +"公里");
									Spannable spantext = (Spannable)holder.secondDistance.getText();
									
									// The span length comes from the formatted string, so grouping
									// commas are included: "12,345.7" gives [2, 10).
									spantext.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.record_content_red_color)), 
											2, 3+price1.length()-1, 0);
								}
								else
								{
									holder.secondDistance.setText("");
									holder.secondDistance.append("距您"+h_item.distance+"米");
									Spannable spantext = (Spannable)holder.secondDistance.getText();
									
									// The span here covers the raw distance digits, so "320" gives
									// [2, 5).
									spantext.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.record_content_red_color)), 
											2, 3+h_item.distance.length()-1, 0);
								}
								holder.secondDistance.setVisibility(View.VISIBLE);
							}
							
							break;
						case 2:
							String str3 = h_item.imageUrl;
							
							holder.thirdIcon.setBackgroundResource(R.drawable.default_icon);
							holder.thirdIcon.setImageResource(R.drawable.default_icon);
							// Same URL checks as the other two cards before asking the image
							// loader.
							if(str3 != null && !str3.equals("null") && !str3.equals(""))
							{
								MainActivity_1_0_0_1.getInstance().getImageLoader().loadImage(str3, holder.thirdIcon);
							}
	
							holder.thirdName.setText(h_item.name);
							
							holder.thirdScore.setText(formatScore(h_item.score));
							holder.thirdComments.setText(h_item.commentCount);
							
							String price3 = h_item.price;
							// Same sentinel price handling as the first two cards.
							if(price3.equals("9999999"))
							{
								price3="查看";
							}
							holder.thirdPrice.setText(price3);
							if(price3.equals("查看"))
							{
								holder.thirdStartAt.setVisibility(View.GONE);
							}
							else
							{
								holder.thirdStartAt.setVisibility(View.VISIBLE);
							}
							if(h_item.starLevel != null && !"".equals(h_item.starLevel))
							{
								holder.thirdRating.setRating(Integer.valueOf(h_item.starLevel));
							}
							else
							{
								holder.thirdRating.setRating(0);
							}
							
							// The tag set here is what a tap on the third card passes to the
							// room-list load.
							holder.thirdHotel.setTag(h_item);
							
							holder.thirdHotel.setOnClickListener(clickListener);
							holder.thirdHotel.setVisibility(View.VISIBLE);
							// The third divider appears only when a third hotel exists, after the
							// loop hid it for this bind.
							holder.thirdLine.setVisibility(View.VISIBLE);
							holder.thirdWifi.setVisibility(h_item.wifi.equals("1")?View.VISIBLE:View.GONE);
							holder.thirdPark.setVisibility(h_item.park.equals("1")?View.VISIBLE:View.GONE);
							holder.thirdSwimming.setVisibility(h_item.swimming.equals("1")?View.VISIBLE:View.GONE);
							holder.thirdPickup.setVisibility(h_item.pickup.equals("1")?View.VISIBLE:View.GONE);
							holder.thirdGym.setVisibility(h_item.gym.equals("1")?View.VISIBLE:View.GONE);
							if(!h_item.tag1.equals(""))
							{
								holder.thirdTag1.setText(h_item.tag1);
								holder.thirdTag1.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.thirdTag1.setVisibility(View.GONE);
							}
							
							if(!h_item.tag2.equals(""))
							{
								holder.thirdTag2.setText(h_item.tag2);
								holder.thirdTag2.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.thirdTag2.setVisibility(View.GONE);
							}
							holder.thirdZone.setText(h_item.zone);
							
							// Blank or sentinel distances hide the text, as for the other cards.
							if(h_item.distance.trim().equals("") || "9999999".equals(h_item.distance.trim()))
							{
								holder.thirdDistance.setVisibility(View.GONE);
							}
							else
							{
								Float dis3=(Float.valueOf(h_item.distance.trim()))/1000;
								if(dis3>1)
								{
									String price1= priceFormat.format(dis3);
									holder.thirdDistance.setText("");
									holder.thirdDistance.append("距您"+ price1 +"公里");
									Spannable spantext = (Spannable)holder.thirdDistance.getText();
									
									// For 2.25 km the formatted text is "2.3" and the span is [2,
									// 5).
									spantext.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.record_content_red_color)), 
											2, 3+price1.length()-1, 0);
								}
								else
								{
									holder.thirdDistance.setText("");
									holder.thirdDistance.append("距您"+h_item.distance+"米");
									Spannable spantext = (Spannable)holder.thirdDistance.getText();
									
									// The span follows the untrimmed distance length, as in the
									// other two metre branches.
									spantext.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.record_content_red_color)), 
											2, 3+h_item.distance.length()-1, 0);
								}
								holder.thirdDistance.setVisibility(View.VISIBLE);
							}
							break;
						default:
							break;
					}
				}
			}
			
		}
		else
		{
			// The customer bubble shows content too. contentPanel is left as the recycled view
			// had it.
			holder.customerLayout.setVisibility(View.VISIBLE);
			// Only the text and the head click are set for the customer bubble; the head image is
			// not changed here.
			holder.managerLayout.setVisibility(View.GONE);
			holder.customerContent.setText(item.content);
			holder.customerHead.setOnClickListener(clickListener);
		}
		
		// Returns the possibly recycled view, now holding this position's data.
		return convertView;
	}
	
}
