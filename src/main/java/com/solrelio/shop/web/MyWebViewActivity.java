/*
 * Hosts a WebView page, loaded from the "url" extra, that can start native payment, sharing and
 * picture upload. initViews configures the WebView, exposes a script object named "android", and
 * installs clients that route links and copy page titles into the toolbar; initData then loads the
 * page and fetches the user's balance. Payment shows a bottom popup and sends the chosen type to
 * the presenter. Its order_pay_order callback either finishes a balance payment or hands off to
 * Alipay on a worker thread or to WeChat. Chosen images are compressed and uploaded as Base64, and
 * once every upload has answered, their URLs are joined and passed to the page's setImg function.
 */
package com.solrelio.shop.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.tool.alipay.AuthResult;
import com.solrelio.shop.tool.alipay.PayResult;
import com.solrelio.shop.utils.BitmapUtils;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.pictureSelector.GlideEngine;
import com.solrelio.shop.widget.pictureSelector.GridImageAdapter;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own MVP view: createView returns this, and the presenter reports back through
 * order_pay_order, files_upload and getError.
 */
public class MyWebViewActivity extends BaseActivity<MyWebViewContract.View, MyWebViewContract.Presenter> implements MyWebViewContract.View, View.OnClickListener {
    /**
     * Set in initImmersionBar and cleared in onDestroy; a second instance overwrites it, and
     * destroying either instance sets it to null.
     */
    public static MyWebViewActivity sMyWebViewActivity;
    private static String TAG = "MyWebViewActivity";
    /**
     * Message codes posted to mHandler, separating payment results from authorization results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Dim overlay made visible while the pay or share popup is open and hidden again by each
     * popup's dismiss listener.
     */
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * The page this activity was opened with; loadUrl reloads it after payment, and
     * MyWebViewClient compares every link against it.
     */
    private String url = "";
    /**
     * Last title shown in the toolbar, so repeated title events for the same page don't set the
     * text again.
     */
    private String old_title = "";

    /**
     * mUploadCount counts upload responses for the current selection and mUploadUrls keeps their
     * URLs in arrival order; both are reset when a new selection comes back from the picker.
     */
    private int mUploadCount = 0;
    private List<String> mUploadUrls = new ArrayList<>();
    @Override
    public MyWebViewContract.Presenter createPresenter() {
        // The presenter gets the context; its requests answer through this activity's view
        // methods.
        return new MyWebViewPresenter(mContext);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is used as the title bar, status bar icons are kept light, and
        // keyboardEnable lets the layout react to the soft keyboard.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();

        sMyWebViewActivity = this;
        // The back icon closes only this activity, returning to the previous one in the back
        // stack.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public MyWebViewContract.View createView() {
        return this;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }
    @Override
    public void initViews() {
        // The dialog is prepared once here; it is shown while uploads run and dismissed when the
        // last one answers or the presenter reports an error.
        initProgressDialog(null, false, "正在加载");
        // Created without an app id; onWxPay registers the id right before each payment request.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // JavaScript must be on for page scripts to reach the "android" object and for the
        // javascript: call made in files_upload.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        mWebView.getSettings().setSupportZoom(true); // 支持缩放
        mWebView.getSettings().setBuiltInZoomControls(false);  //不显示缩放按钮
        // Wide viewport together with overview mode makes the page open fitted to the screen
        // width.
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //加上js就可以使用安卓的方法
        final MJavascriptInterface mji = new MJavascriptInterface(this, mWebView);
        // "android" is the global name page scripts use to reach this object; it is given this
        // activity and the WebView.
        mWebView.addJavascriptInterface(mji, "android");

        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocus();
        // The mixed-content setting exists only from Lollipop, so older versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Images load automatically from KitKat on; below KitKat automatic image loading is turned
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        // Both clients are installed before initData loads the first URL, so its navigation and
        // title already go through them.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The adapter only holds the current picture selection here; its add-picture callback does
        // nothing.
        mImageGridAdapter = new GridImageAdapter(mContext, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
            }
        });
    }
    @Override
    public void initData() {
        // Callers must pass the "url" extra: MyWebViewClient calls methods on this field for every
        // link.
        this.url = getIntent().getStringExtra("url");
        loadUrl();
        // The balance request starts after the page begins loading, so the pay popup shows "0"
        // until the answer arrives.
        getUserData();
    }
    @Override
    public void initListeners() {
    }
    /**
     * Decides for each link whether to load it in place, open it in a new MyWebViewActivity, or
     * hand it to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * 支持跳转
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // If the start page and the link contain the same section marker after their first
            // character, the link loads here. Example: start ".../statistics_sales?id=1" and link
            // ".../statistics_sales/detail" stay in this view.
            if (MyWebViewActivity.this.url.indexOf("statistics_sales") > 0 && url.indexOf("statistics_sales") > 0) {
                mWebView.loadUrl(url);
            } else if (MyWebViewActivity.this.url.indexOf("statistics_store") > 0 && url.indexOf("statistics_store") > 0) {
                mWebView.loadUrl(url);
            } else if (MyWebViewActivity.this.url.indexOf("business_list") > 0 && url.indexOf("business_list") > 0) {
                mWebView.loadUrl(url);
            } else  if (MyWebViewActivity.this.url.indexOf("my/settlement_coupon") > 0 && url.indexOf("my/settlement_coupon") > 0) {
                mWebView.loadUrl(url);
            } else  if (MyWebViewActivity.this.url.indexOf("my/coupon") > 0 && url.indexOf("my/coupon") > 0) {
                mWebView.loadUrl(url);
            } else {
                // A link equal to the start URL just reloads it in place.
                if (MyWebViewActivity.this.url.equals(url)) {
                    mWebView.loadUrl(url);
                } else {
                    // Uri.getScheme is null for links without a scheme; such links then match
                    // neither http nor https and nothing happens.
                    String scheme = Uri.parse(url).getScheme();
                    if (scheme != null) {
                        scheme = scheme.toLowerCase();
                    }
                    Log.e(TAG, "scheme= " + scheme + " url--" + url);
                    // Only http and https are followed; links with any other scheme are consumed
                    // by the return true below and ignored.
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        String host = Uri.parse(url).getHost();
                        // Same host as the start page opens a new instance of this activity with
                        // its own back-stack entry; another host goes to whatever app handles
                        // ACTION_VIEW.
                        if (host != null && host.equalsIgnoreCase(Uri.parse(MyWebViewActivity.this.url).getHost())) {
                            startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", url));
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                }
            }
            // Returning true stops the WebView from navigating by itself, so the only navigations
            // are the explicit loadUrl and startActivity calls above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so the page is not shown and no prompt to
            // continue is offered.
            handler.cancel();  // 证书错误时不加载
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.e(TAG, "" + title);
            if (title == null) return;
            // Titles that contain "http" anywhere, contain "demo" after the first character, or
            // equal the app name are ignored, so the toolbar keeps the last accepted title.
            if (title.indexOf("http") >= 0 || title.indexOf("demo") > 0 || title.equals("一盟日本购")) {
                return;
            }
            // Both branches have the same effect: the text changes only when the title differs.
            // Example: old "" then "订单" sets it; "订单" again does nothing.
            if (TextUtils.isEmpty(old_title)) {
                old_title = title;
                mTvTitle.setText(title);
            } else {
                if (!old_title.equals(title)) {
                    old_title = title;
                    mTvTitle.setText(title);
                }
            }
        }
    }
    /**
     * The share actions use the title, content, image and link saved by showShareWindow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvWxFriend:
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvWeiBo:
                toShare(SHARE_MEDIA.SINA);
                break;
            case R.id.mTvCopy:
                ClipboardManager myClipboard;
                // Copy puts share_url on the clipboard as plain text, then closes the share popup.
                myClipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip;
                String text = this.share_url;
                myClip = ClipData.newPlainText("Label", text);
                myClipboard.setPrimaryClip(myClip);
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
                break;
        }
    }
    private void toShare(SHARE_MEDIA shareMedia) {
        // The popup is closed first; the card is then built from the saved share fields, with
        // share_img loaded as the thumbnail.
        sharePopupWindow.dismiss();
        UMWeb web = new UMWeb(this.share_url);
        //标题
        web.setTitle(this.share_title);
        UMImage image = new UMImage(mContext, this.share_img);
        web.setThumb(image);
        //描述
        web.setDescription(this.share_content);
        // The share result is reported only through the static listener below, by toasts.
        new ShareAction((Activity) mContext).setPlatform(shareMedia).setCallback(umShareListener).withMedia(web).share();
    }
    /**
     * Static, so it holds no reference to any activity; onResult is empty, so a successful share
     * adds no message after the opening toast.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        //分享成功时回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        //分享失败时回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        //分享取消时回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };
    /**
     * Reloads the start page; used on first load and after a successful payment.
     */
    public void loadUrl() {
        mWebView.loadUrl(this.url);
    }

    @Override
    public void onResume() {
        // The WebView gets each lifecycle step from WebViewLifecycleUtils before the activity's
        // own handling runs.
        WebViewLifecycleUtils.onResume(mWebView);
        super.onResume();
    }

    @Override
    public void onPause() {
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared first, so nothing reaches this instance through it while
        // it is being destroyed.
        sMyWebViewActivity = null;
        WebViewLifecycleUtils.onDestroy(mWebView); /*WebView销毁*/
        super.onDestroy();
    }

//基础信息

    public void getUserData() {
        // The app user id is sent both as a URL query pair and as a separate argument; the request
        // runs on the io scheduler and answers on the main thread.
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, nvps), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {

                    @Override
                    public void onNext(String string) {
                        // The "code" element goes through toString, so only a numeric 0 matches; a
                        // JSON string "0" keeps its quotes and fails the check.
                        if (new JsonParser().parse(string).getAsJsonObject().get("code").toString().equals("0")) {
                            UserEntity userInfoEntity = new Gson().fromJson(new JsonParser().parse(string).getAsJsonObject().get("data").toString(), UserEntity.class);
                            // Only user_money is kept, as the balance shown in the pay popup.
                            balance = userInfoEntity.getUser_money();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty balance makes the balance row in the pay popup ignore taps.
                        balance = "";
                    }
                }, false, true, "正在加载..."));
    }
//支付

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties the presenter's request streams to this activity's lifecycle through
        // bindToLifecycle.
        return bindToLifecycle();
    }

    /**
     * pay_type codes as used by setSelect and order_pay_order: "1" Alipay, "2" WeChat, "3"
     * balance; is_use_money is passed to the server unchanged.
     */
    private String pay_type = "1";
    private String is_use_money = "0";
    private String order_id = "";
    private String order_price = "";
    /**
     * A new popup replaces this on each showPayWindow call; paySuccess dismisses the latest one.
     */
    private PopupWindow payPopupWindow;

    // the page passes the order, its chosen pay type and whether to use the balance; the price stays with the page
    public void showPayWindow(String order_id, String pay_type, String is_use_money) {
        // The fields are set on the calling thread before the popup is built on the UI thread, so
        // the popup's first selection matches the page's pay_type.
        this.order_id = order_id;
        this.pay_type = pay_type;
        this.is_use_money = is_use_money;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPayDialog(order_price);
            }
        });
    }
    /**
     * "0" until getUserData answers, and "" after a failed request.
     */
    private String balance = "0";
    //支付
    private ImageView mIvAli, mIvWeChat, mIvBalance;

    private void showPayDialog(final String order_price) {
        // A fresh layout and popup are built on each call; tapping the popup's root area dismisses
        // it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_pay, null);
        payPopupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = contentView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);

        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopupWindow.dismiss();
            }
        });
        mIvAli = contentView.findViewById(R.id.mIvAli);
        mIvWeChat = contentView.findViewById(R.id.mIvWeChat);
        TextView mTvBalance = contentView.findViewById(R.id.mTvBalance);
        mTvBalance.setText("" + balance);
        LinearLayout mLayBalance = contentView.findViewById(R.id.mLayBalance);
        mIvBalance = contentView.findViewById(R.id.mIvBalance);
        mLayBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failed balance request the text is empty, so the selection stays
                // unchanged.
                if (TextUtils.isEmpty("" + balance)) {
                    return;
                }
                pay_type = "3";
                setSelect();
            }
        });
        popupwindow.findViewById(R.id.mLayAli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = "1";
                setSelect();
            }
        });
        popupwindow.findViewById(R.id.mLayWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = "2";
                setSelect();
            }
        });
        popupwindow.findViewById(R.id.mTvPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current order and selection; the popup stays open until
                // order_pay_order or paySuccess closes it.
                mPresenter.order_pay_order(order_id, pay_type, is_use_money);
            }
        });
        // Icons are set before showing, so they match the pay_type passed in; any value other than
        // "1" or "2" highlights balance.
        setSelect();
        payPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        payPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the value, so only adjust-resize takes effect.
        payPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payPopupWindow.setFocusable(true);
        payPopupWindow.setOutsideTouchable(true);
        payPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        payPopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // Hiding the overlay on dismiss covers every way the popup closes: a background tap, an
        // outside touch, or paySuccess.
        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        payPopupWindow.update();
    }
    /**
     * Exactly one icon is marked selected. Example: pay_type "2" marks WeChat and clears Alipay
     * and balance.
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
    public void getError(int code) {
        // A failed upload ends the wait, so pictures can be chosen again.
        dismissProgressDialog();
    }

    @Override
    public void order_pay_order(PayEntity payEntity) {
        // A balance payment is settled by the server, where status "2" means paid; the other types
        // only get signing data here and finish in the external app.
        if (payEntity == null) return;
        if (this.pay_type.equals("3")) {//余额支付
            if (TextUtils.equals(payEntity.getStatus(), "2")) {
                ToastUtil.showShortToast("支付成功");
                paySuccess();
            } else {
                ToastUtil.showShortToast("支付失败");
            }
        } else {
            // A pay_type other than "1", "2" or "3" does nothing at this point.
            switch (this.pay_type) {
                case "1":
                    onAlipay(payEntity.getAli_sign());
                    break;
                case "2":
                    // App.WxPayType is set before the WeChat request is sent, as shared state for
                    // the WeChat result.
                    App.WxPayType = "2";
                    onWxPay(payEntity.getApp_id(), payEntity.getPartner(), payEntity.getPrepayid(), payEntity.getNoncestr(), payEntity.getTimestamp(), payEntity.getSign());
                    break;
            }
        }
    }

    /**
     * Created in initViews and reused for every WeChat payment.
     */
    private IWXAPI msgApi;

    //微信支付
    private void onWxPay(String mchid, String partner, String prepayid, String noncestr, String timestamp, String sign) {
        // All signing values come from the server response except the app id and the fixed package
        // value the WeChat SDK uses for app payment.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partner;
        request.prepayId = prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // App.fromActivity is set to this activity before the request; sendReq only launches
        // WeChat, and this method does not wait for the outcome.
        App.fromActivity = MyWebViewActivity.this;
        msgApi.sendReq(request);
    }

    //支付宝支付
    private void onAlipay(final String sign) {
        //支付宝
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MyWebViewActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(sign, true);
                Log.i("msp", result.toString());
                // The result map goes through mHandler, which was created on the main thread, so
                // the toasts and paySuccess run on the UI thread.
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
    //支付成功，刷新页面和订单列表
    public void paySuccess() {
        // Expects showPayDialog to have run, since it dismisses payPopupWindow before reloading
        // the start page.
        payPopupWindow.dismiss();
        loadUrl();
        // The order list is refreshed only if its activity is currently alive, through its static
        // reference.
        if (OrderActivity.orderActivity != null) {
            OrderActivity.orderActivity.setRefresh();
        }
    }

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Any status other than "9000" is shown as a failure.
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
                        // The auth code is shown in both the success and the failure toast.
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
//分享

    private String share_title = "";
    private String share_content = "";
    private String share_img = "";
    private String share_url = "";
    private PopupWindow sharePopupWindow;

    /**
     * The popup is posted to the UI thread before the fields are stored; they are read only later,
     * when a share button is tapped.
     */
    public void showShareWindow(String title, String content, String img, String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShareDialog();
            }
        });
        this.share_title = title;
        this.share_content = content;
        this.share_img = img;
        this.share_url = url;
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        // Uses the same bottom-popup pattern as showPayDialog: a tap on the root area dismisses
        // it, and dismissing hides the overlay.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = contentView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);

        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

    //    图片上传
    public void openPhoto() {
        // Opens a multi-select image picker for 1 to 9 images, with a camera entry; the selection
        // comes back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(MyWebViewActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .isUseCustomCamera(false) //是否使用自定义相机
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .maxSelectNum(9)//最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(getImageFormat())// 拍照保存图片格式后缀
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//同步true或异步false 压缩
                .recordVideoSecond(60)//录制视频秒数
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * 获取图片格式
     */
    private String getImageFormat() {

        // Chooses the suffix for photos taken with the picker's camera: PNG_Q on Android Q and
        // later, PNG otherwise.
        String imageFormat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageFormat = PictureMimeType.PNG_Q;
        } else {
            imageFormat = PictureMimeType.PNG;
        }
        return imageFormat;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; request 1001 is accepted and ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList.size() > 0) {
                            // The progress dialog, counter and URL list are reset before any
                            // compression starts, so every response from this batch counts from
                            // zero.
                            showProgressDialog();
                            mImageGridAdapter.setList(selectList);
                            mUploadCount = 0;
                            mUploadUrls.clear();
                            // Iterates the list just set on the adapter, so files_upload compares
                            // the counter with this same size.
                            for (LocalMedia media : mImageGridAdapter.getData()) {
                                luban(media.getRealPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void files_upload(UploadEntity uploadEntity) {
        // Each response adds one URL; when the count reaches the selection size, the URLs are
        // joined with a trailing ";". Example: "a.jpg" then "b.jpg" gives "a.jpg;b.jpg;", in
        // response order rather than selection order.
        mUploadCount++;
        mUploadUrls.add(uploadEntity.getPic_url());
        if(mUploadCount==mImageGridAdapter.getData().size()){
            String imgs ="";
            for (String string:mUploadUrls){
                imgs+=string+";";
            }
            dismissProgressDialog();
            // 转义后放入 JS 单引号字符串
            String escaped = imgs.replace("\\", "\\\\").replace("'", "\\'");
            mWebView.loadUrl("javascript:setImg('" + escaped + "')");
        }
    }


    private GridImageAdapter mImageGridAdapter;

    /**
     * 压缩图片
     */
    private void luban(String path) {
        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter rejects empty paths
        // and GIFs so Luban does not compress them.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) &&
                                !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The file Luban returns is read as Base64 and sent to the presenter; its
                        // answer arrives in files_upload.
                        String base64 = BitmapUtils.fileToBase64(file);
                        //上传
                        mPresenter.files_upload(base64);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the original file at path is uploaded instead, so
                        // this image still gets an upload request.
                        mPresenter.files_upload(BitmapUtils.fileToBase64(new File(path)));
                    }
                }).launch();
    }
}
