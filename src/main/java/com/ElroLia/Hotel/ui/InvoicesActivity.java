/*
 * Collects invoice details in a form, pre-filled from an "invoice" Invoice extra when the
 * launching screen passes one, and hands a result back to that screen. onCreate inflates the
 * layout and runs initViews, which binds the fields and listeners; onClick then sends the confirm
 * button to submit, the text link to clearInvoice and the return button to a plain finish. Both
 * submit and clearInvoice return result code 200 with an Invoice under the "invoice" extra, while
 * the return button finishes with no result set.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.model.Invoice;

public class InvoicesActivity extends Activity implements OnClickListener {
	private Button returnButton;
	private Button sureButton;
	private TextView dontNeedText;
	private EditText titleEdit;
	private EditText consigneeEdit;
	private EditText addressEdit;
	private EditText phoneEdit;
	private EditText postalCodeEdit;

	private void initViews() {
		dontNeedText = (TextView) findViewById(R.id.txt_dont_need);
		returnButton = (Button) findViewById(R.id.return_btn);
		sureButton = (Button) findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		dontNeedText.setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.edt_title);
		consigneeEdit = (EditText) findViewById(R.id.edt_consignee);
		addressEdit = (EditText) findViewById(R.id.edt_address);
		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		postalCodeEdit = (EditText) findViewById(R.id.edt_postal_code);
		// 读取原发票信息，回显
		Invoice invoice = (Invoice) getIntent().getSerializableExtra("invoice");
		// Without the extra every field keeps whatever the layout gives it, so a first entry
		// starts from the layout's defaults.
		if (invoice != null) {
			titleEdit.setText(invoice.title);
			consigneeEdit.setText(invoice.consignee);
			addressEdit.setText(invoice.address);
			phoneEdit.setText(invoice.phone);
			postalCodeEdit.setText(invoice.postalCode);
		}
	}

	private void submit() {
		// Checks run in a fixed order and stop at the first failure, so only one toast shows per
		// tap; title, consignee and address only need to be non-blank after trimming.
		if (titleEdit.getText().toString().trim().equals("")) {
			Toast.makeText(getApplicationContext(), "请输入发票抬头", Toast.LENGTH_LONG)
					.show();
		} else if (consigneeEdit.getText().toString().trim().equals("")) {
			Toast.makeText(getApplicationContext(), "请输收件人", Toast.LENGTH_LONG)
					.show();
		} else if (addressEdit.getText().toString().trim().equals("")) {
			Toast.makeText(getApplicationContext(), "请输收件地址",
					Toast.LENGTH_LONG).show();
		} else {
			String phone = phoneEdit.getText().toString().trim();
			if (phone.equals("")
					|| CommonUtils.isMobileNO(phone) == false) {
				Toast.makeText(getApplicationContext(), "请正确输联系方式",
						Toast.LENGTH_LONG).show();
			} else {
				String postalCode = postalCodeEdit.getText().toString().trim();
				if (postalCode.equals("")
						|| CommonUtils.isZipNO(postalCode) == false) {
					Toast.makeText(getApplicationContext(), "请正确输邮政编码",
							Toast.LENGTH_LONG).show();
				} else {
					// Reached only once every check has passed; each field is stored trimmed, and
					// content is set to a fixed string rather than taken from the form.
					Invoice invoice = new Invoice();
					invoice.title = titleEdit.getText().toString().trim();
					invoice.consignee = consigneeEdit.getText().toString().trim();
					invoice.address = addressEdit.getText().toString().trim();
					invoice.phone = phoneEdit.getText().toString().trim();
					invoice.postalCode = postalCodeEdit.getText().toString().trim();
					invoice.content = "服务费";
					setResult(200, new Intent().putExtra("invoice", invoice));
					finish();
				}
			}
		}
	}

	private void clearInvoice() {
		// An Invoice with no fields set goes back under the same result code and key as a filled
		// one, so the caller receives an Invoice object either way.
		Invoice invoice = new Invoice();
		setResult(200, new Intent().putExtra("invoice", invoice));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			finish();
			break;
		case R.id.btn_sure:
			submit();
			break;
		case R.id.txt_dont_need:
			clearInvoice();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoices_page);
		initViews();
	}

}
