/*
 * Runs a compose screen that shares text, and for type "hotel" an image, through a StatusesAPI
 * client built from the shared ConstantUtils.mAccessToken. onCreate fills the edit box from the
 * "content" extra, and for hotels loads the "img" URL into a file-backed cache path. Publishing,
 * closing, request results and UI updates are handled by separate listener and handler classes
 * that each receive this activity. Several fields are package-private, so those same-package
 * classes can reach them.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.MyProgressDialog;
import com.ElroLia.Hotel.ToolKit.utils.AsyncImageLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

public class    ShareActivity extends Activity  
{  
	
	    /**
	     * Both objects are created while the activity is constructed, so they exist before
	     * onCreate runs.
	     */
	    RequestListener requestListener=new ShareRequestListener(this);
	    Handler  handler = new ShareResultHandler(this);
	    MyProgressDialog  progressDialog;
	    
  		private String content;
  		private String imagePath;
  		private ImageView image;
	    
		private LinearLayout layout;
		private Button submitButton;;
		private Button returnButton;
		EditText  inputEdit ;
	    StatusesAPI statusesApi;
	    String type;
	
	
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
	      protected void onCreate(Bundle savedInstanceState)
	      {  
	          super.onCreate(savedInstanceState);  
	          requestWindowFeature(Window.FEATURE_NO_TITLE); 
			  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			  WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	          setContentView(R.layout.share);
	          
	          Intent intent=getIntent();
	          content=intent.getStringExtra("content");
	          // The "type" extra must be present, because type.equals throws a
	          // NullPointerException on null.
	          type=intent.getStringExtra("type");
	          returnButton=(Button)findViewById(R.id.return_btn);
	          returnButton.setOnClickListener(new ShareCloseClickListener(this));
	          inputEdit=(EditText)findViewById(R.id.input_edit);
	          layout = (LinearLayout)findViewById(R.id.layout);
	          submitButton=(Button)findViewById(R.id.submit);
	          image=(ImageView)findViewById(R.id.image);
	          image.getLayoutParams().height=ConstantUtils.ScreenHeight/4;
	          layout.setPadding(ConstantUtils.ScreenWidth/40, 0, ConstantUtils.ScreenWidth/40, 0);
	          inputEdit.setText(content);
	          if (type.equals("hotel"))
	          {
	        	  imagePath=intent.getStringExtra("img");
	        	  // The cache path is the suitable dir, then "/img/", then the name taken from the
	        	  // URL, then ".0"; for example, dir "/data/x" and name "abc" give
	        	  // "/data/x/img/abc.0".
	        	  imageFilePath=CommonUtils.getSuitableDir(this)+"/"+"img"+"/"+CommonUtils.getHttpImgName(imagePath)+".0";
				  AsyncImageLoader.getInstance().loadDrawable(imagePath,imageFilePath,image);
	          }
	          
		      // The token is copied once at creation, so a later change to
		      // ConstantUtils.mAccessToken does not reach this client.
		      Oauth2AccessToken accessToken=new Oauth2AccessToken();
			  accessToken.setToken(ConstantUtils.mAccessToken);
			  statusesApi=new StatusesAPI(accessToken);
	          submitButton.setOnClickListener(new SharePublishClickListener(this));
	      }  
	      
	      /**
	       * Set only for the "hotel" type, otherwise it stays null.
	       */
	      String imageFilePath;
	      
	 

	     
	  }
