/*
 * Runs a three-step email change. Step 1 sends a code to the current email taken from the
 * launching intent and verifies it through the presenter; success calls
 * user_get_amend_email_verify, which moves to step 2. In step 2 a new email and a code sent to it
 * are submitted; success calls user_get_amend_email, which moves to step 3 and shows the new
 * email. The step field decides what both the next button and the send-code button do, and a
 * 30-second CountDownTimer blocks the send-code button after each code is sent. In step 3 the next
 * button returns result code 1026 with the launching intent and closes the screen.
 */
package com.solrelio.shop.main.tab5.person.changeEmail;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

public class ChangeEmailActivity extends BaseActivity<ChangeEmailContract.View, ChangeEmailContract.Presenter>
        implements ChangeEmailContract.View, View.OnClickListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvStep)
    ImageView mIvStep;
    @BindView(R.id.mTvStep1)
    TextView mTvStep1;
    @BindView(R.id.mTvStep2)
    TextView mTvStep2;
    @BindView(R.id.mTvStep3)
    TextView mTvStep3;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mLayCode)
    LinearLayout mLayCode;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mLayEditPhone)
    LinearLayout mLayEditPhone;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mLayStepSuccess)
    LinearLayout mLayStepSuccess;
    @BindView(R.id.mTvNewPhone)
    TextView mTvNewPhone;
    @BindView(R.id.mTvNext)
    TextView mTvNext;

    /**
     * Set from the mEtPhone box each time step 2 sends a code or submits, so step 3 shows the
     * value read last.
     */
    private String newEmail = "";
    private String area_code = "86";
    /**
     * Read from the "email" intent extra in initData; step 1 sends its code to this address and
     * passes it with the code for verification.
     */
    private String old_email = "";
    /**
     * Holds "1", "2" or "3"; only the two presenter success callbacks change it, moving it forward
     * and never back.
     */
    private String step = "1";
    /**
     * Holds the latest countdown so it can be cancelled on verify success and in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public ChangeEmailContract.Presenter createPresenter() {
        return new ChangeEmailPresenter(mContext);
    }

    @Override
    public ChangeEmailContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("修改邮箱");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // A missing extra leaves old_email null, and the hint then shows the text "null".
        old_email = getIntent().getStringExtra("email");
        mTvHint.setText("请输入 " + old_email + " 收到的邮箱验证码");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_change_email;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvNext:
                // The code box is read once for every step; step 3 ignores it.
                String code = mEtCode.getText().toString().trim();
                // Step 1: an empty code stops with a toast before any request is made.
                if (step.equals("1")) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                    mPresenter.user_get_amend_email_verify(old_email, code);
                } else if (step.equals("2")) {
                    newEmail = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(newEmail)) {
                        ToastUtil.showShortToast("请输入新邮箱");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                    mPresenter.user_get_amend_email(newEmail, code);
                } else if (step.equals("3")) {
                    // Step 3: the launching intent is handed back as result data with code 1026,
                    // then the screen closes.
                    setResult(1026, getIntent());
                    finish();
                }
                break;
            case R.id.mTvSendCode:
                // In step 1 the code goes to the current email with no empty check; in step 3 this
                // button does nothing.
                if (step.equals("1")) {
                    mPresenter.sms_get_preg_email(old_email);
                } else if (step.equals("2")) {
                    newEmail = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(newEmail)) {
                        ToastUtil.showShortToast("请输入新邮箱");
                        return;
                    }
                    mPresenter.sms_get_preg_email(newEmail);
                }
                break;
        }

    }

    @Override
    public void getError(int error) {

    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its callbacks do not touch views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void sms_get_preg_email() {
        ToastUtil.showShortToast("已发送验证码");
        // 30000 ms in 1000 ms ticks; each tick shows whole seconds left by integer division, e.g.
        // 29400 ms remaining shows "29 s", and keeps the button unclickable until onFinish offers
        // "send again".
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                mTvSendCode.setText(l / 1000 + " s");
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);
            }
        };
        timer.start();
    }

    @Override
    public void user_get_amend_email_verify() {
        ToastUtil.showLongToast("验证成功,请绑定新邮箱");
        // Cancelling the step 1 countdown and restoring the button lets a code for the new email
        // be requested at once.
        if (timer != null) {
            timer.cancel();
        }
        step = "2";
        mIvStep.setImageResource(R.mipmap.icon_step2);
        mTvStep2.setTextColor(getResources().getColor(R.color.cbc50ee));
        // The step 1 code is cleared so a fresh code must be typed for the new email.
        mEtCode.setText("");
        mTvSendCode.setText("获取验证码");
        mTvSendCode.setClickable(true);
        mLayEditPhone.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.GONE);
    }

    @Override
    public void user_get_amend_email() {
        // Hides the inputs and the hint and shows the success row with newEmail; the next button
        // now finishes the screen.
        step = "3";
        mIvStep.setImageResource(R.mipmap.icon_step3);
        mTvStep3.setTextColor(getResources().getColor(R.color.cbc50ee));
        mTvHint.setVisibility(View.GONE);
        mLayEditPhone.setVisibility(View.GONE);
        mLayCode.setVisibility(View.GONE);
        mTvNext.setText("我知道了");
        mLayStepSuccess.setVisibility(View.VISIBLE);
        mTvNewPhone.setText(newEmail);
    }
}
