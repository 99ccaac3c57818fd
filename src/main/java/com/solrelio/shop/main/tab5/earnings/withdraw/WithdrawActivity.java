/*
 * Lets the user withdraw part of an available balance to the balance account, Alipay or WeChat.
 * initData takes the balance and fee percentage from the launching intent. The amount field's
 * watcher clamps and reformats what is typed and shows the resulting fee. The method rows switch
 * selectType and which detail panel is visible, and WeChat first needs an authorisation round trip
 * that fills openId and nickname. Submit hands the amount and method details to the presenter,
 * which calls user_get_withdraw_create back on success to open WithdrawalActivity and close this
 * screen.
 */
package com.solrelio.shop.main.tab5.earnings.withdraw;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.main.tab5.earnings.withdrawal.WithdrawalActivity;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Serves as the contract's View (createView returns this) and as the click handler for submit, the
 * three method rows and the WeChat name field.
 */
public class WithdrawActivity extends BaseActivity<WithdrawContract.View, WithdrawContract.Presenter> implements WithdrawContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;
    @BindView(R.id.mTvService_amount)
    TextView mTvService_amount;
    @BindView(R.id.mTvServe_change)
    TextView mTvServe_change;
    @BindView(R.id.mEtAmount)
    EditText mEtAmount;
    @BindView(R.id.mRlyBalance)
    RelativeLayout mRlyBalance;
    @BindView(R.id.mRlyAli)
    RelativeLayout mRlyAli;
    @BindView(R.id.mRlyWeChat)
    RelativeLayout mRlyWeChat;
    @BindView(R.id.mIvBalance)
    ImageView mIvBalance;
    @BindView(R.id.mIvAli)
    ImageView mIvAli;
    @BindView(R.id.mIvWeChat)
    ImageView mIvWeChat;
    @BindView(R.id.mLayService)
    LinearLayout mLayService;
    @BindView(R.id.mLayAli)
    LinearLayout mLayAli;
    @BindView(R.id.mLayWeChat)
    LinearLayout mLayWeChat;
    @BindView(R.id.mEtAliNum)
    EditText mEtAliNum;
    @BindView(R.id.mEtAliName)
    EditText mEtAliName;
    @BindView(R.id.mTvWeChatName)
    TextView mTvWeChatName;


    /**
     * Balance read in initData; the amount watcher never lets the typed value exceed it.
     */
    private Double amount = 0.00;
    /**
     * Fee as a percentage, so 0.6 means 0.6 percent of the typed amount.
     */
    private Double serve_change = 0.00;
    private String nickname = "";
    /**
     * openId and nickname stay empty until WeChat authorisation completes, and whatever they hold
     * is sent when WeChat is the chosen method.
     */
    private String openId = "";
    /**
     * Method code sent as the request's type: "3" balance (the default), "1" Alipay, "2" WeChat.
     */
    private String selectType = "3";

    @Override
    public WithdrawContract.Presenter createPresenter() {
        return new WithdrawPresenter(mContext);
    }

    @Override
    public WithdrawContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_withdraw;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("可提现金额");
    }

    @Override
    public void initListeners() {
        //监听输入框变化，控制输入金额位数，和保留小数位数
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each correction calls setText, which runs this watcher again on the corrected text;
            // the checks then no longer match, so the nesting stops after one extra pass.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 整数部分最多输入9位
                if (s.toString().contains(".")) {
                    // Keeps the first nine integer digits and the fractional part, so
                    // "1234567890.5" becomes "123456789.5" with the cursor after the ninth digit.
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9) + s.toString().substring(s.toString().indexOf("."));
                        mEtAmount.setText(s);
                        mEtAmount.setSelection(9);
                    }
                } else {
                    if (s.toString().length() > 9) {
                        s = s.toString().subSequence(0, 9);
                        mEtAmount.setText(s);
                        mEtAmount.setSelection(9);
                    }
                }

                // 小数点后只能输入两位
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mEtAmount.setText(s);
                    mEtAmount.setSelection(s.length());
                }
                // A leading zero may only be followed by a dot: "05" collapses to "0", while "0.5"
                // is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    s = s.subSequence(0, 1);
                    mEtAmount.setText(s);
                    mEtAmount.setSelection(1);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (mEtAmount.getText().toString().trim() != null &&
                        !mEtAmount.getText().toString().trim().equals("")) {
                    // A leading dot gets a zero in front, so ".5" becomes "0.5" with the cursor
                    // after the zero.
                    if (mEtAmount.getText().toString().trim().substring(0, 1).equals(".")) {
                        mEtAmount.setText("0" + mEtAmount.getText().toString().trim());
                        mEtAmount.setSelection(1);
                    }
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    //大于用户可支配余额
                    Double money = Double.valueOf(s.toString());
                    // Over-balance input is replaced by the balance in Double's own text form,
                    // e.g. typing 60 against 50 gives "50.0"; that setText reruns the watcher,
                    // which then shows the fee for 50.
                    if (money > amount) {
                        mEtAmount.setText("" + amount);
                        return;
                    }
                    // Fee is the amount times the percentage over 100, with a floor of 0.1: 20 at
                    // 0.6 gives 0.12 and shows "¥0.12", while 10 at 0.6 gives 0.06, is raised to
                    // 0.1 and shows "¥0.10".
                    Double service_amount = (money * serve_change) / 100;
                    if (service_amount < 0.1) {
                        service_amount = 0.1;
                    }
                    String small_amount = new DecimalFormat("#0.00").format(service_amount);
                    mTvService_amount.setText("¥" + small_amount);
                } else {
                    mTvService_amount.setText("¥0");
                }

            }
        });
    }

    @Override
    public void initData() {
        // Both extras must be present as numeric strings, since Double.valueOf rejects null or
        // non-numeric text.
        amount = Double.valueOf(getIntent().getStringExtra("withdraw_amount"));
        serve_change = Double.valueOf(getIntent().getStringExtra("serve_change"));

        mTvBalance.setText("" + amount);
        // With serve_change 0.6 this reads "提现收取0.6%服务费" (a 0.6% service fee on withdrawal).
        mTvServe_change.setText("提现收取" + serve_change + "%服务费");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvSubmit://申请提现
                String money = mEtAmount.getText().toString().trim();
                // Only emptiness is checked here; range and format come from the amount watcher.
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showShortToast("请输入提现金额");
                    return;
                }

                // The amount is sent as the trimmed text, not the parsed number. Alipay sends the
                // typed account and real name, WeChat the authorised openid and nickname.
                mPresenter.user_get_withdraw_create(money, selectType,
                        selectType.equals("1") ? mEtAliNum.getText().toString().trim() : selectType.equals("2") ? openId : "",
                        selectType.equals("1") ? mEtAliName.getText().toString().trim() : selectType.equals("2") ? nickname : "");
                break;
            case R.id.mRlyBalance:
                // Clicking the method already selected returns early, so changeBg runs only on a
                // real change; each case sets selectType before changeBg because changeBg's switch
                // reads it.
                if (selectType.equals("3")) {
                    return;
                }
                selectType = "3";
                changeBg(mRlyBalance, mIvBalance);
                break;
            case R.id.mRlyAli:
                if (selectType.equals("1")) {
                    return;
                }
                selectType = "1";
                changeBg(mRlyAli, mIvAli);
                break;
            case R.id.mRlyWeChat:
                if (selectType.equals("2")) {
                    return;
                }
                selectType = "2";
                changeBg(mRlyWeChat, mIvWeChat);
                break;
            case R.id.mTvWeChatName:
                // Starts WeChat authorisation; its result fills openId and nickname through
                // authListener.
                doOauth(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * Resets all three rows to the unselected background with their tick images hidden, then
     * highlights the given row and shows the panel for the current selectType; mLayService is set
     * GONE in every branch.
     */
    private void changeBg(RelativeLayout type, ImageView image) {
        mRlyBalance.setBackgroundResource(R.drawable.withdraw_un_select_bg);
        mRlyAli.setBackgroundResource(R.drawable.withdraw_un_select_bg);
        mRlyWeChat.setBackgroundResource(R.drawable.withdraw_un_select_bg);
        mIvBalance.setVisibility(View.GONE);
        mIvAli.setVisibility(View.GONE);
        mIvWeChat.setVisibility(View.GONE);
        type.setBackgroundResource(R.drawable.withdraw_select_bg);
        image.setVisibility(View.VISIBLE);

        switch (selectType) {
            case "3"://余额
                mLayAli.setVisibility(View.GONE);
                mLayWeChat.setVisibility(View.GONE);
                mLayService.setVisibility(View.GONE);
                break;
            case "1"://支付宝
                mLayAli.setVisibility(View.VISIBLE);
                mLayWeChat.setVisibility(View.GONE);
                mLayService.setVisibility(View.GONE);

                break;
            case "2"://微信
                mLayAli.setVisibility(View.GONE);
                mLayWeChat.setVisibility(View.VISIBLE);
                mLayService.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Delegates to the share library's OAuth flow with authListener as the callback.
     */
    private void doOauth(SHARE_MEDIA platform) {
        UMShareAPI.get(mContext).doOauthVerify(this, platform, authListener);
    }

    /**
     * Two-step WeChat flow: a completed authorisation triggers getPlatformInfo, whose own
     * completion stores the profile.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            UMShareAPI.get(mContext).getPlatformInfo(WithdrawActivity.this, platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // openid and name from the profile become the account and realname sent for a
                    // WeChat withdrawal.
                    openId = data.get("openid"); // 微信openID
                    nickname = data.get("name");
                    mTvWeChatName.setText(nickname);
                }

                // Errors and cancellation while fetching the profile are ignored, leaving openId
                // and nickname unchanged.
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }

                @Override
                public void onStart(SHARE_MEDIA platform) {
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showShortToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Shows "you cancelled the authorisation".
            ToastUtil.showShortToast("您取消了授权");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * Success callback from the presenter: toast "withdrawal applied", open WithdrawalActivity and
     * close this screen.
     */
    @Override
    public void user_get_withdraw_create() {
        ToastUtil.showShortToast("申请提现成功");
        startActivity(WithdrawalActivity.class);
        finish();
    }

    @Override
    public void getError(int code) {

    }

    /**
     * The presenter passes this transformer on to the model's request, so the request follows this
     * activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

}
