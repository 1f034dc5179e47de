/*
 * Handles a tap on a sale city row. Picking a city whose ctripId differs from the activity's
 * cityId stores the new id, updates the city label and reloads the sale list. Tapping the city
 * already chosen only hides the city panel.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.SaleCity;

class SaleCityClickListener implements View.OnClickListener{


    private final int position;
    final SaleCityAdapter adapter;

    SaleCityClickListener(SaleCityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (!((SaleCity) ConstantUtils.saleCityList.get(position)).ctripId
                .equals(adapter.activity.cityId)) {
            adapter.activity.cityId = ((SaleCity) ConstantUtils.saleCityList.get(position)).ctripId;
            // When the chosen entry's ctripId is empty, the label shows the fixed generic text
            // instead of the entry's name.
            if (adapter.activity.cityId.equals("")) {
                adapter.activity.cityView.setText("城市");
            } else {
                adapter.activity.cityView.setText(((SaleCity) ConstantUtils.saleCityList
                        .get(position)).name);
            }
            adapter.activity.loadSaleList("1", true);
        } else {
            adapter.activity.cityLayout.setVisibility(View.GONE);
            adapter.activity.cityListVisible = true;
        }
    }
}
