package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;

/**
 * Cancel button of the delete dialog. It does nothing, since AlertDialog buttons dismiss the
 * dialog themselves.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener(CollectLongClickListener collectlongclicklistener) {
        parent = collectlongclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }

    final CollectLongClickListener parent;
}
