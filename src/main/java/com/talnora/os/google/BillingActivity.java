/*
 * Drives one in-app purchase screen on Android. initGoogleOrderBean reads the launching intent's
 * extras into fields and copies them into a single order bean, initSku builds the product IDs to
 * query, and initPay supplies the preferred and spare payment URLs. onCreate builds the view:
 * labels are localized by a language prefix, and the price and amount come from the same extras. A
 * tap on the buy area starts a purchase for paramSku, and a tap on the cancel area closes the
 * screen.
 */
package com.talnora.os.google;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.R;
import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.os.control.Controls;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BillingActivity extends BaseBillActivity {

    /**
     * Filled only in initGoogleOrderBean from intent extras, and a missing key leaves null;
     * paramSku must be non-empty for both the buy tap and initSku.
     */
    private String userId;
    private String creditId;
    private String serverCode;
    private String paramSku;
    private String paramWing;
    private String paramMoney;
    private String efunLevel;
    private String efunRole;
    private String remark;

    private TextView txtOne;
    private TextView txtTwo;
    private TextView txtThree;
    private TextView txtFour;
    private TextView btnEnter;
    private TextView btnCancel;

    /**
     * Lowercased assigned language, used to build string resource names.
     */
    private String prefix;

    private LinearLayout cancelLayout;
    private LinearLayout enterLayout;

    /**
     * One instance, filled and returned by initGoogleOrderBean.
     */
    GoogleOrderBean orderBean = new GoogleOrderBean();// order information
    private TextView moneyTextView;
    private TextView runestoneTextView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_activity_billing"));
        // Must precede the listener setup, because cancelLayout and enterLayout are only assigned
        // in initView.
        initView();

        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        enterLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty SKU throws instead of starting a purchase, so the activity crashes
                // rather than buying nothing.
                if (StringUtils.isEmpty(paramSku)) {
                    throw new RuntimeException("paramSku设置错误,不能为null或\"\"");
                }
                startPurchase(paramSku);

            }
        });
    }


    private void initView() {
        // IDs are resolved by name at runtime, unlike the R.id lookups below.
        txtOne = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "text_one"));
        txtTwo = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "text_two"));
        txtThree = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "text_three"));
        txtFour = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "text_four"));

        btnCancel = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "cancel"));
        btnEnter = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "enter"));

        btnCancel.setTextColor(Color.WHITE);
        btnEnter.setTextColor(Color.WHITE);

        prefix = Controls.instance().getAssignLanguage();
        // For example, a language of "EN" gives keys such as "en_text_one" and "en_buy".
        prefix = prefix.toLowerCase();
        // With an empty prefix, the texts from the layout itself stay.
        if (StringUtils.isNotEmpty(prefix)) {
            txtOne.setText(EfunResourceUtil.findStringIdByName(this, prefix + "_text_one"));
            txtTwo.setText(EfunResourceUtil.findStringIdByName(this, prefix + "_text_two"));
            txtThree.setText(EfunResourceUtil.findStringIdByName(this, prefix + "_text_three"));
            txtFour.setText(EfunResourceUtil.findStringIdByName(this, prefix + "_text_four"));
            btnCancel.setText(EfunResourceUtil.findStringIdByName(this, prefix + "_cancel"));
            btnEnter.setText(EfunResourceUtil.findStringIdByName(this, prefix + "_buy"));
        }


        moneyTextView = (TextView) findViewById(R.id.money_text_view);
        // Shows paramMoney and paramWing as they stand now, since they are only assigned in
        // initGoogleOrderBean.
        moneyTextView.setText(paramMoney);

        runestoneTextView = (TextView) findViewById(R.id.runestone_text_view);
        runestoneTextView.setText(paramWing);

        // These layouts, not the inner text views, receive the clicks wired in onCreate.
        cancelLayout = (LinearLayout) findViewById(R.id.cancelLayout);
        enterLayout = (LinearLayout) findViewById(R.id.enterLayout);
    }


    /**
     * sku合集
     *
     * @return List<String>
     */
    @Override
    protected List<String> initSku() {
        // Seven fixed product IDs, plus the requested SKU if it is absent. For example,
        // "paymonthcard" keeps seven entries, while any other ID not listed makes eight.
        List<String> skuList = new ArrayList<String>();
        skuList.add("payone");
        skuList.add("paytwo");
        skuList.add("paythree");
        skuList.add("payfour");
        skuList.add("payfive");
        skuList.add("paysix");
        skuList.add("paymonthcard");
        // Needs paramSku already read from the intent by initGoogleOrderBean.
        if (StringUtils.isEmpty(paramSku)) {
            throw new RuntimeException("paramSku设置错误,不能为null或\"\"");
        }
        if (!skuList.contains(paramSku)) {
            skuList.add(paramSku);
        }
        return skuList;
    }

    /**
     * 初始化订单信息
     */
    @Override
    protected GoogleOrderBean initGoogleOrderBean() {
        EfunLogUtil.logI("execute initOrderBean");
        // Stays "" unless channel mode is enabled, and then falls back to "efun" when the
        // configured value is empty.
        String payfrom = "";
        Bundle b = getIntent().getExtras();
        userId = b.getString("userId");
        creditId = b.getString("creditId");
        serverCode = b.getString("serverCode");
        paramSku = b.getString("paramSku");
        paramWing = b.getString("paramWing");
        paramMoney = b.getString("paramMoney");
        efunLevel = b.getString("efunLevel");
        efunRole = b.getString("efunRole");
        remark = b.getString("remark");
        if (AppUiConfiguration.getChannelEnable(this)) {
            payfrom = AppUiConfiguration.getChannelPayFrom(this);
            if (StringUtils.isEmpty(payfrom)) {
                payfrom = "efun";
            }
        }
        orderBean.setUserId(userId);
        orderBean.setCreditId(creditId);
        orderBean.setServerCode(serverCode);
        orderBean.setSku(paramSku);
        orderBean.setEfunLevel(efunLevel);
        orderBean.setEfunRole(efunRole);
        orderBean.setRemark(remark);
        // Same source as the UI prefix, but not lowercased.
        orderBean.setLanguage(Controls.instance().getAssignLanguage());
        orderBean.setPayFrom(payfrom);
        EfunLogUtil.logI("userId: " + userId + "  creditId: " + creditId + "  serverCode: " + serverCode + "  paramSku:" + paramSku + "  level:" + efunLevel + "  role:" + efunRole + "  remark:" + remark + "  language" + "  " + Controls.instance().getAssignLanguage() + " payFrom:" + payfrom);

        return orderBean;
    }


    @Override
    protected WebOrderBean initWebOrderBean() {
        // No web order is offered, so this always returns null.
        return null;
    }

    @Override
    protected void initPay() {
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(this);
        // With no URL bean, neither URL setter is called.
        if (urlBean != null) {
            setPayPreferredUrl(urlBean.getEfunPayPreferredUrl());
            setPaySpareUrl(urlBean.getEfunPaySpareUrl());
        }
    }




}
