/*
 * Runs the settings screen: it sizes each settings row from the screen size cached in
 * ConstantUtils, then sends every tap to one onClick that tells views apart by identity. Login and
 * profile-edit screens are opened with startActivityForResult using request codes 1, 2 and 3, and
 * onActivityResult reads those codes to turn the logout button on or off. Login state is shared
 * through the static ConstantUtils.userInfo and the ConstantUtils.RefreshUserStatus flag, which
 * every login or logout path sets to true. Cache clearing, record clearing and the frequent-user
 * list run as AsyncDataLoader jobs stored in the shared ConstantUtils.task slot.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

public class SettingActivity extends Activity  implements View.OnClickListener{
	
	
	 private RelativeLayout layoutUserInfo;
	 private RelativeLayout layoutItem2;
	 private RelativeLayout layoutHotelManager;
	 private RelativeLayout layoutEditUserInfo;
	 private RelativeLayout layoutClearCache;
	 private RelativeLayout layoutClearRecord;
	 private RelativeLayout layoutLogout;
	 
	 private Button pushButton;
	 private Button returnButton;
	 private Button logoutButton;
	 
     /**
      * Toggle state of pushButton, held only in this instance, so it starts as false on every
      * creation and is never saved; onClick flips it and picks the matching background drawable.
      */
     private boolean pushOn=false;
	 
	 
	 /**
	  * Replaces whatever loader is in the shared ConstantUtils.task slot with one keyed
	  * "commonly_user_list" and hands its result to a CommonlyUsedLoadListener bound to this
	  * activity.
	  */
	 private void loadCommonUserList()
	 {
		 ConstantUtils.task = new AsyncDataLoader(this, 
					"commonly_user_list");
			ConstantUtils.task.execute();
			ConstantUtils.task.setLoadDataComplete(new CommonlyUsedLoadListener(this));
	 }
	 
	 
	 /**
	  * Request codes come from onClick: 1 is the login started from the user-info row, 2 is
	  * profile editing and 3 is the login started from the edit row; any other combination of
	  * codes is ignored.
	  */
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)
	    {
	 		super.onActivityResult(requestCode, resultCode, data);
	    	if (requestCode==1 && resultCode==1)
	    	{  
	    		logoutButton.setEnabled(true);
	    		ConstantUtils.RefreshUserStatus=true;
	    		// After a login started from the user-info row, the list loads just as it does for
	    		// a user who was already logged in.
	    		loadCommonUserList();
	    	} 
	    	else if (requestCode==2)
	    	{
	    		if (resultCode==2)
	    		{
	    			// Result 2 from profile editing turns the logout button off, while result 1
	    			// only raises the refresh flag.
	    			System.out.println("&*&*&*&*");
	    			ConstantUtils.RefreshUserStatus=true;
	    			logoutButton.setEnabled(false);
	    		}
				else if(resultCode==1){
					ConstantUtils.RefreshUserStatus=true;
				}
	    	} else if (requestCode==3 && resultCode==1)
	    	{
	    		logoutButton.setEnabled(true);
	    		ConstantUtils.RefreshUserStatus=true;
	    	}
	    }

	
	 @Override
	 public void onClick(View v)
	 {
		    
		   // Views are matched by reference, so each branch answers exactly one of the views
		   // registered in onCreate.
		   if (v==layoutUserInfo)
		   {
			  // A user counts as logged in when userInfo is non-null and its userId is not empty.
			  if (ConstantUtils.userInfo!=null && !ConstantUtils.userInfo.userId.equals(""))
			  {
				  loadCommonUserList();
			  }
			  else
			  {
				  Intent  intent = new Intent(this,LoginActivity.class);
				  // The login screen gets an empty "hotel" extra, and a result of 1 comes back
				  // through request code 1.
				  intent.putExtra("hotel", "");
	   		      startActivityForResult(intent,1);
			      
			  } 
		   }
		   else if (v==layoutHotelManager)
		   {
		   			Intent  intent = new Intent(this,HotelManngerActivity.class);
		   			intent.putExtra("type", "user");
		   		    startActivity(intent);
		   }
		   else if (v==returnButton)
		   {
			   this.finish();
		   }
		   else if (v==pushButton)
		   {
		      if (pushOn)
		      {
		    	  pushButton.setBackgroundResource(R.drawable.push_btn_left);
		    	  pushOn=false;
		      }
		      else
		      {
		    	  pushButton.setBackgroundResource(R.drawable.push_btn_right);
		    	  pushOn=true;
		      }
		   } else if (v==logoutButton)
		   {
			   // The toast is shown for 1000 ms, the in-memory user is dropped, and the stored
			   // userName and password are blanked in the private "userInfo" preferences; commit
			   // writes them synchronously before returning.
			   CustomToast.showToast(this, "已退出登录", 1000); 
			   ConstantUtils.userInfo=null;
			   ConstantUtils.RefreshUserStatus=true;
			   logoutButton.setEnabled(false);
		       SharedPreferences settings = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		       SharedPreferences.Editor editor = settings.edit();
		       editor.putString("userName", "");
			   editor.putString("password", "");
			   editor.commit();
		       
		   } else if (v==layoutEditUserInfo)
		   {
			   if (ConstantUtils.userInfo!=null && !ConstantUtils.userInfo.userId.equals(""))
			   {
				   // When nobody is logged in, login opens under code 3 instead, and a result of 1
				   // there turns logout back on.
				   startActivityForResult(new Intent(SettingActivity.this,EditUserInfoActivity.class) , 2);
			   }
			   else
			   {
				   startActivityForResult(new Intent(SettingActivity.this,LoginActivity.class) , 3);
			   }
		   }
		   else if (v==layoutClearCache)
		   {
			   // Same pattern as loadCommonUserList, with the "clear_cache" key and a
			   // CacheClearListener.
			   ConstantUtils.task = new AsyncDataLoader(this, 
						"clear_cache");
				ConstantUtils.task.execute();
				ConstantUtils.task.setLoadDataComplete(new CacheClearListener(this));
			  
		   } else if (v.equals(layoutClearRecord))
		   {
			   // Same pattern with the "clear_record" key and a ChatRecordClearListener.
			   ConstantUtils.task = new AsyncDataLoader(this, 
						"clear_record");
				ConstantUtils.task.execute();
				ConstantUtils.task.setLoadDataComplete(new ChatRecordClearListener(this));
		   }
	 }
	 
	 
	 /**
	  * Calls through to super inside a try block that discards any exception.
	  */
	 @Override
	    public void onConfigurationChanged(Configuration newConfig)
		{
			try
			{
			 
		       super.onConfigurationChanged(newConfig);
		       
			   int i1=getResources().getConfiguration().orientation;
			
			   if (i1!=Configuration.ORIENTATION_LANDSCAPE)
			   {
				   i1=getResources().getConfiguration().orientation;
			   }
			}
			catch (Exception e){}
		}
	 
	 
	 @Override
	    public void onCreate(Bundle savedInstanceState)
	    {
		    super.onCreate(savedInstanceState);
			    
			// requestWindowFeature must run before setContentView, or the platform throws an
			// AndroidRuntimeException.
			requestWindowFeature(Window.FEATURE_NO_TITLE); 
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	
	    	setContentView(R.layout.setting);
	    	
	    	// The XML ids layout1 to layout6 map, in order, to user info, the second item, hotel
	    	// manager, edit user info, clear cache and clear record.
	    	layoutUserInfo = (RelativeLayout) findViewById(R.id.layout1);
	    	layoutItem2 = (RelativeLayout) findViewById(R.id.layout2);
	    	layoutHotelManager = (RelativeLayout) findViewById(R.id.layout3);
	    	layoutEditUserInfo = (RelativeLayout) findViewById(R.id.layout4);
	    	layoutClearCache = (RelativeLayout) findViewById(R.id.layout5);
	    	layoutClearRecord = (RelativeLayout) findViewById(R.id.layout6);
	    	layoutLogout = (RelativeLayout) findViewById(R.id.logout_layout);
	    	pushButton = (Button) findViewById(R.id.push_btn);
	    	returnButton = (Button) findViewById(R.id.return_btn);
	    	logoutButton = (Button) findViewById(R.id.logout);
	    	
	    	// The literal string "null" as a userId also counts as logged out here, so logout
	    	// starts disabled until a login result turns it on.
	    	if (ConstantUtils.userInfo==null || ConstantUtils.userInfo.userId.equals("")
	    			|| ConstantUtils.userInfo.userId.equals("null"))
	    	{
	    		logoutButton.setEnabled(false);
	    	}
	    	
	    	//设置padding和控件高度
	    	ViewGroup.LayoutParams params = layoutUserInfo.getLayoutParams();
	    	// Rows get 1/20 of the screen width as side padding and 1/10 of the height as their
	    	// height; with 720x1280 that is 36 px per side and 128 px tall. The params object is
	    	// changed in place before the first layout pass, so no setLayoutParams call is needed.
	    	layoutUserInfo.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
			params.height = ConstantUtils.ScreenHeight/10;

	    	params = layoutItem2.getLayoutParams();
	    	layoutItem2.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
			params.height = ConstantUtils.ScreenHeight/10;
			
			params = layoutHotelManager.getLayoutParams();
	    	layoutHotelManager.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
			params.height = ConstantUtils.ScreenHeight/10;
			
			
			layoutEditUserInfo.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
			layoutEditUserInfo.getLayoutParams().height = ConstantUtils.ScreenHeight/10;
		    layoutClearCache.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
	        layoutClearCache.getLayoutParams().height = ConstantUtils.ScreenHeight/10;
	        layoutClearRecord.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
		    layoutClearRecord.getLayoutParams().height = ConstantUtils.ScreenHeight/10;
		    // The logout row only gets padding, so its height stays as the XML sets it.
		    layoutLogout.setPadding(ConstantUtils.ScreenWidth/20, 0, ConstantUtils.ScreenWidth/20, 0);
	        
	        //设置监听器
		    returnButton.setOnClickListener(this);
			// layoutItem2 and layoutLogout get no listener; only logoutButton inside the logout
			// row reacts to taps.
			pushButton.setOnClickListener(this);
			layoutUserInfo.setOnClickListener(this);
			layoutHotelManager.setOnClickListener(this);
			layoutEditUserInfo.setOnClickListener(this);
			layoutClearCache.setOnClickListener(this);
			layoutClearRecord.setOnClickListener(this);
			logoutButton.setOnClickListener(this);
		    
		    
		    	
	    }
	
	

}
