/*
 * Reports the result of a keyword lookup for SearchKeywordsActivity. If the data map says the
 * keyword exists, the activity returns it with result code 1, the id from_keyword_searching and
 * type 0, then closes. Otherwise it stays open and shows a long toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.widget.Toast;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;

import java.util.HashMap;

class KeywordSearchListener implements isLoadDataListener {
    
    final SearchKeywordsActivity activity;
    
    KeywordSearchListener(SearchKeywordsActivity activi) {
        activity = activi;
    }
    
    @SuppressWarnings({ "unused", "rawtypes", "unchecked" })
    @Override
    public void loadComplete(Object data) {
        HashMap map;
        Boolean exist;
        map = (HashMap) data;
        exist = (Boolean) map.get("exist");
        
        // exist is unboxed here, so a missing or null exist entry throws NullPointerException.
        if (exist) {
            Intent intent = new Intent();
            intent.putExtra("keywords", activity.keyword);
            intent.putExtra("id", "from_keyword_searching");
            intent.putExtra("type", "0");
            activity.setResult(1, intent);
            activity.finish();
        } else {
            Toast toast = Toast.makeText(activity.getApplicationContext(), "未搜到相应的关键字",
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
