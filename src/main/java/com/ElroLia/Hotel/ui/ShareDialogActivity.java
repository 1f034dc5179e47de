/*
 * Shows a fixed-layout share dialog whose square image and surrounding row are sized to a third of
 * the screen width. It builds a StatusesAPI client from the shared ConstantUtils.mAccessToken. The
 * ok and cancel buttons hand control to listener classes bound to this activity. The request
 * listener and result handler also receive this activity, and the package-private fields such as
 * weiboText, statusesApi, handler and progressDialog can be reached by those same-package classes.
 * Unlike ShareActivity, it reads no intent extras.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.MyProgressDialog;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

public class ShareDialogActivity extends Activity
{

         private ImageView image;
	     EditText weiboText;
		 private RelativeLayout layout;
		 private Button okButton;
		 private Button cancelButton;
		 StatusesAPI statusesApi;
		 /**
		  * Created during construction, before onCreate, with this activity passed in.
		  */
		 RequestListener requestListener=new ShareDialogRequestListener(this);
		 MyProgressDialog  progressDialog;
		 Handler  handler = new ShareDialogResultHandler(this);
		 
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
	           requestWindowFeature(Window.FEATURE_NO_TITLE); 
			   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			       WindowManager.LayoutParams.FLAG_FULLSCREEN); 
			   // requestWindowFeature and the fullscreen flags are set before setContentView,
			   // because the window feature has to be requested before content is added.
			   setContentView(R.layout.share_dialog);
			   image=(ImageView)findViewById(R.id.img);
			   weiboText = (EditText)findViewById(R.id.weibo_text);
			   layout =(RelativeLayout)findViewById(R.id.layout);
			   ViewGroup.LayoutParams params = image.getLayoutParams();
	    	   // With a screen 720 px wide, the image becomes 240x240 and the row 240 px tall, so
	    	   // the row exactly fits the image height.
	    	   params.height = ConstantUtils.ScreenWidth/3;
	    	   params.width = ConstantUtils.ScreenWidth/3;
	           layout.getLayoutParams().height = ConstantUtils.ScreenWidth/3;
	           okButton = (Button) findViewById(R.id.ok_btn);
	           cancelButton = (Button) findViewById(R.id.cancel_btn);
	           // The token is read once here, so a later change to ConstantUtils.mAccessToken does
	           // not reach this client.
	           Oauth2AccessToken accessToken=new Oauth2AccessToken();
			   accessToken.setToken(ConstantUtils.mAccessToken);
			   statusesApi=new StatusesAPI(accessToken);
			   okButton.setOnClickListener(new ShareDialogPublishClickListener(this));
	           cancelButton.setOnClickListener(new ShareDialogCloseClickListener(this));
	      
	      }
	      
	    
	 

	     
	  }
