/*
 * Holds a LinearLayout and an EditText together with a reference to a PeopleInfoAdapter.
 */
package com.ElroLia.Hotel.ui;

import android.widget.EditText;
import android.widget.LinearLayout;

class InputRowHolder {

    final PeopleInfoAdapter owner;
    LinearLayout        container;
    EditText            input;

    InputRowHolder(PeopleInfoAdapter adapter){
        owner = adapter;
    }
}
