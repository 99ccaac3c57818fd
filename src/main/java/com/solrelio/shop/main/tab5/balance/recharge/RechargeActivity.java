/*
 * Shows the account balance and a grid of recharge options, lets the user pick an option and a
 * payment channel, and launches the payment SDK for that channel. initData asks the presenter for
 * the balance and the option list, and the presenter's callbacks fill mTvBalance and the adapter
 * and preselect the first option. Tapping pay sends select_id and pay_type to the server. The
 * returned PayEntity goes either to Alipay's PayTask on a worker thread or to the WeChat API. An
 * Alipay result comes back through mHandler, and a success reloads the balance.
 */
package com.solrelio.shop.main.tab5.balance.recharge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.RechargeEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab5.adapter.RechargeAdapter;
import com.solrelio.shop.tool.alipay.AuthResult;
import com.solrelio.shop.tool.alipay.PayResult;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity<RechargeContract.View, RechargeContract.Presenter> implements RechargeContract.View, View.OnClickListener {

    private static String TAG = RechargeActivity.class.getSimpleName();

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mTvBalance)
    TextView mTvBalance;

    @BindView(R.id.mIvAli)
    ImageView mIvAli;

    @BindView(R.id.mIvWeChat)
    ImageView mIvWeChat;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mTvPay)
    TextView mTvPay;

    private RechargeAdapter mAdapter;

    /**
     * Id of the highlighted recharge option. The first-item default and item taps set it, and it
     * stays null until a non-empty list arrives.
     */
    private String select_id;

    /**
     * Highlighted channel: "1" for the Alipay row, "2" for the WeChat row. Starts as "1".
     */
    private String pay_type = "1";

    /**
     * Copy of pay_type taken at the moment the pay request is sent.
     */
    private String request_pay_type = "1";

    /**
     * Static handle to the live instance. It is set in getLayoutId and cleared in onDestroy.
     */
    public static RechargeActivity rechargeActivity;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = getIntent();
                // Result code 1026 with the launching intent, the same result the back key gives
                // in onKeyDown.
                RechargeActivity.this.setResult(1026, mIntent);
                finish();
            }
        });
        mTvTitle.setText("充值余额");
    }

    @Override
    public int getLayoutId() {
        rechargeActivity = this;
        return R.layout.activity_tab5_recharge;
    }

    @Override
    public RechargeContract.View createView() {
        return this;
    }

    @Override
    public RechargeContract.Presenter createPresenter() {
        return new RechargePresenter(mContext);
    }

    @Override
    public void initViews() {
        // Created without an app id; onWxPay registers the id just before each request.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        mAdapter = new RechargeAdapter(null);
        // Three options per row. Nested scrolling is off, so the list does not dispatch nested
        // scroll events to a parent.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {

        // Relies on mAdapter having been created in initViews. Clearing every flag before setting
        // the tapped one keeps exactly one option selected. For example, tapping position 2 of
        // three unsets 0 and 1, stores item 2's id and puts item 2's amount on the pay button.
        // notifyDataSetChanged redraws every row because more than one changed.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<RechargeEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        select_id = list.get(position).getId();
                        mTvPay.setText("确认支付 " + list.get(position).getMoney() + "元");
                        mAdapter.notifyDataSetChanged();
                        break;


                }

            }
        });

    }

    @Override
    public void initData() {

        // Fetches the balance and the option list. paySuccess is reused later to refresh the
        // balance after an Alipay success.
        paySuccess();

        mPresenter.recharge_get_list();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayAli:
                pay_type = "1";
                mIvAli.setImageResource(R.mipmap.icon_pay_select);
                mIvWeChat.setImageResource(R.mipmap.icon_un_select);
                break;
            case R.id.mLayWeChat:
                pay_type = "2";
                mIvAli.setImageResource(R.mipmap.icon_un_select);
                mIvWeChat.setImageResource(R.mipmap.icon_pay_select);
                break;
            case R.id.mTvPay:
                // The response handler reads this copy, not pay_type, to choose the SDK. If no
                // option was ever set, select_id is sent as null.
                request_pay_type = pay_type;
                mPresenter.recharge_recharge_money(select_id, pay_type);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and finishes with result 1026; other keys fall through to the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                setResult(1026, getIntent());
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public void recharge_get_list(BaseListEntity baseListEntity) {
        // Expects getData() to be non-null. A non-empty list gets its first entry preselected and
        // shown on the button, e.g. options of 50, 100 and 200 make the button show 50. An empty
        // or missing list clears the grid but leaves select_id and the button text unchanged.
        List<RechargeEntity> list = baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            mAdapter.setList(list);
            mAdapter.getData().get(0).setSelect(true);
            select_id = mAdapter.getData().get(0).getId();
            mTvPay.setText("确认支付 " + mAdapter.getData().get(0).getMoney() + "元");
        } else {
            mAdapter.setList(null);
        }
    }


    /**
     * Reloads the balance from the server; called on start and after Alipay reports success.
     */
    public void paySuccess() {
        mPresenter.recharge_get_user_money();
    }

    private IWXAPI msgApi;

    @Override
    public void recharge_recharge_money(PayEntity payEntity) {

        // A null entity launches nothing, and a request type other than "1" or "2" matches no
        // case.
        if (payEntity != null) {
            // The pay type recorded when the request was made is used, not the current selection.
            switch (request_pay_type) {
                case "1":
                    onAlipay(payEntity.getAli_sign());
                    break;
                case "2":
                    // Static App fields (this one and App.fromActivity in onWxPay) are set before
                    // the WeChat request is sent.
                    App.WxPayType = "4";
                    onWxPay(payEntity.getApp_id(), payEntity.getPartner(), payEntity.getPrepayid(), payEntity.getNoncestr(), payEntity.getTimestamp(), payEntity.getSign());
                    break;
            }
        }


    }

    @Override
    public void recharge_get_user_money(UserEntity userEntity) {
        if (userEntity != null) {
            mTvBalance.setText(userEntity.getUser_money());
        }
    }

    private void onWxPay(String app_id, String partener, String prepay_id, String noncestr, String timestamp, String sign) {
        // Filled from the server-signed fields, with packageValue fixed to "Sign=WXPay".
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partener;
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;

        req.timeStamp = timestamp;
        req.sign = sign;
        // Registration happens right before sendReq because msgApi was created without an id.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        App.fromActivity = this;
        msgApi.sendReq(req);
    }


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The true argument asks
     * the SDK to show its loading indicator. The result map is logged under tag "msp" and posted
     * to mHandler as SDK_PAY_FLAG.
     */
    private void onAlipay(String ali_sign) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(ali_sign, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Built in a field initializer, so it binds to the looper of the thread creating the activity,
     * the main thread. That lets the toasts and paySuccess run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only a success status triggers a balance reload; every other status just toasts
                // the failure.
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
                // The auth code is appended to the toast whichever way the check goes.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so it no longer points at this destroyed instance.
        rechargeActivity = null;
    }
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
