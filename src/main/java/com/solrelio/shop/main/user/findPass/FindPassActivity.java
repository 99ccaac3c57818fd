/*
 * Runs the password-reset screen, where the user proves ownership of a phone number or an email
 * address and then sets a new password. The field type picks the mode ("1" phone, "2" email). The
 * taps handled in onClick change that mode, request a verification code or submit the form.
 * Requests go through FindPassPresenter, which calls back send_sms, sms_get_preg_email,
 * user_do_forget or sms_get_area_code on success. The area-code list is fetched in initData and
 * shown in the RecyclerView inside popupwindow, and picking a row sets area_code. initListeners
 * needs the adapter that initViews creates, so initViews must run first.
 */
package com.solrelio.shop.main.user.findPass;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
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
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.main.tab1.adapter.SelectMobileAdapter;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class FindPassActivity extends BaseActivity<FindPassContract.View, FindPassContract.Presenter>
        implements FindPassContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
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
    @BindView(R.id.mEtPassWord)
    EditText mEtPassWord;
    @BindView(R.id.mEtRePassWord)
    EditText mEtRePassWord;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;

    /**
     * A plain layout shown and hidden with setVisibility, holding the area-code search box and
     * list; it is not a PopupWindow.
     */
    @BindView(R.id.popupwindow)
    LinearLayout popupwindow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEtAreaName)
    EditText mEtAreaName;

    private SelectMobileAdapter selectMobileAdapter;

    /**
     * "1" means phone mode and "2" email mode; the value is also sent as the type parameter of
     * user_do_forget.
     */
    private String type = "1";
    /**
     * Country calling code sent with send_sms; picking a row in the area-code list replaces it,
     * and the label shows it with a "+" prefix.
     */
    private String area_code = "86";

    @Override
    public FindPassContract.Presenter createPresenter() {
        return new FindPassPresenter(mContext);
    }

    @Override
    public FindPassContract.View createView() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_find_pass;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("找回密码");
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; sms_get_area_code fills it once the server replies.
        selectMobileAdapter = new SelectMobileAdapter(null);
        mRecyclerView.setAdapter(selectMobileAdapter);
    }

    @Override
    public void initListeners() {
        selectMobileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AreaCodeEntity> list = adapter.getData();
                // Only a tap on the row's mLayout child selects a code; for example a row with
                // phonecode "44" sets area_code to "44", shows "+44" and hides the list.
                if (view.getId() == R.id.mLayout) {
                    area_code = list.get(position).getPhonecode();
                    mTvPhone.setText("+" + area_code);
                    popupwindow.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void getError(int errorCode) {

    }

    /**
     * Reached only when the server answered code "0"; it shows a toast asking the user to log in
     * again, then closes the screen.
     */
    @Override
    public void user_do_forget() {
        ToastUtil.showShortToast("请重新登录");
        finish();
    }

    /**
     * Shared by both code-sending callbacks so that onDestroy can cancel whichever countdown is
     * running.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        // Counts down 60 s in 1 s ticks; integer division floors the label, so 59 400 ms left
        // shows "59 s". The send button stays unclickable until onFinish.
        countDownTimer = new CountDownTimer(60000, 1000) {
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
        };
        countDownTimer.start();
    }

    @Override
    public void sms_get_preg_email() {
        ToastUtil.showShortToast("已发送验证码");
        // Same 60 s countdown as the phone path, started after an email code is sent.
        countDownTimer = new CountDownTimer(60000, 1000) {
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
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void sms_get_area_code(BaseListEntity entity) {
        // A null or empty list clears the adapter, so a search with no matches empties the visible
        // list.
        List<AreaCodeEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            selectMobileAdapter.setList(list);
        } else {
            selectMobileAdapter.setList(null);
        }
    }

    @Override
    public void initData() {
        // First load uses an empty name filter; the search button later sends the typed text.
        getCodeList("");
    }

    private void getCodeList(String name) {
        mPresenter.sms_get_area_code(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLayMobile:
                // Returning early when the mode is already phone keeps the entered text from being
                // wiped by a repeated tap.
                if (type.equals("1")) return;
                type = "1";
                mIvMobile.setImageResource(R.mipmap.icon_phone_select);
                mTvMobile.setTextColor(getResources().getColor(R.color.ce5be5e));

                mIvEmail.setImageResource(R.mipmap.icon_email_un_select);
                mTvEmail.setTextColor(getResources().getColor(R.color.c_333));

                // Phone mode shows the area-code selector row and hides mIvPhone; email mode does
                // the reverse.
                mLayPhone.setVisibility(View.VISIBLE);
                mIvPhone.setVisibility(View.GONE);
                // The identifier field is cleared on every switch, since a phone number is not
                // valid as an email and the reverse.
                mEtPhone.setText("");
                mEtPhone.setHint("请输入手机号码");
                mEtCode.setHint("请输入短信验证码");
                mEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.mLayEmail:
                if (type.equals("2")) return;
                type = "2";
                mIvEmail.setImageResource(R.mipmap.icon_email_select);
                mTvEmail.setTextColor(getResources().getColor(R.color.ce5be5e));

                mIvMobile.setImageResource(R.mipmap.icon_phone_un_select);
                mTvMobile.setTextColor(getResources().getColor(R.color.c_333));

                mLayPhone.setVisibility(View.GONE);
                mIvPhone.setVisibility(View.VISIBLE);
                mEtPhone.setText("");
                mEtPhone.setHint("请输入邮箱地址");
                mEtCode.setHint("请输入邮箱验证码");
                // Email input type, so the keyboard offers address characters instead of digits
                // only.
                mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.mLayPhone:
                popupwindow.setVisibility(View.VISIBLE);
                break;
            case R.id.mTvSubmit:
                submit();
                break;
            case R.id.mView:
                popupwindow.setVisibility(View.GONE);
                break;
            // Phone mode sends the number with the current area_code; email mode sends only the
            // address. An empty field shows a toast and sends nothing.
            case R.id.mTvSendCode:
                String phone = mEtPhone.getText().toString();
                if (type.equals("1")) {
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
            case R.id.mTvSearch:
                // Hides the keyboard, then re-queries the list with the trimmed search text.
                hideSoftKeyBoard();
                getCodeList(mEtAreaName.getText().toString().trim());
                break;
        }
    }

    /**
     * Checks the trimmed fields in a fixed order and stops at the first failure with a toast. The
     * order is identifier, code, password, minimum length of 6 (so "12345" is rejected),
     * confirmation present, then an exact match.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String pass = mEtPassWord.getText().toString().trim();
        String rePass = mEtRePassWord.getText().toString().trim();
        if (type.equals("1")) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast("请输入手机号");
                return;
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast("请输入邮箱");
                return;
            }
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtil.showShortToast("请输入密码");
            return;
        }
        if (pass.length() < 6) {
            ToastUtil.showShortToast("密码不能小于6位");
            return;
        }
        if (TextUtils.isEmpty(rePass)) {
            ToastUtil.showShortToast("请再次输入密码");
            return;
        }
        if (!pass.equals(rePass)) {
            ToastUtil.showShortToast("两次输入的密码不一样");
            return;
        }
        // The identifier fills the phone or the email slot depending on the mode, and the other
        // slot is sent as an empty string.
        if (type.equals("1")) {
            mPresenter.user_do_forget(type, phone, "", code, pass);
        } else {
            mPresenter.user_do_forget(type, "", phone, code, pass);
        }
    }
}
