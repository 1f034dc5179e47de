/*
 * Shows a fixed, full-screen list of seven question-and-answer entries. onCreate builds one
 * VersionInfo per entry, with the question in its notes and the answer in its url, collects them
 * in faqList, and hands that list to an AboutTextAdapter bound to the list view of the about
 * layout, whose title is set in code.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.VersionInfo;

import java.util.ArrayList;

public class FAQAcitivity extends Activity {
	
	private TextView titleView;
	private ListView listView;
	private Button returnButton;
	/**
	 * Raw list filled only in onCreate; each new instance starts empty and ends with exactly seven
	 * entries.
	 */
	private ArrayList faqList = new ArrayList();
	private AboutTextAdapter adapter;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			final int orientation = getResources().getConfiguration().orientation;
			if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception e) {

		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call and the
		// full-screen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		returnButton = (Button)findViewById(R.id.return_btn);
		returnButton.setOnClickListener(new FaqCloseClickListener(this));
		listView = (ListView)findViewById(R.id.about_list);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("常见问题");
		// Index i picks the entry in the switch and the list keeps that order, so entry 0 is shown
		// first; raising the bound without a matching case would add an empty VersionInfo.
		for(int i = 0 ; i < 7 ; i++){
			VersionInfo versionInfo = new VersionInfo();
			switch(i){
			case 0:
				versionInfo.setNotes("Q：考拉酒店客户端是从哪蹦出来的？");
				versionInfo.setUrl("A：考拉酒店是酒店行业资深点评咨询专家北辰咨询首次将点评分析技术应用于大众市场，为普通消费者提供酒店查找服务，该技术此前已经服务于国内60%以上的连锁酒店集团，为上万 家酒店提供舆评监控和服务质检服务。");
				break;
			case 1:
				versionInfo.setNotes("Q：你们跟携程有什么区别？");
				versionInfo.setUrl("A：携程是预订为基础的APP，考拉的侧重点则在怎么帮助用户找到最适合自己的酒店。我们的口号是考拉找，携程订！");
				break;
			case 2:
				versionInfo.setNotes("Q：我从来没听说过考拉酒店，你们怎么能够保证帮我订到房间？");
				versionInfo.setUrl("A：考拉酒店客户端的核心是帮助消费者寻找最适合自己的酒店，目前的版本下，我们所有的预订均由携程进行提供，并由携程提供后续预订服务。");
				break;
			case 3:
				versionInfo.setNotes("Q：是不是什么样的需求都可以随心所欲的输入？");
				versionInfo.setUrl("A：什么样的需求都可以随心所欲的输入，但是受到现在技术层面的限制，考拉酒店不能保证对所有的需求都能给出相应的回应，但是你的需求会被我们记录，考拉酒店的进步需要您 的帮助。");
				break;
			case 4:
				versionInfo.setNotes("Q：星座找房真的靠谱么？");
				versionInfo.setUrl("A：星座找房是考拉酒店根据各星座的特点预置了各星座的找房需求，至于靠谱还是不靠谱要看您自己来验证了。");
				break;
			case 5:
				versionInfo.setNotes("Q：为什么我感觉显示的评论数比我能看到的评论数要少？");
				versionInfo.setUrl("A：考拉对评论的统计以观点为单位，通常一条评论里面包含多个观点。");
				break;
			case 6:
				versionInfo.setNotes("Q：为什么我输入八百元左右的酒店没有帮我找出来？");
				versionInfo.setUrl("A：目前考拉酒店对价格的识别仅限阿拉伯数字形式，随后我们会尽快支持文字的价格输入。");
				break;	
			}
			faqList.add(versionInfo);
		}
		// Binding happens only after the loop has filled the list, so the adapter starts with all
		// seven rows.
		adapter = new AboutTextAdapter(this, faqList, 3);
		listView.setAdapter(adapter);
	}

}
