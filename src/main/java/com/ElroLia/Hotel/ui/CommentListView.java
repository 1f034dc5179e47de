/*
 * Builds a list from the comment_item layout in one of two modes. The ScoreItem constructor fills
 * it with aspect rows through AspectListAdapter, and the ArrayList constructor fills it with
 * comment rows through CommentListAdapter. The adapters and their click listeners read context,
 * aspectGroup, comments and itemHeight directly from this object. Callers then take the inflated
 * view from getView.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.ScoreItem;

import java.util.ArrayList;

public class CommentListView {

    /**
     * Aspect row height is an eighth of the screen height, computed once when the object is built.
     * For example, a screen height of 1920 gives 240.
     */
    int itemHeight = ConstantUtils.ScreenHeight / 8;
    Context context;
    ListView listView;
    ScoreItem aspectGroup; // 各维度
    View view;
    ArrayList comments; // 评论

    public CommentListView(Context context, ScoreItem aspectGroup) {
        this.context = context;
        this.aspectGroup = aspectGroup;
        initAspects();
    }

    public CommentListView(Context context, ArrayList comment) {
        this.context = context;
        this.comments = comment;
        initComments();
    }

    /**
     * 返回view
     */
    public View getView() {
        return this.view;
    }

    /**
     * 初始化各维度的view
     */
    public void initAspects() {
        view = LayoutInflater.from(context).inflate(R.layout.comment_item, null);

        this.listView = (ListView) view.findViewById(R.id.list);
        AspectListAdapter adapter = new AspectListAdapter(this);
        this.listView.setAdapter(adapter);
    }

    /**
     * 初始化评论view
     */
    public void initComments() {
        view = LayoutInflater.from(context).inflate(R.layout.comment_item, null);

        this.listView = (ListView) view.findViewById(R.id.list);
        CommentListAdapter adapter = new CommentListAdapter(this);
        this.listView.setAdapter(adapter);
    }
}
