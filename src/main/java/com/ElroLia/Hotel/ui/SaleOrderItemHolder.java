/*
 * Caches the time, price and breakfast TextViews of one DetailAdapter row, so getView can skip
 * findViewById when a row is reused.
 */
package com.ElroLia.Hotel.ui;

import android.widget.TextView;

class SaleOrderItemHolder {
    
    final DetailAdapter adapter;
    TextView timeView;
    TextView priceView;
    TextView breakfastView;
    
    SaleOrderItemHolder(DetailAdapter adapt) {
        adapter = adapt;
    }
}
