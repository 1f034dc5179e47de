/*
 * Click handler set on every comment row. Its body is empty, so tapping a comment does nothing.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {

    final CommentListAdapter owner;

    CommentItemClickListener(CommentListAdapter commentListAdapter) {
        this.owner = commentListAdapter;
    }

    @Override
    public void onClick(View v) {

    }
}
