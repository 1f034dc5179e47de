/*
 * Handles taps on a TagGridAdapter tag cell and changes the tag sets held by MainActivity_1_0_0_1.
 * Tag membership is found by comparing ids, while removal passes the list object itself. Outside
 * main mode, a tag is drawn selected when it is in exactly one of selectedSet and toggledSet. A
 * tap flips the tag's toggledSet membership and adjusts the adapter's selectedCount. In main mode,
 * a tap moves a tag between selectedSet and recordList. Position 14 opens Tag2SActivity instead.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.AutoScaleTextView;
import com.ElroLia.Hotel.model.TagItem;

import java.util.Iterator;

class TagClickListener2 implements View.OnClickListener {
	final TagGridAdapter adapter;

	TagClickListener2(TagGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onClick(View v) {
		if (!this.adapter.mode.equals("main")) {
			boolean in = false;
			Iterator it = MainActivity_1_0_0_1.getInstance().selectedSet.iterator();
			while (it.hasNext()) {
				TagItem tag = (TagItem) it.next();
				if (tag.id.equals(((TagItem) this.adapter.items.get(position)).id)) {
					in = true;
					break;
				}
			}
			// The tag was in selectedSet, so a toggled entry means it was shown deselected.
			// Removing the entry shows it selected again and adds one to the count; adding an
			// entry deselects it.
			if (in) {
				in = false;
				it = MainActivity_1_0_0_1.getInstance().toggledSet.iterator();
				while (it.hasNext()) {
					TagItem tag = (TagItem) it.next();
					if (tag.id.equals(((TagItem) this.adapter.items.get(position)).id)) {
						in = true;
						// The count rises here because this branch re-selects the tag: the
						// toggledSet entry that deselected it is removed below.
						this.adapter.selectedCount++;
						break;
					}
				}
				if (in) {
					v.setBackgroundResource(R.drawable.tag2_select);
					((AutoScaleTextView) v).setTextColor(this.adapter.context.getResources().getColor(android.R.color.white));
					MainActivity_1_0_0_1.getInstance().toggledSet.remove(this.adapter.items.get(position));
				} else {
					v.setBackgroundResource(R.drawable.tag2_normal);
					((AutoScaleTextView) v).setTextColor(this.adapter.context.getResources().getColor(R.color.text_blue_v1_color));
					MainActivity_1_0_0_1.getInstance().toggledSet.add((TagItem) this.adapter.items.get(position));
					this.adapter.selectedCount--;
				}

			} else {
				in = false;
				Iterator it2 = MainActivity_1_0_0_1.getInstance().toggledSet.iterator();
				while (it2.hasNext()) {
					TagItem tag = (TagItem) it2.next();
					if (tag.id.equals(((TagItem) this.adapter.items.get(position)).id)) {
						in = true;
						break;
					}
				}
				// The tag was not in selectedSet, so a toggled entry means it was shown selected.
				// Removing the entry deselects it; adding one selects it.
				if (in) {
					v.setBackgroundResource(R.drawable.tag2_normal);
					((AutoScaleTextView) v).setTextColor(this.adapter.context.getResources().getColor(R.color.text_blue_v1_color));
					MainActivity_1_0_0_1.getInstance().toggledSet.remove(this.adapter.items.get(position));
					this.adapter.selectedCount--;
				} else {
					this.adapter.selectedCount++;
					v.setBackgroundResource(R.drawable.tag2_select);
					((AutoScaleTextView) v).setTextColor(this.adapter.context.getResources().getColor(android.R.color.white));
					MainActivity_1_0_0_1.getInstance().toggledSet.add((TagItem) this.adapter.items.get(position));
				}
			}
		} else {
			// Position 14 is the last cell that getCount shows in main mode, and TagGridAdapter
			// draws it as the "+" tile.
			if (position != 14) {
				boolean in = false;
				Iterator it = MainActivity_1_0_0_1.getInstance().selectedSet.iterator();
				while (it.hasNext()) {
					TagItem tag = (TagItem) it.next();
					if (tag.id.equals(((TagItem) this.adapter.items.get(position)).id)) {
						in = true;
						break;
					}
				}
				if (in) {
					MainActivity_1_0_0_1.getInstance().selectedSet.remove(this.adapter.items.get(position));
					// A deselected tag goes to the front of recordList, and selecting it removes
					// it from that list again.
					MainActivity_1_0_0_1.getInstance().recordList.add(0, (TagItem) this.adapter.items.get(position));
					v.setBackgroundResource(R.drawable.tag2_normal);
					((AutoScaleTextView) v).setTextColor(this.adapter.context.getResources().getColor(R.color.text_blue_v1_color));
				} else {
					v.setBackgroundResource(R.drawable.tag2_select);
					((AutoScaleTextView) v).setTextColor(this.adapter.context.getResources().getColor(android.R.color.white));
					MainActivity_1_0_0_1.getInstance().selectedSet.add((TagItem) this.adapter.items.get(position));
					MainActivity_1_0_0_1.getInstance().recordList.remove(this.adapter.items.get(position));
				}
			} else {
				// Toggles left over from an earlier pass are cleared before Tag2SActivity opens,
				// so its grid starts from selectedSet alone. Request code 9 identifies this launch
				// in the activity's result callback.
				MainActivity_1_0_0_1.getInstance().toggledSet.clear();
				Intent intent = new Intent(this.adapter.context, Tag2SActivity.class);
				((Activity) this.adapter.context).startActivityForResult(intent, 9);
			}
		}

	}
}
