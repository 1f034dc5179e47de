/*
 * Main hotel search screen: it builds and sizes the layout from the screen size, shows the current
 * city, weather and default stay dates, and lets the user set check-in and check-out dates and a
 * stay of 1 to 28 nights. Filter choices come back through onActivityResult under request codes 1
 * to 6 and are kept in fields. loadHotelList turns them into one request for AsyncDataLoader. The
 * dates, city and current filter labels are mirrored into static ConstantUtils fields so other
 * screens can read them. onCreate must inflate views before initData fills them, and onDestroy
 * unregisters the city receiver and ends the process.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.FirstStartHelpActivity;
import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.datatime.MyDateTimePickerDialog;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.AsyncImageLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.Tag2Item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MainActivity_1_0_0  extends Activity  implements View.OnClickListener{
	
	/**
	 * Sized in initViews from the screen size, and most also serve as click targets routed to
	 * onClick.
	 */
	private RelativeLayout weatherLayout,timeLayout,submitLayout,keywordsLayout,goalLayout,priceLayout ;
	private Button submitButton1,submitButton2,subDayButton,addDayButton;
	Button stayDayButton;
	private ImageView cityBgImage,userButton;
	private TextView keyWordsText,goalText,levelWordsText, enterDateText,enterWeekText,outDateText,outWeekText, outNaviText;
	private TextView enterSizeText;
	private LinearLayout levelLayout,enterTimeLayout,outTimeLayout;
	
	private Button cityButton;
	TextView cityText;

	private View mainView;
	TextView statusText;
	TextView temperatureText;
	private TextView weatherDateText;
	private MyDateTimePickerDialog dateTimePicker;
	/**
	 * Number of nights, kept between 1 and 28 by the plus/minus buttons and by the date setters,
	 * which clamp anything longer to 28.
	 */
	int stayDays=1;
	/**
	 * Both hold the first element of a DateUtils date list and are copied into
	 * ConstantUtils.EnterDate and OutDate whenever they change.
	 */
	public String enterDate, outDate;						//入住时间，离店时间
	/**
	 * Year range passed to the date picker; initData sets maxYear four years past currentYear, so
	 * a current year Y allows Y through Y+4.
	 */
	private int currentYear,maxYear;
	private ArrayList nextDates;
	private ArrayList nowDates;
	/**
	 * Set to "enter" or "out" in onClick just before the shared date picker is shown.
	 */
	String dateType="";
	
	/**
	 * Cleared and refilled on every loadHotelList call, so no filter carries over from an earlier
	 * search.
	 */
	HashMap requestParams=new HashMap();
	/**
	 * Index into goalNames; 0 means no travel goal and is sent as an empty purpId.
	 */
	private int purpose=0;
	/**
	 * Filter values from the price/star screen; clearSearchFilters empties them when the city
	 * changes.
	 */
	private String priceValue="",starValue="";
	private String priceRange="";
	private String keywordId="";
	String tag2Ids="";
	private String userInput="";
	
	private String keywordType;
	private String keyword;
	
	/**
	 * Index 0 is empty so that purpose 0 shows a blank goal label.
	 */
	private String [] goalNames={ "", "商旅出差", "家庭亲子", "情侣出游", "朋友出游", "独自出游" };
	
	private boolean isFirstLoad=true;
	
	/**
	 * Points at the latest created instance; set in onCreate.
	 */
	private static MainActivity_1_0_0 instance = null;
	
	Handler handler = new MessageHandler(this);

	/**
	 * Non-null only while registered; unregisterCityReceiver nulls it so a second unregister call
	 * does nothing.
	 */
	private ResetCityReceiver resetCityReceiver;

	/**
	 * Inflates the index layout, looks up every view and sizes it in pixels from
	 * ConstantUtils.ScreenWidth/ScreenHeight, then sends all clicks to onClick. It must run before
	 * initData, which writes into these views.
	 */
	private void initViews() { 
		
		setContentView(R.layout.index);
		mainView = (View)findViewById(R.id.main);
	    weatherLayout=(RelativeLayout)this.findViewById(R.id.weather_layout);
	    timeLayout=(RelativeLayout)this.findViewById(R.id.time_layout);
	    levelLayout=(LinearLayout)this.findViewById(R.id.level_layout);
	    submitLayout=(RelativeLayout)this.findViewById(R.id.submit_layout);
	    cityText=(TextView)this.findViewById(R.id.city);
	    statusText=(TextView)this.findViewById(R.id.status) ;
	    weatherDateText=(TextView)this.findViewById(R.id.weather_date);
	    temperatureText=(TextView)this.findViewById(R.id.temperature);
	    submitButton1=(Button)this.findViewById(R.id.submit_btn1);
	    submitButton2=(Button)this.findViewById(R.id.submit_btn2);
	    keyWordsText=(TextView)this.findViewById(R.id.key_words) ;
	    goalText=(TextView)this.findViewById(R.id.goal) ;
	    levelWordsText=(TextView)this.findViewById(R.id.level_words);
	    addDayButton=(Button)this.findViewById(R.id.add_day) ;
	    subDayButton=(Button)this.findViewById(R.id.sub_day);
	    stayDayButton=(Button)this.findViewById(R.id.stay_day);
	    userButton=(ImageView)this.findViewById(R.id.user_btn) ; 
	    cityButton=(Button)this.findViewById(R.id.city_btn);
	    enterDateText=(TextView)this.findViewById(R.id.enter_date_txt);  
	    enterWeekText=(TextView)this.findViewById(R.id.enter_week_txt);
	    outDateText=(TextView)this.findViewById(R.id.out_date_txt);  
	    outWeekText=(TextView)this.findViewById(R.id.out_week_txt);
	    enterTimeLayout=(LinearLayout)this.findViewById(R.id.enter_time_layout);
	    outTimeLayout=(LinearLayout)this.findViewById(R.id.out_time_layout);
	    keywordsLayout=(RelativeLayout)this.findViewById(R.id.keywords_layout);
	    goalLayout=(RelativeLayout)this.findViewById(R.id.goal_layout);
	    priceLayout=(RelativeLayout)this.findViewById(R.id.price);
	    cityBgImage=(ImageView)this.findViewById(R.id.city_bg);
/*==============================================  改变布局，直接修改参数   ============================================*/
	    weatherLayout.getLayoutParams().height=ConstantUtils.ScreenHeight*260/800;
	    // Heights are fractions of the screen: on an 800 px tall screen the weather block is 260
	    // px, the time row about 133 px, the level block 200 px and the goal row about 66 px.
	    timeLayout.getLayoutParams().height=ConstantUtils.ScreenHeight/6;
	    timeLayout.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/40, 0);
	    levelLayout.getLayoutParams().height=ConstantUtils.ScreenHeight/4;
	    levelLayout.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/40, 0);
	    goalLayout.getLayoutParams().height=ConstantUtils.ScreenHeight/12;
	    cityText.getPaint().setFakeBoldText(true); 
	    // Replaces the city label's layout params with wrap-content ones whose only margin is a
	    // left margin of one fortieth of the screen width, e.g. 12 px on a 480 px wide screen.
	    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    params.setMargins(ConstantUtils.ScreenWidth/40, 0, 0, 0);
	    cityText.setLayoutParams(params);
	    weatherDateText.setPadding(ConstantUtils.ScreenWidth/40, 0, 0, 0);
	    submitLayout.setPadding(ConstantUtils.ScreenWidth/15, 0, ConstantUtils.ScreenWidth/15, 0);
	    // The same params variable is reused: the main submit button gets 3/4 of the width and
	    // 3/40 of the height, and submitButton2 becomes a square one eighth of the width on each
	    // side.
	    ViewGroup.LayoutParams p=submitButton1.getLayoutParams();
	    p.height=ConstantUtils.ScreenHeight*3/40;
	    p.width=ConstantUtils.ScreenWidth*3/4;
	    p=submitButton2.getLayoutParams();
	    p.height=ConstantUtils.ScreenWidth/8;
	    p.width=ConstantUtils.ScreenWidth/8;
	    subDayButton.getLayoutParams().width=ConstantUtils.ScreenWidth/8;
	    addDayButton.getLayoutParams().width=ConstantUtils.ScreenWidth/8;
	    stayDayButton.getLayoutParams().width=ConstantUtils.ScreenWidth/8;
	    
	    addDayButton.setOnClickListener(this);
	    subDayButton.setOnClickListener(this);
	    enterTimeLayout.setOnClickListener(this);
	    outTimeLayout.setOnClickListener(this);
	    keywordsLayout.setOnClickListener(this);
	    goalLayout.setOnClickListener(this);
	    priceLayout.setOnClickListener(this);
	    submitButton2.setOnClickListener(this);
	    submitButton1.setOnClickListener(this);
	    userButton.setOnClickListener(this);
	    cityButton.setOnClickListener(this);
	    weatherLayout.setOnClickListener(this);
	}

	/**
	 * Validates a picked check-in date through DateUtils.isOldDate(day, month, year) and shows a
	 * toast when that returns false. Otherwise it stores the date and recomputes the stay against
	 * outDate: a span over 28 is clamped to 28 with a new out date, a span of 2 to 28 becomes
	 * stayDays, and a span of 1 or less keeps stayDays and moves the out date.
	 */
	final void setEnterDate(int year, int month, int day) {
		if( !DateUtils.isOldDate(day, month, year))
		{
			CustomToast.showToast(MainActivity_1_0_0.this, "入住时间不能小于当前日期", 1000);
		}else
		{

			// DateUtils keeps its own date state: SetDate is followed by GetDate, whose list holds
			// the date string at index 0 and the weekday text at index 1.
			DateUtils.DateMannger().SetDate(year, month, day);
				ArrayList dates =DateUtils.DateMannger().GetDate();
				enterDateText.setText((CharSequence)dates.get(0));
				enterWeekText.setText((CharSequence)dates.get(1));
				enterDate=(String)dates.get(0);
				ConstantUtils.EnterDate=enterDate;
				int countDay=DateUtils.DateMannger().getCountDays(enterDate, outDate) ;
				if(countDay>1)
				{
					// Example: a new check-in date 35 days before outDate gives countDay 35, so
					// stayDays becomes 28 and the out date is rebuilt from getAfterCountDay(-28).
					if(countDay>28)
					{
						stayDays=28;
						dates=DateUtils.DateMannger().getAfterCountDay(-stayDays);
						outDateText.setText((CharSequence)dates.get(0));
						outWeekText.setText((CharSequence)dates.get(1));
						outDate=(String)dates.get(0);
						ConstantUtils.OutDate=outDate;
					}else
					{
						stayDays=countDay;
						DateUtils.DateMannger().AddDay(stayDays) ;
					}
					stayDayButton.setText(stayDays+"");
					updateStayButtonColors();
				}else
				{
					enterDateText.setText((CharSequence)dates.get(0));
					enterWeekText.setText((CharSequence)dates.get(1));
					enterDate=(String)dates.get(0);
					ConstantUtils.EnterDate=enterDate;
					dates=DateUtils.DateMannger().getAfterCountDay(-stayDays);
					outDateText.setText((CharSequence)dates.get(0));
					outWeekText.setText((CharSequence)dates.get(1));
					outDate=(String)dates.get(0);
					ConstantUtils.OutDate=outDate;
				}
					
		}
	}
	
	// turns a "yyyy-MM-dd" date into "M月d日" for the weather header
	private void formatWeatherDate(String dateStr)
	{
		// Needs at least two dashes; the first cut drops the year, and without a second dash the
		// month substring gets end index -1 and throws.
		dateStr=dateStr.substring(dateStr.indexOf("-")+1);
		int i=dateStr.indexOf("-");
		String month=dateStr.substring(0,i);
		String day=dateStr.substring(i+1);
		weatherDateText.setText(month+"月"+day+"日");
	}
	
	/**
	 * Fills the views with start values: smaller fonts on screens at most 700 px wide, the stored
	 * or default city, the weather when known, and today plus the next day as check-in and
	 * check-out. It also sets the picker's year range and starts the city image load.
	 */
	private void initData(){
		if(ConstantUtils.ScreenWidth<=700)
		{
			enterSizeText=(TextView)this.findViewById(R.id.enter_size) ;
			outNaviText=(TextView)this.findViewById(R.id.out_navi_txt) ;
			enterSizeText.setTextSize(20);
			enterDateText.setTextSize(17);
			outDateText.setTextSize(17);
			outNaviText.setTextSize(20);
			enterWeekText.setTextSize(16);
			outWeekText.setTextSize(16);
		}
		
		if(ConstantUtils.cityItem==null)
		{
			ConstantUtils.cityItem=new CityItem(); 
		}
		// The default city is used whenever no ctripId is set. This relies on ctripId being non-null.
		if(ConstantUtils.cityItem.ctripId.equals(""))
		{
			ConstantUtils.cityItem.ctripId="1";
			ConstantUtils.cityItem.name="北京";
		}
		cityText.setText(ConstantUtils.cityItem.name);
		cityText.setTextSize(40);
		cityText.getPaint().setFakeBoldText(true);
		// Weather is shown only when a temperature is present and is not the literal text "null";
		// otherwise both labels are blanked.
		if(ConstantUtils.weather!=null&&!ConstantUtils.weather.temperature.equals("")&&!ConstantUtils.weather.temperature.equals("null"))
		{
			statusText.setText(ConstantUtils.weather.condition+"     "+ConstantUtils.weather.detail);
			temperatureText.setText(ConstantUtils.weather.temperature);
		}else
		{
			statusText.setText("");
			temperatureText.setText("");
		}
		
		// These defaults give a one-night stay, which matches the initial stayDays of 1.
		nowDates=DateUtils.DateMannger().GetNowDate();
		nextDates=DateUtils.DateMannger().GetNextDate();
		enterDateText.setText((CharSequence)nowDates.get(0));
		formatWeatherDate((String)nowDates.get(0));
		enterWeekText.setText((CharSequence)nowDates.get(1)); 
		outDateText.setText((CharSequence)nextDates.get(0));
		outWeekText.setText((CharSequence)nextDates.get(1));
		enterDate=(String)nowDates.get(0);
		outDate=(String)nextDates.get(0);
		
		ConstantUtils.EnterDate=enterDate;
		ConstantUtils.OutDate=outDate;
		currentYear=Calendar.getInstance().get(Calendar.YEAR);
		maxYear=currentYear+4;
		
		loadCityImage();
	}

	/**
	 * Accepts a check-out date only if it is at least one day after enterDate, otherwise it shows
	 * a toast. It updates the stay count and labels but not the plus/minus colours, so
	 * onActivityResult calls updateStayButtonColors afterwards.
	 */
	final void setOutDate(int year, int month, int day) {  
		DateUtils.DateMannger().SetDate(year, month, day);
		ArrayList dates =DateUtils.DateMannger().GetDate();
		int countDay=DateUtils.DateMannger().getCountDays(enterDate, (String)dates.get(0)) ;
			if(countDay>0)
			{
				if(countDay>28)
				{
					stayDays=28;
					// Example: a check-out 31 days after check-in gives temDays 3, and the date
					// from getAfterCountDay(3) becomes the out date with stayDays fixed at 28.
					int temDays=countDay-stayDays;
					dates=DateUtils.DateMannger().getAfterCountDay(temDays);
					outDate=(String)dates.get(0);
					ConstantUtils.OutDate=outDate;
					outDateText.setText((CharSequence)dates.get(0));
					outWeekText.setText((CharSequence)dates.get(1));
					stayDayButton.setText(stayDays+"");
					
				}else
				{
					stayDays=countDay;
					outDate=(String)dates.get(0);
					ConstantUtils.OutDate=outDate;
					outDateText.setText((CharSequence)dates.get(0));
					outWeekText.setText((CharSequence)dates.get(1));
					stayDayButton.setText(stayDays+"");
				}
			}
			else
			{//提示（否则）
				CustomToast.showToast(MainActivity_1_0_0.this, "离开时间不能早于入住时间!", 1000);
			}
	}

	/**
	 * Builds a new picker on each onResume with the current year range; onClick only calls show()
	 * on it, so it must exist before any date row is tapped.
	 */
	private void showDatePicker() {
		dateTimePicker = new MyDateTimePickerDialog(this,currentYear,maxYear, new DatePickerListener(this));
	}
	
	private void registerCityReceiver()
	{
		resetCityReceiver=new ResetCityReceiver(this);
		// Listens for broadcasts with the action "reset_city" until onDestroy unregisters it.
		IntentFilter filter=new IntentFilter("reset_city");
		registerReceiver(resetCityReceiver, filter);
	}
	
	private void unregisterCityReceiver()
	{
		if(resetCityReceiver!=null)
		{
			unregisterReceiver(resetCityReceiver);
			resetCityReceiver=null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ManngerIndex of -1 means no assistant is chosen, so the default submitButton2 background
		// stays.
		if(ConstantUtils.ManngerIndex!=-1)
		{
			submitButton2.setBackgroundResource(CommonUtils.getManngerHeader());
		}
		// Publishes the visible keyword and level text and the goal index so other screens see the
		// current filters.
		showDatePicker();
		ConstantUtils.CURRENT_KEYWORD=keyWordsText.getText().toString();
		ConstantUtils.CURRENT_LEVEL=levelWordsText.getText().toString();
		ConstantUtils.CURRENT_TRAVEL_GOAL=purpose;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Shows the bundled background at once, then, if the city id is set and the network is up,
	 * lets AsyncImageLoader fetch <header><icon path><ctripId>.jpg and cache it as
	 * <dir>/city/<ctripId>.0. CityImageThread is started in every case.
	 */
	final void loadCityImage() {
		cityBgImage.setImageResource(R.drawable.main_city_bg);
		if(!ConstantUtils.cityItem.ctripId.equals("")&&NetUtils.isNetAvailable(this))
		{
			final String dirPath=CommonUtils.getSuitableDir(this);
			String filePath=dirPath+"/city/"+ConstantUtils.cityItem.ctripId+".0";
			String url=ConstantUtils.postUrlHeader+ConstantUtils.CITY_ICON_HEATER+ConstantUtils.cityItem.ctripId+".jpg";
			AsyncImageLoader.getInstance().loadDrawable(url, filePath,cityBgImage);
		}
		new Thread(new CityImageThread(this)).start();
	}

	/**
	 * Called when the city changes; the travel goal, tag ids and typed user input are left as they
	 * are.
	 */
	final void clearSearchFilters() {
		keywordId="";
		priceRange="";
		starValue="";
		priceValue="";
		keyWordsText.setText(""); 
		levelWordsText.setText("");
	}

	/**
	 * Starts the version check only when the network is available; the loader is kept in the
	 * shared ConstantUtils.task, replacing any earlier one.
	 */
	private void checkVersion()
	{
		if(NetUtils.isNetAvailable(this))
		{
			ConstantUtils.task=new AsyncDataLoader(this, "check_version","not");
			ConstantUtils.task.execute();
			ConstantUtils.task.setLoadDataComplete(new VersionCheckListener(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, for example when a sub-screen is closed without a result, leaves every
		// field unchanged.
		if(data!=null)
		{
			// 1: date picked, 2: keywords, 3: travel goal, 4: price/star, 5: city, 6: tags
			if(requestCode==1)
			{
				if(data!=null)
				{
					// A missing "year" extra reads as 0, which is treated as no date chosen.
					int y=data.getExtras().getInt("year");
					if(y!=0)
					{
						int m=data.getExtras().getInt("month");
						int d=data.getExtras().getInt("day");
						System.out.println(""+y+m+d);
						DateUtils.DateMannger().SetDate(d, m, y);
						ArrayList dates =DateUtils.DateMannger().GetDate();
						// Result code 1 means the check-in date was picked; any other code updates
						// the check-out date.
						if(resultCode==1)
						{
								int countDay=DateUtils.DateMannger().getCountDays((String)dates.get(0), outDate);
								// Spans shorter than 1 night or longer than 28 go through
								// setEnterDate, which validates and clamps them; e.g. a new
								// check-in 3 days before outDate is taken directly and gives
								// stayDays 3.
								if(countDay<1||countDay>28)
								{
									setEnterDate(y, m, d);
									return;
								}
								enterDateText.setText((CharSequence)dates.get(0));
								enterWeekText.setText((CharSequence)dates.get(1));
								enterDate=(String)dates.get(0);
					    		stayDays=DateUtils.DateMannger().getCountDays(enterDate, outDate);
					    		System.out.println("mStayTime:"+ stayDays);
					    		stayDayButton.setText(stayDays+"");
					    		if(stayDays>1)
								{
									subDayButton.setTextColor(getResources().getColor(R.color.orange));
								}else
								{
									subDayButton.setTextColor(getResources().getColor(R.color.content_black));
								}
						}
						else
						{
								int countDay=DateUtils.DateMannger().getCountDays(enterDate, (String)dates.get(0));
								// Out-of-range check-out spans go through setOutDate, which
								// rejects or clamps them before the colours are refreshed.
								if(countDay<1||countDay>28)
								{
									setOutDate(y, m, d);
									updateStayButtonColors();
									return;
								}
								outDateText.setText((CharSequence)dates.get(0));
								outWeekText.setText((CharSequence)dates.get(1));
								outDate=(String)dates.get(0);
					    		stayDays=DateUtils.DateMannger().getCountDays(enterDate, outDate) ; 
					    		System.out.println("mStayTime:"+ stayDays);
					    		stayDayButton.setText(stayDays+"");
					    		if(stayDays>1)
								{
									subDayButton.setTextColor(getResources().getColor(R.color.orange));
								}else
								{
									subDayButton.setTextColor(getResources().getColor(android.R.color.white));
								}
						}
					}
				}
			}else if(requestCode==2)
			{
				keyword=data.getStringExtra("keywords");
				keyWordsText.setText(keyword);
				keywordId=data.getStringExtra("id");
				keywordType=data.getStringExtra("type");
				ConstantUtils.CURRENT_KEYWORD=keyword;
			}else if(requestCode==3)
			{
				// The returned goal must be 0 to 5, the indexes of goalNames; any other value
				// throws ArrayIndexOutOfBoundsException.
				purpose=data.getIntExtra("goal", 0);  
				goalText.setText(goalNames[purpose]);
				CommonUtils.TRIP_PURPOSE = goalNames[purpose];
			}else if(requestCode==4)
			{
				priceValue=data.getStringExtra("price");
				starValue=data.getStringExtra("star");
				priceRange=data.getStringExtra("val");
				// The two open-ended labels become numeric ranges; other labels are passed on
				// unchanged as priceRange.
				if(priceRange.equals("150以下"))
				{
					priceRange="0-150";
				}
				if(priceRange.equals("1000以上"))
				{
					priceRange="1000-999999";
				}
				// An empty price means a star level was chosen, so the star text is shown instead.
				if(priceValue.equals(""))
				{
					levelWordsText.setText(starValue);
					ConstantUtils.CURRENT_LEVEL=starValue;
				}else 
				{
					levelWordsText.setText(priceValue);
					ConstantUtils.CURRENT_LEVEL=priceValue;
				}
				System.out.println("mVal:"+priceRange);
			}else if(requestCode==5)  
			{
				CityItem item=(CityItem)data.getSerializableExtra("city");
				// Only a different ctripId counts as a city change; it clears the old city's
				// filters and reloads the background image.
				if(!ConstantUtils.cityItem.ctripId.equals(item.ctripId))
				{
					ConstantUtils.cityItem=item;
					cityText.setText(ConstantUtils.cityItem.name);
					clearSearchFilters();
					loadCityImage();
				}
			}else if(requestCode==6)
			{
				ArrayList<Tag2Item> tag2s=(ArrayList<Tag2Item>)data.getSerializableExtra("tag2s");
				userInput=data.getStringExtra("userinput");
				tag2Ids="";
				if(tag2s.size()>0)
				{
					for(Tag2Item tag2:tag2s)
					{ 
						// Ids are joined with a leading comma that the next step removes: ids 3
						// and 7 build ",3,7", which becomes "3,7".
						tag2Ids+=","+tag2.tag.id; 
					}
					tag2Ids=tag2Ids.substring(1);
				}
				System.out.println("tag2:"+tag2Ids); 
				loadHotelList(); 
			} 
		}
	}                       

	/**
	 * Builds the search from the current fields and starts the "hotel_list" loader;
	 * HotelListCompleteListener handles the result. Without a network it only shows a toast.
	 */
	private void loadHotelList() {
		
		if(!NetUtils.isNetAvailable(MainActivity_1_0_0.this))
		{
			CustomToast.showToast(MainActivity_1_0_0.this, "貌似没有网，请检查网络连接状态！", 1000);
		}else
		{	
			requestParams.clear();
			// Always asks for the first page of 15 results.
			requestParams.put("pageNo", "1");
			requestParams.put("pageSize", "15");
			requestParams.put("astId",CommonUtils.getManngerID());
			requestParams.put("cityId", ConstantUtils.cityItem.ctripId);
			requestParams.put("purpId", purpose==0?"":purpose+"");
			// userId is sent only for a logged-in user with a non-empty id.
			if(ConstantUtils.userInfo!=null && !ConstantUtils.userInfo.userId.equals(""))
			{
				requestParams.put("userId", ConstantUtils.userInfo.userId);
			}
			
			if(!keywordId.equals(""))
			{
				// This id marks free-text search, so the typed keyword is sent instead of an id.
				if(keywordId.equals("from_keyword_searching"))
				{
					requestParams.put("keyword", keyword);
				}else
				{
					requestParams.put("keyword", keywordId);
				}
				requestParams.put("keywordType", keywordType);
			}
			if(!priceValue.equals(""))
			{
				// Both "price" and "star" carry priceRange, the value returned under "val" by the
				// price/star screen.
				requestParams.put("price", priceRange);
			}
			if(!starValue.equals(""))
			{
				requestParams.put("star", priceRange);
			}
			if(!tag2Ids.equals(""))
			{
				requestParams.put("tag2Ids", tag2Ids);
			}
			if(!userInput.equals(""))
			{
				requestParams.put("userInput", userInput);
			}
			
			// A longitude of 0 is taken to mean no location fix, so neither coordinate is sent.
			if( ConstantUtils.CURRENT_LONGITUDE != 0 )
			{
				requestParams.put("longitude", "" + ConstantUtils.CURRENT_LONGITUDE);
				requestParams.put("latitude", "" + ConstantUtils.CURRENT_LATITUDE);
			}
			
			ConstantUtils.task= new AsyncDataLoader(MainActivity_1_0_0.this, "hotel_list", "is");
			ConstantUtils.task.execute(requestParams);
			ConstantUtils.task.setLoadDataComplete(new HotelListCompleteListener(MainActivity_1_0_0.this));
		}
	}

	
	/**
	 * Dispatches every click registered in initViews, using identity checks against the stored
	 * views.
	 */
	@Override
	public void onClick(View v) {
		if(addDayButton==v)
		{
			// The plus button stops at 28 nights; the new out date comes from
			// DateUtils.GetNextDate(), so it depends on the date DateUtils holds at that moment.
			if(stayDays!=28)
			{
				stayDayButton.setText((++stayDays)+"");
				nowDates=DateUtils.DateMannger().GetNextDate();
				outDateText.setText((CharSequence)nowDates.get(0));
				outWeekText.setText((CharSequence)nowDates.get(1));
				outDate=(String)nowDates.get(0);
				ConstantUtils.OutDate=outDate;
				updateStayButtonColors();
			}
		}else if(subDayButton==v)
		{
			// The minus button stops at 1 night and takes the out date from
			// DateUtils.GetPreviousDate().
			if(stayDays!=1)
			{
				stayDayButton.setText((--stayDays)+"");
				nowDates=DateUtils.DateMannger().GetPreviousDate();
				outDateText.setText((CharSequence)nowDates.get(0));
				outWeekText.setText((CharSequence)nowDates.get(1));
				outDate=(String)nowDates.get(0);
				ConstantUtils.OutDate=outDate;
				updateStayButtonColors();
			}
		}else if(v==enterTimeLayout)
		{
			dateType="enter";
			dateTimePicker.show();
		}else if(v==outTimeLayout)
		{
			dateType="out";
			dateTimePicker.show();
		}else if(v==keywordsLayout)
		{
			Intent keywordsIntent=new Intent(MainActivity_1_0_0.this, KeyWordsActivity.class); 
			keywordsIntent.putExtra("type", "0");
			startActivityForResult(keywordsIntent, 2);
		}else if(v==goalLayout)
		{
			Intent keywordsIntent=new Intent(MainActivity_1_0_0.this, GoalActivity.class); 
			startActivityForResult(keywordsIntent, 3);
		}else if(v==priceLayout)
		{
			Intent keywordsIntent=new Intent(MainActivity_1_0_0.this, PriceAndStarActivity.class); 
			startActivityForResult(keywordsIntent, 4);
		}else if(v==submitButton2)
		{
			
			// The tag screen needs the tag list, so it is fetched first and Tag2CompleteListener
			// takes over when loading finishes.
			if(!NetUtils.isNetAvailable(MainActivity_1_0_0.this))
			{
				CustomToast.showToast(MainActivity_1_0_0.this, "貌似没有网，请检查网络连接状态！", 1000);
			}else
			{
				ConstantUtils.task= new AsyncDataLoader(MainActivity_1_0_0.this, "get_tag2");
				ConstantUtils.task.execute();
				ConstantUtils.task.setLoadDataComplete(new Tag2CompleteListener(MainActivity_1_0_0.this));
			}
		}else if(v==submitButton1)
		{
			loadHotelList();
		}else if(v.equals(userButton))
		{
			startActivity(new Intent  (MainActivity_1_0_0.this, BaseUserActivity.class));
			
		}else if(v==weatherLayout||v==cityButton)
		{
			startActivityForResult(new Intent(MainActivity_1_0_0.this, CityActivity.class), 5);
		}
	}


	
	private void showFirstStartHelp()
	{
		// The "isFirst" flag defaults to true when missing, so the help screen opens until
		// something else stores false.
		SharedPreferences setting=PreferenceManager.getDefaultSharedPreferences(this);
    	boolean isFirst=setting.getBoolean("isFirst", true);
    	if(isFirst)
    	{
    		startActivity(new Intent(MainActivity_1_0_0.this, FirstStartHelpActivity.class));
    	}
	}
	
	/**
	 * Sets both buttons to orange, then greys out minus at 1 night and plus at 28 nights, the
	 * limits onClick enforces.
	 */
	final void updateStayButtonColors() {
		addDayButton.setTextColor(getResources().getColor(R.color.orange));
		subDayButton.setTextColor(getResources().getColor(R.color.orange));
		if(stayDays==1)
		{
			subDayButton.setTextColor(getResources().getColor(R.color.content_black));
		}
		if(stayDays==28)
		{
			addDayButton.setTextColor(getResources().getColor(R.color.content_black));
		}
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	// Any exception from the configuration change is caught and dropped, so it never reaches
    	// the caller.
    	try
    	{
    		super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            {
            	int orientation = this.getResources().getConfiguration().orientation;
            }
    	}catch(Exception ex){}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		// Title and fullscreen window features must be set before initViews calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		checkVersion();
		// initViews has to come before initData, which writes into the views it finds.
		initViews();
		initData();
		showFirstStartHelp();
		registerCityReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterCityReceiver();
		// After unregistering, System.exit ends the whole process, which also discards all static
		// ConstantUtils state.
		System.exit(0);
	}
	
}
