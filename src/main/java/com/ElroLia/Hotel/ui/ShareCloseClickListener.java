/*
 * Click listener that closes its ShareActivity by calling finish, whatever view was clicked; it
 * holds no other state.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener {
    
    final ShareActivity activity;
    
    ShareCloseClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
    
}
