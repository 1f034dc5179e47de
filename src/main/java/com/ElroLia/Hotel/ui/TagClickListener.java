/*
 * Handles taps on a tag view. It marks the tapped view selected, resets each tag whose getText()
 * does not equal the tapped view's tag string, and asks CommentActivity to scroll to the section
 * with that title.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.AutoScaleTextView;

/**
 * tag点击事件
 *
 */
class TagClickListener implements android.view.View.OnClickListener {

    final TagSelector owner;

    TagClickListener(TagSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        String tag;
        tag = view.getTag().toString();

        // Views that are not clickable are ignored, so neither the highlight nor the scroll
        // position changes.
        if (view.isClickable()) {
            this.owner.selectedTag = (AutoScaleTextView) view;
            this.owner.selectedTag.setBackgroundResource(R.drawable.comment_selected_bg);
            for (int i = 0; i < this.owner.tags.size(); i++) {
                if (!tag.equals(((AutoScaleTextView) this.owner.tags.get(i)).getText())) {
                    ((AutoScaleTextView) this.owner.tags.get(i)).setBackgroundResource(R.drawable.comment_unselected_bg);
                }
            }
            CommentActivity.getInstance().scrollToTitle(tag);
        }
    }

}
