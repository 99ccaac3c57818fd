/*
 * Searches the user's orders by keyword, then cancels, deletes, confirms receipt of or pays for a
 * chosen order. Submitting a keyword calls autoRefresh; the refresh listener resets to page 1 and
 * asks the presenter for the list, and order_get_order_list either replaces or appends rows
 * depending on pageNo. Row buttons open a confirm dialog, and each presenter callback for that
 * action ends in setRefresh, which reloads this list and the order tabs. Paying opens a bottom
 * popup whose choice in pay_type is copied to request_pay_type when the request is sent.
 * order_pay_order then settles a balance payment at once, runs Alipay on a worker thread with its
 * result posted back through mHandler, or hands off to WeChat; a successful payment reaches
 * paySuccess.
 */
package com.solrelio.shop.main.tab5.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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
import com.solrelio.shop.entity.OrderEntity;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.adapter.OrderAdapter;
import com.solrelio.shop.tool.alipay.PayResult;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 搜索订单: orders of every status matching a keyword, with OrderFragment's row actions and
 * OrderActivity's pay popup. A WeChat payment started here comes back through WXPayEntryActivity
 * (WxPayType "5") to paySuccess.
 */
public class SearchOrderActivity extends BaseActivity<OrderContract.View, OrderContract.Presenter> implements OrderContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;

    /**
     * Set in getLayoutId and cleared in onDestroy; WXPayEntryActivity reaches the live screen
     * through it.
     */
    public static SearchOrderActivity searchOrderActivity = null;

    private static final int SDK_PAY_FLAG = 1;

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private OrderAdapter mAdapter;
    private String keywords = "";
    /**
     * pageNo is the 1-based page last requested; pageTotal is the page count from the latest
     * non-empty response, and load-more compares the two.
     */
    private int pageNo = 1, pageTotal = 1;
    /**
     * Id of the order whose delete was last confirmed; order_delete_order removes that order.
     */
    private String deleteId;
    /**
     * Time of the last accepted tap on a row body; a tap less than FAST_CLICK_DELAY_TIME ms later
     * is ignored, e.g. taps at 5000 and 5600 ms open the detail only once.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * "1" is Alipay, "2" is WeChat and "3" is balance.
     */
    private String pay_type = "1";
    /**
     * Payment method fixed when 立即支付 is tapped, so the response is handled for that method even if
     * pay_type changes afterwards.
     */
    private String request_pay_type = "1";
    private IWXAPI msgApi;
    /**
     * Id and amount of the order currently shown in the pay popup; order_id is what
     * order_pay_order is sent with.
     */
    private String order_id = "";
    private String order_price = "";
    private PopupWindow payPopupWindow;
    /**
     * User money as text, parsed with Double.valueOf; it stays "0" until getUserData succeeds, so
     * until then the balance option is refused for any positive price.
     */
    private String balance = "0";
    private ImageView mIvBalance, mIvAli, mIvWeChat;
    /**
     * Sent as the third argument of order_pay_order, "1" when true and "0" otherwise.
     */
    private boolean isBalance = false;

    @Override
    public int getLayoutId() {
        // The static reference is set here, when the layout id is requested.
        searchOrderActivity = this;
        return R.layout.activity_tab5_order_search;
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
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public void initViews() {
        // Created without an app id; onWxPay registers the app id before each request.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new OrderAdapter(null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // Start in input mode with the keyboard shown. Nothing is requested until a search.
        closeKeyboard();
    }

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearch();
                }
                return false;
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 makes the response replace the list instead of
                // appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageTotal 3, pageNo 3 stops with no more data, while pageNo 2 becomes 3 and
                // fetches that page.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrderEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", data.get(position).getDetail_url()));
                        break;
                    case R.id.mTvCancel:
                        // The cancel button's action depends on status: "1" asks to cancel, "5" or
                        // "99" asks to delete, and any other status does nothing.
                        if (data.get(position).getStatus().equals("1")) {
                            showDialog("1", "确认取消该订单吗？", data.get(position).getId());
                        } else if (data.get(position).getStatus().equals("5") || data.get(position).getStatus().equals("99")) {
                            showDialog("2", "确认删除该订单吗？", data.get(position).getId());
                        }
                        break;
                    case R.id.mTvPay:
                        // Status "1" opens the pay popup with the order total, "3" asks to confirm
                        // receipt and "4" opens the detail page; other statuses do nothing.
                        if (data.get(position).getStatus().equals("1")) {
                            showPay(data.get(position).getId(), data.get(position).getTotal_amount());
                        } else if (data.get(position).getStatus().equals("3")) {
                            showDialog("3", "确认收货吗？", data.get(position).getId());
                        } else if (data.get(position).getStatus().equals("4")) {
                            startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", data.get(position).getDetail_url()));
                        }
                        break;
                    case R.id.mLayBuy:
                        startActivity(new Intent(mContext, SettlementActivity.class).putExtra("order_id", data.get(position).getId()));
                        break;
                    case R.id.mLayLogistics:
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", data.get(position).getLogistics_url()));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the balance is loaded at start; the list waits for a search.
        getUserData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that code reading the static field stops reaching this screen once it is
        // destroyed.
        searchOrderActivity = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvSearch:
                setSearch();
                break;
            // Tapping the shown keyword empties the field and returns to input mode.
            case R.id.mTvSearchText:
                mEtSearch.setText("");
                closeKeyboard();
                break;
            case R.id.mLaySearch:
                closeKeyboard();
                break;
        }
    }

    private void setSearch() {
        // The trimmed text becomes the query; a non-empty one replaces the field with a label
        // showing it, and an empty one keeps the field and searches with "".
        keywords = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keywords)) {
            mEtSearch.setVisibility(View.GONE);
            mTvSearchText.setVisibility(View.VISIBLE);
            mTvSearchText.setText(keywords);
        } else {
            mEtSearch.setVisibility(View.VISIBLE);
            mTvSearchText.setVisibility(View.GONE);
            mTvSearchText.setText(keywords);
        }
        // autoRefresh goes through the refresh listener, which resets pageNo to 1 before the
        // request.
        refreshLayout.autoRefresh();

        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    /**
     * Resets to input mode: clears keywords and the label, shows and focuses the field, and asks
     * the input method to show the keyboard.
     */
    private void closeKeyboard() {
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, 0);
    }

    //全部状态（"0"）下按关键词搜索
    private void initList() {
        // The page number goes as text, and the result comes back in order_get_order_list.
        mPresenter.order_get_order_list("0", keywords, pageNo + "");
    }

    /**
     * type selects the action run on confirm: "1" cancels, "2" deletes, "3" confirms receipt.
     */
    private void showDialog(String type, String title, String id) {
        InfoDialog infoDialog = new InfoDialog(mContext, "", title);
        infoDialog.setCancelButtonText("取消");
        infoDialog.setConfirmButtonText("确认");
        infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type.equals("1")) {
                    mPresenter.order_cancel_order(id);
                } else if (type.equals("2")) {
                    // The id is kept so the delete callback, which carries no id, can find the row
                    // to remove.
                    deleteId = id;
                    mPresenter.order_delete_order(id);
                } else if (type.equals("3")) {
                    mPresenter.order_confirm_order(id);
                }
            }
        });
        infoDialog.show();
    }

    /**
     * Fetches the user's money into balance for the pay popup, as OrderActivity does.
     */
    public void getUserData() {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The user id goes both into the URL parameters and as its own argument.
        Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, param), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // balance changes only when the response's code field reads "0"; the data
                        // object is then mapped to UserEntity.
                        if (new JsonParser().parse(s).getAsJsonObject().get("code").toString().equals("0")) {
                            UserEntity item = new Gson().fromJson(new JsonParser().parse(s).getAsJsonObject().get("data").toString(), UserEntity.class);
                            balance = item.getUser_money();
                        }
                    }

                    // A failed request leaves balance at its previous value.
                    @Override
                    public void onError(Throwable e) {

                    }

                }, false, true, "正在加载..."));
    }

    @Override
    public void order_get_order_list(BaseListEntity bean) {
        List<OrderEntity> dataList = bean.getData().getDatalist();
        if (dataList != null && dataList.size() > 0) {
            // pageTotal changes only on a non-empty response.
            pageTotal = bean.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(dataList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(dataList);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty or null list on any page clears the adapter and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void order_cancel_order() {
        setRefresh();
    }

    @Override
    public void order_delete_order() {
        List<OrderEntity> data = mAdapter.getData();
        // Only the first row whose id matches deleteId is removed, then the list reloads from page
        // 1 anyway.
        for (int i = 0; i < data.size(); i++) {
            if (deleteId != null && deleteId.equals(data.get(i).getId())) {
                mAdapter.removeAt(i);
                break;
            }
        }
        setRefresh();
    }

    @Override
    public void order_confirm_order() {
        setRefresh();
    }

    /**
     * Reloads these results and, when it is open below, every tab of the order list.
     */
    private void setRefresh() {
        refreshLayout.autoRefresh();
        if (OrderActivity.orderActivity != null) {
            OrderActivity.orderActivity.setRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed later page steps pageNo back so the next load-more asks for it again: failing
        // on page 3 returns pageNo to 2, and the next pull requests 3.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // Type 1 shows the error view, and any other type shows the no-data view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    private void showPay(String orderId, String price) {
        order_id = orderId;
        order_price = price;
        // A balance choice left over from an earlier popup falls back to Alipay when the balance
        // is too small, e.g. balance "50" and price "80.00" sets pay_type "1".
        if (pay_type.equals("3") && Double.valueOf(balance) < Double.valueOf(price)) {
            pay_type = "1";
        }
        showPayDialog(price);
    }

    private void showPayDialog(String order_price) {
        // Each call inflates a new popup and replaces payPopupWindow and the three icon fields, so
        // setSelect always updates the latest popup.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_pay, null);
        payPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = view.findViewById(R.id.popupwindow);
        // The dim overlay shows with the popup and is hidden again by the dismiss listener.
        mViewTranslucent.setVisibility(View.VISIBLE);
        // A tap on the popup's root area closes it; the inner rows have their own listeners.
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
                // The same balance check as in showPay, applied when the balance row is tapped.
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
                request_pay_type = pay_type;
                mPresenter.order_pay_order(order_id, pay_type, isBalance ? "1" : "0");
            }
        });
        // Icons are set before showing so they match pay_type, which may carry over from an
        // earlier popup.
        setSelect();
        payPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
     * Any pay_type other than "1" or "2" highlights the balance row.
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

    @Override
    public void order_pay_order(PayEntity entity) {
        // A null response is ignored, leaving the popup open.
        if (entity == null) {
            return;
        }
        if (request_pay_type.equals("3")) {
            // For a balance payment the response itself is the outcome: status "2" counts as paid,
            // and anything else as failed.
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
                    // The WeChat result returns to this screen through WXPayEntryActivity.
                    App.WxPayType = "5";
                    onWxPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                    break;
            }
        }
    }

    private void onWxPay(String appId, String patnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        // The request is built from the server's fields, with a fixed package value and appId
        // taken from WX_APP_ID.
        PayReq payReq = new PayReq();
        payReq.appId = WX_APP_ID;
        payReq.partnerId = patnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        msgApi.registerApp(WX_APP_ID);
        // App.fromActivity is set before the request is sent.
        App.fromActivity = this;
        msgApi.sendReq(payReq);
    }

    private void onAlipay(final String ali_sign) {
        // payV2 blocks until the payment flow returns, so it runs on a new thread and posts its
        // result map to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SearchOrderActivity.this);
                Map<String, String> result = alipay.payV2(ali_sign, true);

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
     * The Handler is created while the activity is constructed, so handleMessage runs on the
     * thread that created it, and toasts and paySuccess run there as well.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages carry a result map to read.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtil.showShortToast("支付成功");
                    paySuccess();
                } else {
                    ToastUtil.showShortToast("支付失败");
                }
            }
        }
    };

    /**
     * Called after a successful payment, also by WXPayEntryActivity for WeChat.
     */
    public void paySuccess() {
        // The popup is null when none has been opened; dismissing it also hides the overlay
        // through its dismiss listener.
        if (payPopupWindow != null) {
            payPopupWindow.dismiss();
        }
        setRefresh();
    }
}
