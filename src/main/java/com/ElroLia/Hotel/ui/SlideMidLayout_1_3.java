/*
 * Builds and drives the middle content panel of a two-sided sliding screen without being an
 * Activity itself. It inflates main_1_3, puts a HotelSearchPage under a CurtainView, wires the
 * user and menu buttons to the BidirSlidingLayout held by the MainActivity_1_0_0_1 singleton, and
 * loads ConstantUtils.SUBJECT_RUL into a WebView with a JavaScript bridge. Curtain toggles and
 * bridge calls both go through the handler field as messages: 0 opens the curtain, 1 closes it,
 * and 2 opens a subject detail page. The context must be an Activity, and
 * MainActivity_1_0_0_1.getInstance() must already have its slidingLayout set when this class is
 * constructed.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.BidirSlidingLayout;
import com.ElroLia.Hotel.ToolKit.UI.CurtainView;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;

public class SlideMidLayout_1_3 implements View.OnClickListener, AbsListView.OnScrollListener {
    private View rootView;
    Context context;
    public TextView upTitle;
    public TextView downTitle;
    
    private ImageView userButton;
    private Button menuButton; //左侧滑动按钮
    private WebView recommendWebView;
    public CurtainView curtainView;
    private LinearLayout expandButton;

    public SlideMidLayout_1_3(Context context, ArrayList<String> listDatas) {
        this.context = context;
        initViews();
    }

    /**
     * find the views from xml layout
     */
    private void initViews() {
        // Inflating with a null parent means the root's XML layout params are not applied; the
        // host gets the tree from getRootView and adds it itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.main_1_3,
                null);
        expandButton = (LinearLayout) rootView.findViewById(R.id.ll_expand_button);
        expandButton.setOnClickListener(this);
       
        upTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        downTitle =(TextView) rootView.findViewById(R.id.txtTitle2);
        curtainView = (CurtainView) rootView.findViewById(R.id.curtain);
        curtainView.setOnTouchLayout(new HotelSearchPage(context)); //设置窗帘下的主页面
        
        userButton = (ImageView) rootView.findViewById(R.id.user_btn);
        menuButton = (Button) rootView.findViewById(R.id.menu);

        userButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        recommendWebView = (WebView) rootView.findViewById(R.id.wv_recommend);
        // Passes the web view to the sliding layout through setScrollEvent.
        MainActivity_1_0_0_1.getInstance().slidingLayout.setScrollEvent(recommendWebView);
        
        
        
        recommendWebView = (WebView) rootView.findViewById(R.id.wv_recommend);
        // Color 0 is fully transparent ARGB, so the panel background shows through the page.
        recommendWebView.setBackgroundColor(0);
        WebSettings webSettings = recommendWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //启用或禁用保存表单数据
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        //高版本webkit内核把html5的localstorage功能默认关闭了，下面这句话打开这个功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

        //当sdk版本在4.0以上的时候，打开硬件加速
        if(CommonUtils.getPhoneSDKInt()>=14){
           ((Activity)context).getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        
        //不使用缓存，直接从网上获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //当sdk版本在4.0以上的时候，设置插件的支持状态
        if(CommonUtils.getPhoneSDKInt()>=14){
            webSettings.setPluginState(WebSettings.PluginState.ON);        
            //启用或禁用本地文件访问 (默认启用)
            webSettings.setAllowFileAccess(true);
        }    
        // Page scripts reach gotoSubjectDetail under the name "KoalaHotelInterface"; bridge calls
        // run off the UI thread, which is why the method posts to the handler instead of starting
        // an activity itself.
        recommendWebView.addJavascriptInterface(new KoalaHotelInterface(), "KoalaHotelInterface");
        recommendWebView.loadUrl(ConstantUtils.SUBJECT_RUL); //加载推荐的网页地址
    }

    final class KoalaHotelInterface {
        
        /**
         * Wraps the URL in a message with what 2; the handler then starts
         * HotelSubjectDetailActivity on the main thread.
         */
        public void gotoSubjectDetail(String subjectDetailUrl) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = subjectDetailUrl;
            handler.sendMessage(msg);
        }
    }
    
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Both buttons toggle: if their side menu is showing, they scroll back to the content,
        // otherwise they call changeSlide (false for the right side, true for the left) and then
        // scroll that menu in.
        BidirSlidingLayout slidingLayout = MainActivity_1_0_0_1.getInstance().slidingLayout;

        if (v == userButton) {
            if (slidingLayout.isRightLayoutVisible()) {
                slidingLayout.scrollToContentFromRightMenu();
            } else {
                slidingLayout.changeSlide(false);
                slidingLayout.scrollToRightMenu();
            }
        } else if (v == menuButton) {
            if (slidingLayout.isLeftLayoutVisible()) {
                slidingLayout.scrollToContentFromLeftMenu();
            } else {
                slidingLayout.changeSlide(true);
                slidingLayout.scrollToLeftMenu();
            }
        } 
       
        else if (v.equals(expandButton))
        {
           // The curtain state is read now, but the handler runs the curtain change later, while
           // the matching "change_to_down" or "change_to_up" broadcast goes out at once.
           if (!curtainView.getIsOpen()) {
               handler.sendEmptyMessage(0);
               this.context.sendBroadcast(new Intent("change_to_down"));
           } else {  
               handler.sendEmptyMessage(1);
               this.context.sendBroadcast(new Intent("change_to_up"));
           }
        }
        
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initViews and the bridge use it; the no-argument Handler binds to the looper of the
     * constructing thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0:

                curtainView.onRopeClick(true);
                break;
            case 1:

                curtainView.onRopeClick(false);
                break;
            // Case 2 is last, so the missing break does not fall through into anything.
            case 2: 
                String subjectDetailUrl = (String) msg.obj;
                Intent  intent = new Intent(context, HotelSubjectDetailActivity.class);
                intent.putExtra("subjectDetailUrl", subjectDetailUrl);
                context.startActivity(intent);
            }

        }
    };
    
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
