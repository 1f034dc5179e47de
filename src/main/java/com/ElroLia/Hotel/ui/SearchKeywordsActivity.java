/*
 * A keyword search for hotels in the current city. It pre-fills the box from the "hotelName"
 * extra, rejects a blank keyword and sends the city's ctripId and the keyword to the
 * "keyword_search" loader, whose result KeywordSearchListener handles. Without network it shows a
 * message and closes; the clean button clears the shared ConstantUtils.hotelName and closes.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;

import java.util.HashMap;

public class SearchKeywordsActivity extends Activity implements View.OnClickListener {
    private EditText keywordInput;
    private ImageButton searchButton;
    private ImageButton deleteButton;
    private Button finishButton;
    private Button returnButton;
    private Button cleanButton;
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyword_search);
        initViews();
    }

    private void initViews() {
        keywordInput = (EditText) findViewById(R.id.edt_search);
        searchButton = (ImageButton) findViewById(R.id.img_btn_search);
        finishButton = (Button) findViewById(R.id.btn_finish);
        deleteButton = (ImageButton) findViewById(R.id.img_btn_delete);
        searchButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        returnButton = (Button) findViewById(R.id.return_btn);
        returnButton.setOnClickListener(this);
        cleanButton = (Button) findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            String key = intent.getStringExtra("hotelName");
            // Only an empty string is skipped; any other extra value, including a missing one, is
            // passed to setText.
            if (!"".equals(key)) {
                keywordInput.setText(key);
            }
        }
    }

    private void searchKeyword() {
        keyword = keywordInput.getText().toString().trim();
        // The keyword is trimmed first, so input of only spaces counts as empty and only shows a
        // prompt.
        if (keyword.equals("")) {
            Toast.makeText(getApplicationContext(), "请输入关键字", Toast.LENGTH_SHORT).show();
        } else {
            HashMap params = new HashMap();
            params.put("cityId", ConstantUtils.cityItem.ctripId);
            params.put("keyword", keyword);
            ConstantUtils.task = new AsyncDataLoader(SearchKeywordsActivity.this, "keyword_search");
            ConstantUtils.task.execute(params);
            ConstantUtils.task.setLoadDataComplete(new KeywordSearchListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(returnButton)) {
            finish();
        } else if (v.equals(deleteButton)) {
            keywordInput.setText("");
        } else if (v.equals(finishButton) || v.equals(searchButton)) {
            // The finish and search buttons share this path, and the network is checked before
            // each search.
            if (NetUtils.isNetAvailable(this)) {
                searchKeyword();
            } else {
                CustomToast.showToast(SearchKeywordsActivity.this, "貌似没有网，请检查网络连接状态！", 1000);
                finish();
            }
        } else if (v.equals(cleanButton)) {
            ConstantUtils.hotelName = "";
            finish();
        }
    }
}
