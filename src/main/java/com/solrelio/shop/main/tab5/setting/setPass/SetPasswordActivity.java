/*
 * Collects a phone number, SMS code and new password, checks them on the screen and hands them to
 * SetPasswordPresenter. A successful code request calls send_sms back, which starts a 30-second
 * countdown on the send button. A successful save calls user_set_phone_password back, which sets
 * the result and closes the screen. onDestroy cancels any running countdown.
 */
package com.solrelio.shop.main.tab5.setting.setPass;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

/**
 * 设置登录密码 for an account that has none: the phone gets an SMS code, and the code sets the new
 * password. On success the screen returns is_password "1" to SettingActivity.
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordContract.View, SetPasswordContract.Presenter> implements SetPasswordContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mEtPassWord)
    EditText mEtPassWord;
    @BindView(R.id.mEtRePassWord)
    EditText mEtRePassWord;

    /**
     * Sent with the code request and with the password.
     */
    private String area_code = "86";
    // 发送验证码后的倒计时
    private CountDownTimer countDownTimer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        // The back icon closes the screen without setting a result.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_set_password;
    }

    @Override
    public SetPasswordContract.View createView() {
        return this;
    }

    @Override
    public SetPasswordContract.Presenter createPresenter() {
        return new SetPasswordPresenter(mContext);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The account's phone is filled in; it can be changed before the code is sent.
        mEtPhone.setText(PreferencesManager.getInstance().getPhone());
    }

    /**
     * Failures change nothing on this screen and show no message here.
     */
    @Override
    public void getError(int error_code) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onClick(View v) {
        // The phone is read once and used by both buttons.
        String phone = mEtPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.mTvSendCode://发送验证码
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                mPresenter.send_sms(phone, area_code);
                break;
            case R.id.mTvSubmit://确认
                String code = mEtCode.getText().toString().trim();
                String passWord = mEtPassWord.getText().toString().trim();
                String rePassWord = mEtRePassWord.getText().toString().trim();
                // Checks run in order and the first failure shows its toast and stops, e.g. a
                // 7-character password fails the length check before its repeat is compared.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(passWord)) {
                    ToastUtil.showShortToast("请输入新密码");
                    return;
                }
                if (passWord.length() < 8) {
                    ToastUtil.showShortToast("密码不能小于8位");
                    return;
                }
                if (TextUtils.isEmpty(rePassWord)) {
                    ToastUtil.showShortToast("请再次输入密码");
                    return;
                }
                if (!passWord.equals(rePassWord)) {
                    ToastUtil.showShortToast("两次输入的密码不一样");
                    return;
                }
                mPresenter.user_set_phone_password(phone, code, passWord, area_code);
                break;
        }
    }

    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        // Counts 30 s in 1 s ticks and shows whole seconds left by integer division, e.g. 12500 ms
        // left shows "12 s"; the button stays unclickable until onFinish.
        countDownTimer = new CountDownTimer(1000 * 30, 1000) {
            @Override
            public void onTick(long l) {
                mTvSendCode.setText((l / 1000) + " s");
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);
            }
        }.start();
    }

    /**
     * SettingActivity reads is_password from the result and then offers 修改密码.
     */
    @Override
    public void user_set_phone_password() {
        ToastUtil.showShortToast("设置密码成功");
        // Result code 1026 goes back on the launching intent, which now carries is_password "1".
        setResult(1026, getIntent().putExtra("is_password", "1"));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
