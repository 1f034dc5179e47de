/*
 * Holds the container, content, time and source views of a comment row so that recycled rows reuse
 * them.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder2 {

    final CommentListAdapter owner;
    RelativeLayout layout;
    TextView title, time, origin;

    CommentViewHolder2(CommentListAdapter commentListAdapter) {
        this.owner = commentListAdapter;
    }

}
