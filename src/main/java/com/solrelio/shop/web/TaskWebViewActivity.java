/*
 * Opens a task page. initData reads the "url" and "activity_id" extras and requests the task data.
 * On success it stores the share title, image, text and link, falls back to the server's
 * detail_url when no url was passed, and loads the page. onClick maps mIvRight to a bottom share
 * popup, and maps the popup's entries to Umeng shares for WeChat friends, WeChat moments and
 * Weibo, or to copying share_url. openPhoto lets the user pick one image; onActivityResult
 * Base64-encodes it for upload_pic, which hands the returned picture URL to the page's setImg
 * function. MyWebViewClient keeps same-host http(s) links in the view and sends other hosts out.
 * MyWebChromeClient copies the page title to the toolbar.
 */
package com.solrelio.shop.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.TaskWebViewEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.StringUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.pictureSelector.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TaskWebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Current instance; set in getLayoutId and cleared in onDestroy only while it still points
     * here, so a newer instance's reference outlives an older one's destruction.
     */
    public static TaskWebViewActivity taskWebViewActivity = null;
    private PopupWindow sharePopupWindow;
    private static String TAG = "TaskWebViewActivity";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    private String url = "";
    /**
     * Share fields stay empty strings until getTaskData succeeds; sharing before then sends empty
     * values.
     */
    private String share_title = "";
    private String share_content = "";
    private String share_img = "";
    private String share_url = "";
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        taskWebViewActivity = this;
        return R.layout.activity_web_task;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right icon is the share button; onClick opens the popup for its id.
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_share_white);

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {

        initProgressDialog(null, false, "正在加载");


        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowContentAccess(true);// 是否可访问Content Provider的资源
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        //设置是否支持缩放
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        //开启DOM storage API功能
        mWebView.getSettings().setDomStorageEnabled(true);

        // 设置获取后的焦点
        mWebView.requestFocus();
        //绑定js交互接口类
        MJavascriptInterface jsInterface = new MJavascriptInterface(this, mWebView);
        // The object is reachable from page script as the global "android" and holds this activity
        // and the WebView.
        mWebView.addJavascriptInterface(jsInterface, "android");//以android名称提供给h5调用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an https page load some http
            // subresources instead of blocking all of them.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4以上都是用此方法。
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // The id is sent to the server in getTaskData; url may be empty here and filled in from
        // the response.
        String activity_id = getIntent().getStringExtra("activity_id");
        // This dialog is dismissed in loadUrl on success, or in the error and failure branches of
        // getTaskData.
        showProgressDialog();
        getTaskData(activity_id);


    }

    @Override
    public void initListeners() {
    }

    /**
     * Sends the task id and the stored app user id both in the path built by Api.getUrl and as
     * call arguments; the call runs on an io thread and its result is handled on the main thread.
     */
    public void getTaskData(String activity_id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", activity_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String path = Api.getUrl(Api.WsMethod.activity_get_task_data, params);
        Api.getApiService().activity_get_task_data(path, activity_id, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // toString keeps JSON formatting: a numeric code 0 gives "0" and passes,
                        // while a string code "0" gives the text with quotes and falls into the
                        // error branch.
                        String code = new JsonParser().parse(response).getAsJsonObject().get("code").toString();
                        if (code.equals("0")) {
                            Gson gson = new Gson();
                            TaskWebViewEntity taskWebViewEntity = gson.fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), TaskWebViewEntity.class);
                            share_title = taskWebViewEntity.getShare_title();
                            share_img = taskWebViewEntity.getShare_img();
                            share_content = taskWebViewEntity.getShare_content();
                            share_url = taskWebViewEntity.getShare_url();
                            // A url passed by the caller wins; detail_url is used only when the
                            // extra was missing or empty.
                            if (TextUtils.isEmpty(url)) {
                                url = taskWebViewEntity.getDetail_url();
                            }
                            loadUrl();
                        } else {
                            dismissProgressDialog();
                            // The server's message field is shown as the failure text.
                            ToastUtil.showShortToast(new JsonParser().parse(response).getAsJsonObject().get("message").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only hides the dialog; no page is loaded.
                        dismissProgressDialog();
                    }
                }, false, true, "正在加载..."));
    }

    public void loadUrl() {
        mWebView.loadUrl(url);
        // loadUrl only starts the load, so the dialog closes before the page has finished.
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvRight:
                showShareDialog();
                break;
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
                ClipboardManager cbmLager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies share_url, which is empty until the task data has loaded.
                ClipData mClipData = ClipData.newPlainText("Label", share_url);
                cbmLager.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();

                break;
        }
    }

    //友盟分享
    private void toShare(SHARE_MEDIA shareMedia) {
        // The popup is closed before the share app opens.
        sharePopupWindow.dismiss();
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);
        web.setThumb(new UMImage(mContext, share_img));
        web.setDescription(share_content);
        // The cast requires mContext to be an Activity, since ShareAction needs one to launch the
        // share app.
        new ShareAction((Activity) mContext)
                .setPlatform(shareMedia)//传入平台
                .setCallback(umShareListener)//回调监听器
                .withMedia(web)
                .share();
    }

    /**
     * Static and touching only toasts and the log, so it keeps no reference to any activity;
     * success shows nothing because onResult is empty.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showShortToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    private void showShareDialog() {
        //设置contentView
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        // A new popup is built on each call, and the field keeps the latest one for toShare and
        // the copy entry to dismiss.
        sharePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout layout = view.findViewById(R.id.popupwindow);
        // The translucent view dims the screen while the popup is open; onDismiss hides it again
        // on every kind of dismissal.
        mViewTranslucent.setVisibility(View.VISIBLE);
        layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom); // 动画
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        // update pushes the animation style and flags set after showAtLocation to the popup
        // already on screen.
        sharePopupWindow.update();
    }

    /**
     * Public entry for choosing one photo from the gallery or camera; the pick returns to
     * onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    public void openPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .maxSelectNum(1)// 最大选择张数
                .minSelectNum(1)// 最小选择张数,
                .maxVideoSelectNum(1) // 最大视频选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false) // 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .imageFormat(getImageFormat())
                .isEnableCrop(false)// 是否裁剪
                .compressQuality(60)//设置图片压缩质量
                .synOrAsy(false)//同步false或异步true 压缩
                .withAspectRatio(1, 1)////裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .recordVideoSecond(60)// 录制视频秒数
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(1)// 视频录制质量
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private String getImageFormat() {
        // On Android 10 and later the format is given as a MIME string, on older versions as the
        // library's PNG constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "image/png";
        } else {
            return PictureMimeType.PNG;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskWebViewActivity == this) {
            taskWebViewActivity = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty picks are ignored; no upload starts.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> resultSelect = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, matching maxSelectNum(1); its real path is read
                    // and encoded as Base64 before upload.
                    upload_pic(StringUtils.imageToBase64(resultSelect.get(0).getRealPath()));
                    break;
            }

        }

    }

    private void upload_pic(String img) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The whole Base64 image goes in the file_contents parameter and also as the call
        // argument.
        params.add(new BasicNameValuePair("file_contents", img));
        String path = Api.getUrl(Api.WsMethod.files_upload, params);
        Api.getApiService().files_upload(path, img)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        String code = new JsonParser().parse(response).getAsJsonObject().get("code").toString();
                        if (code.equals("0")) {
                            Gson gson = new Gson();
                            UploadEntity uploadEntity = gson.fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), UploadEntity.class);
                            // The page must define a global setImg; the picture URL is placed
                            // inside single quotes, so the call is setImg('<pic_url>').
                            mWebView.loadUrl("javascript:setImg('" + uploadEntity.getPic_url() + "')");
                        } else {
                            ToastUtil.showShortToast("上传图片失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    private class MyWebViewClient extends WebViewClient {

        //页面开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        //页面结束加载
        @Override
        public void onPageFinished(WebView view, String url) {
        }

        //加载出错
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        //只在当前WebView中加载同域名的http/https链接，其他域名交给外部浏览器，其他scheme不处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            // A URL without a scheme yields null here, and the http/https test below then fails.
            String currentScheme = scheme != null ? scheme.toLowerCase() : null;
            Log.e(TAG, "scheme= " + currentScheme + " url--" + url);
            if ("http".equalsIgnoreCase(currentScheme) || "https".equalsIgnoreCase(currentScheme)) {
                String host = Uri.parse(url).getHost();
                // Hosts are compared with the url field, the first page loaded (possibly
                // detail_url), not the page now shown; a link to that host loads here, a link to
                // any other host goes to ACTION_VIEW.
                if (host != null && host.equalsIgnoreCase(Uri.parse(TaskWebViewActivity.this.url).getHost())) {
                    mWebView.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
            // True is returned on every path, so a non-http link such as a custom scheme is
            // consumed and nothing opens.
            return true;
        }

        //证书错误时拒绝加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops that load with no prompt to continue.
            handler.cancel();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title leaves the previous toolbar text in place.
            if (title != null) {
                mTvTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

}
