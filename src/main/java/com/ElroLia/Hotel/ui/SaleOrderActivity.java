/*
 * A booking form for one hotel room. onCreate reads the hotel, the room and the check-in and
 * check-out date strings from the launching Intent, derives the night count, shows the dates and
 * the price, wires the clicks and builds the pop-up panels. The field payment is the shared total:
 * refreshPrice writes it, and both the price-detail panel and buildOrderParams read it. Results
 * with request code 10 carry coupons and code 11 carries an invoice; code 1, the return from
 * login, reloads coupons. Submitting collects guest names, checks the phone number, then sends the
 * order through the shared ConstantUtils.task loader.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.Coupon2;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.Invoice;
import com.ElroLia.Hotel.model.RoomInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SaleOrderActivity extends Activity implements View.OnClickListener {
    
    private RadioButton rd_business_trip;
    private RadioButton rd_lowest_price;
    private LinearLayout ll_policy;
    /**
     * Total to pay for the whole stay, after coupons and the minimum-price floor; only
     * refreshPrice assigns it.
     */
    private int payment;
    private Button submit_btn;

    private HotelInfo2 hotel;
    private String inDate;
    private String outDate;
    /**
     * Nights between check-in and check-out, from DateUtils in onCreate; it multiplies every price
     * and sizes dateList.
     */
    int nightCount;
    RoomInfo room;

    private TextView hotelNameView;
    private TextView roomNameView;
    private TextView instructionView;
    private RelativeLayout changeTimeLayout;

    private TextView checkInView;
    private TextView checkOutView;
    private TextView nightCountView;

    TextView roomCountText;
    private RelativeLayout roomCountLayout;
    RelativeLayout tipsLayout;
    private RelativeLayout couponLayout;

    private TextView detailPriceView;
    private TextView detailBottomPriceView;
    private TextView detailSalePriceView;
    private RelativeLayout detailSaleLayout;

    private LinearLayout popLayout;
    private LinearLayout detailToggleLayout;
    private Button returnButton;

    private TextView priceView;
    private TextView couponView;
    private TextView submitPriceView;

    private RelativeLayout invoiceLayout;
    private TextView invoiceTitleView;

    private Button detailButton;
    /**
     * Whether the price-detail panel is open; the detail toggle flips it and a tap on tipsLayout
     * clears it.
     */
    private boolean isShow = false;

    // 房间选择
    private View roomCountView;
    private ListView countList;
    RoomCountAdapter countAdapter;
    PeopleInfoAdapter customerAdapter;
    ListView peopleList;

    // 价格明细
    private View detailView;
    private ListView detailList;
    private DetailAdapter detailAdapter;

    // 底部View
    LinearLayout bottomLayout;

    int tabIndex = 0;
    /**
     * Gets tabIndex when the room-count panel opens; nothing here changes tabIndex from 0.
     */
    int lastTabIndex = 0;

    /**
     * Starts at one room; it multiplies prices, feeds both adapters and is sent as numOfRoom.
     */
    int roomCount = 1;
    /**
     * Comma-joined ids of the chosen coupons; the empty string means none, and buildOrderParams
     * then sends no couponIds key.
     */
    private String couponIds = "";
    ArrayList coupons = new ArrayList();

    private String checkInDate;
    private String checkOutDate;
    /**
     * Sum of the chosen coupons' values, subtracted from the total in refreshPrice.
     */
    private int couponAmount;
    private ArrayList guests = new ArrayList();
    private EditText contactInput;
    /**
     * Null means no invoice, so buildOrderParams leaves out every ivc field.
     */
    private Invoice invoice;
    /**
     * One date string per night, starting at check-in, for the price-detail rows.
     */
    private ArrayList dateList;

    // 初始化时，房间选择，明细
    private void initPopupViews() {
        // 房间选择
        roomCountView =
                LayoutInflater.from(SaleOrderActivity.this).inflate(
                        R.layout.sale_room_count, null);
        countList = (ListView) roomCountView.findViewById(R.id.count_list);
        TextView count_title = (TextView) roomCountView.findViewById(R.id.count_title);
        count_title.getPaint().setFakeBoldText(true);
        countAdapter = new RoomCountAdapter(SaleOrderActivity.this);
        countList.setAdapter(countAdapter);
        // Row taps, cancel and ok on the room-count panel go to separate listener classes that get
        // this activity.
        countList.setOnItemClickListener(new SaleOrderItemClickListener(this));
        roomCountView.findViewById(R.id.cancel).setOnClickListener(new SaleOrderCancelListener(this));
        roomCountView.findViewById(R.id.ok).setOnClickListener(new SaleOrderConfirmListener(this));

        detailView =
                LayoutInflater.from(SaleOrderActivity.this).inflate(
                        R.layout.sale_order_deital, null);
        detailList = (ListView) detailView.findViewById(R.id.detial_list);
        detailPriceView = (TextView) detailView.findViewById(R.id.price);
        detailSalePriceView = (TextView) detailView.findViewById(R.id.sale_price);
        detailSaleLayout = (RelativeLayout) detailView.findViewById(R.id.detial_sale_layout);
        detailBottomPriceView = (TextView) detailView.findViewById(R.id.price_bottom);
        detailPriceView.getPaint().setFakeBoldText(true);
        detailSalePriceView.getPaint().setFakeBoldText(true);
        detailBottomPriceView.getPaint().setFakeBoldText(true);

        // The first entry is the check-in date itself; the loop adds nightCount minus one more, so
        // 3 nights gives 3 entries, while 0 or 1 night leaves only the check-in date.
        dateList = new ArrayList();
        String ln = inDate;
        dateList.add(ln);

        // Seeds the DateUtils manager with check-in before the loop reads it; each GetNextDate
        // call then supplies the next entry from element 0 of its list.
        DateUtils.DateMannger().SetDate(ln);

        for (int index = 1; index < nightCount; index++)
        {
            ln = (String) DateUtils.DateMannger().GetNextDate().get(0);
            dateList.add(ln);
        }

        // The adapter gets the room count as text; onClick rebuilds it when the panel opens, so a
        // changed count shows.
        detailAdapter = new DetailAdapter(this, dateList, roomCount + "");

        detailList.setAdapter(detailAdapter);
    }

    final void refreshPrice()
    {
        // Full price times nights times rooms, minus coupons; e.g. price 200, 2 nights, 1 room and
        // coupons of 50 give 350.
        payment = Integer.valueOf(room.price).intValue() * nightCount * roomCount - couponAmount;

        // 使用优惠券后的总价不低于最低价
        int min = Integer.valueOf(room.minPrice).intValue() * nightCount * roomCount;
        if (payment <= min)
            payment = min;
        // This view shows the single-night room price; only submitPriceView shows the total.
        priceView.setText(room.price + "");

        submitPriceView.setText(payment + "");
    }

    // 加载优惠券列表
    private void loadCoupons() {
        // Replaces the shared loader with a coupon-list request; its result goes to
        // SaleOrderCouponListener.
        ConstantUtils.task = new AsyncDataLoader(SaleOrderActivity.this, "get_coupon_list");
        ConstantUtils.task.execute("1");
        ConstantUtils.task.setLoadDataComplete(new SaleOrderCouponListener(this));
    }

    /**
     * Builds the order request as a map of the server's field names to string values, from the
     * fields set in onCreate, the coupon and invoice results and the form inputs.
     */
    private HashMap buildOrderParams() {
        HashMap params = new HashMap();
        // userId is sent only for a logged-in user with a non-empty id.
        if ((ConstantUtils.userInfo != null) && (ConstantUtils.userInfo.userId != null)
                && (!ConstantUtils.userInfo.userId.equals(""))) {
            params.put("userId", ConstantUtils.userInfo.userId);
        }

        params.put("hId", hotel.id);

        try {
            // Both dates are parsed as yyyy-MM-dd and sent as epoch seconds, milliseconds divided
            // by 1000; if either parse throws, neither time is put in the map.
            long in = DateUtils.transferStringDateToLong("yyyy-MM-dd", checkInDate);

            long out = DateUtils.transferStringDateToLong("yyyy-MM-dd", checkOutDate);

            params.put("checkinTime", (in / 1000L) + "");
            params.put("checkoutTime", (out / 1000L) + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        params.put("room", room.name);
        params.put("numOfRoom", roomCount + "");
        // The contact number is trimmed here too, matching the check done in onClick.
        params.put("contactNO", contactInput.getText().toString().trim());

        if ((couponIds != null) && (!"".equals(couponIds))) {
            params.put("couponIds", couponIds);
        }

        if (invoice != null) {
            params.put("ivcTitle", invoice.title);
            params.put("ivcDetail", invoice.content);
            params.put("ivcReceiver", invoice.consignee);
            params.put("ivcAddress", invoice.address);
            params.put("ivcPostcode", invoice.postalCode);
            params.put("ivcContactNO", invoice.phone);
        }

        // Guests are joined with a leading comma that substring(1) drops, e.g. "A" and "B" give
        // ",A,B" then "A,B"; the size check keeps substring off an empty string.
        if ((guests != null) && (guests.size() > 0)) {
            String roomers = "";
            for (Iterator it = guests.iterator(); it.hasNext();) {
                String guest = (String) it.next();
                roomers = roomers + "," + guest.trim();

            }

            params.put("roomers", roomers.substring(1));
        }

        params.put("breakfast", room.breakfast);
        params.put("policy", "1");
        // Sends the total from the latest refreshPrice call, so coupons and the floor are already
        // applied.
        params.put("payment", payment + "");

        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon result rebuilds the ids and the amount from scratch, so a new selection
        // replaces the old one instead of adding to it.
        if ((10 == requestCode) && (data != null)) {
            coupons = (ArrayList) data.getSerializableExtra("coupons");
            couponAmount = 0;
            couponIds = "";
            for (Iterator it = coupons.iterator(); it.hasNext();) {
                Coupon2 coupon = (Coupon2) it.next();
                couponIds = couponIds + "," + coupon.detail.id.trim();

                // Each coupon value is parsed as an integer after trimming and added to the
                // discount.
                couponAmount += Integer.valueOf(coupon.detail.value.trim()).intValue();
            }

            if (!"".equals(couponIds)) {
                // Drops the leading comma left by the joining loop; an empty selection stays "".
                couponIds = couponIds.substring(1);
            }

            // A zero amount shows "不使用"; refreshPrice then recomputes the total with the new
            // discount.
            couponView.setText(couponAmount == 0 ? "不使用" : Integer.valueOf(couponAmount) + "");

            refreshPrice();
        } else if ((11 == requestCode) && (data != null)) {
            invoice = (Invoice) data.getSerializableExtra("invoice");
            // An invoice with a blank title counts as none: the field goes back to null so no ivc
            // fields are sent.
            if (invoice.title.trim().equals("")) {
                invoiceTitleView.setText("不需要");
                invoice = null;
            } else {
                invoiceTitleView.setText(invoice.title);
            }
        } else if ((1 == requestCode) && (ConstantUtils.userInfo != null)
                && (!ConstantUtils.userInfo.userId.equals("")))
            loadCoupons();
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // 返回
        if (v == returnButton) {
            finish();

            // 明细
        } else if (v == detailToggleLayout) {
            // Opening the detail panel fills the shared popLayout with detailView and compares the
            // undiscounted total with payment.
            if (isShow) {
                isShow = false;
                tipsLayout.setVisibility(View.GONE);
                detailButton.setBackgroundResource(R.drawable.detial_zk);
            } else {
                isShow = true;
                detailButton.setBackgroundResource(R.drawable.detial_sq);
                tipsLayout.setVisibility(View.VISIBLE);
                popLayout.removeAllViews();
                popLayout.addView(detailView);
                detailAdapter = new DetailAdapter(this, dateList, roomCount + "");
                detailList.setAdapter(detailAdapter);
                int price = Integer.valueOf(room.price).intValue() * nightCount * roomCount;
                // The discount shown is the undiscounted total minus payment, e.g. 400 minus 360
                // is 40; a zero difference hides the discount row.
                int salePrice = price - payment;
                detailPriceView.setText(price + "");
                detailBottomPriceView.setText(payment + "");
                if (0 == salePrice) {
                    detailSaleLayout.setVisibility(View.GONE);
                } else {
                    detailSaleLayout.setVisibility(View.VISIBLE);
                    detailSalePriceView.setText(salePrice + "");
                }
            }
        } else if (v == tipsLayout) {
            // A tap on the overlay closes the detail panel only when it is open.
            if (isShow) {
                isShow = false;
                tipsLayout.setVisibility(View.GONE);
                detailButton.setBackgroundResource(R.drawable.detial_zk);
            }

        }
        // 房间数量选择
        else if (v == roomCountLayout) {
            // The room-count panel shares popLayout with the detail panel; removeAllViews keeps
            // only one of them inside, and the bottom bar is hidden while it shows.
            lastTabIndex = tabIndex;
            tipsLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            popLayout.removeAllViews();
            popLayout.addView(roomCountView);
        }
        // 优惠券选择
        else if (v.equals(couponLayout)) {
            // Coupons need a logged-in user; otherwise login opens with request 1, and
            // onActivityResult loads coupons when it returns.
            if ((ConstantUtils.userInfo == null) || (ConstantUtils.userInfo.userId.equals(""))) {
                Intent intent = new Intent(SaleOrderActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1);
                return;
            }
            loadCoupons();
        } else if (submit_btn.equals(v)) {
            guests.clear();
            // Guest names come from the list rows currently laid out as child views; blank names
            // are skipped and the rest are kept untrimmed until buildOrderParams.
            for (int index = 0; index < peopleList.getChildCount(); index++) {
                LinearLayout item = (LinearLayout) peopleList.getChildAt(index);
                EditText edit_name = (EditText) item.findViewById(R.id.edt_customer);
                if (!"".equals(edit_name.getText().toString().trim())) {
                    guests.add(edit_name.getText().toString());
                }
            }
            if (guests.size() == 0) {
                Toast.makeText(getApplicationContext(), "请填写入住人", Toast.LENGTH_LONG).show();
                return;
            }
            String contact = contactInput.getText().toString().trim();
            // The phone must be non-empty and pass CommonUtils.isMobileNO before the order is
            // sent.
            if ((contact.equals("")) || (!CommonUtils.isMobileNO(contact))) {
                Toast.makeText(getApplicationContext(), "请正确填写手机号", Toast.LENGTH_LONG).show();
            } else {
                ConstantUtils.task =
                        new AsyncDataLoader(SaleOrderActivity.this, "koala_order_save");
                // The order map goes to the "koala_order_save" loader; SaleOrderPaymentListener
                // handles its result.
                ConstantUtils.task.execute(buildOrderParams());
                ConstantUtils.task
                        .setLoadDataComplete(new SaleOrderPaymentListener(
                                SaleOrderActivity.this));
            }
        } else if (invoiceLayout.equals(v)) {
            // The invoice editor opens with the current invoice when there is one, and its result
            // comes back under request 11.
            Intent intent = new Intent(this, InvoicesActivity.class);
            if (invoice != null) {
                intent.putExtra("invoice", invoice);
            }
            startActivityForResult(intent, 11);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            int mOrientation = getResources().getConfiguration().orientation;
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // settings come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sale_order);

        // The hotel, room, in and out extras are all used below without null checks, so the caller
        // must supply each.
        hotel = (HotelInfo2) getIntent().getSerializableExtra("hotel");

        room = (RoomInfo) getIntent().getSerializableExtra("room");

        inDate = getIntent().getStringExtra("in");

        outDate = getIntent().getStringExtra("out");

        rd_business_trip = (RadioButton) findViewById(R.id.rd_business_trip);

        rd_lowest_price = (RadioButton) findViewById(R.id.rd_lowest_price);

        ll_policy = (LinearLayout) findViewById(R.id.ll_policy);

        invoiceTitleView = (TextView) findViewById(R.id.txt_invoice_title);

        submit_btn = (Button) findViewById(R.id.submit_btn);

        hotelNameView = (TextView) findViewById(R.id.name);
        roomNameView = (TextView) findViewById(R.id.room_name);
        instructionView = (TextView) findViewById(R.id.instruction);

        changeTimeLayout = (RelativeLayout) findViewById(R.id.change_time);
        tipsLayout = (RelativeLayout) findViewById(R.id.tips_layout);

        nightCountView = (TextView) findViewById(R.id.time_count);
        checkInView = (TextView) findViewById(R.id.time_e);
        checkOutView = (TextView) findViewById(R.id.time_o);

        roomCountText = (TextView) findViewById(R.id.room_count);
        roomCountLayout = (RelativeLayout) findViewById(R.id.room_count_layout);
        couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);

        priceView = (TextView) findViewById(R.id.price);
        couponView = (TextView) findViewById(R.id.coupon);
        submitPriceView = (TextView) findViewById(R.id.submit_price);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        popLayout = (LinearLayout) findViewById(R.id.pop_layout);

        returnButton = (Button) findViewById(R.id.return_btn);

        detailButton = (Button) findViewById(R.id.detial);

        detailToggleLayout = (LinearLayout) findViewById(R.id.detial_btn);

        // The change-time row is sized to one sixteenth of the stored screen height.
        changeTimeLayout.getLayoutParams().height = (ConstantUtils.ScreenHeight / 16);

        invoiceLayout = (RelativeLayout) findViewById(R.id.rl_invoice);

        peopleList = (ListView) findViewById(R.id.people_list);

        contactInput = (EditText) findViewById(R.id.edt_contact);

        customerAdapter = new PeopleInfoAdapter(SaleOrderActivity.this, roomCount);
        peopleList.setAdapter(customerAdapter);

        hotelNameView.getPaint().setFakeBoldText(true);
        submitPriceView.getPaint().setFakeBoldText(true);

        hotelNameView.setText(hotel.name);
        roomNameView.setText(room.name);
        instructionView.setText(getString(R.string.str_special_note));
        checkInDate = inDate;
        checkOutDate = outDate;
        nightCount = DateUtils.DateMannger().getCountDays(checkInDate, checkOutDate);
        // Turns yyyy-MM-dd into MM月dd日: it cuts through the first '-', changes the next '-' to 月
        // and appends 日.
        int index = checkInDate.indexOf("-");
        String ci = checkInDate.substring(index + 1).replaceFirst("-", "月") + "日";
        index = checkOutDate.indexOf("-");
        String co = checkOutDate.substring(index + 1).replaceFirst("-", "月") + "日";
        System.out.println(ci + "-" + co);
        checkInView.setText("入住   " + ci + "   ");
        checkOutView.setText("离店   " + co + "   ");
        nightCountView.setText("   共" + nightCount + "晚");

        // Runs only after nightCount is set, since the total is multiplied by it.
        refreshPrice();

        returnButton.setOnClickListener(this);
        detailToggleLayout.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);
        roomCountLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);

        // Built last because dateList needs inDate and nightCount from above.
        initPopupViews();

    }
}
