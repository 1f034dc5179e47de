/*
 * Builds the recommendation panel of the hotel detail screen: a short index list that can expand
 * to the full list, and a comment list filled by a separate request. bindData must run after
 * construction. It collects SearchFilter entries from the hotel's manager code, its gole code and
 * the activity's tag list, shows at most three of them, then starts the detail_comment_list load
 * handled by CommentsLoadListener. toggleExpand swaps the index adapter between the short and the
 * full list.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.SearchFilter;
import com.ElroLia.Hotel.model.TagItem;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressWarnings("rawtypes")
public class CommentPanel {
	private Context context;
	ArrayList comments = new ArrayList();
	private HotelInfo2 hotel;
	private LinkedList shortList;
	private LinkedList recentList;
	private ListView recentListView;
	private TextView recommendationText;
	private ListView commentListView;
	private Button expandButton;
	/**
	 * -1 means the short list is shown and 1 means the full list; toggleExpand flips between the
	 * two.
	 */
	private int expandedState = -1;
	private int collapsedCount = 20;
	private CommentAdapter2 commentAdapter;
	private IndexAdapter indexAdapter;
	private View rootView;
	ArrayList commentListData;

	public CommentPanel(Context context, HotelInfo2 hotel) {
		this.context = context;
		this.hotel = hotel;
		this.initViews();
	}
	
	private void initViews() {
		// collapsedCount starts as 20 dip and is converted to pixels here, once, when the views
		// are first built.
		this.collapsedCount = CommonUtils.dip2px(this.context, this.collapsedCount);
		rootView = LayoutInflater.from(this.context).inflate(R.layout.hotel_detial_comment, null);
		recentListView = (ListView) rootView.findViewById(R.id.lst_index);
		recentListView.setOnTouchListener(new CommentTouchListener(this));
		recommendationText = (TextView) rootView.findViewById(R.id.txt_recommendation);
		commentListView = (ListView) rootView.findViewById(R.id.lst_index_comment);
		expandButton = (Button) rootView.findViewById(R.id.btn_expand);
		expandButton.setOnClickListener(new ExpandClickListener(this));
	}
	
	/**
	 * Needs bindData to have run first, since bindData creates indexAdapter and both lists.
	 */
	final void toggleExpand() {
		if (-1 == expandedState) {
			indexAdapter.setItems(recentList);
			expandedState = 1;
			expandButton.setBackgroundResource(R.drawable.to_shrink);
		} else {
			indexAdapter.setItems(shortList);
			expandedState = -1;
			expandButton.setBackgroundResource(R.drawable.to_expand);
		}
	}
	
	private void loadComments() {
		ConstantUtils.task = new AsyncDataLoader(this.context, "detail_comment_list", "not");
		ConstantUtils.task.execute(this.hotel.id, "1", "3");
		ConstantUtils.task.setLoadDataComplete(new CommentsLoadListener(this));
	}
	
	final void refreshComments() {
		// The adapter is created on the first call from the comment lists held at that moment;
		// later calls only ask it to redraw.
		if (this.commentAdapter == null) {
			this.commentAdapter = new CommentAdapter2(this.context,
					this.comments, this.hotel, this.commentListData);
			this.commentListView.setAdapter(this.commentAdapter);
		}
		this.commentAdapter.notifyDataSetChanged();
	}
	
	public View getView() {
		return rootView;
	}
	
	public void bindData() {
		this.recommendationText.setText(this.hotel.recommendIndex);
		recentList = new LinkedList();
		shortList = new LinkedList();
		HotelInfo2 info = this.hotel;
		// A manager entry is added only when the code is neither empty nor the text null.
		if (info.managerCode.equals("") == false && info.managerCode.equals("null") == false) {
			SearchFilter manager = new SearchFilter();
			manager.key = info.managerCode;
			manager.name = CommonUtils.getManagerName(info.managerCode);
			manager.kind = 1;
			manager.value = info.managerScore;
			this.recentList.add(manager);
		}
		if (info.goleCode.equals("") == false) {
			if (info.goleCode.equals("null") == false) {
				SearchFilter mission = new SearchFilter();
				mission.key = info.goleCode;
				// goleCode must be a whole number inside goleStr's range, e.g. "2" picks
				// goleStr[2].
				mission.name = ConstantUtils.goleStr[Integer.valueOf(info.goleCode)];
				mission.kind = 2;
				mission.value = info.trafficScore;
				this.recentList.add(mission);
			}
		}
		// Each tag in the activity's comments list becomes one more entry, placed after the
		// manager and mission entries.
		int commentCount = HotelDetialActivity.getInstance().comments.size();
		if (commentCount > 0) {
			for (int i = 0; i < commentCount; i++) {
				SearchFilter keyword = new SearchFilter();
				TagItem tag = (TagItem) HotelDetialActivity.getInstance().comments.get(i);
				keyword.key = tag.id;
				keyword.name = tag.name;
				keyword.value = tag.score;
				this.recentList.add(keyword);
			}
		}
		// The collapsed list shows at most the first three entries
		int shortCount = this.recentList.size();
		if (shortCount > 3) {
			shortCount = 3;
		}
		for (int i = 0; i < shortCount; i++) {
			this.shortList.add((SearchFilter) this.recentList.get(i));
		}
		// Example: a manager, a mission and four tags give six entries, so the short list holds
		// the manager, the mission and the first tag, and the button shows. With three or fewer
		// entries the button is hidden.
		if (this.recentList.size() > 3)
			this.expandButton.setVisibility(View.VISIBLE);
		else {
			this.expandButton.setVisibility(View.GONE);
		}
		this.indexAdapter = new IndexAdapter(this.context, shortList);
		this.recentListView.setAdapter(this.indexAdapter);
		// Each call starts a new comment request once the index list is in place.
		loadComments();
	}
}
