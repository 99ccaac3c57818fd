/*
 * Runs the registration screen: the user picks phone or email mode, asks for a verification code,
 * fills in a password and an optional invite code, and submits through the presenter, which
 * answers through the View callbacks lower down. A searchable area-code list is loaded at start
 * and shown in an overlay, and it sets the dialling prefix used for phone codes and phone
 * registration. WeChat authorisation collects the union id, name and avatar and asks the presenter
 * about that account: a known account is logged in, while status "2" opens a binding screen
 * carrying those three values. A finished registration or WeChat login stores the user and then
 * logs in through TCUserMgr. That successful login, or a finished binding, returns result code
 * 1026 to the caller. The field type holds the mode and is read by both the send-code button and
 * submit.
 */
package com.solrelio.shop.main.user.register;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab1.adapter.SelectMobileAdapter;
import com.solrelio.shop.main.user.binding.BindingActivity;
import com.solrelio.shop.tcglobal.TCUserMgr;
import com.solrelio.shop.tcglobal.net.TCHTTPMgr;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own presenter View, since createView returns this, and as the click listener for
 * every id handled in onClick.
 */
public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View, View.OnClickListener {
    public static final String TAG = RegisterActivity.class.getSimpleName();
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mIvMobile)
    ImageView mIvMobile;
    @BindView(R.id.mTvMobile)
    TextView mTvMobile;
    @BindView(R.id.mIvEmail)
    ImageView mIvEmail;
    @BindView(R.id.mTvEmail)
    TextView mTvEmail;
    @BindView(R.id.mLayPhone)
    LinearLayout mLayPhone;
    @BindView(R.id.mIvPhone)
    ImageView mIvPhone;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mEtInviteCode)
    EditText mEtInviteCode;
    @BindView(R.id.mEtPassWord)
    EditText mEtPassWord;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mIvAgree)
    ImageView mIvAgree;
    @BindView(R.id.popupwindow)
    LinearLayout popupwindow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEtAreaName)
    EditText mEtAreaName;
    /**
     * Mode selector read by onClick and submit, where "3" is phone registration and "2" is email;
     * the screen starts in phone mode.
     */
    private String type = "3";
    /**
     * Dialling prefix without the plus sign, 86 by default. Picking a row in the area-code list
     * replaces it, and it is sent with phone codes and with both kinds of registration.
     */
    private String area_code = "86";
    /**
     * Mirrors the tick image; submit stops with a toast while this is false.
     */
    private boolean isAgree = false;//是否同意
    private SelectMobileAdapter selectMobileAdapter;
    /**
     * Filled only by the WeChat profile callback and handed to BindingActivity when the server
     * answers status "2"; stays empty until authorisation completes.
     */
    private String unionid="";
    private String nickname="";
    private String head="";
    /**
     * One resend countdown shared by the SMS and email sends. Each new send cancels the running
     * one first, and onDestroy cancels it so no tick touches the screen after it is gone.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and asks for dark status-bar icons; the second
        // argument is a status-bar alpha.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("用户注册");
        // The right-hand action reads "direct login", and in onClick it only finishes this screen,
        // returning to whatever launched it.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("直接登录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; sms_get_area_code fills it once the area-code request answers.
        selectMobileAdapter = new SelectMobileAdapter(null);
        mRecyclerView.setAdapter(selectMobileAdapter);
    }

    @Override
    public void initListeners() {
        selectMobileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Rows are read back from the adapter itself, so position indexes exactly the list
                // last passed to setList, including a filtered search result.
                List<AreaCodeEntity> memberEntities = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // For example, picking a row whose phonecode is "44" sets area_code to
                        // "44", shows "+44" and closes the overlay.
                        area_code = memberEntities.get(position).getPhonecode();
                        mTvPhone.setText("+" + area_code);
                        popupwindow.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // An empty keyword requests the full list; the search button reuses getCodeList with the
        // trimmed typed text.
        getCodeList("");
    }

    private void getCodeList(String keyword) {
        mPresenter.sms_get_area_code(keyword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvAgree:
                isAgree = !isAgree;
                mIvAgree.setImageResource(isAgree ? R.mipmap.icon_login_agree : R.mipmap.icon_login_un_agree);
                break;
            case R.id.mLayEmail:
                // Tapping the mode that is already active returns early, so the typed address is
                // not wiped.
                if (type.equals("2")) {
                    return;
                }
                type = "2";
                mIvEmail.setImageResource(R.mipmap.icon_email_select);
                mTvEmail.setTextColor(getResources().getColor(R.color.ce5be5e));
                mIvMobile.setImageResource(R.mipmap.icon_phone_un_select);
                mTvMobile.setTextColor(getResources().getColor(R.color.c_333));
                // Email mode hides the area-code picker row and shows a plain icon in its place;
                // the input is cleared because a typed phone number would now be sent as an email.
                mLayPhone.setVisibility(View.GONE);
                mIvPhone.setVisibility(View.VISIBLE);
                mEtPhone.setText("");
                mEtPhone.setHint("请输入邮箱地址");
                mEtCode.setHint("请输入邮箱验证码");
                mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.mLayMobile:
                if (type.equals("3")) {
                    return;
                }
                type = "3";
                mIvMobile.setImageResource(R.mipmap.icon_phone_select);
                mTvMobile.setTextColor(getResources().getColor(R.color.ce5be5e));
                mIvEmail.setImageResource(R.mipmap.icon_email_un_select);
                mTvEmail.setTextColor(getResources().getColor(R.color.c_333));
                mLayPhone.setVisibility(View.VISIBLE);
                mIvPhone.setVisibility(View.GONE);
                mEtPhone.setText("");
                mEtPhone.setHint("请输入手机号码");
                mEtCode.setHint("请输入短信验证码");
                // Phone mode limits the keyboard to digits; the email branch above restores text
                // input with the email variation.
                mEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.mLayPhone:
                // The overlay closes again on a tap on mView or when a row is picked.
                popupwindow.setVisibility(View.VISIBLE);
                break;
            case R.id.mLayWeChat:
                doOauth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvAgree:
                // mTvAgree and mTvService open the in-app web view on the same H5 endpoint,
                // differing only in the id query value.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=22"));
                break;
            case R.id.mTvConfirm:
                finish();
                break;
            case R.id.mTvSearch:
                hideSoftKeyBoard();
                getCodeList(mEtAreaName.getText().toString().trim());
                break;
            case R.id.mTvSendCode:
                // Only emptiness is checked here. When the presenter answers send_sms or
                // sms_get_preg_email, the matching View callback starts the countdown.
                String phone = mEtPhone.getText().toString();
                if (type.equals("3")) {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showShortToast("请输入手机号");
                        return;
                    }
                    mPresenter.send_sms(phone, area_code);
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showShortToast("请输入邮箱");
                        return;
                    }
                    mPresenter.sms_get_preg_email(phone);
                }
                break;
            case R.id.mTvService:
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=23"));
                break;
            case R.id.mTvSubmit:
                // Agreement is checked before any field, so with the box unticked only this
                // message appears.
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                submit();
                break;
            case R.id.mView:
                popupwindow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Two stages: once authorisation succeeds, a second request fetches the profile, and only that
     * profile's map is read.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            UMShareAPI.get(mContext).getPlatformInfo(RegisterActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    Log.e("unionid", String.valueOf(data.get("unionid")));
                    // These three values are kept for the binding screen, which user_wx_login
                    // opens when the answer is status "2".
                    unionid=data.get("unionid");
                    nickname=data.get("name");
                    head=data.get("iconurl");
                    // The presenter replies through user_wx_login(status, data).
                    mPresenter.user_wx_login(data.get("unionid"));
                }


                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }


                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
            // Every authorisation error shows the same not-installed message, whatever the
            // Throwable holds.
            ToastUtil.showShortToast("您的手机没有安装该应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA arg0, int arg1) {
            ToastUtil.showShortToast("您取消了授权");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    private void doOauth(SHARE_MEDIA platform) {
        UMShareAPI umShareAPI = UMShareAPI.get(mContext);
        umShareAPI.doOauthVerify(this, platform, authListener);
    }

    private void submit() {
        // All four fields are trimmed, so surrounding spaces never reach the presenter and a field
        // of only spaces counts as empty.
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String yaoqingma = mEtInviteCode.getText().toString().trim();
        String password = mEtPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(yaoqingma)) {
            yaoqingma = "";
        }
        if (type.equals("3")) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShortToast("请输入验证码");
                return;
            }
            // Anything under 6 characters is rejected: for example "abc12" (5) fails and "abc123"
            // passes. There is no upper bound or character rule.
            if (password.length() < 6) {
                ToastUtil.showShortToast("密码不能小于6位");
                return;
            }
            // Phone mode puts the number in the phone slot and leaves email empty; the email
            // branch swaps them but still passes area_code.
            mPresenter.user_do_register(type, area_code, phone, code, "", yaoqingma, password);
        } else {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast("请输入邮箱");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShortToast("请输入验证码");
                return;
            }
            if (password.length() < 6) {
                ToastUtil.showShortToast("密码不能小于6位");
                return;
            }
            mPresenter.user_do_register(type, area_code, "", code, phone, yaoqingma, password);
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its requests to this activity's lifecycle, so they are disposed
        // of when the activity ends.
        return this.bindToLifecycle();
    }

    @Override
    public void user_do_register(UserEntity data) {
        // A null entity is ignored without a message, leaving the form as it was.
        if (data != null) {
            App.saveAsPerson(data);
            // The login below is keyed by the returned user id and uses a fixed password string,
            // not the one typed in; user_wx_login does the same.
            login(data, "11111111");
        }
    }

    private void login(UserEntity data, String pwd) {
        // Either outcome finishes the screen. Only success sets a result, so the caller can tell a
        // completed login from one that failed.
        TCUserMgr.getInstance().login(data.getId(), pwd, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                Log.e(TAG, " tcLoginMgr.login --- onSuccess" );
                ToastUtil.showShortToast("登录成功");
                // Result code 1026 tells the caller that login completed; onActivityResult passes
                // the same code on from BindingActivity.
                setResult(1026);
                finish();
            }

            @Override
            public void onFailure(int code, final String msg) {
                Log.e(TAG, " tcLoginMgr.login --- onFailure  code="+code+"   msg"+msg );
                // Both stored user ids are blanked before leaving. With no result set, the caller
                // receives the default cancelled result.
                PreferencesManager.getInstance().setAppUserId("");
                PreferencesManager.getInstance().setUserId("");
                ToastUtil.showShortToast("登录失败 code="+code+"   msg"+msg);
                finish();
            }
        });

    }

    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // 60,000 ms with 1,000 ms ticks shows about 59 s first and counts down, because
        // millisUntilFinished / 1000 truncates. The button stays unclickable until onFinish turns
        // it back on.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void sms_get_preg_email() {
        ToastUtil.showShortToast("已发送验证码");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Same countdown as send_sms. Both assign mCountDownTimer, so at most one runs at a time
        // whichever mode sent the code.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public void sms_get_area_code(BaseListEntity<AreaCodeEntity> data) {
        // A null or empty list clears the adapter, so a search with no match shows no rows instead
        // of the previous results.
        List<AreaCodeEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            selectMobileAdapter.setList(list);
        } else {
            selectMobileAdapter.setList(null);
        }
    }


    @Override
    public RegisterContract.View createView() {
        return this;
    }

    @Override
    public void user_wx_login(String status, UserEntity data) {
        // Status "0" with a non-null user logs in directly, and "2" opens binding with request
        // code 1026. Any other status does nothing.
        if (status.equals("0")) {
            if (data!=null){
                App.saveAsPerson(data);
                login(data, "11111111");
            }
        }else if (status.equals("2")){
            // The extras come from the profile callback, and the binding result is checked in
            // onActivityResult by result code alone.
            startActivityForResult(new Intent(mContext,BindingActivity.class).putExtra("unionid",unionid)
                    .putExtra("head",head)
                    .putExtra("nickname",nickname),1026);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a finished binding is handed on to Register's caller, as a finished registration is
        if (resultCode == 1026) {
            setResult(1026);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no pending tick runs against views being torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
