/*
 * Finishes the hosting activity when the return button is tapped, which closes the image grid
 * screen along with the fragment.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class GridReturnClickListener implements View.OnClickListener{
    final HotelImageGridFragment fragment;

    GridReturnClickListener(HotelImageGridFragment imageGridFragment) {
        fragment = imageGridFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
