/*
 * Draws a score chart. The constructor copies a ScoreReport's per-item scores and keywords and
 * turns each score into a y coordinate. onDraw then plots those points left to right, joining them
 * with dashed lines above a dashed baseline. Each point gets a filled circle holding its score,
 * with the keyword written vertically below the baseline. The total score and a drawable are drawn
 * at the top, with smaller sizes on screens 700 px wide or narrower.
 */
package com.ElroLia.Hotel.ToolKit.UI;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.ScoreReport;

import java.util.ArrayList;

//绘制分值区间
public class DrawView extends View {  
    /**
     * Horizontal step: point i sits at x = perW*(i+1), and the baseline runs from perW to 8*perW;
     * these sizes are read from ConstantUtils when the view is created.
     */
    private int perW=ConstantUtils.ScreenWidth/9;  
    private int drawHigh=ConstantUtils.ScreenHeight*11/20;  
    private int difHigh=ConstantUtils.ScreenHeight/10;  
    private ArrayList highList=new ArrayList();  
    private ArrayList scoreList=new ArrayList();  
    private ArrayList keywordsList=new ArrayList();  
    private String score;
    public DrawView(Context context,ScoreReport report) {  
        super(context);  
        scoreList.addAll(report.scores);
        keywordsList.addAll(report.keywords);
        score=report.totalScore+"分";
        for(int i=0;i<scoreList.size();i++)
        {
        	// Maps a score to a y coordinate so that 100 reaches difHigh and 0 lands on the
        	// baseline drawHigh+difHigh. For example, with drawHigh 550, difHigh 100 and score
        	// "80", the result is (20*550)/100+100 = 210. Integer.valueOf throws on a score string
        	// that is not a number.
        	highList.add((100-Integer.valueOf((String) scoreList.get(i)))*drawHigh/100+difHigh);
        }
    }  

    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);     
        //实心圆paint
        Paint circlePaint=new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.rgb(255, 114, 89));
        
        //实心圆内部文字paint
        Paint scoreTextPaint=new Paint();
        scoreTextPaint.setColor(Color.WHITE);
        scoreTextPaint.setAntiAlias(true);
        scoreTextPaint.setTextSize(24);
        scoreTextPaint.setTextAlign(Paint.Align.CENTER);
        scoreTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)); 
        
        //下方关键词paint
        Paint keywordPaint=new Paint();
        keywordPaint.setColor(Color.rgb(67, 67, 67));
        keywordPaint.setAntiAlias(true);
        keywordPaint.setTextSize(35);
        keywordPaint.setStrokeWidth(2);
        keywordPaint.setTextAlign(Paint.Align.CENTER);
        keywordPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)); 
        
        //虚线paint
        Paint linePaint=new Paint();
        linePaint.setColor(Color.rgb(78, 78, 78));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);  
        linePaint.setStrokeWidth(1);
       
     	// Dash intervals alternate on and off lengths (1 on, 2 off, 4 on, 8 off), starting 1 px
     	// into the pattern.
     	PathEffect effects = new DashPathEffect(new float[]{1,2,4,8},1);
     	linePaint.setPathEffect(effects);
        linePaint.setAntiAlias(true);
        //底部横线
        canvas.drawLine(perW, drawHigh+difHigh, 8*perW, drawHigh+difHigh, linePaint);  
        // Each point gets a vertical line from the baseline and a connector to the next point, so
        // the lines form a polyline over the bars.
        for(int index=0;index<highList.size();index++)
        {
        	//竖线
        	canvas.drawLine(perW*(index+1), drawHigh+difHigh, perW*(index+1), (Integer) highList.get(index), linePaint);  
        	//斜线
        	if(index+1<highList.size()){
        		// Only drawn when a next point exists, so the last point has no connector.
        		canvas.drawLine(perW*(index+1), (Integer) highList.get(index), perW*(index+2), (Integer) highList.get(index+1), linePaint); 
        	}  
        	// Narrower screens get a smaller circle radius.
        	if(ConstantUtils.ScreenWidth<=700)
        	{
        		// The circle centre is raised 12 px above the point, so the score text, whose
        		// baseline is at the point, sits inside the circle.
        		canvas.drawCircle(perW*(index+1), ((Integer)highList.get(index))-12, 25, circlePaint);
        	}
        	else 
        	{
        		canvas.drawCircle(perW*(index+1), ((Integer)highList.get(index))-12, 30, circlePaint);
			}
        	//圆圈内的数字
            canvas.drawText( ""+(String) scoreList.get(index), perW*(index+1), ((Integer)highList.get(index)), scoreTextPaint);
            // keywordsList needs an entry at every score index, or get throws.
            String keyword=(String) keywordsList.get(index);
            for(int j=0;j<keyword.length();j++)
            {
            	  // Writes the keyword one character per row, 36 px apart. The first character
            	  // sits at baseline+51 (15+36).
            	  canvas.drawText(keyword.substring(j, j+1), perW*(index+1),
            			  drawHigh+15+difHigh+(j+1)*36, keywordPaint);
            }
        }  
        int bitmapx=(ConstantUtils.ScreenWidth)*3/4;
        int textx=ConstantUtils.ScreenWidth/6;
     	// Header text size and positions depend on the same 700 px width threshold as the circle
     	// radius.
     	if(ConstantUtils.ScreenWidth<=700)
     	{
     		keywordPaint.setTextSize(30);
     		canvas.drawText(score, textx,50, keywordPaint);
     		canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bw_score_navi),bitmapx, 20, linePaint);
     	}
     	else {
     		keywordPaint.setTextSize(50);
     		canvas.drawText(score, textx,80, keywordPaint);
    		canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bw_score_navi),bitmapx, 35, linePaint);
    	}
     	
     }
}
