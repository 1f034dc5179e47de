/*
 * Manages a list of frequently used people, passed in the "data" extra and shown through
 * CommonlyUsedPersonAdapter. The add button reveals the edit layout. Submit builds a CouponInfo
 * from the typed name and the logged-in user's id and sends it through an AsyncDataLoader with the
 * operation "add_commonly_user". AddCommonlyUsedPersonListener receives the completion, together
 * with the person that was sent. This activity is the single click listener for all three buttons.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CouponInfo;

import java.util.ArrayList;

public class CommonlyUsedPersonActivity extends Activity implements View.OnClickListener{

	private LinearLayout addLayout;
	RelativeLayout editLayout;
	private TextView addButton;
	EditText editText;
	private Button submitButton;
	ArrayList persons;
	private ListView personList;
	CommonlyUsedPersonAdapter personAdapter;
	private Button returnButton;
	
	@Override
	public void onClick(View v) {
		// Buttons are matched by identity, so only the three registered views lead to an action.
		if(v == addButton)
			editLayout.setVisibility(View.VISIBLE);
		else if(v == submitButton) {
			// Empty input is ignored, and no request is sent.
			if(editText.getText() != null && !editText.getText().toString().equals("")) {
				CouponInfo person = new CouponInfo();
				person.name = editText.getText().toString();
				person.userId = ConstantUtils.userInfo.userId;
				// The loader is stored in the shared static ConstantUtils.task and replaces
				// whatever task was there before.
				ConstantUtils.task = new AsyncDataLoader(this, "add_commonly_user");
				ConstantUtils.task.execute(person);
				ConstantUtils.task.setLoadDataComplete(new AddCommonlyUsedPersonListener(this, person));
			}
		}
		else if(v.equals(returnButton)) {
			this.finish();
		}
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
		try{ 
		    super.onConfigurationChanged(newConfig); 
		    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏        
		    }else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏  
		    } 
		}catch(Exception ex){} 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.commonly_user_person);
        
        // The same list object is handed to the adapter below, so the adapter shows the people
        // passed in by the caller.
        persons = (ArrayList)this.getIntent().getSerializableExtra("data");
		
		personList = (ListView) this.findViewById(R.id.person_list);
		addLayout = (LinearLayout) this.findViewById(R.id.add_layout);
		addButton = (TextView) this.findViewById(R.id.add_btn);
		submitButton = (Button) this.findViewById(R.id.submit_add);
		editLayout = (RelativeLayout) this.findViewById(R.id.edit_layout);
		editText = (EditText) this.findViewById(R.id.edit);
		// Horizontal padding is one twentieth of the screen width on each side. For example, a
		// width of 720 gives 36 pixels.
		addLayout.setPadding(ConstantUtils.ScreenWidth / 20, 0, ConstantUtils.ScreenWidth / 20, 0);
		personAdapter = new CommonlyUsedPersonAdapter(this, persons);
		personList.setAdapter(personAdapter);
		
		addButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		returnButton = (Button) this.findViewById(R.id.return_btn);
		returnButton.setOnClickListener(this);
	}
}
