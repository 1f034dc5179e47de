/*
 * Receives the detail list loaded for a tapped aspect and opens ReviewActivity with it as the
 * "data" extra. It reaches the Context through the chain from item listener to adapter to
 * CommentListView.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.ArrayList;

/**
 * 展示数据
 */
class AspectDetailLoadListener implements isLoadDataListener {

    final AspectItemClickListener owner;

    AspectDetailLoadListener(AspectItemClickListener aspectItemClickListener) {
        this.owner = aspectItemClickListener;
    }

    @Override
    public void loadComplete(Object object) {

        ArrayList response = (ArrayList) object;
        Intent intent = new Intent(this.owner.owner.owner.context, ReviewActivity.class);
        intent.putExtra("data", response);
        this.owner.owner.owner.context.startActivity(intent);
    }
}
