/*
 * Handles the negative button of the rename dialog. Its empty body leaves the person's name
 * unchanged while the dialog closes.
 */
package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;

class CancelEditPersonListener implements DialogInterface.OnClickListener {

    final EditPersonClickListener editClickListener;

    CancelEditPersonListener(EditPersonClickListener editPersonClickListener) {
        this.editClickListener = editPersonClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
