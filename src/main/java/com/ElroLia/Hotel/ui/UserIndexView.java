/*
 * Builds the user page. It inflates the user index layout and embeds a UserInfoView that shows
 * either the login prompt or the user's details, depending on whether ConstantUtils.userInfo has a
 * non-empty userId. It also lists six menu rows whose icons and titles pair by index. Row taps go
 * to MenuItemClickListener, which reaches back to this object's context; the manager button opens
 * HotelManngerActivity with type "user".
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class UserIndexView implements View.OnClickListener {
	/**
	 * 上下文参数
	 */
	Context context;
	/**
	 * 用户信息视图
	 */
	public UserInfoView userInfoView;
	/**
	 * 创建视图
	 */
	private View rootView;

	/**
	 * 创建管理按钮
	 */
	private Button managerButton;

	/**
	 * 创建服务用户列表
	 */
	private ListView listView;
	/**
	 * 创建返回按钮
	 */
	private Button returnButton;
	/**
	 * 创建信息列表
	 */
	private LinearLayout infoContainer;
	/**
	 * 创建服务用户数据图标
	 */
	private Integer[] menuIcons = { R.drawable.baseuser_order,
			R.drawable.baseuser_unorder, R.drawable.baseuser_ordered,
			R.drawable.baseuser_collect, R.drawable.baseuser_setting,
			R.drawable.baseuser_about };
	/**
	 * 创建服务用户数据名称
	 */
	private String[] menuTitles = { "已确认订单", "未点评订单", "历史订单", "我的收藏",
			"设置", "关于" };
	/**
	 * 创建服务用户数据适配器
	 */
	private UserMenuAdapter menuAdapter;
	/**
	 * 创建滚动视图
	 */
	private ScrollView scrollView;

	/**
	 * 构造用户信息视图
	 * 
	 * @param context
	 *            活动
	 */
	public UserIndexView(Context context) {
		this.context = context;
		initView();
	}

	/**
	 * 初始化用户信息界面
	 */
	private void initView() {
		// Inflated without a parent; getView returns this root for the caller to attach.
		rootView = LayoutInflater.from(context).inflate(R.layout.user_index,
				null);
		infoContainer = (LinearLayout) rootView.findViewById(R.id.user_info_body);
		returnButton =  (Button) rootView.findViewById(R.id.return_btn);
		managerButton =  (Button) rootView.findViewById(R.id.mannger_btn);
		// The manager button's background image comes from CommonUtils.getManngerHeader.
		managerButton.setBackgroundResource(CommonUtils.getManngerHeader());
		// Sets the manager button to 60 by 60 pixels by editing its layout params object in place.
		ViewGroup.LayoutParams para = managerButton.getLayoutParams();
		para.height = 60;
		para.width = 60;
		// Copies the icon array into a list for UserMenuAdapter. menuIcons and menuTitles must
		// keep the same length and order, since row i pairs icon i with title i and
		// MenuItemClickListener switches on that position.
		ArrayList menuImages = new ArrayList();
		menuImages.addAll(Arrays.asList(menuIcons));
		listView = (ListView) rootView.findViewById(R.id.user_data_list);
		menuAdapter = new UserMenuAdapter(context, menuTitles, menuImages);
		listView.setAdapter(menuAdapter);
		scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
		listView.setFocusable(false);
		scrollView.smoothScrollTo(0, 20);
		// The info view is added to its container first and then switched to one of its two
		// states.
		userInfoView = new UserInfoView(context);
		infoContainer.addView(userInfoView.getView());

		/**
		 * 如果用户信息是空使用登录视图
		 */
		if (ConstantUtils.userInfo == null || ConstantUtils.userInfo.userId.equals("")) {
			userInfoView.showLoginView();
		} else {
			userInfoView.showUserInfo();
		}

		managerButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		// Row taps go to MenuItemClickListener, which reads context from this object.
		listView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * 返回该视图
	 */
	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (managerButton == v) {
			Intent intent = new Intent(context, HotelManngerActivity.class);
			intent.putExtra("type", "user");
			context.startActivity(intent);
		}
	}

}
