/*
 * Negative-button handler of the delete confirmation dialog: onClick does nothing, so the dialog
 * just closes and the favorites list stays unchanged.
 */
package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener(CollectLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final CollectLongClickListener parent;
}
