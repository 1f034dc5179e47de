/*
 * Runs one of many named data operations on a background thread and hands the result to a
 * listener. The type string given to the constructor picks the branch in doInBackground, and the
 * arguments passed to execute supply that branch's inputs by position. A progress dialog opens in
 * onPreExecute and closes in onPostExecute or onCancelled unless progress is "not". Most branches
 * call the DataManager singleton, and some also read or overwrite static state on ConstantUtils,
 * such as the current user, the collect list and the keyword tables. setLoadDataComplete must be
 * called before the task finishes, or the result is dropped.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ElroLia.Hotel.OpenApi.xiecheng.base.HttpAccessAdapter;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.UI.MyProgressDialog;
import com.ElroLia.Hotel.dao.PoiDao;
import com.ElroLia.Hotel.dao.RegionDao;
import com.ElroLia.Hotel.dao.TradeDao;
import com.ElroLia.Hotel.dao.TrafficDao;
import com.ElroLia.Hotel.db.ChatDatabase;
import com.ElroLia.Hotel.db.CollectDatabase;
import com.ElroLia.Hotel.model.CommentInfo;
import com.ElroLia.Hotel.model.CouponInfo;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.OrderInfo2;
import com.ElroLia.Hotel.model.TravelerInfo;
import com.ElroLia.Hotel.model.UserInfo;
import com.ElroLia.Hotel.ui.MainActivity_1_0_0_1;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All generic parameters are Object, so each branch casts its own param entries. Too few arguments
 * or a wrong type for the chosen branch throws on the background thread, not at the call site.
 */
public class AsyncDataLoader extends AsyncTask<Object, Object, Object> {
	
	private String title;
	private Context context;
	private Intent intent = null;
	private MyProgressDialog dialog;
	/**
	 * The value "not" turns off every dialog call in the lifecycle methods; any other value,
	 * including this empty default, shows and later closes the dialog.
	 */
	private String progress = "";
	//必要控制参数
	private String type;
	
	/**
	 * Leaves progress empty, so the dialog is shown. Unlike the three-argument constructor, it
	 * does not turn off cancel-on-touch-outside.
	 */
	public AsyncDataLoader(Context context,String type) {
		this.context = context;
		this.type = type;
		dialog = new MyProgressDialog(context);
	}
	
	/**
	 * The dialog is created even when progress is "not"; in that case it is simply never shown or
	 * closed.
	 */
	public AsyncDataLoader(Context context,String type,String progress) {
		this.context = context;
		this.type = type;
		this.progress = progress;
		if (dialog == null)
		dialog = new MyProgressDialog(context);
		dialog.setCanceledOnTouchOutside(false);
	}

	/*
	 * doinbackground单独线程独立处理网络任务
	 * 之后返回值会在onpost方法中被使用
	 */
	@Override
	protected Object doInBackground(Object... param) {
		// Branches are tested in order and the first match returns, so type must be non-null. A
		// type matching no branch ends at the final return null.
		if(type.equals("phone_list"))
			return DataManager.getPhoneList(context);
		else if(type.equals("room_list")) {
			// The result is a one-element list holding the detail map. sale_room_list returns the
			// same list shape with a second element appended.
			ArrayList<HashMap<String,Object>> rBaskList = new ArrayList<HashMap<String,Object>>();
			HotelInfo2 rBody = (HotelInfo2) param[0];
			HashMap<String, Object> rHotelApp = DataManager.getInstance(context).GetHotelDetial(rBody);
			HotelInfo2 nBody = (HotelInfo2) rHotelApp.get("body");
			rBaskList.add(rHotelApp);
			return rBaskList;
		}else if(type.equals("sale_room_list")){
			// param[0] is the hotel, and param[1] and param[2] are strings forwarded to
			// GetSaleRoom. Index 0 of the result is the hotel detail map and index 1 is the
			// sale-room map, and callers read them by position.
			ArrayList<HashMap<String,Object>> rBaskList = new ArrayList<HashMap<String,Object>>();
			HotelInfo2 info = (HotelInfo2) param[0];
			HashMap<String, Object> resultHotel = DataManager.getInstance(context).GetHotelDetial(info);
			HashMap<String, Object> resultApp = DataManager.getInstance(context).GetSaleRoom(info,
					(String) param[1],(String) param[2]);
			rBaskList.add(resultHotel);
			rBaskList.add(resultApp);
			return rBaskList;
		}
		else if(type.equals("sale_room_list_ref"))
		{
			// This returns the sale-room map alone, not wrapped in a list, unlike sale_room_list.
			HotelInfo2 info = (HotelInfo2) param[0];
			return   DataManager.getInstance(context).GetSaleRoom(info,
					(String) param[1],(String) param[2]);
		}
		else if(type.equals("get_recommendation"))
		{
			HotelInfo2 info = (HotelInfo2) param[0];
			return   DataManager.getInstance(context).getHotelRecommendation(info);
		}
		else if(type.equals("rec_comment_list"))
		{
			return DataManager.getInstance(context).GetcommentListForRec((String)param[0],(String)param[1], (String)param[2]);
		}
		else if(type.equals("comment_list_bytags"))
		{
			return DataManager.getInstance(context).GetcommentListByTags((String)param[0],(String)param[1], (String)param[2]);
		}
		else if(type.equals("get_coupon_list"))
		{
			return DataManager.getInstance(context).GetCouponList((String)param[0]);
		}
		else if(type.equals("koala_order_save"))
		{
			return DataManager.getInstance(context).koalaOrderSave((HashMap<String, Object>)param[0]);
		}
		else if(type.equals("wechat/unified"))
		{
			return DataManager.getInstance(context).getWxPrepayOrder((HashMap<String, Object>)param[0]);
		}
		else if(type.equals("refresh_room"))
		{
			// This branch goes straight to the static HttpAccessAdapter instead of DataManager.
			// param[1] is an untyped list.
			return HttpAccessAdapter.getRommType((HotelInfo2) param[0]
					, (ArrayList) param[1]);
		}
		else if(type.equals("get_tag2")){
			//返回标签列表
			return DataManager.getInstance(context).GetTag2();
		}
		else if(type.equals("tag2_main")){
			//返回标签列表
			return DataManager.getInstance(context).GetTag2ForLoading();
		}
		
		else if(type.equals("collect_loading")){
			// Joins the ids and recommend reasons of hotels stored locally under the device IMEI.
			// Each entry is prefixed with a comma, and the leading comma is stripped afterwards:
			// ids 12 and 34 give ",12,34", then "12,34". The two strings stay aligned by position.
			ArrayList<HotelInfo2> listC = CollectDatabase.getInstance(context).getHotels(CommonUtils.getImei(context));
			String hids = "";
			String reasons = "";
			for(int i=0;i<listC.size();i++){
				hids+=","+listC.get(i).id;
				reasons+=","+listC.get(i).recommendReason;
			}
			// Every hotel adds a comma to both strings, so reasons is non-empty whenever hids is,
			// and both substrings are valid. With no local hotels nothing is uploaded. This branch
			// returns null in every case.
			if(!hids.equals("")){
				hids = hids.substring(1);
				reasons = reasons.substring(1);
				HashMap<String, Object> param2 = new HashMap<String, Object>();
				// This reads ConstantUtils.userInfo, so a user must already be set before this
				// type runs.
				param2.put("userId", ConstantUtils.userInfo.userId);
				param2.put("hIds", hids);
				param2.put("reasons", reasons);
				DataManager.getInstance(context).CollectToService(param2);
			}
			return null;
		}

		else if(type.equals("register"))
		{
			return DataManager.getInstance(context).Register((HashMap<String, Object>) param[0]);
		}else if(type.equals("login"))
		{
			// Only when errorCode equals "00000" does the body become the current user and local
			// collections get uploaded under its userId. The map is returned either way.
			HashMap<String, Object> map = DataManager.getInstance(context).Login((HashMap<String, Object>) param[0]);
			if(map.get("errorCode").equals("00000")){
				// The user must be stored before the upload below, because the upload map takes
				// its userId from ConstantUtils.userInfo.
				ConstantUtils.userInfo = (UserInfo) map.get("body");
				HashMap<String, Object> param2 = new HashMap<String, Object>();
				// This is the same comma-join as collect_loading, this time for the user who just
				// logged in.
				ArrayList<HotelInfo2> listC = CollectDatabase.getInstance(context).getHotels(CommonUtils.getImei(context));
				String hids = "";
				String reasons = "";
				for(int i=0;i<listC.size();i++){
					hids+=","+listC.get(i).id;
					reasons+=","+listC.get(i).recommendReason;
				}
				if(!hids.equals("")){
					hids = hids.substring(1);
					reasons = reasons.substring(1);
					param2.clear();
					param2.put("userId", ConstantUtils.userInfo.userId);
					param2.put("hIds", hids);
					param2.put("reasons", reasons);
					DataManager.getInstance(context).CollectToService(param2);
				}
			}
			return map;
		}
		else if(type.equals("edit_user"))
		{
			return DataManager.getInstance(context).EditUserInfo((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("reset_pw"))
		{
			return DataManager.getInstance(context).EditUserPw((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("hotel_list"))
		{
			return DataManager.getInstance(context).GetHotelList((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("get_score"))
		{
			return DataManager.getInstance(context).GetBwScore((String)param[0]);
		}
		
		else if(type.equals("comment_list"))
		{
			ArrayList<Object> mList = new ArrayList<Object>();
			// The result has three fixed positions: the first-comment list, the news list, then
			// the paged hotel comment list. The three requests run one after another on this
			// thread.
			ArrayList mFirstComment = DataManager.getInstance(context).GetBwCommentFirst((String)param[0]);
			mList.add(mFirstComment);
			ArrayList mGetBwCommentNews = DataManager.getInstance(context).GetBwCommentNews((String)param[0]);
			mList.add(mGetBwCommentNews);
			ArrayList mGetHotelCommentList = DataManager.getInstance(context).GetHotelCommentList((String)param[0],(String)param[1], (String)param[2]);
			mList.add(mGetHotelCommentList);
			return mList;
		}
		else if(type.equals("koala_comment_list"))
		{
			ArrayList<Object> mList = new ArrayList<Object>();
			// This is a one-element list whose only entry matches index 2 of comment_list, built
			// from the same three string arguments.
			ArrayList mGetHotelCommentList = DataManager.getInstance(context).GetHotelCommentList((String)param[0],(String)param[1], (String)param[2]);
			mList.add(mGetHotelCommentList);
			return mList;
		}
		
		else if(type.equals("detail_comment_list"))
		{
			// Index 0 is the news list for param[0], and index 1 is a single CommentInfo, not a
			// list.
			ArrayList<Object> mList = new ArrayList<Object>();
			ArrayList mGetBwCommentNews = DataManager.getInstance(context).GetBwCommentNews((String)param[0]);
			mList.add(mGetBwCommentNews);
			CommentInfo mGetKoalaComment = DataManager.getInstance(context).GetKoalaComment((String)param[0], (String)param[1], (String)param[2]);
			mList.add(mGetKoalaComment);
			return mList;
		}
		else if(type.equals("auth_register"))
		{
			return DataManager.getInstance(context).RegisterAuth((String)param[0],(String)param[1], (String)param[2]);
		}
		else if(type.equals("auth_sms"))
		{
			// param[2] equal to "find" means the number must already be registered. uniqueMobile
			// returning unique_mobile true means it is not registered, so a local error map with
			// code "-1" is returned and no SMS is sent. Error code "20001" still sends the SMS.
			// Any other code leaves this branch without a return and reaches the final null.
			if(((String)param[2]).equals("find")){
				HashMap<String, Object> param2 = new HashMap<String, Object>();
				param2.put("mobile", (String)param[0]);
				HashMap<String, Object> result = DataManager.getInstance(context).uniqueMobile(param2);
				
				if(result.get("errorCode").equals("00000")){
					if((Boolean) result.get("unique_mobile")){
						HashMap<String, Object> r = new HashMap<String, Object>();
						r.put("errorCode", "-1");
						r.put("errorDesc", "手机号未注册");
						return r;
					}
					else{
						return DataManager.getInstance(context).SendSms((String)param[0],(String)param[1]);
					}
				}
				else if(result.get("errorCode").equals("20001")){
					return DataManager.getInstance(context).SendSms((String)param[0],(String)param[1]);
				}
			}
			else{
				return DataManager.getInstance(context).SendSms((String)param[0],(String)param[1]);
			}

			
		}
		else if(type.equals("common_aspect_detial"))
		{
			return DataManager.getInstance(context).GetBwCommentAspectNews((String)param[0]);
		}
		else if(type.equals("add_comment"))
		{
			return DataManager.getInstance(context).AddComment((TravelerInfo) param[0]);
		}
		else if(type.equals("update_comment"))
		{
			return DataManager.getInstance(context).UpdateComment((TravelerInfo) param[0],(String) param[1]);
		}
		else if(type.equals("get_comment"))
		{
			return DataManager.getInstance(context).GetCommentList((OrderInfo2)param[0]);
		}
		else if(type.equals("delete_comment"))
		{
			return DataManager.getInstance(context).DeleteComment((String) param[0]);
		}
		else if(type.equals("commonly_user_list"))
		{
			return DataManager.getInstance(context).GetCommonlyList();
		}
		else if(type.equals("add_commonly_user"))
		{
			return DataManager.getInstance(context).AddCommonly((CouponInfo) param[0]);
		}
		else if(type.equals("delete_commonly_user"))
		{
			return DataManager.getInstance(context).DeleteCommonly((CouponInfo) param[0]);
		}
		else if(type.equals("update_commonly_user"))
		{
			return  DataManager.getInstance(context).UpdateCommonly((CouponInfo) param[0]);
		}else if(type.equals("order_cancel"))
		{
			// ctripId counts as missing when it is null, empty or the literal text "null". It is
			// then fetched once and stored on the shared user object, so later calls reuse it.
			if(ConstantUtils.userInfo.ctripId==null||ConstantUtils.userInfo.ctripId.equals("")||ConstantUtils.userInfo.ctripId.equals("null"))
			{
				ConstantUtils.userInfo.ctripId = DataManager.getInstance(context).GetCtripID();			
			}
			// The outcome is returned as the strings "true" or "false", not as a Boolean.
			if(HttpAccessAdapter.CancelOrder((String)param[0], ConstantUtils.userInfo.ctripId))
				return "true";
			else
				return "false";
		}
		else if(type.equals("get_order"))
		{
			return DataManager.getInstance(context).GetOrderList((String)param[0]);
		}
		else if(type.equals("public_notice")){
			return DataManager.getInstance(context).GetPublicNotice();
		}
		else if(type.equals("check_version")){
			return DataManager.getInstance(context).GetNewVersion();
		}
		else if(type.equals("find_pw")){
			return  DataManager.getInstance(context).FindPw((String)param[0],(String)param[1]);
		}
		else if(type.equals("add_collect")){
			return DataManager.getInstance(context).AddCollect((String)param[0],(String)param[1]);
		}
		else if(type.equals("delete_collect")){
			return DataManager.getInstance(context).DeleteCollect((String)param[0]);
		}
		else if(type.equals("fast_get")){
			return DataManager.getInstance(context).FastRegisterAuth((String)param[0]);
		}else if(type.equals("fast_register")){
			return DataManager.getInstance(context).FastRegister((String)param[0], (String)param[1]);
		}else if(type.equals("repw_pw")){
			return DataManager.getInstance(context).ResetPw((HashMap<String, Object>) param[0]);
		}else if(type.equals("creat_orderid")){
			return DataManager.getInstance(context).getBwOredrId((HotelInfo2)param[0]);
		}
		else if(type.equals("keywords")){
			// Loads four lookup tables for the current city's ctripId into static ConstantUtils
			// fields. There is no return, so control falls through to return null.
			ConstantUtils.traffic1 = TrafficDao.getInstance(context).getByCityId(ConstantUtils.cityItem.ctripId);
			ConstantUtils.place2 = RegionDao.getInstance(context).getByCityId(ConstantUtils.cityItem.ctripId);
			ConstantUtils.place1 = TradeDao.getInstance(context).getByCityId(ConstantUtils.cityItem.ctripId);
			ConstantUtils.poi = PoiDao.getInstance(context).getByCityId(ConstantUtils.cityItem.ctripId);
		}
		else if(type.equals("request_order"))
		{
			if(ConstantUtils.userInfo.ctripId==null||ConstantUtils.userInfo.ctripId.equals("")||ConstantUtils.userInfo.ctripId.equals("null"))
			{
				ConstantUtils.userInfo.ctripId = DataManager.getInstance(context).GetCtripID();			
			}
			OrderInfo2 result =  HttpAccessAdapter.RequestOrder((HashMap<String, Object>) param[0],(ArrayList<HashMap<String, Object>>) param[1]);
			// success is compared as a string, so it must be non-null. AddOrder runs only when the
			// remote order succeeded, and the order object is returned either way.
			if(result.success.equals("true")){
				//携程返回的信息
				DataManager.getInstance(context).AddOrder(result);
			}
			return result;
		}
		else if(type.equals("keyword_search")){
			return DataManager.getInstance(context).keywordSearch((HashMap<String, Object>) param[0]);
		}
		
		else if(type.equals("unique_mobile")){
			return DataManager.getInstance(context).uniqueMobile((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("feedback")){
			return DataManager.getInstance(context).feedback((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("collect_list")){
			// The shared list is cleared first, then refilled only from the local database. The
			// service fetch runs before that read and only for a user whose userId is neither
			// empty nor "null".
			ConstantUtils.CollectList.clear();
			if(ConstantUtils.userInfo!=null&&!ConstantUtils.userInfo.userId.equals("")&&
					!ConstantUtils.userInfo.userId.equals("null")){
				DataManager.getInstance(context).GetCollectForService(ConstantUtils.userInfo.userId);
			}
			ArrayList<HotelInfo2> listC = CollectDatabase.getInstance(context).getHotels(CommonUtils.getImei(context));
			ConstantUtils.CollectList.addAll(listC);
			return null;
		}
		else if(type.equals("reset_phone")){
			return DataManager.getInstance(context).EditUserPhone((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("updata_tag2s")){
			return DataManager.getInstance(context).GetTag2ForLoading((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("findpwd_email")){
			return DataManager.getInstance(context).FindPwByMail((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("rec_detial")){
			return DataManager.getInstance(context).GetRec((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("clear_cache")){
			// clear_cache and clear_record return null and rely on the main activity's static
			// instance existing.
			MainActivity_1_0_0_1.getInstance().getImageLoader().clear();
		}
		else if(type.equals("clear_record")){
			MainActivity_1_0_0_1.getInstance().getSecondImageLoader().clear();
			ChatDatabase.getInstance(context).clearAll();
		}
		else if(type.equals("get_sale_list")){
			// The sale city list is fetched with the same parameter map only while the static list
			// is empty, before the sale list itself is requested.
			if(ConstantUtils.saleCityList.size()==0){
				DataManager.getInstance(context).GetSaleCityList((HashMap<String, Object>) param[0]);
			}
			return DataManager.getInstance(context).GetSaleList((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("sale_city")){
			return DataManager.getInstance(context).GetSaleCityList((HashMap<String, Object>) param[0]);
		}
		else if(type.equals("koala-order/page"))
		{
			return DataManager.getInstance(context).GetUnpaidOrderList((String)param[0]);
		}
		else if(type.equals("koala-order/get-pay-minutes"))
		{
			return DataManager.getInstance(context).returnPaymentTime((String)param[0]);
		}
		
		
		// Reached for unknown types and for branches that have no return of their own.
		return null;
	}

	@Override
	protected void onCancelled() {
		// On cancel the dialog is closed but the listener is never called, so callers get no
		// result.
		if(!progress.equals("not"))
			dialog.colseDialog();
	}

	/*
	 * doinbackground获取数据之后执行
	 * 将获取到的数据交给监听器
	 */
	@Override
	protected void onPostExecute(Object result) {
		// The dialog is closed before the listener runs. A null result, from unmatched types or
		// branches without a return, is still delivered.
		if(!progress.equals("not"))
			dialog.colseDialog();
		if(loadLisneter!=null){
			loadLisneter.loadComplete(result);
		}
	}
	public void setLoadDataComplete(isLoadDataListener lis){
		loadLisneter = lis;
	}
	private isLoadDataListener loadLisneter;
	/*
	 * 执行doinbackground之前执行
	 * 控制获取数据时用户执行结果
	 * 进度条前台
	 */
	@Override
	protected void onPreExecute() {
		// initDialog is given an empty string, and the title field plays no part here.
		if(!progress.equals("not"))
			dialog.initDialog("");
	}

	/**
	 * 数据加载完成监听
	 */
	public interface isLoadDataListener {
		/**
		 * 监听结束返回的数据。
		 * @param result
		 */
		public void loadComplete(Object result);
	}
}
