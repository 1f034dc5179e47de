/*
 * Builds the password-recovery screen from a layout, sizes it from the stored screen dimensions
 * and handles its two buttons. Submitting checks the network and an 11-character entry, then
 * starts an AsyncDataLoader "find_pw" request with the entry and the phone/email flag as strings.
 * FindPwResultListener then reads this object's package-visible views to show the result page, and
 * the resend button returns to the edit page through showEditPage.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.ToolKit.utils.NetUtils;

class FindPwView implements View.OnClickListener {
    private View rootView;

    private TextView tipText;

    private Button submitButton;
    /**
     * Package-visible, like resultText, editLayout and resultLayout, so FindPwResultListener can
     * change it after a reply.
     */
    Button resendButton;

    private EditText phoneEdit;

    TextView resultText;

    private LinearLayout editPhoneLayout, resultBtnLayout;

    RelativeLayout editLayout;

    LinearLayout resultLayout;

    final FindPWActivity_0_91 activity;

    /**
     * Chooses both the "true"/"false" flag sent with the request and which wording
     * FindPwResultListener shows.
     */
    boolean byPhone;

    public FindPwView(FindPWActivity_0_91 activity, boolean isPhone) {
        this.activity = activity;
        this.byPhone = isPhone;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.find_password_layout, null);
        tipText = (TextView) rootView.findViewById(R.id.edit_txt);
        phoneEdit = (EditText) rootView.findViewById(R.id.edit_phone);
        submitButton = (Button) rootView.findViewById(R.id.submit_btn);
        editLayout = (RelativeLayout) rootView.findViewById(R.id.edit_layout);
        resultLayout = (LinearLayout) rootView.findViewById(R.id.result_layout);
        editPhoneLayout = (LinearLayout) rootView.findViewById(R.id.layout_edit_phone);
        resultBtnLayout = (LinearLayout) rootView.findViewById(R.id.result_btn_layout);
        resultText = (TextView) rootView.findViewById(R.id.result);
        resendButton = (Button) rootView.findViewById(R.id.rebtn);

        // Padding scales with screen width; on a 720-pixel-wide screen each of left, top and right
        // gets 720 / 20 = 36 pixels, and the bottom gets none.
        editLayout.setPadding(ConstantUtils.ScreenWidth / 20, ConstantUtils.ScreenWidth / 20,
                ConstantUtils.ScreenWidth / 20, 0);

        resultLayout.setPadding(ConstantUtils.ScreenWidth / 20, ConstantUtils.ScreenWidth / 20,
                ConstantUtils.ScreenWidth / 20, 0);
        // Integer arithmetic: a 1280-pixel-tall screen gives 1280 * 34 / 800 = 54 pixels for the
        // input height.
        phoneEdit.getLayoutParams().height = (ConstantUtils.ScreenHeight * 34) / 800;
        editPhoneLayout.getLayoutParams().height = ConstantUtils.ScreenWidth / 10;
        resultBtnLayout.getLayoutParams().height = ConstantUtils.ScreenWidth / 5;

        tipText.setText("请输入注册手机号");
        submitButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    public void showEditPage() {
        resultLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            if (!NetUtils.isNetAvailable(activity)) {
                CustomToast.showToast(activity, "貌似没有网，请检查网络连接状态！", 1000);
                return;
            }
            // Only the length is checked: exactly 11 characters of any kind pass, and an empty
            // field fails here.
            if (phoneEdit.getText().length() != 11) {
                CustomToast.showToast(activity, "手机号为空或格式不正确", 1000);
                return;
            }
            // ConstantUtils.task is a shared static slot, so each submit replaces the loader
            // stored there before.
            ConstantUtils.task = new AsyncDataLoader(activity, "find_pw");
            if (byPhone) {
                ConstantUtils.task.execute(phoneEdit.getText().toString(), "true");
            } else {
                ConstantUtils.task.execute(phoneEdit.getText().toString(), "false");
            }
            ConstantUtils.task.setLoadDataComplete(new FindPwResultListener(this));
        } else if (v == resendButton) {
            // Resend only swaps back to the edit form; the typed text stays in the field for
            // another submit.
            showEditPage();
        }
    }

}
