/*
 * Receives the WeChat SDK's callbacks after a payment, stores the result code in the shared App
 * state and routes the user according to App.WxPayType. Both onCreate and onNewIntent pass their
 * intent to the IWXAPI, which then calls onResp. onResp acts only on pay responses. App.WxPayType
 * must be set before payment starts, because onResp calls equals on it and a null value would
 * throw.
 */
package com.solrelio.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.balance.recharge.RechargeActivity;
import com.solrelio.shop.main.tab5.myGroup.MyGroupActivity;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.main.tab5.order.SearchOrderActivity;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_pay);
        App.fromActivity = this;
        // The API instance must exist before handleIntent runs, and onNewIntent reuses it, so
        // onCreate has to run first.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest delivery instead of the one that launched
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay response type
        if (resp.getType() == 5) {
            Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);

            // Kept in App so the result is still readable after this activity finishes.
            App.WxPayErrCode = resp.errCode;

            // 0 means success, -1 failure and -2 user cancel; any other code enters this branch
            // but shows nothing and navigates nowhere, yet the activity still finishes.
            if (App.WxPayErrCode != -1 && App.WxPayErrCode != -2) {
                if (App.WxPayErrCode == 0) {
                    //支付成功
                    ToastUtil.showShortToast("支付成功");

                    // Each type value picks a screen: type "0" opens the order list and closes the
                    // settlement screen, "3" opens the group list likewise, and "1", "2", "4" and
                    // "5" notify an already open screen through its static reference, skipped when
                    // that reference is null.
                    if (App.WxPayType.equals("0")) {
                        startActivity(new Intent(this, OrderActivity.class));
                        if (SettlementActivity.settlementActivity!=null) {
                            SettlementActivity.settlementActivity.finish();
                        }
                    } else if (App.WxPayType.equals("1")) {
                        if (OrderActivity.orderActivity!=null) {
                            OrderActivity.orderActivity.paySuccess();
                        }
                    } else if (App.WxPayType.equals("2")) {
                        if (MyWebViewActivity.sMyWebViewActivity!=null) {
                            MyWebViewActivity.sMyWebViewActivity.paySuccess();
                        }
                    } else if (App.WxPayType.equals("3")) {
                        startActivity(new Intent(this, MyGroupActivity.class));
                        if (SettlementActivity.settlementActivity!=null) {
                            SettlementActivity.settlementActivity.finish();
                        }
                    } else if (App.WxPayType.equals("4")) {
                        if (RechargeActivity.rechargeActivity != null) {
                            RechargeActivity.rechargeActivity.paySuccess();
                        }
                    } else if (App.WxPayType.equals("5")) {
                        if (SearchOrderActivity.searchOrderActivity != null) {
                            SearchOrderActivity.searchOrderActivity.paySuccess();
                        }
                    }
                }
            } else {
                //支付失败
                ToastUtil.showShortToast(App.WxPayErrCode==-1?"支付失败":"用户取消支付");
                // On failure or cancel only type "0" navigates, opening the order list and closing
                // the settlement screen; other types only show the toast.
                if (App.WxPayType.equals("0")) {
                    startActivity(new Intent(this, OrderActivity.class));
                    if (SettlementActivity.settlementActivity!=null) {
                        SettlementActivity.settlementActivity.finish();
                    }
                } else if (!App.WxPayType.equals("1") && !App.WxPayType.equals("2") && !App.WxPayType.equals("3")
                        && !App.WxPayType.equals("4")) {
                    App.WxPayType.equals("5");
                }
            }
            // This sits inside the pay-type check, so responses of other types leave the activity
            // open.
            finish();
        }
    }
}
