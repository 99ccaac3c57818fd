/*
 * Shows a web page, whose address comes from the "url" intent extra, in a WebView that keeps every
 * link inside itself, and answers the page's file-upload requests with an image. The three
 * openFileChooser overloads store a single-Uri callback and open the camera with request code 1.
 * onShowFileChooser stores a Uri-array callback and opens a system chooser with request code 2.
 * choose starts the activity with the code held in chooserRequestCode. onActivityResult uses that
 * code to pick which pending callback gets the camera file, the picked Uri or null, then clears
 * the callback and mCameraFilePath.
 */
package com.solrelio.shop.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import java.io.File;

public class ServiceWebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult: 1 marks the single-Uri callback from
     * openFileChooser, 2 the Uri-array callback from onShowFileChooser, so onActivityResult knows
     * which one to answer.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDORID_5 = 2;
    private static String TAG = "ServiceWebViewActivity";
    /**
     * Latest created instance, set in initImmersionBar; onDestroy clears it only if it still
     * points here, so destroying an older screen does not wipe a newer one's reference.
     */
    public static ServiceWebViewActivity sMyWebViewActivity = null;
    /**
     * Path of the file the camera was told to write; set only by createCameraIntent and reset at
     * the end of onActivityResult.
     */
    private String mCameraFilePath;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mWebView)
    WebView mWebView;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request code of the chooser now pending; it must be set before choose runs, because choose
     * passes it to startActivityForResult.
     */
    int chooserRequestCode;
    private String url = "";
    private String old_title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
        sMyWebViewActivity = this;
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is fixed; no onReceivedTitle handler is set, so page titles never replace it.
        mTvTitle.setText("美美客服");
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
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // Starts the page at 100 percent scale instead of letting the wide viewport zoom it out to
        // fit.
        mWebView.setInitialScale(100);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL, whatever its scheme, is loaded in this same WebView, and true tells
                // WebView the load is already handled.
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            // These overloads carry no @Override because they are not public WebChromeClient
            // methods; older WebView versions look them up by name, and all three ignore the
            // accept type and capture hints.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooserImpl(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooserImpl(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                        String capture) {
                openFileChooserImpl(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true promises the callback will be invoked later, which
                // onActivityResult does with either a Uri array or null.
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }

            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts are confirmed at once without a dialog, so page script continues as if OK
                // had been pressed.
                result.confirm();
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // The caller must put the page address under the "url" extra; nothing else sets this
        // field.
        url = getIntent().getStringExtra("url");
        loadUrl();

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View view) {
    }

    public void loadUrl() {
        mWebView.loadUrl(url);
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // The callback is stored and the request code set before choose, because choose reads
        // chooserRequestCode when it starts the activity.
        mUploadMessage = uploadMsg;
        chooserRequestCode = FILECHOOSER_RESULTCODE;
        choose("1");
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        chooserRequestCode = FILECHOOSER_RESULTCODE_FOR_ANDORID_5;
        choose("2");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.requestFocus();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sMyWebViewActivity == this) {
            sMyWebViewActivity = null;
        }
        // Tear-down order: stop loading, switch to a blank page, detach both clients so no
        // callback reaches this finished activity, drop child views, then destroy the WebView
        // last; after destroy it must not be touched.
        mWebView.clearHistory();
        mWebView.stopLoading();
        mWebView.loadUrl("about:blank");
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i("infozt", "调用了");
        // Example: with code 1 and RESULT_OK after a camera shot, the camera file's Uri is
        // delivered; with RESULT_CANCELED the delivered value is null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Returning here skips the reset of mCameraFilePath at the end of the method.
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();

            // The camera path wins on success because with EXTRA_OUTPUT the camera writes to that
            // file and may return no data Uri.
            if (mCameraFilePath != null && resultCode == RESULT_OK) {
                Uri resultUrl = Uri.fromFile(new File(mCameraFilePath));
                mUploadMessage.onReceiveValue(resultUrl);
            } else {
                mUploadMessage.onReceiveValue(result);
            }
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDORID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }

            // Unlike the first branch, this check ignores resultCode; mCameraFilePath is set only
            // by createCameraIntent, which choose calls only for type "1".
            if (mCameraFilePath != null) {
                Uri resultUrl = Uri.fromFile(new File(mCameraFilePath));
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{resultUrl});
            } else {
                // Example: the user backs out of the chooser, resultCode is RESULT_CANCELED,
                // result is null, and the callback receives null, which ends the pending file
                // input with no file.
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(null);
                }
            }

            mUploadMessageForAndroid5 = null;
        }

        // Cleared after either branch so a later pick cannot reuse this photo path.
        mCameraFilePath = null;
    }


    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go in a subfolder of the shared DCIM directory; mkdirs creates it when missing,
        // and its boolean result is ignored.
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "515aaa");
        cameraDataDir.mkdirs();
        // The name is the current time in milliseconds plus ".jpg", so captures made at different
        // milliseconds get different files.
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra("orientation", 0);
        // EXTRA_OUTPUT makes the camera save the full image at mCameraFilePath; onActivityResult
        // reads the photo from that path instead of from the returned intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }

    private void choose(String type) {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent;
        // Type "1" launches the camera intent itself; any other type wraps the get-content image
        // intent in a system chooser titled "Image Chooser".
        if (type.equals("1")) {
            chooserIntent = createCameraIntent();


        } else {
            chooserIntent = new Intent(Intent.ACTION_CHOOSER);

        }
        // Both branches attach the same extras; for ACTION_CHOOSER, EXTRA_INTENT is the intent
        // whose handling apps are listed.
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, chooserRequestCode);
    }
}
