/*
 * Handles the result of the version check. On error code "00000" it reads the body list of
 * VersionInfo, shows a version on the activity and lists the entries through an AboutTextAdapter.
 * Otherwise it shows errorDesc as a toast. It writes straight into the activity's fields, reached
 * through the click listener that created it.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;

class CheckVersionLoadListener implements isLoadDataListener {
	
	final CheckVersionClickListener clickListener;
	
	CheckVersionLoadListener(CheckVersionClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void loadComplete(Object result) {
		// The result must be a map with an errorCode entry; a missing errorCode throws a
		// NullPointerException at the equals call.
		HashMap<String, Object> map = (HashMap<String, Object>) result;
		if(map.get("errorCode").equals("00000")){
			ArrayList<VersionInfo> infos = (ArrayList<VersionInfo>) map.get("body");
			// A null body is turned into an empty list, so the version fallback and the adapter
			// below still get a list.
			if(infos==null){
				infos = new ArrayList<VersionInfo>();
			}
			// The shown version is the first entry of the list just loaded. When that list is empty
			// it falls back to ConstantUtils.VERSION.
			if(infos.size()>0){
				clickListener.activity.version = ((VersionInfo) infos.get(0)).version;
			}else{
				clickListener.activity.version = ConstantUtils.VERSION;
			}
			clickListener.activity.newVersionView.setText(clickListener.activity.version );
			
			clickListener.activity.adapter = new AboutTextAdapter(clickListener.activity, infos,2);
			
			clickListener.activity.aboutList.setAdapter(clickListener.activity.adapter);
			
		}else{
			CustomToast.showToast(clickListener.activity, map.get("errorDesc").toString(), 1000);
		}
	}
}
