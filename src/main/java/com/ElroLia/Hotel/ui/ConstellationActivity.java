/*
 * Shows twelve tappable images on a full-screen, title-less screen and returns the choice to the
 * calling activity. onCreate inflates the layout and looks up the twelve images, the six row
 * layouts and the return button. adjustLayoutSizes then scales every image and each row's padding
 * from the shared ConstantUtils.ScreenWidth, and registers this activity as the one click listener
 * for all of them. onClick tells the views apart by reference, puts a fixed number in the result
 * intent and finishes, so the caller reads the choice in its activity-result callback.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

public class ConstellationActivity extends Activity implements OnClickListener{
	private TextView titleText;
	/**
	 * Held as fields so onClick can compare the clicked view against each one by reference; image1
	 * to image12 map in order to result numbers 6 to 17.
	 */
	private ImageView image1,image2,image3,image4,image5,image6,image7,image8,image9,image10,image11,image12;
	/**
	 * Row containers whose only use here is the bottom padding set in adjustLayoutSizes.
	 */
	private RelativeLayout layout1,layout2,layout3,layout4,layout5,layout6;
	private Button returnButton;
	
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  // Must come before setContentView, because requesting a window feature after the content
		  // is set throws.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
		    		            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  setContentView(R.layout.constellation);
		  titleText=(TextView) findViewById(R.id.title);
		  titleText.setText("星座");
		  image1=(ImageView) findViewById(R.id.image1);
		  image2=(ImageView) findViewById(R.id.image2);
		  image3=(ImageView) findViewById(R.id.image3);
		  image4=(ImageView) findViewById(R.id.image4);
		  image5=(ImageView) findViewById(R.id.image5);
		  image6=(ImageView) findViewById(R.id.image6);
		  image7=(ImageView) findViewById(R.id.image7);
		  image8=(ImageView) findViewById(R.id.image8);
		  image9=(ImageView) findViewById(R.id.image9);
		  image10=(ImageView) findViewById(R.id.image10);
		  image11=(ImageView) findViewById(R.id.image11);
		  image12=(ImageView) findViewById(R.id.image12);
		  layout1=(RelativeLayout) findViewById(R.id.layout1);
		  layout2=(RelativeLayout) findViewById(R.id.layout2);
		  layout3=(RelativeLayout) findViewById(R.id.layout3);
		  layout4=(RelativeLayout) findViewById(R.id.layout4);
		  layout5=(RelativeLayout) findViewById(R.id.layout5);
		  layout6=(RelativeLayout) findViewById(R.id.layout6);

		  returnButton = (Button)findViewById(R.id.return_btn);
		 
		  // Runs after every findViewById above, since it dereferences all of those fields.
		  adjustLayoutSizes();
	}

   /**
    * Sizes are scaled from a 480-pixel-wide design: each image becomes 238/480 of the screen width
    * wide and 158/480 of it tall. With ScreenWidth 720 that is 720*238/480 = 357 by 720*158/480 =
    * 237, and the padding below is 720*4/480 = 6. Multiplying before dividing limits integer
    * truncation to one step. If ScreenWidth is still 0, every size comes out 0.
    */
   public void adjustLayoutSizes()
   {
		// The existing params objects are edited in place. Because this runs from onCreate before
		// the first layout pass, the new values are used when the views are first measured.
		LayoutParams params1=image1.getLayoutParams();
		params1.width=ConstantUtils.ScreenWidth*238/480;
		params1.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params2=image2.getLayoutParams();
		params2.width=ConstantUtils.ScreenWidth*238/480;
		params2.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params3=image3.getLayoutParams();
		params3.width=ConstantUtils.ScreenWidth*238/480;
		params3.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params4=image4.getLayoutParams();
		params4.width=ConstantUtils.ScreenWidth*238/480;
		params4.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params5=image5.getLayoutParams();
		params5.width=ConstantUtils.ScreenWidth*238/480;
		params5.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params6=image6.getLayoutParams();
		params6.width=ConstantUtils.ScreenWidth*238/480;
		params6.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params7=image7.getLayoutParams();
		params7.width=ConstantUtils.ScreenWidth*238/480;
		params7.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params8=image8.getLayoutParams();
		params8.width=ConstantUtils.ScreenWidth*238/480;
		params8.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params9=image9.getLayoutParams();
		params9.width=ConstantUtils.ScreenWidth*238/480;
		params9.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params10=image10.getLayoutParams();
		params10.width=ConstantUtils.ScreenWidth*238/480;
		params10.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params11=image11.getLayoutParams();
		params11.width=ConstantUtils.ScreenWidth*238/480;
		params11.height=ConstantUtils.ScreenWidth*158/480;
		LayoutParams params12=image12.getLayoutParams();
		params12.width=ConstantUtils.ScreenWidth*238/480;
		params12.height=ConstantUtils.ScreenWidth*158/480;

		
		layout1.setPadding(0, 0, 0, ConstantUtils.ScreenWidth*4/480);
		layout2.setPadding(0, 0, 0, ConstantUtils.ScreenWidth*4/480);
		layout3.setPadding(0, 0, 0, ConstantUtils.ScreenWidth*4/480);
		layout4.setPadding(0, 0, 0, ConstantUtils.ScreenWidth*4/480);
		layout5.setPadding(0, 0, 0, ConstantUtils.ScreenWidth*4/480);
		layout6.setPadding(0, 0, 0, ConstantUtils.ScreenWidth*4/480);
		
		// Listeners are attached here rather than in onCreate, so this method must run once for
		// the screen to react to taps.
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		image5.setOnClickListener(this);
		image6.setOnClickListener(this);
		image7.setOnClickListener(this);
		image8.setOnClickListener(this);
		image9.setOnClickListener(this);
		image10.setOnClickListener(this);
		image11.setOnClickListener(this);
		image12.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		
  }
   
     @Override  
   	    public void onConfigurationChanged(Configuration newConfig) { 
   	    		    // Any exception from the superclass call is caught and discarded, so nothing
   	    		    // propagates out of this callback.
   	    		    try{
   	    		        super.onConfigurationChanged(newConfig);  
   	    		        if (this.getResources().getConfiguration().orientation 
   	    		                == Configuration.ORIENTATION_LANDSCAPE) {  

   	    		        } else if (this.getResources().getConfiguration().orientation  
   	    		                == Configuration.ORIENTATION_PORTRAIT) {  
   	    		        	
   	    		        }  
   	    		    } catch(Exception ex){  
   	    		        
   	    		    } 
   	    		   }
   	  
	@Override
	public void onClick(View v) {
		// Each branch builds a fresh intent carrying only the int extra No, reports
		// RESULT_FIRST_USER and finishes; a view that matches none of the branches is ignored.
		if (image1 == v) {
			Intent intent = new Intent();
			// The number is the image index plus 5, so image1 gives 6 and image12 gives 17.
			intent.putExtra("No", 6);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image2 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 7);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image3 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 8);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image4 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 9);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image5 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 10);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image6 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 11);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image7 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 12);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image8 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 13);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image9 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 14);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image10 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 15);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image11 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 16);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(image12 == v){
			Intent intent = new Intent();
			intent.putExtra("No", 17);
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if (returnButton == v) {
			// Result code 2 with no intent lets the caller tell a plain return apart from a
			// selection.
			setResult(2);
			finish();
		}	
	}
	
	
}
