/*
 * Lays out a flat list of facility names two per row: the row at position p shows entry 2p on the
 * left and entry 2p+1 on the right. getView recycles rows through a FacilityViewHolder stored as
 * the view tag.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;

import java.util.ArrayList;

public class FacilityAdapter extends BaseAdapter {
    private ArrayList facilities;
    private Context context;
    private LayoutInflater inflater;

    public FacilityAdapter(Context c, ArrayList facilities) {
        this.context = c;
        this.facilities = facilities;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        Log.d("ZH","facilities--"+facilities.size()+"---"+facilities.size()%2);
        // Rounds up so an odd count still gets a last row. For example, 5 names give 5/2+1 = 3
        // rows, 4 names give 2 rows and an empty list gives 0 rows.
        return (facilities.size()%2==0)?facilities.size()/2:facilities.size()/2+1;
    }

    @Override
    public Object getItem(int position) {
        // A row holds two entries, so no single item stands for it.
        return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	FacilityViewHolder holder;
        if (view == null)
        {
           view = inflater.inflate(R.layout.hotel_detail_facility_item, parent, false);
           holder=new  FacilityViewHolder(this);
           holder.leftText=(TextView)view.findViewById(R.id.txt_facility_left);
           holder.rightText=(TextView)view.findViewById(R.id.txt_facility_right);
           view.setTag(holder);
        }else{
            holder=(FacilityViewHolder)view.getTag();
        }

        // Entries are cast to String, so the list must hold only strings. The left slot always
        // exists because getCount never makes a row past the last pair.
        String leftFacilityName = (String) facilities.get(position*2);
        holder.leftText.setText(leftFacilityName);
        String rightFacilityName="";
        // On the last row of an odd-sized list, 2p+1 equals the size, so the right text is set to
        // empty and a recycled row loses its old value. For example, with 5 names, row 2 shows
        // entry 4 and a blank.
        if(position*2+1<facilities.size()){
            rightFacilityName = (String) facilities.get(position*2+1);
        }
        holder.rightText.setText(rightFacilityName);

        return view;
    }
}
