/*
 * Reacts to carousel selection on HotelManngerActivity by writing the chosen manager's index into
 * activity.managerIndex and showing that manager's title and tagline in the activity's two text
 * views. ConstellationClickListener later reads the same field, so the two classes share that
 * state.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.UI.carrousel.CarouselAdapter;
import com.ElroLia.Hotel.ToolKit.UI.carrousel.CarouselAdapter.OnItemSelectedListener;

class CarouselSelectListener implements OnItemSelectedListener {
	final HotelManngerActivity activity;

	CarouselSelectListener(HotelManngerActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemSelected(CarouselAdapter<?> parent, View view, int position,
			long id) {
		// The carousel position and the stored index match, except that positions 0 and 4 swap:
		// position 0 stores 4 and position 4 stores 0. Positions beyond 6 change nothing.
		switch (position) {
		case 0:
			activity.managerIndex =4;
			activity.titleSelectView.setText("经济管家");
			activity.contentView.setText("我永远都能为我的主人找到性价比最好的酒店.");
			break;
		case 1:
			activity.titleSelectView.setText("服务管家");
			activity.contentView.setText("我要为我的主人提供最优质的服务。");
			activity.managerIndex =1;
			break;
		case 2:		
			activity.managerIndex =2;
			activity.titleSelectView.setText("娱乐管家");
			activity.contentView.setText("吃喝玩乐跟我走就对了！");
			break;
		case 3:				
			activity.managerIndex =3;
			activity.titleSelectView.setText("视觉管家");
			activity.contentView.setText("高端，大气，上档次的酒店才能配的上我的主人，对么？");
			break;
		case 4:		
			activity.titleSelectView.setText("卫生管家");
			activity.contentView.setText("我的世界不允许一丝灰尘的沾染。");
			activity.managerIndex =0;
			break;
		case 5:				
			activity.managerIndex =5;
			activity.titleSelectView.setText("睡眠管家");
			activity.contentView.setText("没有什么比洗个舒服澡再好好睡一觉更重要。");
			break;
		case 6:		
			activity.managerIndex =6;
			activity.titleSelectView.setText("星座管家");
			activity.contentView.setText("星座能够预知一切，包括您将入住的酒店！");
			break;			
		}
		
	}
	
	/**
	 * Left empty, so losing the selection keeps the last index and texts.
	 */
	@Override
	public void onNothingSelected(CarouselAdapter<?> parent) {
		
	}

}
