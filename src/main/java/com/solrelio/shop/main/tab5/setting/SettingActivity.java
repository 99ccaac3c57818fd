/*
 * Settings screen that shows the cache size, the app version and a password row whose label and
 * destination depend on the is_password extra. onClick dispatches on the clicked view's id to
 * several actions: opening sub-screens or web pages, clearing the cache, checking the server for a
 * newer version, or confirming logout and account deletion through an InfoDialog. Logout and a
 * successful deletion both end in exitSuccess, which resets the push alias and stored user fields,
 * then opens LoginActivity and finishes. A result from SetPasswordActivity (request 1026) updates
 * is_password and the password label.
 */
package com.solrelio.shop.main.tab5.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.VersionEntity;
import com.solrelio.shop.main.tab5.setting.changePass.ChangePassActivity;
import com.solrelio.shop.main.tab5.setting.feedback.FeedbackActivity;
import com.solrelio.shop.main.tab5.setting.setPass.SetPasswordActivity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.service.UpdateService;
import com.solrelio.shop.utils.DataCleanManager;
import com.solrelio.shop.utils.LogUtils;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used only as the log tag in the version check.
     */
    private static String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvPassword)
    TextView mTvPassword;
    @BindView(R.id.mTvCache)
    TextView mTvCache;
    @BindView(R.id.mTvVersionName)
    TextView mTvVersionName;

    /**
     * "1" selects the change-password label and path. Any other value, including null from a
     * missing extra, selects the set-password path. onActivityResult overwrites it.
     */
    private String is_password = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // If the cache-size lookup throws, the version lookup is skipped too, and both text views
        // keep their layout text.
        try {
            mTvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
            mTvVersionName.setText("V" + DataCleanManager.getAppVersionName(mContext));
        } catch (Exception e) {

        }
        // TextUtils.equals(null, "1") is false, so a missing extra shows 登录密码.
        is_password = getIntent().getStringExtra("is_password");
        if (TextUtils.equals(is_password, "1")) {
            mTvPassword.setText("修改密码");
        } else {
            mTvPassword.setText("登录密码");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLayPassword:
                //设置密码①，修改密码②
                if (TextUtils.equals(is_password, "1")) {
                    // When is_password is "1", ChangePassActivity is opened without waiting for a
                    // result.
                    startActivity(ChangePassActivity.class);
                } else {
                    // Request code 1026 must match the check in onActivityResult, which reads the
                    // updated is_password back.
                    startActivityForResult(new Intent(mContext, SetPasswordActivity.class).putExtra("is_password", is_password), 1026);
                }
                break;
            case R.id.mLayCache:
                DataCleanManager.clearAllCache(mContext);
                // The label is set to "0KB" directly rather than re-measuring the cache after
                // clearing.
                mTvCache.setText("0KB");
                break;
            case R.id.mLayCheck:
                checkVersion();
                break;
            case R.id.mLayFeedback://在线反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.mLayAbout:
                // The about, agreement, privacy and certification rows differ only in the id query
                // parameter (21, 22, 23, 33) appended to Api.HOST_H5.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=21"));
                break;
            case R.id.mLayAgreement:
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=22"));
                break;
            case R.id.mLayPrivacy:
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=23"));
                break;
            case R.id.mLayCertification:
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=33"));
                break;
            case R.id.mLayLogout://注销账号
                // Cancel only dismisses. Confirm dismisses and then sends the delete-account
                // request, and only that request's success logs out.
                InfoDialog dialog1 = new InfoDialog(mContext, "", "注销后将无法登录");
                dialog1.setCancelButtonText("取消");
                dialog1.setConfirmButtonText("确认");
                dialog1.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog1.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getUser_logout();
                    }
                });
                dialog1.show();
                break;
            case R.id.mTvEdit://退出登录
                // Unlike account deletion, confirming logout calls exitSuccess directly with no
                // server request.
                InfoDialog dialog = new InfoDialog(mContext, "", "确认退出登录吗？");
                dialog.setCancelButtonText("取消");
                dialog.setConfirmButtonText("确认");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitSuccess();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 检测版本更新
     */
    private void checkVersion() {
        /**
         * 这里来检测版本是否需要更新
         */
        int versionCode = DataCleanManager.getVersionCode(mContext);
        // app_user_id is sent in the parameter list used to build the URL and is also passed as a
        // separate argument to the service call.
        List<NameValuePair> list = new ArrayList<>();
        //添加公共参数
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The request runs on the io scheduler, and results are delivered on the Android main
        // thread so the toast and dialog can be shown.
        Api.getApiService().version_getandroid(
                Api.getUrl(Api.WsMethod.version_getandroid, list),
                PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser parser = new JsonParser();//解析数据
                        // The JSON text of "code" is compared with "0", so it matches when code is
                        // the number 0.
                        if (parser.parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            // The response is parsed again to pull out "data" and map it onto
                            // VersionEntity.
                            VersionEntity entity = new Gson().fromJson(parser.parse(response).getAsJsonObject().get("data").toString(),
                                    VersionEntity.class);
                            if (entity != null) {
                                LogUtils.d(TAG, "versionCode=" + versionCode + " Ver_code=" + entity.getVer_code());
                                // For example, local versionCode 5 with Ver_code "6" offers the
                                // update, while "5" shows the latest-version toast. A non-numeric
                                // Ver_code makes parseInt throw NumberFormatException.
                                if (versionCode < Integer.parseInt(entity.getVer_code())) {
                                    //更新
                                    updateApp(entity.getApp_name(), entity.getLink_url(), entity.getNotice());
                                } else {
                                    ToastUtil.showShortToast("已是最新版本");
                                }
                            } else {
                                // A null entity and a non-zero code both report the app as already
                                // up to date, the same as when no newer version exists.
                                ToastUtil.showShortToast("已是最新版本");
                            }
                        } else {
                            ToastUtil.showShortToast("已是最新版本");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * app更新
     */
    private void updateApp(String appName, String downUrl, String notice) {
        // The dialog body is the server's notice text. The neutral button has no listener, so it
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更新提示");
        builder.setMessage(notice);

        // 设置积极按钮/中立按钮
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 启动下载更新服务
                Intent intent = new Intent(SettingActivity.this, UpdateService.class);
                // UpdateService receives the download link and app name under the extra keys
                // FileSrc and AppName.
                intent.putExtra("FileSrc", downUrl);
                intent.putExtra("AppName", appName);
                startService(intent);
            }
        });
        builder.setNeutralButton("下次提醒", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 注销账号
     */
    public void getUser_logout() {
        //1 传键值对
        List<NameValuePair> params = new ArrayList<>();
        //添加公共参数
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        //请求数据
        Api.getApiService().user_delete_user(
                Api.getUrl(Api.WsMethod.user_delete_user, params),
                PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser parser = new JsonParser();//解析数据
                        // On code 0 the user is logged out locally. Otherwise the server's
                        // "message" string is shown in a long toast and the user stays logged in.
                        if (parser.parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            exitSuccess();
                        } else {
                            ToastUtil.showLongToast(parser.parse(response).getAsJsonObject().get("message").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * 退出登录成功
     */
    private void exitSuccess() {
        // The callback is empty, so the result of the alias call is not checked before the user
        // data is cleared.
        JPushInterface.setAlias(mContext, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        //清空用户数据
        PreferencesManager.getInstance().setAppUserId("");
        // The app user id, user id, VIP flag and anchor flag are all overwritten with empty
        // strings before the login screen opens.
        PreferencesManager.getInstance().setUserId("");
        PreferencesManager.getInstance().setIs_vip("");
        PreferencesManager.getInstance().setIs_anchor("");
        /**
         * 跳转到登录界面
         */
        startActivity(LoginActivity.class);
        // Finishing removes this screen from the back stack, so pressing back from login does not
        // return here.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_setting;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1026) {
            if (data != null) {
                // If the returned intent lacks the extra, is_password becomes null and the label
                // falls back to 登录密码.
                is_password = data.getStringExtra("is_password");
                if (TextUtils.equals(is_password, "1")) {
                    mTvPassword.setText("修改密码");
                } else {
                    mTvPassword.setText("登录密码");
                }
            }
        }
    }

}
