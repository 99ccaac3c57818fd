/*
 * Shows the user's orders in six tabs, each an OrderFragment given a status code from "0" to "5",
 * and runs the payment flow for one order. The public showPay, reachable through the static
 * orderActivity, opens a bottom popup where balance, Alipay or WeChat is picked. Pressing pay asks
 * the presenter for payment data, and order_pay_order then either ends a balance payment or hands
 * the signed data to the Alipay or WeChat SDK. On success the popup closes and every tab is
 * refreshed. The user's balance is fetched once in initData and decides whether the balance option
 * can be chosen.
 */
package com.solrelio.shop.main.tab5.order;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.tool.alipay.AuthResult;
import com.solrelio.shop.tool.alipay.PayResult;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderActivity extends BaseActivity<OrderContract.View, OrderContract.Presenter> implements OrderContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageButton mIvRight;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    public OrderFragment oneFragment;
    public OrderFragment twoFragment;
    public OrderFragment threeFragment;
    public OrderFragment fourFragment;
    public OrderFragment fiveFragment;
    public OrderFragment sixFragment;
    /**
     * mTitles, mState and fragmentList are matched by index and must each keep six entries: tab i
     * shows mTitles[i], and its fragment gets status mState[i].
     */
    private final String[] mTitles = {"全部", "待付款", "待发货", "待收货", "待评价", "已完成"};
    private final String[] mState = {"0", "1", "2", "3", "4", "5"};
    private final List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;

    /**
     * Message.what values that mHandler's switch tells apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Used both as the PayReq appId and as the id passed to registerApp before each WeChat
     * request.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set in getLayoutId and cleared in onDestroy; it is the static way in to the public showPay,
     * setRefresh and paySuccess.
     */
    public static OrderActivity orderActivity = null;

    /**
     * "1" is Alipay, "2" is WeChat and "3" is balance. It is not reset when a popup opens, so a
     * new popup shows the last choice, unless that is balance and the order costs more than it.
     */
    private String pay_type = "1";

    /**
     * Copy of pay_type taken when Pay is pressed, so changing the selection while a request is in
     * flight doesn't change how the response is handled.
     */
    private String request_pay_type = "1";

    /**
     * Created in initViews without an app id; onWxPay registers one right before each send.
     */
    private IWXAPI msgApi;

    /**
     * Set by showPay for the order now shown in the popup, and sent with the pay request.
     */
    private String order_id = "";

    /**
     * Replaced on each showPayDialog call; paySuccess dismisses whichever popup is current.
     */
    private PopupWindow payPopupWindow;

    private String order_price = "";

    /**
     * As the backend sends it; read as a decimal, such as "12.50".
     */
    private String balance = "0";

    /**
     * Re-read from each new popup's view, so setSelect always paints the latest popup; they stay
     * null until the first popup opens.
     */
    private ImageView mIvBalance, mIvAli, mIvWeChat;

    private boolean isBalance = false;

    @Override
    public int getLayoutId() {
        // Sets the static reference as a side effect of supplying the layout id.
        orderActivity = this;
        return R.layout.activity_tab5_order;
    }

    @Override
    public OrderContract.Presenter createPresenter() {
        return new OrderPresenter(mContext);
    }

    @Override
    public OrderContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的订单");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchOrderActivity.class);
            }
        });
    }

    @Override
    public void initViews() {
        // Created without an app id; onWxPay registers one right before sending.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);

        if (oneFragment == null) {
            oneFragment = new OrderFragment();
        }
        if (twoFragment == null) {
            twoFragment = new OrderFragment();
        }
        if (threeFragment == null) {
            threeFragment = new OrderFragment();
        }
        if (fourFragment == null) {
            fourFragment = new OrderFragment();
        }
        if (fiveFragment == null) {
            fiveFragment = new OrderFragment();
        }
        if (sixFragment == null) {
            sixFragment = new OrderFragment();
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(fourFragment);
        fragmentList.add(fiveFragment);
        fragmentList.add(sixFragment);
        // Tab i's fragment gets status mState[i], so the second tab's fragment is given "1".
        for (int i = 0; i < mState.length; i++) {
            ((OrderFragment) fragmentList.get(i)).setStatus(mState[i]);
        }

        // Pages come straight from fragmentList and titles from mTitles, so the count is
        // fragmentList's six entries.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // A limit of six covers every other page (five would already do), so no tab's fragment is
        // torn down when the user pages away.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager made one tab per page, so getTabAt(i) is non-null for i below six;
        // the texts match getPageTitle.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // ViewPager paging doesn't call onHiddenChanged, so it is called by hand on the
                // newly selected fragment; what that does is up to OrderFragment.
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The "count" extra picks the opening tab as an index into mTitles: "2" opens the third
        // tab, and a missing or empty extra opens the first. A non-numeric value makes
        // Integer.parseInt throw. The call relies on initViews having set the adapter first.
        String count = getIntent().getStringExtra("count");
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        mViewPager.setCurrentItem(Integer.parseInt(count));
        // Loads the balance that the pay popup shows and checks against the price.
        getUserData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderActivity = null;
    }


    public void getUserData() {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, param), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // Gson's toString gives JSON text, so only a numeric code 0 matches; a
                        // string "0" would print with quotes. Any other code, and any error,
                        // leaves balance as it was ("0" at start).
                        if (new JsonParser().parse(s).getAsJsonObject().get("code").toString().equals("0")) {
                            UserEntity item = new Gson().fromJson(new JsonParser().parse(s).getAsJsonObject().get("data").toString(), UserEntity.class);
                            balance = item.getUser_money();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                }, false, true, "正在加载..."));
    }


    @Override
    public void order_get_order_list(BaseListEntity entity) {

    }

    @Override
    public void order_confirm_order() {

    }

    @Override
    public void order_cancel_order() {

    }

    @Override
    public void order_delete_order() {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands BaseActivity's bindToLifecycle through the contract, so code holding only the View
        // can tie its streams to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int index) {

    }

    /**
     * Entry point for paying one order: it stores the id and price, then opens the popup. If the
     * last choice was balance but the balance is now short, it falls back to Alipay: with balance
     * "20" and price "35.00", 20.0 < 35.0, so pay_type becomes "1". Double.valueOf throws on an
     * empty or non-numeric value, but the && means this check runs only when pay_type is "3".
     */
    public void showPay(String orderId, String price) {
        order_id = orderId;
        order_price = price;
        if (pay_type.equals("3") && Double.valueOf(balance) < Double.valueOf(price)) {
            pay_type = "1";
        }
        showPayDialog(price);
    }

    /**
     * Builds a new popup on every call, in a focusable window so outside touches and back dismiss
     * it. mViewTranslucent dims the screen while the popup is open, and the dismiss listener hides
     * it again.
     */
    private void showPayDialog(String order_price) {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_pay, null);
        payPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = view.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // The root layout spans the popup; tapping it dismisses, while the rows with their own
        // listeners take their own clicks.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPopupWindow.dismiss();
            }
        });
        TextView mTvBalance = view.findViewById(R.id.mTvBalance);
        mTvBalance.setText(balance + "");
        LinearLayout mLayBalance = view.findViewById(R.id.mLayBalance);
        mIvBalance = view.findViewById(R.id.mIvBalance);
        mLayBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(balance + "")) {
                    return;
                }
                // Both are read as decimals. With balance 50 and price "80.5", the toast shows and
                // pay_type stays unchanged.
                if (Double.valueOf(balance) < Double.valueOf(order_price)) {
                    ToastUtil.showShortToast("余额不足,请使用其他支付方式");
                    return;
                }
                pay_type = "3";
                setSelect();
            }
        });
        TextView mTvOrderPrice = view.findViewById(R.id.mTvOrderPrice);
        mIvAli = view.findViewById(R.id.mIvAli);
        mIvWeChat = view.findViewById(R.id.mIvWeChat);
        mTvOrderPrice.setText("CNY" + order_price);
        // The Alipay and WeChat rows need no balance check and can always be picked.
        popupwindow.findViewById(R.id.mLayAli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "1";
                setSelect();
            }
        });
        popupwindow.findViewById(R.id.mLayWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "2";
                setSelect();
            }
        });
        popupwindow.findViewById(R.id.mTvPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The response arrives in order_pay_order, which branches on the pay type recorded
                // here.
                request_pay_type = pay_type;
                // The balance flag is sent as "1" when isBalance is true and "0" otherwise.
                mPresenter.order_pay_order(order_id, pay_type, isBalance ? "1" : "0");
            }
        });
        // Paints the starting choice, which showPay may already have moved off balance.
        setSelect();
        payPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        payPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        payPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payPopupWindow.setFocusable(true);
        payPopupWindow.setOutsideTouchable(true);
        payPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        payPopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        payPopupWindow.update();
    }

    /**
     * Puts the tick on the row for pay_type: "1" is Alipay, "2" is WeChat, and any other value, in
     * practice "3", is balance. Needs the three image fields that showPayDialog sets.
     */
    private void setSelect() {
        if (pay_type.equals("1")) {
            mIvBalance.setImageResource(R.mipmap.icon_un_select);
            mIvAli.setImageResource(R.mipmap.icon_pay_select);
            mIvWeChat.setImageResource(R.mipmap.icon_un_select);
        } else if (pay_type.equals("2")) {
            mIvBalance.setImageResource(R.mipmap.icon_un_select);
            mIvAli.setImageResource(R.mipmap.icon_un_select);
            mIvWeChat.setImageResource(R.mipmap.icon_pay_select);
        } else {
            mIvBalance.setImageResource(R.mipmap.icon_pay_select);
            mIvAli.setImageResource(R.mipmap.icon_un_select);
            mIvWeChat.setImageResource(R.mipmap.icon_un_select);
        }
    }


    /**
     * Posts to the UI thread so callers on any thread can refresh; each of the six fragments gets
     * setRefresh.
     */
    public void setRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((OrderFragment) fragmentList.get(i)).setRefresh();
                }
            }
        });

    }

    /**
     * Handles the presenter's pay response according to the type recorded when Pay was pressed.
     * For balance no SDK is involved, and status "2" counts as success. For Alipay only ali_sign
     * is used, and for WeChat the signed fields go to onWxPay. A null entity, or any other type,
     * does nothing.
     */
    @Override
    public void order_pay_order(PayEntity entity) {
        if (entity == null) {
            return;
        }
        if (request_pay_type.equals("3")) {
            if (TextUtils.equals(entity.getStatus(), "2")) {
                ToastUtil.showShortToast("支付成功");
                paySuccess();
            } else {
                ToastUtil.showShortToast("支付失败");
            }
        } else {
            switch (request_pay_type) {
                case "1":
                    onAlipay(entity.getAli_sign());
                    break;
                case "2":
                    App.WxPayType = "1";
                    onWxPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                    break;
            }
        }
    }

    /**
     * Fills a WeChat PayReq from the server's signed fields; packageValue is the fixed
     * "Sign=WXPay" that WeChat app payment expects.
     */
    private void onWxPay(String appId, String patnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        PayReq payReq = new PayReq();
        payReq.appId = WX_APP_ID;
        payReq.partnerId = patnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        msgApi.registerApp(WX_APP_ID);
        App.fromActivity = this;
        msgApi.sendReq(payReq);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is then
     * posted to mHandler to reach the main thread, where the toasts and paySuccess run.
     */
    private void onAlipay(final String ali_sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderActivity.this);
                // The true argument asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(ali_sign, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built in a field initializer, so it binds to the looper of the thread that creates the
     * activity, the main thread, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToast("支付成功");
                        paySuccess();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Needs payPopupWindow from showPayDialog. Dismissing it also fires the listener that hides
     * mViewTranslucent, and then every tab reloads.
     */
    public void paySuccess() {
        payPopupWindow.dismiss();
        setRefresh();
    }
}
