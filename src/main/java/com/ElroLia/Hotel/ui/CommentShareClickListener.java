/*
 * Builds a share text from the order's hotel name and this row's comment, then opens ShareActivity
 * with it as type "comment". When no access token is stored in ConstantUtils, it first consults
 * WeiboUtil. A logged-in user goes straight to the share screen; otherwise the text is stored with
 * setData and GetAuthToken is called.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.OpenApi.WeiboUtil;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.TravelerInfo;

class CommentShareClickListener implements View.OnClickListener{
	
	final CommentListAdapter3 adapter;
	private final int position;
	
	CommentShareClickListener(CommentListAdapter3 adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// For hotel "H" and comment "C" this yields 我入住了H,C--------评论.
		String shareContent = "我入住了"+this.adapter.activity.orderInfo.hotelName+","+((TravelerInfo)this.adapter.comments.get(this.position)).content+"--------评论";
		if(ConstantUtils.mAccessToken.equals("")){
			WeiboUtil wb = WeiboUtil.WeiboMannger(this.adapter.context);
			wb.setData("comment", shareContent);
			if(wb.isLogin()){
				Intent weibo = new Intent(this.adapter.context,ShareActivity.class);
				weibo.putExtra("content", shareContent);
				weibo.putExtra("type","comment");
				this.adapter.activity.startActivity(weibo);
			}
			else{
				wb.GetAuthToken();
			}
		}
		else{
			Intent weibo = new Intent(this.adapter.context,ShareActivity.class);
			weibo.putExtra("content", shareContent);
			weibo.putExtra("type","comment");
			this.adapter.activity.startActivity(weibo);
		}
	}

}
