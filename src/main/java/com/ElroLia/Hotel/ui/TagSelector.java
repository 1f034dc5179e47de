/*
 * Builds a horizontal row of tag views from a list of titles and tracks them so that one tag at a
 * time is highlighted. createTagViews adds each view to the shared tags list and wires it to
 * tagClickListener. selectTag and TagClickListener then switch backgrounds by comparing each
 * view's text with a title.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.AutoScaleTextView;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;

/**
 * 标签选择器
 */
public class TagSelector {
    ArrayList tags = null; // 筛选列表tag
    AutoScaleTextView selectedTag = null;
    private Activity activity;
    /**
     * This count runs across all createTagViews calls, so only the first tag ever created starts
     * highlighted, not the first tag of each row.
     */
    private int addedCount = 0;

    public TagSelector(Activity activity) {
        this.activity = activity;
        this.tags = new ArrayList();
    }

    public View createTagViews(ArrayList<String> titles, int width) {
        LinearLayout layout = new LinearLayout(this.activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        AutoScaleTextView textView;
        // Each tag is a fifth of the given width and 62/800 of the screen height, with weight 1.
        // For example, width 1000 and screen height 1600 give 200 by 124.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 5,
                ConstantUtils.ScreenHeight * 62 / 800, 1);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        for (int i = 0; i < titles.size(); i++) {

            textView = new AutoScaleTextView(this.activity);
            // The title stored as the view tag is the string TagClickListener compares with and
            // passes to scrollToTitle.
            textView.setTag(titles.get(i));

            textView.setLayoutParams(new ViewGroup.LayoutParams(width / 5, ConstantUtils.ScreenHeight * 62 / 800));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(5, 14, 5, 10);
            textView.setText(titles.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setOnClickListener(this.tagClickListener);
            this.addedCount++;
            if (this.addedCount == 1) {
                textView.setBackgroundResource(R.drawable.comment_selected_bg);
            }
            layout.addView(textView, params);
            this.tags.add(textView);
        }
        return layout;
    }

    /**
     * 选择tag
     * @param tag
     */
    public void selectTag(String tag) {

        for (int i = 0; i < this.tags.size(); i++) {
            // 不选择的tag
            if (!tag.equals(((AutoScaleTextView) this.tags.get(i)).getText())) {
                ((AutoScaleTextView) this.tags.get(i)).setBackgroundResource(R.drawable.comment_unselected_bg);
            }
            else {
                ((AutoScaleTextView) this.tags.get(i)).setBackgroundResource(R.drawable.comment_selected_bg);
            }
        }
    }

    /**
     * The field initializer runs when the object is built, so this listener exists before any
     * createTagViews call. One instance serves every tag.
     */
    View.OnClickListener tagClickListener = new TagClickListener(this);
}
