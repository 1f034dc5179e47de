/*
 * When an aspect row is tapped, starts a "common_aspect_detial" load for that aspect's id and
 * registers AspectDetailLoadListener, which opens the review screen with the result.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.PhoneInfo;

class AspectItemClickListener implements View.OnClickListener {

    final AspectListAdapter owner;
    
    /**
     * 被点击item的位置
     */
    private final int position;

    AspectItemClickListener(AspectListAdapter aspectListAdapter, int pos) {
        this.owner = aspectListAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The loader is kept in the shared ConstantUtils.task slot, so each tap replaces the task
        // stored there before.
        ConstantUtils.task = new AsyncDataLoader(this.owner.owner.context, "common_aspect_detial");
        ConstantUtils.task.execute(((PhoneInfo) this.owner.owner.aspectGroup.aspects.get(this.position)).id);
        ConstantUtils.task.setLoadDataComplete(new AspectDetailLoadListener(this));
    }
}
