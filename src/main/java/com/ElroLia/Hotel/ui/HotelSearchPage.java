/*
 * A chat-style hotel search screen: it inflates a curtain layout holding a pull-to-refresh message
 * list, a text box, a search button and a speech button. Searches build a request map either from
 * a SearchCondition or from filter state shared through ConstantUtils and MainActivity_1_0_0_1,
 * start an AsyncDataLoader kept in ConstantUtils.task, and pass the results to listener objects.
 * Chat bubbles are added by posting a RouteInfo to chatHandler with what=1. Older chat history is
 * paged backwards through offset, totalCount and pageCount on MoreResultsThread. applyCondition
 * writes a received condition back into the shared filter state and broadcasts intents so other
 * screens refresh.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.XListView.XListView;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;
import com.ElroLia.Hotel.dao.AutoPoiDao;
import com.ElroLia.Hotel.dao.BrandDao;
import com.ElroLia.Hotel.dao.CityDao;
import com.ElroLia.Hotel.dao.DistrictDao;
import com.ElroLia.Hotel.dao.PoiDao;
import com.ElroLia.Hotel.dao.ZoneDao;
import com.ElroLia.Hotel.db.ChatDatabase;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.FilterItem;
import com.ElroLia.Hotel.model.RouteInfo;
import com.ElroLia.Hotel.model.SearchCondition;
import com.ElroLia.Hotel.model.TagItem;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Registered as the list's XListView listener, so a pull-down on the list calls onRefresh, which
 * loads the next older page of history.
 */
public class HotelSearchPage implements XListView.IXListViewListener{
	Context context;
	private final int checkInType=1;
	private final int checkOutType=2;
	
	private LinearLayout contentLayout;
	/**
	 * Lets the too-many-conditions warning in checkConditionLimit fire once; only resetDates sets
	 * it back to true.
	 */
	private boolean warnEnabled=true;
	RelativeLayout upHandLever;
	RelativeLayout downHandLever;
	public ImageView curtainRopeLeft;
	public ImageView curtainRopeRight;
	public RelativeLayout curtainAd;
	
	XListView recordList;
	LinkedList chatRecords ;
	HotelRecordAdapter recordAdapter ;
	/**
	 * Backing list for recordAdapter; resetList empties it and notifies the adapter.
	 */
	LinkedList messages=new LinkedList();;
	Handler loadHandler;
	Handler chatHandler;
	/**
	 * Request map of the latest search, replaced each time a search starts.
	 */
	HashMap requestParams;
	ChatDatabase cityManager;
	/**
	 * Paging cursor for chat history: -1 means start from the newest page, 0 means no older
	 * records remain.
	 */
	int offset=-1;
	int totalCount;
	/**
	 * Number of records the next history load should read from offset, at most 10.
	 */
	int pageCount;
	EditText conditionInput;
	public SharedPreferences speechPrefs;
	Button loadButton;
	Button speechButton;
	public RecognizerDialog speechDialog;
	RecognizerDialogListener recognizerListener;
	View rootView;
	SearchCondition condition;
	private Handler resetHandler;
	String[] purposeNames=new String[]{"","商旅出差","家庭亲子","情侣出游","朋友出游","独自出游"};
	boolean loadFirst=true;
	String lastInput="";
	private InitListener initListener;
	private String welcomeMessage;
	/**
	 * totalCount is read from the chat database before initViews, because initViews ends in
	 * loadPage(-1), which computes the first page from totalCount.
	 */
	public HotelSearchPage(Context hotelSearchContext){
		context=hotelSearchContext;
		welcomeMessage=context.getResources().getString(R.string.welcom_message);
		initListener=new SpeechInitListener(this);
		recognizerListener=new SpeechResultListener(this);
		loadHandler=new ListMessageHandler(this);
		chatHandler=new ResultMessageHandler(this);
		resetHandler=new StateMessageHandler(this);
		cityManager=ChatDatabase.getInstance(context);
		totalCount=cityManager.countChatHistory();
		initViews();
		// The speech SDK is initialised with the app id before the RecognizerDialog is built on
		// the next line.
		SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.app_id));
		speechDialog=new RecognizerDialog(context,initListener);
		// Settings read later by configureSpeech, so configureSpeech is only usable after this
		// constructor has finished.
		speechPrefs = context.getSharedPreferences("com.iflytek.setting",Context.MODE_PRIVATE);
	}

	/**
	 * A non-empty checkInTime is parsed as a long and formatted. When it is empty, daysFromToday 0
	 * picks the main activity's check-in date and any other value picks its check-out date. A null
	 * checkInTime throws.
	 */
	String formatDate(int daysFromToday,String checkInTime){
		String  stayDate="";
		if(!checkInTime.equals(""))
			stayDate=DateUtils.unitTransfer("", Long.valueOf(checkInTime));
		else stayDate=daysFromToday==0?DateUtils.unitTransfer(MainActivity_1_0_0_1.getInstance().checkInDate, 0):DateUtils.unitTransfer(MainActivity_1_0_0_1.getInstance().checkOutDate, 0);
		return stayDate;
	}
	
	
	/**
	 * Joins the first candidate word ("w" of cw[0]) of each "ws" entry. For example
	 * {"ws":[{"cw":[{"w":"北京"}]},{"cw":[{"w":"酒店"}]}]} gives "北京酒店". If parsing fails, the words
	 * collected before the failure are returned.
	 */
	String parseSpeechResult(String translation){
		StringBuffer buffer=new StringBuffer();
		try{
			JSONObject object=new JSONObject(new JSONTokener(translation));
			JSONArray wsArray=object.getJSONArray("ws");
			for(int i=0;i<wsArray.length();i++){
				JSONObject wsObject=wsArray.getJSONObject(i);
				JSONArray cwArray=wsObject.getJSONArray("cw");
				JSONObject cwObject=cwArray.getJSONObject(0);
				String word=cwObject.getString("w");
				buffer.append(word);
			}
			return buffer.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return buffer.toString();
	}
	
	
	/**
	 * Converts comma-separated star codes to display names joined with a full-width comma, for
	 * example "3,5" gives "三星，五星". A code that formatStarLevel does not know adds an empty name.
	 * Only whether separator is empty matters: a non-empty one puts an ASCII comma in front of the
	 * result.
	 */
	String getStarText(String stars,String separator){
		String starValues="";
		if(stars.contains(",")){
			String[] seperatedValues=stars.split(",");
			for(int i=0;i<seperatedValues.length;i++){
				starValues=starValues+(starValues.equals("")?"":"，")+formatStarLevel(seperatedValues[i]);
			}
		}else starValues=formatStarLevel(stars);
		return "".equals(separator)?starValues:","+starValues;
	} 
	
	
	/**
	 * Searches with an explicit condition rather than the shared filter state. It returns after a
	 * toast when offline; otherwise it requests page 1 of 15 results and hands the outcome to
	 * HotelListLoadListener.
	 */
	void searchHotels(SearchCondition searchCondition){
		if(!NetUtils.isNetAvailable(context)){
			Toast.makeText(context, "请检查网络连接状态！", Toast.LENGTH_LONG).show();
			return;
		}else{
			if (requestParams != null) 
				requestParams.clear();
			requestParams = this.buildSearchParams(searchCondition);
			requestParams.put("pageNo", "1");
			requestParams.put("pageSize", "15");
			ConstantUtils.task = new AsyncDataLoader(context, "hotel_list", "is");
			ConstantUtils.task.execute(requestParams);
			ConstantUtils.task.setLoadDataComplete(new HotelListLoadListener(this));
		}
	}
	
	
	/**
	 * Attaches the chatRecords list to the given route as its hotel list.
	 */
	void onRecordSaved(RouteInfo searchResultInfo){
		searchResultInfo.hotels=chatRecords;
	}
	
	
	/**
	 * Runs the save on its own SearchThread so the caller is not blocked.
	 */
	void saveRecord(RouteInfo searchRoute,SearchCondition searchCondition){
		new SearchThread(this,searchRoute,searchCondition).start();
	}
	
	
	
	
	
	/**
	 * Builds readable text for a condition: the hotel name first, then the names of brand, zone,
	 * district, POI and auto-POI ids looked up through their DAOs, all joined with full-width
	 * commas. Ids are trimmed before lookup, so brandIds "7, 9" looks up "7" and "9". Every field
	 * must be non-null; empty ones are skipped.
	 */
	String getKeywordText(SearchCondition searchCondition){
		String conditionText="";
		if(!searchCondition.hotelName.equals(""))
			conditionText=searchCondition.hotelName;
		if(!searchCondition.brandIds.equals("")){
			if(searchCondition.brandIds.contains(",")){
				String[] brandKeywords=searchCondition.brandIds.split(",");
				for(int i=0;i<brandKeywords.length;i++){
					conditionText=conditionText+(conditionText.equals("")?"":"，")+BrandDao.getInstance(context).getName(brandKeywords[i].trim());
				}
			}else 
				conditionText=conditionText+(conditionText.equals("")?"":"，")+BrandDao.getInstance(context).getName(searchCondition.brandIds.trim());
		}
		if(!searchCondition.zoneIds.equals("")){
			if(searchCondition.zoneIds.contains(",")){
				String[] zoneKeywords=searchCondition.zoneIds.split(",");
				for(int i=0;i<zoneKeywords.length;i++){
					conditionText=conditionText+(conditionText.equals("")?"":"，")+ZoneDao.getInstance(context).getName(zoneKeywords[i].trim());
				}
			}else 
				conditionText=conditionText+(conditionText.equals("")?"":"，")+ZoneDao.getInstance(context).getName(searchCondition.zoneIds.trim());
		}
		if(!searchCondition.districtIds.equals("")){
			if(searchCondition.districtIds.contains(",")){
				String[] districtKeywords=searchCondition.districtIds.split(",");
				for(int i=0;i<districtKeywords.length;i++){
					conditionText=conditionText+(conditionText.equals("")?"":"，")+DistrictDao.getInstance(context).getName(districtKeywords[i].trim());
				}
			}else 
				conditionText=conditionText+(conditionText.equals("")?"":"，")+DistrictDao.getInstance(context).getName(searchCondition.districtIds.trim());
		}
		if(!searchCondition.poiIds.equals("")){
			if(searchCondition.poiIds.contains(",")){
				String[] poiKeywords=searchCondition.poiIds.split(",");
				for(int i=0;i<poiKeywords.length;i++){
					conditionText=conditionText+(conditionText.equals("")?"":"，")+PoiDao.getInstance(context).getName(poiKeywords[i].trim());
				}
			}else 
				conditionText=conditionText+(conditionText.equals("")?"":"，")+PoiDao.getInstance(context).getName(searchCondition.poiIds.trim());
		}
		if(!searchCondition.autoPoiIds.equals("")){
			if(searchCondition.autoPoiIds.contains(",")){
				String[] autoPois=searchCondition.autoPoiIds.split(",");
				for(int i=0;i<autoPois.length;i++){
					conditionText=conditionText+(conditionText.equals("")?"":"，")+AutoPoiDao.getInstance(context).getName(autoPois[i].trim());
				}
			}else 
				conditionText=conditionText+(conditionText.equals("")?"":"，")+AutoPoiDao.getInstance(context).getName(searchCondition.autoPoiIds.trim());
		}
		return conditionText;
	}
	
	
	/**
	 * Reports whether the newest chat message has exactly this content; false for an empty list.
	 * showWelcome uses it to avoid posting the same welcome twice in a row.
	 */
	private boolean isLastMessage(String expectedContent){
		int lastIndex=messages.size();
		if(lastIndex==0)return false;
		else{
			RouteInfo lastMessage=(RouteInfo) messages.get(lastIndex-1);
			if(lastMessage.content.equals(expectedContent))
			return true;
		}
		return false;
	}
	
	
	/**
	 * "200-500" gives "￥200-￥500", and an upper bound of 9999999 is shown as 不限, so "300-9999999"
	 * gives "￥300-￥不限". An empty value, or one without a dash, gives "".
	 */
	String getPriceText(String priceRange){
		String range="";
		if(!priceRange.equals("")&&priceRange.contains("-")){
			String[] separatedRange=priceRange.split("-");
			range="￥"+separatedRange[0]+"-￥"+(separatedRange[1].equals("9999999")?"不限":separatedRange[1]);
		}
		return range;
	}
	
	
	/**
	 * astId, cityId and orderBy "1" are always set; every other key is added only when its field
	 * is non-empty, and checkOutTime is sent only together with a non-empty checkInTime. The hotel
	 * name goes out under the key "name". All fields must be non-null, since each one is compared
	 * with "".
	 */
	HashMap buildSearchParams(SearchCondition condition){
		HashMap searchParams=new HashMap();
		searchParams.put("astId",condition.astId);
		searchParams.put("cityId",condition.cityId);
		if(!condition.checkInTime.equals("")){
			searchParams.put("checkInTime", condition.checkInTime);
			searchParams.put("checkOutTime", condition.checkOutTime);
		}
		if(!condition.purpId.equals("")) 
			searchParams.put("purpId", condition.purpId);
		if(!condition.userId.equals(""))
			searchParams.put("userId", condition.userId);
		if(!condition.hotelName.equals(""))
			searchParams.put("name", condition.hotelName);
		if(!condition.brandIds.equals("")) 
			searchParams.put("brandIds", condition.brandIds);
		if(!condition.zoneIds.equals("")) 
			searchParams.put("zoneIds", condition.zoneIds);
		if(!condition.districtIds.equals("")) 
			searchParams.put("districtIds", condition.districtIds);
		if(!condition.poiIds.equals("")) 
			searchParams.put("poiIds", condition.poiIds);
		if(!condition.price.equals(""))
			searchParams.put("price", condition.price);
		if(!condition.stars.equals(""))
			searchParams.put("stars", condition.stars);
		if(!condition.userInput.equals(""))
			searchParams.put("userInput", condition.userInput);
		
		if(!condition.longitude.equals(""))
			searchParams.put("longitude", condition.longitude);
        
		if(!condition.latitude.equals(""))
			searchParams.put("latitude", condition.latitude);
        
		if(!condition.mixTagIds.equals(""))
			searchParams.put("mixTagIds", condition.mixTagIds);
		if(!condition.autoPoiIds.equals(""))
			searchParams.put("autoPoiIds", condition.autoPoiIds);
		searchParams.put("orderBy", "1");
		return searchParams;
	}
	
	
	/**
	 * Maps the codes 2–5 to their star names and "10" to "below two stars"; any other code gives
	 * "".
	 */
	private String formatStarLevel(String value){
		String name=value.equals("2")?"二星":(value.equals("3")?"三星":(value.equals("4")?"四星":(value.equals("5")?"五星":(value.equals("10")?"二星以下":""))));
		return name;
	}
	
	
	String getTagNames(String originText){
		return originText;
	}
	
	
	/**
	 * Pages backwards in windows of 10. With totalCount 25: -1 gives offset 15, count 10; the next
	 * refresh gives offset 5, count 10; the next gives 5-10=-5, so offset 0 and count 5; after
	 * that offset 0 shows "no more data" and stops the refresh spinner. With totalCount 7, -1
	 * gives offset 0, count 7. Offset 10 lands in the else branch with count 10, offset 0.
	 */
	private void loadPage(int startIndex){
		if(startIndex == 0) {
			Toast.makeText(context, "无更多数据", Toast.LENGTH_SHORT).show();
			recordList.stopRefresh();
			return;
		}else{
			if(startIndex==-1){
				startIndex=totalCount-10;
				if(startIndex>0){
					offset=startIndex;
					pageCount=10;
				}else {
					offset=0;
					pageCount=totalCount;
				}
			}else{
				startIndex=startIndex-10;
				if(startIndex>0){
					offset=startIndex;
					pageCount=10;
				}else{
					pageCount=startIndex+10;
					offset=0;
				}
			}
		}
		// The page is read on a background thread, using the offset and pageCount fields just set.
		new MoreResultsThread(this).start();
	}
	
	
	
	/**
	 * Slash-separated dates get dashes instead of slashes. Otherwise the year and month characters
	 * become dashes and the day character is dropped.
	 */
	String parseDate(String originDateStr){
		if(originDateStr.contains("/"))
			return originDateStr.replace("/", "-");
		else return originDateStr.replace("年", "-").replace("月", "-").replace("日", "");
		
	}
	
	
	/**
	 * Searches with the shared filter state via buildListParams. Non-empty typed text is first
	 * echoed into the chat as a user message (type 2), then results go to HotelSearchLoadListener.
	 */
	void searchByInput(int searchType){
		if(!NetUtils.isNetAvailable(context)){
			Toast.makeText(context, "请检查网络连接状态！", Toast.LENGTH_LONG).show();
			return;
		}else{
			requestParams = new HashMap();
			requestParams.clear();
			requestParams = this.buildListParams(searchType);
			String inputText = conditionInput.getText().toString();
			if (!inputText.equals("")){ 
				RouteInfo inputInfo = new RouteInfo();
				inputInfo.type = 2;
				inputInfo.content = inputText;
				Message inputMessage = chatHandler.obtainMessage();
				inputMessage.what = 1;
				inputMessage.obj = inputInfo;
				chatHandler.sendMessage(inputMessage);
			}
			ConstantUtils.task = new AsyncDataLoader(context, "hotel_list", "is");
			ConstantUtils.task.execute(requestParams);
			ConstantUtils.task.setLoadDataComplete(new HotelSearchLoadListener(this));
		}
	}
	
	
	/**
	 * Counts comma-separated entries: "3,4,5" gives 3, and text without a comma counts as 1.
	 * String.split drops trailing empty parts, so "3," also gives 1.
	 */
	private int countItems(String content){
		return content.contains(",")?content.split(",").length:1;
	}
	
	
	/**
	 * The curtain ad fills the screen minus the status bar and the content area fills the whole
	 * screen height. initListView runs last because it needs rootView.
	 */
	private void initViews(){
		rootView=LayoutInflater.from(context).inflate(R.layout.curtain, null);
		curtainAd=(RelativeLayout) rootView.findViewById(R.id.img_curtain_ad);
		curtainAd.getLayoutParams().height=ConstantUtils.ScreenHeight-ConstantUtils.StatusBarHeight;
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
		contentLayout.getLayoutParams().height = ConstantUtils.ScreenHeight;
        upHandLever=(RelativeLayout) rootView.findViewById(R.id.ll_up_hand_lever);
        curtainRopeLeft=(ImageView) rootView.findViewById(R.id.img_curtain_rope);
        curtainRopeRight=(ImageView) rootView.findViewById(R.id.img_curtain_rope2);
        downHandLever=(RelativeLayout) rootView.findViewById(R.id.rl_down_hand_lever);
        initListView();
	}
	
	
	/**
	 * Types 1–5 pick the condition's brand, district, zone, POI or auto-POI ids, the matching
	 * catalogue in ConstantUtils, and the selection list in the main activity that receives them.
	 * The list pairing (brand→keywordList, district→dateList, zone→cityList, POI→starList,
	 * auto-POI→priceList) must stay in step with buildListParams, which reads the same lists back
	 * under those keys. Any other type leaves keywordIds null and fails at the length read.
	 */
	private void applyKeywordGroup(int keywordType){
		String[] keywordIds=null;
		ArrayList originList=null;
		ArrayList itemList=null;
		switch(keywordType){
		case 1:
			keywordIds=condition.brandIds.split(",");
			originList=ConstantUtils.hotelTxt1;
			itemList=MainActivity_1_0_0_1.getInstance().keywordList;
			break;
		case 2:
			keywordIds=condition.districtIds.split(",");
			originList=ConstantUtils.place2;
			itemList=MainActivity_1_0_0_1.getInstance().dateList;
			break;
		case 3:
			keywordIds=condition.zoneIds.split(",");
			originList=ConstantUtils.place1;
			itemList=MainActivity_1_0_0_1.getInstance().cityList;
			break;
		case 4:
			keywordIds=condition.poiIds.split(",");
			originList=ConstantUtils.traffic1;
			itemList=MainActivity_1_0_0_1.getInstance().starList;
			break;
		case 5:
			keywordIds=condition.autoPoiIds.split(",");
			originList=ConstantUtils.poi;
			itemList=MainActivity_1_0_0_1.getInstance().priceList;
			break;
		}
		int idLength=keywordIds.length;
		for(int i=0;i<idLength;i++){
			FilterItem filterItem=null;
			for(FilterItem item:(ArrayList<FilterItem>)originList){
				if(item.id.equals(keywordIds[i])){
					filterItem=item;
					break;
				}
			}
			// Ids with no entry in the catalogue are skipped, and an item the list already
			// contains (List.contains) is not added again.
			if(filterItem!=null&&!itemList.contains(filterItem)){
				itemList.add(filterItem);
			}
		}
	}
	
	
	/**
	 * Pull-to-refresh is on and pull-to-load-more is off, so history only grows through onRefresh.
	 * The list is also handed to the sliding layout for its scroll events. The closing
	 * loadPage(offset) runs with offset -1 and loads the newest history page.
	 */
	private void initListView() {
		recordList = (XListView)rootView.findViewById(R.id.lst_record);
		MainActivity_1_0_0_1.getInstance().slidingLayout.setScrollEvent(recordList);
		recordList.setPullLoadEnable(false);
		recordList.setPullRefreshEnable(true);
		recordList.setXListViewListener(this);
		recordList.setXListBackgroundColor(0);
		recordList.setOnItemClickListener(new ResultItemClickListener(this));
		conditionInput = (EditText)rootView.findViewById(R.id.edt_condition);
		loadButton = (Button)rootView.findViewById(R.id.btn_load);
		loadButton.setOnClickListener(new SearchClickListener(this));
		speechButton = (Button)rootView.findViewById(R.id.btn_speech);
		
		speechButton.setOnClickListener(new ShowDialogListener(this));
		recordAdapter = new HotelRecordAdapter(context, messages);
		recordList.setAdapter(recordAdapter);
		loadPage(offset);
	}
	
	
	/**
	 * If the condition's city is empty or already current, its keyword ids are applied at once.
	 * Otherwise the shared city is replaced (when the DAO finds it), reset_city is broadcast, and
	 * the keyword catalogue is reloaded asynchronously with RefreshListener. Dates, purpose, tags,
	 * price and stars are then copied into shared state, and update_price_stars is always
	 * broadcast at the end.
	 */
	final void applyCondition(){
		if(condition==null){
			return;
		}
		if(condition.cityId.equals("")||condition.cityId.equals(ConstantUtils.cityItem.ctripId)){
			applyKeywords();
		}else{
			CityDao cityDao = CityDao.getInstance(context);
			CityItem city = cityDao.getByCtripId(condition.cityId);
			if(city!=null){
				ConstantUtils.cityItem.setCtripId(city.ctripId);
				ConstantUtils.cityItem.setName(city.name);
				ConstantUtils.cityItem.setCountryId(city.countryId);
				ConstantUtils.cityItem.setInitial("当前");
				System.out.println("city"+ConstantUtils.cityItem.name);
				context.sendBroadcast(new Intent("reset_city"));
			}
			ConstantUtils.task = new AsyncDataLoader(context, "keywords");
			ConstantUtils.task.execute();
			ConstantUtils.task.setLoadDataComplete(new RefreshListener(this));
		}
		if(!condition.checkInTime.equals("")){
			// Condition times go through the same DateUtils.dateFormat call that resetDates uses
			// with seconds since the epoch.
			MainActivity_1_0_0_1.getInstance().checkInDate=DateUtils.dateFormat(Long.valueOf(condition.checkInTime), "notice");
			MainActivity_1_0_0_1.getInstance().checkOutDate=DateUtils.dateFormat(Long.valueOf(condition.checkOutTime), "notice");
			context.sendBroadcast(new Intent("reset_date"));
		}
		if(!condition.purpId.equals("")){
			// The purpose id must be numeric after trimming, otherwise Integer.valueOf throws; 0
			// is not broadcast.
			int purpId=Integer.valueOf(condition.purpId.trim());
			if(purpId!=0)
				context.sendBroadcast(new Intent("update_purpId").putExtra("purpId", purpId));
		}
		if(!condition.mixTagIds.equals("")){
			// mixTagNames is indexed in parallel with mixTagIds, so it needs at least as many
			// comma-separated entries, or names[i] goes out of bounds.
			String values[]=condition.mixTagIds.split(",");
			String names[]=condition.mixTagNames.split(",");
			ArrayList recItems=new ArrayList();
			TagItem sampleItem;
			for(int i=0,length=values.length;i<length;i++){
				sampleItem=new TagItem();
				sampleItem.id=values[i];
				sampleItem.name=names[i];
				recItems.add(sampleItem);
			}
			MainActivity_1_0_0_1.getInstance().mergeHotelList(recItems);
		}
		if(!condition.price.equals("")&&!condition.price.equals(ConstantUtils.prices)){
			ConstantUtils.prices=condition.price;
		}
		if(!condition.stars.equals("")){
			String starValues[]=condition.stars.split(",");
			// Stars are merged only into an existing list, without duplicates; when
			// ConstantUtils.stars is null the condition's stars are ignored.
			if(ConstantUtils.stars!=null){
				for(int i=0,length=starValues.length;i<length;i++){
					String starItem=starValues[i];
					if(!ConstantUtils.stars.contains(starItem))
						ConstantUtils.stars.add(starItem);
				}
			}
		}
		context.sendBroadcast(new Intent("update_price_stars"));
	}
	
	/**
	 * Applies each non-empty id group in a fixed order, then sends one update_keyword broadcast
	 * even if nothing was added.
	 */
	final void applyKeywords(){
		if(!condition.brandIds.equals(""))
			applyKeywordGroup(1);
		if(!condition.districtIds.equals(""))
			applyKeywordGroup(2);
		if(!condition.zoneIds.equals(""))
			applyKeywordGroup(3);
		if(!condition.poiIds.equals(""))
			applyKeywordGroup(4);
		if(!condition.autoPoiIds.equals(""))
			applyKeywordGroup(5);
		context.sendBroadcast(new Intent("update_keyword"));
	}
	
	
	/**
	 * Each of purpose, price and hotel name counts as 1, and stars, tags, brands, zones, districts
	 * and POIs count one per comma-separated entry. For example purpose + price + 5 stars + 13
	 * brands = 20, which posts the warning and disables further warnings. Auto-POI ids are not
	 * counted.
	 */
	final void checkConditionLimit(){
		if(warnEnabled){
			if(condition==null) return;
			int keywordAmount=0;
			if(!condition.purpId.equals("")) keywordAmount++;
			if(!condition.price.equals("")) keywordAmount++;
			if(!condition.hotelName.equals("")) keywordAmount++;
			if(!condition.stars.equals("")) keywordAmount=keywordAmount+countItems(condition.stars);
			if(!condition.mixTagIds.equals("")) keywordAmount=keywordAmount+countItems(condition.mixTagIds);
			if(!condition.brandIds.equals("")) keywordAmount=keywordAmount+countItems(condition.brandIds);
			if(!condition.zoneIds.equals("")) keywordAmount=keywordAmount+countItems(condition.zoneIds);
			if(!condition.districtIds.equals("")) keywordAmount=keywordAmount+countItems(condition.districtIds);
			if(!condition.poiIds.equals("")) keywordAmount=keywordAmount+countItems(condition.poiIds);
			if(keywordAmount>=20){
				RouteInfo message=new RouteInfo();
				message.headUrl=CommonUtils.getManngerID();
				message.type=1;
				message.content="您的要求太多了，超出了人家的脑力范围，输入“重新来过”，咱们还是好朋友~";
				Message loadMessage=chatHandler.obtainMessage();
				loadMessage.what=1;
				loadMessage.obj=message;
				chatHandler.sendMessage(loadMessage);
				warnEnabled=false;
			}
		}
	}
	
	/**
	 * The stored preference "en_us" selects English; any other value, "mandarin" by default,
	 * selects Chinese and is passed as the accent. All values are passed as strings.
	 */
	public void configureSpeech(){
		String language = speechPrefs.getString("iat_language_preference","mandarin");
		if(language.equals("en_us")){
			speechDialog.setParameter("language", "en_us");
		}else{
			// 设置语言
			speechDialog.setParameter("language", "zh_cn");
			// 设置语言区域
			speechDialog.setParameter("accent",language);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		speechDialog.setParameter("vad_bos",speechPrefs.getString("iat_vadbos_preference", "4000"));
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		speechDialog.setParameter("vad_eos",speechPrefs.getString("iat_vadeos_preference", "1000"));
		// 设置标点符号，设置为"0"返回结果无标点，设置为"1"返回结果有标点
		speechDialog.setParameter("asr_ptt",speechPrefs.getString("iat_punc_preference", "1"));
		speechDialog.setParameter("asr_audio_path", "/sdcard/iflytek/wavaudio.pcm");
	}
	
	
	/**
	 * With type 1 the typed text is echoed as a user message before the box is cleared, so the
	 * echo still carries it. The menu filters and dates are reset along the way. Every type then
	 * posts the bot's "all cleared" reply.
	 */
	public void clearConditions(int searchType){
		if(searchType==1){
			RouteInfo inputInfo = new RouteInfo();
			inputInfo.type = 2;
			inputInfo.content = conditionInput.getText().toString();
			Message inputMessage = chatHandler.obtainMessage();
			inputMessage.what = 1;
			inputMessage.obj = inputInfo;
			chatHandler.sendMessage(inputMessage);
			context.sendBroadcast(new Intent("clearMenuConditions"));
			resetDates();
			conditionInput.setText("");
		}
		RouteInfo message=new RouteInfo();
		message.headUrl=CommonUtils.getManngerID();
		message.type=1;
		message.content="要求已经全部清除了，咱们重新来过。";
		Message loadMessage=chatHandler.obtainMessage();
		loadMessage.what=1;
		loadMessage.obj=message;
		chatHandler.sendMessage(loadMessage);
	}
	
	public View getContentView(){
		return rootView;
	}
	
	/**
	 * Type 1 posts the welcome text unless it is already the last message; any other type posts a
	 * greeting with the assistant name.
	 */
	public void showWelcome(int type){
		if(type==1){
			if(!isLastMessage(welcomeMessage)){
				RouteInfo message=new RouteInfo();
				message.headUrl=CommonUtils.getManngerID();
				message.type=1;
				message.content=welcomeMessage;
				Message loadMessage=chatHandler.obtainMessage();
				loadMessage.what=1;
				loadMessage.obj=message;
				chatHandler.sendMessage(loadMessage);
			}
		}else{
			RouteInfo message=new RouteInfo();
			message.headUrl=CommonUtils.getManngerID();
			message.type=1;
			message.content=CommonUtils.getManngerName()+"为您服务  ";
			Message loadMessage=chatHandler.obtainMessage();
			loadMessage.what=1;
			loadMessage.obj=message;
			chatHandler.sendMessage(loadMessage);
		}
	}
	
	
	/**
	 * Message 0 to StateMessageHandler; closeCurtain sends 1.
	 */
	public void openCurtain(){
		resetHandler.sendEmptyMessage(0);
	}
	
	
	/**
	 * Rebuilds the comma-joined tag ids and names from the selected set; substring(1) drops the
	 * leading comma. HashSet iteration order is unspecified, so the order of ids is not fixed.
	 * Only type 1 goes on to search.
	 */
	public void submitSearch(int searchType){
		ConstantUtils.tag2List = "";
		ConstantUtils.tag2Names = "";
		if (MainActivity_1_0_0_1.getInstance().selectedSet.size() > 0) {
			for (TagItem item : (HashSet<TagItem>) MainActivity_1_0_0_1.getInstance().selectedSet) {
				ConstantUtils.tag2List += ","+item.id ;
				ConstantUtils.tag2Names += ","+item.name;
			}
			ConstantUtils.tag2List = ConstantUtils.tag2List.substring(1);
			ConstantUtils.tag2Names = ConstantUtils.tag2Names.substring(1);
		}			
		if(searchType==1){
			searchByInput(searchType);
		}
	}
	
	
	/**
	 * Builds a page-1, 15-result request from shared filter state; of the condition, only its
	 * check-in and check-out times are used. purpId is sent as "" when no purpose is chosen, the
	 * price range "0-9999999" is treated as no price filter, and a star filter of just "-1" is
	 * left out. Coordinates are sent only when the longitude is non-zero. conditionInput must
	 * already exist, so this can only run after initViews.
	 */
	public HashMap buildListParams(int searchType) {
		HashMap params = new HashMap();
		params.put("pageNo", "1");
		params.put("pageSize", "15");
		if(condition!=null&&!condition.checkInTime.equals("")){
			params.put("checkInTime", condition.checkInTime);
			params.put("checkOutTime", condition.checkOutTime);
		}
		params.put("astId", CommonUtils.getManngerID());
		params.put("cityId", ConstantUtils.cityItem.ctripId);
		params.put("purpId",ConstantUtils.goleID == 0 ? "" : ConstantUtils.goleID + "");
		if (ConstantUtils.userInfo != null && !ConstantUtils.userInfo.userId.equals("")) {
			params.put("userId", ConstantUtils.userInfo.userId);
		}
		if (!ConstantUtils.prices.equals("") && !ConstantUtils.prices.equals("0-9999999"))
			params.put("price", ConstantUtils.prices);
		if(ConstantUtils.stars!=null&&ConstantUtils.stars.size() > 0){
			String starFilter="";
			for (String t : (ArrayList<String>) ConstantUtils.stars){
				starFilter+=","+t;
			}
			// substring(1) removes the leading comma added in the loop; the same pattern is used
			// for each list below.
			starFilter = starFilter.substring(1);
			if(!"-1".equals(starFilter))
				params.put("stars", starFilter);
		}
		ConstantUtils.tag2List = "";
		ConstantUtils.tag2Names = "";
		if (MainActivity_1_0_0_1.getInstance().selectedSet.size() > 0) {
			for (TagItem item : (HashSet<TagItem>) MainActivity_1_0_0_1.getInstance().selectedSet) {
				ConstantUtils.tag2List += ","+item.id ;
				ConstantUtils.tag2Names += ","+item.name;
			}
			ConstantUtils.tag2List = ConstantUtils.tag2List.substring(1);
			ConstantUtils.tag2Names = ConstantUtils.tag2Names.substring(1);
			if(!ConstantUtils.tag2List.equals("")){
				params.put("mixTagIds", ConstantUtils.tag2List);
			}
		}
		String inputText = conditionInput.getText().toString();
		if (!inputText.equals(""))
			params.put("userInput", inputText);
		if(ConstantUtils.CURRENT_LONGITUDE!=0){
	        params.put("longitude", ConstantUtils.CURRENT_LONGITUDE+"");
	        params.put("latitude", ConstantUtils.CURRENT_LATITUDE+"");
		}
		if (!ConstantUtils.hotelName.equals(""))
			params.put("name", ConstantUtils.hotelName);
		//keywordList
		if (MainActivity_1_0_0_1.getInstance().keywordList.size() > 0) {
			String brandIds = "";
			for (FilterItem value : (ArrayList<FilterItem>) MainActivity_1_0_0_1.getInstance().keywordList){
				brandIds += "," + value.id;
			}
			brandIds = brandIds.substring(1);
			params.put("brandIds", brandIds);
		}
		//cityList
		if (MainActivity_1_0_0_1.getInstance().cityList.size() > 0) {
			String zoneIds = "";
			for (FilterItem value : (ArrayList<FilterItem>) MainActivity_1_0_0_1.getInstance().cityList)
				zoneIds += "," + value.id;
			zoneIds = zoneIds.substring(1);
			params.put("zoneIds", zoneIds);
		}
		//dateList
		if (MainActivity_1_0_0_1.getInstance().dateList.size() > 0) {
			String districtIds = "";
			for (FilterItem value : (ArrayList<FilterItem>) MainActivity_1_0_0_1.getInstance().dateList){
				districtIds += "," + value.id;
			}
			districtIds = districtIds.substring(1);
			params.put("districtIds", districtIds);
		}
		//starList
		if (MainActivity_1_0_0_1.getInstance().starList.size() > 0) {
			String poiIds = "";
			for (FilterItem value : (ArrayList<FilterItem>) MainActivity_1_0_0_1.getInstance().starList)
				poiIds += "," + value.id;
			poiIds = poiIds.substring(1);
			params.put("poiIds", poiIds);
		}
		//priceList
		if (MainActivity_1_0_0_1.getInstance().priceList.size() > 0) {
			String autoPoiIds = "";
			for (FilterItem value : (ArrayList<FilterItem>) MainActivity_1_0_0_1.getInstance().priceList)
				autoPoiIds += "," + value.id;
			autoPoiIds = autoPoiIds.substring(1);
			params.put("autoPoiIds", autoPoiIds);
		}
		params.put("orderBy", "1");
		return params;
	}
	
	public void closeCurtain(){
		resetHandler.sendEmptyMessage(1);
	}
	
	
	/**
	 * Sets paging back to the start and empties the chat list. With totalCount now 0, the next
	 * loadPage(-1) computes offset 0 and pageCount 0.
	 */
	public void resetList(){
		offset=-1;
		totalCount=0;
		pageCount=0;
		messages.clear();
		recordAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Clears the current condition and lastInput, re-enables the limit warning, and sets check-in
	 * to now and check-out one day later, both as seconds before formatting, then broadcasts
	 * reset_date.
	 */
	public void resetDates(){
		lastInput="";
		condition=null;
		warnEnabled=true;
		Calendar calendar=Calendar.getInstance();
		long timeInMillis=calendar.getTimeInMillis()/1000;
		MainActivity_1_0_0_1.getInstance().checkInDate=DateUtils.dateFormat(timeInMillis, "notice");
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		timeInMillis=calendar.getTimeInMillis()/1000;
		MainActivity_1_0_0_1.getInstance().checkOutDate=DateUtils.dateFormat(timeInMillis, "notice");
		context.sendBroadcast(new Intent("reset_date"));
	}
	
	@Override
	public void onRefresh() {
		loadPage(offset);
	}
	
	@Override
	public void onLoadMore() {
		
	}
	
}
