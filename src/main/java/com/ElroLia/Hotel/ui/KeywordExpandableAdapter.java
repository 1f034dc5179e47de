/*
 * Backs an expandable filter list with five groups, positions 0 to 4, each tied to one selection
 * list on MainActivity_1_0_0_1.getInstance(): keywordList, dateList, cityList, starList and
 * priceList. Group rows, child rows and the pinned header all read those shared lists on every
 * bind. Each row shows a checked or unchecked mark for a child and an "已选N项" count for a group.
 * getHeaderState and the click-status map answer the pinned-header list's questions about which
 * header to draw and how far to push it. Group positions above 4 get no icon and no count text.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.PinnedHeaderExpandableListView;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.FilterItem;

import java.util.ArrayList;

public class KeywordExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {
	/**
	 * Holds one inner ArrayList per group, in the same order as groupNames; the inner elements are
	 * cast to FilterItem when a child row is bound.
	 */
	private ArrayList childItems;
	private String[] groupNames;
	private Context context;
	private LayoutInflater inflater;
	private PinnedHeaderExpandableListView expandableListView;
	/**
	 * Maps group position to the status set by the pinned-header list; a group with no entry reads
	 * back as 0.
	 */
	private SparseIntArray groupClickStatuses = new SparseIntArray();
	
	
	public KeywordExpandableAdapter(ArrayList child, String[] groupName,Context context, PinnedHeaderExpandableListView expandableListView){
		this.groupNames=groupName;
		this.childItems=child;
		this.context=context;
		this.expandableListView = expandableListView;
		inflater=LayoutInflater.from(this.context);
		
	}
	
	private View newChildView(){
		
		// Inflating with a null parent means the root's layout_* attributes from the XML are not
		// applied.
		View v=inflater.inflate(R.layout.keyword_child, null);
		
		return v;
		
	}
	
	private View newGroupView(){
		
		View v=inflater.inflate(R.layout.keyword_group, null);
		return v;
	}
	
	@Override
	public void configureHeader(View header, int groupPosition,
			int childPosition, int alpha) {
		
		
		// The header is a single view reused for whichever group is pinned, so every bind must
		// overwrite the title, icon and count. For example, 3 items in keywordList at position 0
		// gives "已选3项", and an empty list gives an empty string.
		String groupData = groupNames[groupPosition];
		((TextView)header.findViewById(R.id.groupto)).setText(groupData);
		

    	// For a position outside 0 to 4, the icon and count keep whatever the header last showed.
    	switch(groupPosition)
    	{
	    	case 0:
	    		((ImageView)header.findViewById(R.id.navi)).setImageResource(R.drawable.keywords_navi1);
	    		if(MainActivity_1_0_0_1.getInstance().keywordList.size()>0){
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("已选"+MainActivity_1_0_0_1.getInstance().keywordList.size()+"项");
	    		}
	    		else{
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("");
	    		}
	    		break;
	    	case 1:
	    		((ImageView)header.findViewById(R.id.navi)).setImageResource(R.drawable.keywords_navi2);
	    		if(MainActivity_1_0_0_1.getInstance().dateList.size()>0){
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("已选"+MainActivity_1_0_0_1.getInstance().dateList.size()+"项");
	    		}
	    		else{
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("");
	    		}
	    		break;
	    	case 2:
	    		((ImageView)header.findViewById(R.id.navi)).setImageResource(R.drawable.keywords_navi3);
	    		if(MainActivity_1_0_0_1.getInstance().cityList.size()>0){
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("已选"+MainActivity_1_0_0_1.getInstance().cityList.size()+"项");
	    		}
	    		else{
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("");
	    		}
	    		break;
	    	case 3:
	    		((ImageView)header.findViewById(R.id.navi)).setImageResource(R.drawable.keywords_navi4);
	    		if(MainActivity_1_0_0_1.getInstance().starList.size()>0){
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("已选"+MainActivity_1_0_0_1.getInstance().starList.size()+"项");
	    		}
	    		else{
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("");
	    		}
	    		break;
	    	case 4:
	    		((ImageView)header.findViewById(R.id.navi)).setImageResource(R.drawable.keywords_navi5);
	    		if(MainActivity_1_0_0_1.getInstance().priceList.size()>0){
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("已选"+MainActivity_1_0_0_1.getInstance().priceList.size()+"项");
	    		}
	    		else{
	    			((TextView)header.findViewById(R.id.groupSelect)).setText("");
	    		}
	    		break;
    	}
		
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// An out-of-range group or child index throws, as does an inner element that is not an
		// ArrayList.
		return ((ArrayList)childItems.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every id is 0, which matches hasStableIds returning false.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		View v=convertView;
		// Recycled rows are reused as they are, so the mark and the text are set again below on
		// each call.
		if(v==null){
			v=newChildView();
		}
		FilterItem filterItem=(FilterItem) ((ArrayList)childItems.get(groupPosition)).get(childPosition);
		TextView childto=(TextView)v.findViewById(R.id.childto);
		ImageView navi=(ImageView)v.findViewById(R.id.navi);
		// The row's tag holds the mark ImageView itself, not a view holder.
		v.setTag(navi);
		switch(groupPosition)
		{
			case 0:
				// The mark is shown as pressed only when the shared list contains this FilterItem,
				// which depends on FilterItem's equals.
				if(MainActivity_1_0_0_1.getInstance().keywordList.contains(filterItem))
			    	navi.setBackgroundResource(R.drawable.keywords_pressed);
			    else
			    	navi.setBackgroundResource(R.drawable.keywords_normal);
				break;
			case 1:
				if(MainActivity_1_0_0_1.getInstance().dateList.contains(filterItem))
			    	navi.setBackgroundResource(R.drawable.keywords_pressed);
			    else
			    	navi.setBackgroundResource(R.drawable.keywords_normal);
				break;
			case 2:
				if(MainActivity_1_0_0_1.getInstance().cityList.contains(filterItem))
			    	navi.setBackgroundResource(R.drawable.keywords_pressed);
			    else
			    	navi.setBackgroundResource(R.drawable.keywords_normal);
				break;
			case 3:
				if(MainActivity_1_0_0_1.getInstance().starList.contains(filterItem))
			    	navi.setBackgroundResource(R.drawable.keywords_pressed);
			    else
			    	navi.setBackgroundResource(R.drawable.keywords_normal);
				break;
			case 4:
				if(MainActivity_1_0_0_1.getInstance().priceList.contains(filterItem))
			    	navi.setBackgroundResource(R.drawable.keywords_pressed);
			    else
			    	navi.setBackgroundResource(R.drawable.keywords_normal);
				break;
		}

		String attr=filterItem.name;
		childto.setText(attr);
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList)childItems.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames[groupPosition];
	}
	
	@Override
	public int getGroupClickStatus(int groupPosition) {
		
		// The key is checked first so that a missing group returns 0 explicitly.
		if (groupClickStatuses.indexOfKey(groupPosition) >= 0) {
			return groupClickStatuses.get(groupPosition);
			} else {
			return 0;
			}
	}

	@Override
	public int getGroupCount() {
		return groupNames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v=convertView;
		if(v==null)
			v=newGroupView();
		
		ImageView groupIcon=(ImageView)v.findViewById(R.id.groupIcon);
		ImageView navi=(ImageView)v.findViewById(R.id.navi);

		// The arrow icon follows the expanded state each time the row is bound.
		if(isExpanded)
		{
			groupIcon.setImageResource(R.drawable.btn_browser2);

		}
		else
			groupIcon.setImageResource(R.drawable.btn_browser);
		

		
		TextView groupto=(TextView)v.findViewById(R.id.groupto);
		TextView groupSelect=(TextView)v.findViewById(R.id.groupSelect);
		
		// The layout params are changed in place to a fifth of the screen width; for example, 1080
		// becomes 216.
		groupSelect.getLayoutParams().width=ConstantUtils.ScreenWidth/5;
		
		
		String name=groupNames[groupPosition];
		groupto.setText(name);
		
		switch(groupPosition)
		{
			case 0:
				navi.setImageResource(R.drawable.keywords_navi1);
				if(MainActivity_1_0_0_1.getInstance().keywordList.size()>0){
					groupSelect.setText("已选"+MainActivity_1_0_0_1.getInstance().keywordList.size()+"项");
				}
				else{
					groupSelect.setText("");
				}
				break;
			case 1:
				navi.setImageResource(R.drawable.keywords_navi2);
				if(MainActivity_1_0_0_1.getInstance().dateList.size()>0){
					groupSelect.setText("已选"+MainActivity_1_0_0_1.getInstance().dateList.size()+"项");
				}
				else{
					groupSelect.setText("");
				}
				break;
			case 2:
				navi.setImageResource(R.drawable.keywords_navi3);
				if(MainActivity_1_0_0_1.getInstance().cityList.size()>0){
					groupSelect.setText("已选"+MainActivity_1_0_0_1.getInstance().cityList.size()+"项");
				}
				else{
					groupSelect.setText("");
				}
				break;
			case 3:
				navi.setImageResource(R.drawable.keywords_navi4);
				if(MainActivity_1_0_0_1.getInstance().starList.size()>0){
					groupSelect.setText("已选"+MainActivity_1_0_0_1.getInstance().starList.size()+"项");
				}
				else{
					groupSelect.setText("");
				}
				break;
			case 4:
				navi.setImageResource(R.drawable.keywords_navi5);
				if(MainActivity_1_0_0_1.getInstance().priceList.size()>0){
					groupSelect.setText("已选"+MainActivity_1_0_0_1.getInstance().priceList.size()+"项");
				}
				else{
					groupSelect.setText("");
				}
				break;
	    	}

		return v;
	}

	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		// The result is 2 on a group's last child, 0 for a collapsed group header (childPosition
		// -1) and 1 otherwise. For a group with 4 children, position 3 gives 2. For an empty
		// group, childCount - 1 is -1, so the header position gives 2 even when the group is
		// collapsed.
		int childCount = getChildrenCount(groupPosition);
		// last child of the group
	    if (childPosition== childCount - 1) {
	    	return 2;
	    }
	    else if (childPosition== -1
	               && !expandableListView.isGroupExpanded(groupPosition)) {
	            	return 0;
	    } else{ 
	    return 1;
	    }
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public void setGroupClickStatus(int groupPosition, int status) {
		// Writing a status overwrites any earlier one for that group.
		groupClickStatuses.put(groupPosition, status);
		}

	
}
