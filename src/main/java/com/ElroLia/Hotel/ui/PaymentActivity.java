package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.KoalaOrder;
import com.ElroLia.Hotel.model.PrepayInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Pays one saved special-offer order ("koalaOrder" extra). Alipay: the account check runs first
 * (PaymentAccountCheckTask), then the pay call (PaymentPayTask); both answer through alipayHandler.
 * WeChat: the minutes left to pay are asked first (PaymentMinutesLoadListener), then the prepay
 * order (PaymentDetailLoadListener), which goes to WeChat; its answer comes back as the
 * "wx_callback" broadcast. After a payment the screen shows it and closes by itself.
 */
public class PaymentActivity extends Activity implements View.OnClickListener {
	Context context;
	KoalaOrder koalaOrder;
	/**
	 * Minutes left to pay, as the server last reported them.
	 */
	int payTimeoutMinutes;
	Handler alipayHandler = new PaymentResultHandler(this);
	Handler payCheckHandler = new PaymentCloseHandler(this);

	private PaymentWxCallbackReceiver wxCallbackReceiver;
	private Button returnButton;
	private Button alipayButton;
	private Button wechatButton;
	private View payLayout;
	private View successLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payment);
		context = this;
		koalaOrder = (KoalaOrder) getIntent().getSerializableExtra("koalaOrder");

		((TextView) findViewById(R.id.pay_hotel_name)).setText(koalaOrder.hotelName);
		((TextView) findViewById(R.id.pay_room_type)).setText(koalaOrder.roomType);
		((TextView) findViewById(R.id.pay_checkin)).setText(koalaOrder.checkinDate);
		((TextView) findViewById(R.id.pay_checkout)).setText(koalaOrder.checkoutDate);
		((TextView) findViewById(R.id.pay_room_count)).setText(String.valueOf(koalaOrder.roomCount) + "间");
		((TextView) findViewById(R.id.pay_roomer)).setText(koalaOrder.roomer);
		((TextView) findViewById(R.id.pay_contact)).setText(koalaOrder.contact);
		((TextView) findViewById(R.id.pay_price)).setText(koalaOrder.price);

		payLayout = findViewById(R.id.pay_layout);
		successLayout = findViewById(R.id.pay_success_layout);
		returnButton = (Button) findViewById(R.id.return_btn);
		alipayButton = (Button) findViewById(R.id.btn_alipay);
		wechatButton = (Button) findViewById(R.id.btn_wechat);
		returnButton.setOnClickListener(this);
		alipayButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);

		wxCallbackReceiver = new PaymentWxCallbackReceiver(this);
		registerReceiver(wxCallbackReceiver, new IntentFilter("wx_callback"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wxCallbackReceiver);
	}

	@Override
	public void onClick(View v) {
		if (v == returnButton) {
			finish();
		} else if (v == alipayButton) {
			new Thread(new PaymentAccountCheckTask(this)).start();
		} else if (v == wechatButton) {
			ConstantUtils.task = new AsyncDataLoader(this, "koala-order/get-pay-minutes");
			ConstantUtils.task.execute(koalaOrder.id);
			ConstantUtils.task.setLoadDataComplete(new PaymentMinutesLoadListener(this));
		}
	}

	/**
	 * Alipay order of this koala order: its id is the trade number, the hotel and room describe it,
	 * the order's payment is the amount.
	 */
	void payWithAlipay() {
		String orderInfo = "out_trade_no=\"" + koalaOrder.id + "\""
				+ "&subject=\"" + koalaOrder.hotelName + "\""
				+ "&body=\"" + koalaOrder.roomType + "\""
				+ "&total_fee=\"" + koalaOrder.price + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"";
		new Thread(new PaymentPayTask(this, orderInfo)).start();
	}

	/**
	 * Asks the server for the WeChat prepay order of this koala order.
	 */
	void payWithWechat() {
		HashMap params = new HashMap();
		params.put("id", koalaOrder.id);
		ConstantUtils.task = new AsyncDataLoader(this, "wechat/unified");
		ConstantUtils.task.execute(params);
		ConstantUtils.task.setLoadDataComplete(new PaymentDetailLoadListener(this));
	}

	/**
	 * Hands the prepay order to WeChat Pay; the result comes back as the "wx_callback" broadcast.
	 */
	void sendWxPay(PrepayInfo prepayInfo) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, prepayInfo.appid);
		api.registerApp(prepayInfo.appid);
		PayReq req = new PayReq();
		req.appId = prepayInfo.appid;
		req.partnerId = prepayInfo.partnerid;
		req.prepayId = prepayInfo.prepayid;
		req.packageValue = prepayInfo.packageValue;
		req.nonceStr = prepayInfo.noncestr;
		req.timeStamp = prepayInfo.timestamp;
		req.sign = prepayInfo.sign;
		api.sendReq(req);
	}

	/**
	 * Replaces the pay buttons with the success note and closes the screen after the countdown.
	 */
	void showPaySuccess() {
		payLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
		new PaymentCountdownThread(this).start();
	}
}
