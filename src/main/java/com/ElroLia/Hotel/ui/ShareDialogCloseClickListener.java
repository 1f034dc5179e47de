/*
 * Click listener that closes its ShareDialogActivity by calling finish, whatever view was clicked;
 * it holds no other state.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class ShareDialogCloseClickListener implements View.OnClickListener {
    
    final ShareDialogActivity activity;
    
    ShareDialogCloseClickListener(ShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
    
}
