/*
 * Bridge object whose @JavascriptInterface methods a page in a WebView calls to drive native
 * screens. Through it the page can go back, copy text, start order, goods, address, settlement and
 * review activities with ids passed as intent extras, and ask open screens to pay, share, pick
 * photos or refresh. It reaches those screens through static activity references on other classes
 * and checks each for null first, so a call whose target screen isn't open does nothing for that
 * part. New screens are started from the Activity given to the constructor, and WebView navigation
 * is posted to the view's thread.
 */
package com.solrelio.shop.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.solrelio.shop.main.tab1.groupBooking.details.GroupBookingDetailsActivity;
import com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivity;
import com.solrelio.shop.main.tab1.integralShop.exchange.IntegralShopExchangeActivity;
import com.solrelio.shop.main.tab1.integralShop.record.IntegralShopRecordActivity;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab4.ShopCarActivity;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.address.AddressActivity;
import com.solrelio.shop.main.tab5.afterSale.AfterSaleActivity;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.main.tab5.order.addEvaluate.AddEvaluateActivity;
import com.solrelio.shop.main.tab5.taskRecord.TaskRecordActivity;
import com.solrelio.shop.utils.ToastUtil;

public class MJavascriptInterface {
    /**
     * Host activity used to start screens, reach system services and finish when the page has no
     * history.
     */
    private Activity mContext;
    private WebView webView;
    private View view;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Flag read and set only through isRefresh and setRefresh; it starts false.
     */
    private boolean isRefresh;

    public MJavascriptInterface(Activity context, WebView webView) {
        mContext = context;
        this.webView = webView;
    }

    /**
     * JavaScript calls arrive on a WebView background thread, so the history check and goBack are
     * posted to the WebView's thread; with no history, the host activity is finished instead.
     */
    @JavascriptInterface
    public void AppGoBackSystem() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack(); //goBack()表示返回webView的上一页面
                } else {
                    mContext.finish();//结束当前页面
                }
            }
        });
    }

    /**
     * Closes the web view screen if one is open; AppGoBack below does the same.
     */
    @JavascriptInterface
    public void onAppgoback() {
        if (MyWebViewActivity.sMyWebViewActivity != null) {
            MyWebViewActivity.sMyWebViewActivity.finish();
        }
    }

    @JavascriptInterface
    public void AppGoBack() {
        if (MyWebViewActivity.sMyWebViewActivity != null) {
            MyWebViewActivity.sMyWebViewActivity.finish();
        }
    }

    /**
     * Puts the text on the clipboard as plain text under a fixed label and confirms with a short
     * toast.
     */
    @JavascriptInterface
    public void AppCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showShortToast("已复制到剪切板");
    }

    /**
     * The order list is refreshed only when there was a web view screen to close; with no such
     * screen, neither step happens.
     */
    @JavascriptInterface
    public void AppOrder() {
        if (MyWebViewActivity.sMyWebViewActivity != null) {
            MyWebViewActivity.sMyWebViewActivity.finish();
            if (OrderActivity.orderActivity != null) {
                OrderActivity.orderActivity.setRefresh();
            }
        }

    }

    @JavascriptInterface
    public void AgainOrder(String orderId) {
        mContext.startActivity(new Intent(mContext, SettlementActivity.class)
                .putExtra("order_id", orderId));
    }

    /**
     * Hands the order id, pay type and balance flag to the open web view screen, which shows its
     * payment window.
     */
    @JavascriptInterface
    public void AppPay(String id, String pay_type, String is_use_money) {
        if (MyWebViewActivity.sMyWebViewActivity != null) {
            MyWebViewActivity.sMyWebViewActivity.showPayWindow(id,pay_type,is_use_money);
        }
    }

    @JavascriptInterface
    public void AppAddress(String orderId) {
        mContext.startActivity(new Intent(mContext, AddressActivity.class)
                .putExtra("isSelect", true)
                .putExtra("order_id", orderId));
    }

    /**
     * Argument names differ from the extra keys: id goes in as order_id, title as goods_name,
     * picture as goods_img, value as attributes_value and type_id as event_id.
     */
    @JavascriptInterface
    public void AppComment(String type, String id, String goods_id, String title, String picture, String value, String type_id, String activity_type) {
        mContext.startActivity(new Intent(mContext, AddEvaluateActivity.class)
                .putExtra("type", type)
                .putExtra("order_id", id)
                .putExtra("goods_id", goods_id)
                .putExtra("goods_img", picture)
                .putExtra("goods_name", title)
                .putExtra("attributes_value", value)
                .putExtra("event_id", type_id)
                .putExtra("activity_type", activity_type));
    }

    @JavascriptInterface
    public void AppGoods(String id) {
        mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class)
                .putExtra("id", id));
    }

    @JavascriptInterface
    public void AppGroupGoods(String id) {
        mContext.startActivity(new Intent(mContext, GroupBookingDetailsActivity.class)
                .putExtra("id", id));
    }

    /**
     * The argument order changes here: shopimg is passed before url to showShareWindow.
     */
    @JavascriptInterface
    public void AppShare(String title, String body, String url, String shopimg) {
        if (MyWebViewActivity.sMyWebViewActivity != null) {
            MyWebViewActivity.sMyWebViewActivity.showShareWindow(title, body, shopimg, url);
        }
    }

    /**
     * Shows a toast and starts no screen.
     */
    @JavascriptInterface
    public void AppRefund(String id, String order_goods_id) {
        ToastUtil.showShortToast("申请退款");
    }

    /**
     * The two web view screens are checked separately, so if both are open, each one opens its
     * photo picker.
     */
    @JavascriptInterface
    public void openPhoto() {
        if (MyWebViewActivity.sMyWebViewActivity != null) {
            MyWebViewActivity.sMyWebViewActivity.openPhoto();
        }
        if (TaskWebViewActivity.taskWebViewActivity != null) {
            TaskWebViewActivity.taskWebViewActivity.openPhoto();
        }
    }

    @JavascriptInterface
    public void AgainIntegralOrder(String id) {
        mContext.startActivity(new Intent(mContext, IntegralShopExchangeActivity.class)
                .putExtra("order_id", id));
    }

    @JavascriptInterface
    public void AppGoIntegralProcutInfo(String id) {
        mContext.startActivity(new Intent(mContext, IntegralShopDetailsActivity.class)
                .putExtra("id", id));
    }

    /**
     * Refreshes the points record list if that screen is open.
     */
    @JavascriptInterface
    public void AppIntegralOrder() {
        if (IntegralShopRecordActivity.integralShopRecordActivity != null) {
            IntegralShopRecordActivity.integralShopRecordActivity.setRefresh();
        }
    }

    /**
     * Starts the task record screen, then finishes the task web view if one is open.
     */
    @JavascriptInterface
    public void appTaskList() {
        mContext.startActivity(new Intent(mContext, TaskRecordActivity.class));
        if (TaskWebViewActivity.taskWebViewActivity != null) {
            TaskWebViewActivity.taskWebViewActivity.finish();
        }
    }

    /**
     * Opens goods details with the bargain id and activity type next to the goods id;
     * AppGoProcutInfo below opens the same screen with activity_id in place of bargain_id.
     */
    @JavascriptInterface
    public void AppGobargainimgInfo(String goods_id, String bargain_id, String type) {
        mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class)
                .putExtra("id", goods_id)
                .putExtra("bargain_id", bargain_id)
                .putExtra("activity_type", type));
    }

    @JavascriptInterface
    public void AppGoProcutInfo(String product_id, String activity_type, String id) {
        mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class)
                .putExtra("id", product_id)
                .putExtra("activity_type", activity_type)
                .putExtra("activity_id", id));
    }

    @JavascriptInterface
    public void AppGoCart() {
        mContext.startActivity(new Intent(mContext, ShopCarActivity.class));
    }

    /**
     * Starts settlement with the fixed extras id "0" and buy_now "1".
     */
    @JavascriptInterface
    public void AppGoSettlement() {
        mContext.startActivity(new Intent(mContext, SettlementActivity.class)
                .putExtra("id", "0")
                .putExtra("buy_now", "1"));
    }

    /**
     * A type of "0" opens the category screen and ignores id; any other type, null included,
     * passes id to an open settlement screen and then closes the web view screen.
     */
    @JavascriptInterface
    public void AppUserCouopon(String id, String type) {
        if (TextUtils.equals(type, "0")) {
            mContext.startActivity(new Intent(mContext, ClassifyActivity.class));
        } else {
            if (SettlementActivity.settlementActivity != null) {
                SettlementActivity.settlementActivity.selectCoupon(id);
            }
            if (MyWebViewActivity.sMyWebViewActivity != null) {
                MyWebViewActivity.sMyWebViewActivity.finish();
            }
        }
    }

    /**
     * Reloads the after-sale list if that screen is open.
     */
    @JavascriptInterface
    public void AppRefundOrder() {
        if (AfterSaleActivity.afterSaleActivity != null) {
            AfterSaleActivity.afterSaleActivity.initList();
        }
    }

    /**
     * Opens the customer service chat page in a separate web view screen at a fixed URL.
     */
    @JavascriptInterface
    public void AppCustomerService() {
        mContext.startActivity(new Intent(mContext, ServiceWebViewActivity.class)
                .putExtra("url", "http://kf.service.example/s/chat"));
    }

}
