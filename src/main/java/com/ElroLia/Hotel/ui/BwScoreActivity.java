/*
 * Shows a full-screen chart of a hotel's scores: the ScoreReport passed in the launching Intent is
 * handed to a DrawView added to the draw layout. The return button's clicks go to
 * FinishClickListener2.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.DrawView;
import com.ElroLia.Hotel.model.ScoreReport;

public class BwScoreActivity extends Activity 
{
	private Button returnBtn;
	private LinearLayout drawLayout;
	private int[] scores = {90,80,90,100,90,100,85};
	private String[] scoreTitles = {"整体","设施","位置","卫生","价格","服务","餐饮"};
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		try
		{
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
			{
				
			} 
			else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
			{
				
			}
		}
		catch(Exception e)
		{}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Title removal must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bw_score);
		returnBtn = (Button)findViewById(R.id.return_btn);
		drawLayout = (LinearLayout)findViewById(R.id.draw_layout);
    	// The caller must put a ScoreReport under "score"; another Serializable type makes this
    	// cast throw ClassCastException, and a missing extra gives DrawView null.
    	ScoreReport score = (ScoreReport)getIntent().getSerializableExtra("score");
    	DrawView drawView = new DrawView(this,score);
    	drawLayout.addView(drawView);
		returnBtn.setOnClickListener(new FinishClickListener2(this));
	}

}
