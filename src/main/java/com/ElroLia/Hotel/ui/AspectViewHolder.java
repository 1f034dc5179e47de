/*
 * Caches the title and container of an aspect row so that recycled rows skip repeated view
 * lookups.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AspectViewHolder {

    final AspectListAdapter owner;
    TextView title;
    RelativeLayout layout;

    AspectViewHolder(AspectListAdapter aspectListAdapter) {
        this.owner = aspectListAdapter;
    }

}
