/*
 * Runs the login screen, which switches between password login and SMS-code login, and also offers
 * WeChat sign-in through the UMeng share API. Clicks land in onClick, which updates the isPass,
 * isPhone and isAgree flags and the views, then hands requests to the LoginPresenter. The
 * presenter answers through the LoginContract.View callbacks further down. A successful account or
 * WeChat login saves the user with App.saveAsPerson, then logs into TCUserMgr with the returned
 * user id, and the activity closes only when that second login succeeds. finish() is overridden,
 * so every call to it refreshes MainActivity when MainActivity's static instance exists.
 */
package com.solrelio.shop.main.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab1.adapter.SelectMobileAdapter;
import com.solrelio.shop.main.user.binding.BindingActivity;
import com.solrelio.shop.main.user.findPass.FindPassActivity;
import com.solrelio.shop.main.user.register.RegisterActivity;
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
 * @Description: 登录页
 */
public class LoginActivity  extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View, View.OnClickListener {

    public static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Chooses which branch login() validates and which layout the mLayOther toggle applies; it
     * starts true, so the screen behaves as password login until mLayOther is clicked.
     */
    private boolean isPass=true;//true为 密码登录，false为验证码登录
    /**
     * Only meaningful while isPass is true: mTvPhoneText clicks are ignored in code mode, and
     * switching back to password mode resets this to false. It changes only the account field's
     * hint, input type and the area-code row; login() does not read it.
     */
    private boolean isPhone=false;//密码登录时是否为海外手机号登录

    /**
     * Gates both the account login button and WeChat sign-in; only the mIvAgree click changes it.
     */
    private boolean isAgree=false;//是否已经同意协议
    /**
     * Country code without the plus sign; it keeps "86" until an item in the area-code list is
     * tapped, and it is passed only with send_sms, not with user_do_login.
     */
    private String area_code="86";//区号

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        // The back arrow goes through the overridden finish(), so leaving this way still refreshes
        // MainActivity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("登录");
        // The toolbar's confirm text is reused as the register link; its click is handled in the
        // mTvConfirm branch of onClick.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("注册账号");
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    public LoginContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mTvPhoneText)
    TextView mTvPhoneText;
    @BindView(R.id.mIvOther)
    ImageView mIvOther;
    @BindView(R.id.mTvOther)
    TextView mTvOther;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mLayPhone)
    LinearLayout mLayPhone;
    @BindView(R.id.mIvPhone)
    ImageView mIvPhone;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mIvPassword)
    ImageView mIvPassword;
    @BindView(R.id.mEtPassWord)
    EditText mEtPassWord;
    @BindView(R.id.mTvLogin)
    TextView mTvLogin;
    @BindView(R.id.mIvAgree)
    ImageView mIvAgree;
    @BindView(R.id.popupwindow)
    LinearLayout popupwindow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEtAreaName)
    EditText mEtAreaName;


    @Override
    public void initViews() {
        // Creates the area-code adapter with no data; sms_get_area_code fills it later.
        // initListeners dereferences selectMobileAdapter, so this must run before it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        selectMobileAdapter= new SelectMobileAdapter(null);
        mRecyclerView.setAdapter(selectMobileAdapter);
    }

    private SelectMobileAdapter selectMobileAdapter;

    @Override
    public void initListeners() {
        selectMobileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List list = adapter.getData();
                // Only taps on the item's mLayout child pick a code: the phonecode is stored
                // without "+" and shown with it, e.g. "44" becomes "+44", and the overlay list is
                // hidden.
                if (view.getId() == R.id.mLayout) {
                    area_code=((AreaCodeEntity) list.get(position)).getPhonecode();
                    mTvPhone.setText("+"+area_code);
                    popupwindow.setVisibility(View.GONE);
                }
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only recolors the login button: non-empty account text gives the yellow
                // background and empty text gives gray. The button stays clickable either way, and
                // login() does its own checks.
                if (editable.toString().length()>0){
                    mTvLogin.setBackgroundResource(R.drawable.login_button_yellow_bg);
                }else {
                    mTvLogin.setBackgroundResource(R.drawable.button_gray_bg2);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Loads the full area-code list with an empty keyword; mTvSearch later reloads it filtered
        // by the typed name.
        getCodeList("");
    }


    private void getCodeList(String keyword){
        mPresenter.sms_get_area_code(keyword);
    }

    @Override
    public void onClick(View view) {
        // Runs for every click, so the keyboard closes before any toggle, page launch or request.
        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.mIvRight://返回
                finish();
                break;
            case R.id.mTvService:
                // This and mTvAgree open the same H5 endpoint, differing only in the id parameter.
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", Api.HOST_H5 +"/h5/index/get_category_data?id="+23));
                break;
            case R.id.mTvConfirm:
                // Request code 1026 is the same value BindingActivity is started with;
                // onActivityResult reacts to a result code of 1026.
                startActivityForResult(new Intent(mContext, RegisterActivity.class),1026);
                break;
            case R.id.mLayPhone:
                popupwindow.setVisibility(View.VISIBLE);
                break;
            case R.id.mTvAgree:
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", Api.HOST_H5 +"/h5/index/get_category_data?id="+22));
                break;
            case R.id.mIvAgree:
                // Toggling only swaps the checkbox icon; the flag is read when mTvLogin or
                // mLayWeChat is clicked.
                isAgree=!isAgree;
                mIvAgree.setImageResource(isAgree?R.mipmap.icon_login_agree:R.mipmap.icon_login_un_agree);
                break;
            case R.id.mTvFindPass:
                startActivity(FindPassActivity.class);
                break;
            case R.id.mLayOther:
                // Either switch clears the password/code field, so text typed for one mode is
                // never submitted as the other; the account text is kept.
                isPass=!isPass;
                if (isPass) {
                    mIvOther.setImageResource(R.mipmap.icon_code_login);
                    mTvOther.setText("验证码登录");
                    mLayout.setVisibility(View.VISIBLE);
                    mLayPhone.setVisibility(View.GONE);
                    mIvPhone.setVisibility(View.VISIBLE);
                    mEtPhone.setHint("请输入手机号码或注册邮箱");
                    mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                    mTvSendCode.setVisibility(View.GONE);
                    mIvPassword.setImageResource(R.mipmap.icon_login_password);
                    mEtPassWord.setText("");
                    mEtPassWord.setHint("请输入登录密码");
                    mEtPassWord.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mTvPhoneText.setText("海外手机号登录");
                    // Password mode always comes back in account/email entry, so the
                    // overseas-phone toggle is reset here.
                    isPhone=false;
                }else {
                    mIvOther.setImageResource(R.mipmap.icon_password_login);
                    mTvOther.setText("密码登录");

                    // Code mode shows the area-code row and the send-code button, and uses
                    // phone-style input for both fields; isPhone keeps its value here but is reset
                    // on the way back.
                    mLayout.setVisibility(View.GONE);
                    mLayPhone.setVisibility(View.VISIBLE);
                    mIvPhone.setVisibility(View.GONE);
                    mEtPhone.setHint("请输入手机号码");
                    mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                    mTvSendCode.setVisibility(View.VISIBLE);
                    mIvPassword.setImageResource(R.mipmap.icon_login_code);
                    mEtPassWord.setText("");
                    mEtPassWord.setHint("请输入短信验证码");
                    mEtPassWord.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                break;

            case R.id.mTvPhoneText:
                // The overseas-phone toggle works only in password mode; in code mode the
                // area-code row is already shown.
                if (!isPass)return;
                isPhone=!isPhone;
                if (isPhone) {
                    mLayPhone.setVisibility(View.VISIBLE);
                    mIvPhone.setVisibility(View.GONE);
                    mEtPhone.setHint("请输入手机号码");
                    mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                    mTvPhoneText.setText("账号或登录");
                }else {
                    mLayPhone.setVisibility(View.GONE);
                    mIvPhone.setVisibility(View.VISIBLE);
                    mEtPhone.setHint("请输入手机号码或注册邮箱");
                    mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                    mTvPhoneText.setText("海外手机号登录");
                }
                break;
            case R.id.mTvLogin://登录
                // Login and WeChat sign-in both stop with the same message until the agreement box
                // is ticked.
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                }else {
                    login();
                }
                break;
            case R.id.mView://关闭区号列表
                popupwindow.setVisibility(View.GONE);
                break;
            case R.id.mTvSendCode://发送验证码
                // The trimmed number goes out with the current area_code; the countdown starts
                // only when the presenter calls send_sms() back.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                }else {
                    mPresenter.send_sms(phone,area_code);
                }
                break;
            case R.id.mTvSearch:
                // Empty search text reloads the unfiltered list, the same request initData makes.
                getCodeList(mEtAreaName.getText().toString().trim());
                break;
            //第三方登录
            case R.id.mLayWeChat:
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                }else {
                    doOauth(SHARE_MEDIA.WEIXIN);
                }
                break;
            default:
                break;
        }
    }

    /**
     * These three are filled by the WeChat profile callback before user_wx_login is requested, and
     * user_wx_login reads them when the server answers is_user "2".
     */
    private String unionid="";
    private String nickname="";//昵称
    private String head="";//头像

    /**
     * 三方登录
     * @param mPlatformType
     */
    private void doOauth(SHARE_MEDIA mPlatformType) {
        // Starts WeChat authorization; the result arrives in authListener, which then fetches the
        // profile.
        UMShareAPI.get(mContext).doOauthVerify(LoginActivity.this, mPlatformType, authListener);
    }


    /**
     * Works in two steps: after authorization completes, getPlatformInfo fetches the profile, and
     * only that call's onComplete contacts the server. Errors and cancels in the second step show
     * nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    String unionid1 = data.get("unionid");

                    Log.e("unionid",String.valueOf(unionid1));
                    // Only unionid goes to the server here; nickname and head (from "iconurl") are
                    // kept for BindingActivity.
                    unionid=data.get("unionid");
                    nickname=data.get("name");
                    head=data.get("iconurl");

                    mPresenter.user_wx_login(unionid);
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
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Every authorization error shows the same not-installed message, whatever its cause.
            ToastUtil.showShortToast("您的手机没有安装该应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.showShortToast("您取消了授权");
        }
    };


    /**
     * 登录
     */
    private void login() {
        String phone = mEtPhone.getText().toString();
        String password = mEtPassWord.getText().toString();

        // Password mode needs a non-empty account and at least 6 characters, so "abc12" is
        // rejected, while code mode needs both fields non-empty. The first argument picks the
        // mode, "1" or "2", and whichever of code or password is unused is sent as an empty
        // string.
        if (isPass) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast("请输入正确的账号");
                return;
            }
            if (password.length()<6) {
                ToastUtil.showShortToast("密码不能少于6位");
                return;
            }
            mPresenter.user_do_login("1",phone,"",password);
        }else {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShortToast("请输入验证码");
                return;
            }
            mPresenter.user_do_login("2",phone,password, "");
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter this activity's lifecycle transformer from bindToLifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int id) {

    }

    @Override
    public void user_do_login(UserEntity mUserEntity) {
        // A null user is ignored without any message. The same save-then-login sequence runs for
        // an existing WeChat user in user_wx_login.
        if (mUserEntity != null) {
            App.saveAsPerson(mUserEntity);
            login(mUserEntity,"11111111");
        }
    }

    /**
     * 登录
     * @param mUserEntity
     * @param key
     */
    private void login(UserEntity mUserEntity,String key) {
        // Second login against TCUserMgr keyed by the user id; only onSuccess closes the screen.
        // On failure the stored app user id and user id are blanked, the error code and message
        // are shown, and the screen stays open.
        TCUserMgr.getInstance().login(mUserEntity.getId(), key, new TCHTTPMgr.Callback() {

            @Override
            public void onSuccess(JSONObject data) {
                Log.e(TAG, " tcLoginMgr.login --- onSuccess");
                ToastUtil.showShortToast("登录成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, " tcLoginMgr.login --- onFailure" + "  code=" + code + "   msg" + msg);
                PreferencesManager.getInstance().setAppUserId("");
                PreferencesManager.getInstance().setUserId("");
                ToastUtil.showShortToast("登录失败 code=" + code + "   msg" + msg);
            }
        });
    }

    private CountDownTimer mCountDownTimer;

    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        // Counts down 60 seconds in 1-second ticks, so 59000 ms left shows "59 s". The send button
        // is unclickable while ticking and becomes clickable again with the resend text when the
        // countdown ends.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText((millisUntilFinished / 1000) + " s");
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
    public void sms_get_area_code(BaseListEntity baseListEntity) {
        List list=baseListEntity.getData().getDatalist();
        // An empty or missing list clears the adapter, so a search with no matches shows an empty
        // list instead of the previous results.
        if (list!=null&&list.size()>0){
            selectMobileAdapter.setList(list);
        }else {
            selectMobileAdapter.setList(null);
        }
    }



    @Override
    public void user_wx_login(String is_user,UserEntity mUserEntity) {
        // is_user "0" reuses the account-login path; "2" opens BindingActivity with the profile
        // captured in authListener; any other value does nothing.
        if (is_user.equals("0")) {//已存在直接登录
            if (mUserEntity != null) {
                App.saveAsPerson(mUserEntity);
                login(mUserEntity,"11111111");
            }
        }else if (is_user.equals("2")){//新增
            startActivityForResult(new Intent(mContext, BindingActivity.class)
                    .putExtra("unionid",unionid)
                    .putExtra("head",head)
                    .putExtra("nickname",nickname),1026);
        }
    }

    @Override
    public void finish() {
        // super.finish() runs first; then, if MainActivity's static instance is set, its mine tab
        // and home picture are refreshed and page 0 is selected.
        super.finish();
        if (MainActivity.instence != null) {
            MainActivity.instence.setMineRefresh();
            MainActivity.instence.getHomePic();
            MainActivity.instence.selectPage(0);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to mTvSendCode after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on a result code of 1026 from a child screen; requestCode is not checked.
        // goPerson() runs first, then finish() makes its own MainActivity calls, including
        // selectPage(0).
        if (resultCode==1026){
            if (MainActivity.instence != null) {
                MainActivity.instence.goPerson();
            }
            finish();
        }
    }
}
