/*
 * Click listener that closes its BwScoreActivity by calling finish, whatever view was clicked.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    
    final BwScoreActivity activity;
    
    FinishClickListener2(BwScoreActivity activ) {
        activity = activ;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
