/*
 * Caches one comment row's widgets so getView looks them up once per inflated view. The edit and
 * save buttons carry this holder as their tag so listeners can reach it.
 */
package com.ElroLia.Hotel.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder4{
    
	final CommentListAdapter3 adapter;
	
	CommentViewHolder4(CommentListAdapter3 adapter){
		this.adapter = adapter;
	}
    
    TextView dateText;
    TextView contentText;
    Button deleteButton;
    Button editButton;
    RelativeLayout normalLayout;
    Button shareButton;
    RelativeLayout editLayout;
    EditText editInput;
    Button saveButton;
}
