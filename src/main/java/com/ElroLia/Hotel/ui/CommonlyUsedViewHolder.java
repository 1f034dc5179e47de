/*
 * Caches the name label, container and delete and edit buttons of a person row, so rebinding a
 * recycled row only updates text and listeners.
 */
package com.ElroLia.Hotel.ui;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommonlyUsedViewHolder {
    final CommonlyUsedPersonAdapter owner;
    Button deleteButton; // 删除
    Button editButton; // 编辑
    TextView name;
    RelativeLayout layout;

    CommonlyUsedViewHolder(CommonlyUsedPersonAdapter commonlyUsedPersonAdapter) {
        this.owner = commonlyUsedPersonAdapter;
    }
}
