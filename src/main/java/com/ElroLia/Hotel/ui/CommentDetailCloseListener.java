/*
 * Click handler that calls finish() on the CommentDetialDialog it was built with when the bound
 * view is tapped.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class CommentDetailCloseListener implements View.OnClickListener {

    final CommentDetialDialog dialog;

    CommentDetailCloseListener(CommentDetialDialog commentDetialDialog) {
        dialog = commentDetialDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.finish();
    }

}
