/*
 * Handles the negative button of the delete confirmation dialog. Its body is empty, so the dialog
 * closes and the person stays listed.
 */
package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;

class CancelDeletePersonListener implements DialogInterface.OnClickListener {

    final DeletePersonClickListener owner;

    CancelDeletePersonListener(DeletePersonClickListener deletePersonClickListener) {
        this.owner = deletePersonClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
