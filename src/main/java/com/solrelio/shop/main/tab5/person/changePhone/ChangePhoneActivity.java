/*
 * Runs a three-step phone number change. In step 1 the user confirms the old number with an SMS
 * code. In step 2 the user enters a new number with its own code and area code, and in step 3 a
 * result screen sends the user back to the caller. The `step` string decides what the Next and
 * Send Code taps do, and only the presenter's success callbacks move it forward. An overlay lists
 * area codes fetched through sms_get_area_code and filtered by a search term, and picking one sets
 * the area_code used by later requests. After each code is sent, a 30-second countdown blocks
 * re-sending.
 */
package com.solrelio.shop.main.tab5.person.changePhone;

import android.os.CountDownTimer;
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

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhoneContract.View, ChangePhoneContract.Presenter> implements ChangePhoneContract.View, View.OnClickListener {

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
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;//手机号
    @BindView(R.id.mTvHint)
    TextView mTvHint;//验证码的提示语
    @BindView(R.id.mLayCode)
    LinearLayout mLayCode;//验证码
    @BindView(R.id.mEtCode)
    EditText mEtCode;//验证码
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;//发送验证码
    @BindView(R.id.mLayEditPhone)
    LinearLayout mLayEditPhone;//输入新手机号
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mLayStepSuccess)
    LinearLayout mLayStepSuccess;
    @BindView(R.id.mTvNewPhone)
    TextView mTvNewPhone;//新手机号
    @BindView(R.id.mTvNext)
    TextView mTvNext;
    @BindView(R.id.popupwindow)
    LinearLayout popupwindow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEtAreaName)
    EditText mEtAreaName;
    private SelectMobileAdapter selectMobileAdapter;

    /**
     * Read from mEtPhone both when a code is sent and when Next is pressed in step 2, so the
     * success screen shows the number last submitted.
     */
    private String newPhone = "";
    /**
     * Starts at "86" and changes only when an item in the area code list is tapped. It is sent
     * with the code request for both the old and the new number, and with the final change
     * request.
     */
    private String area_code = "86";
    /**
     * Filled from the intent extra "phone" in initData and used only in step 1, for sending and
     * verifying the code.
     */
    private String old_phone = "";
    /**
     * Holds "1", "2" or "3" and is compared with equals. It moves forward only in the presenter's
     * success callbacks and never goes back.
     */
    private String step = "1";
    // 发送验证码后的倒计时
    private CountDownTimer countDownTimer;


    /**
     * Lays the status bar over the toolbar with light text, and makes the back icon close the
     * screen without setting a result.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("修改手机号");
    }

    @Override
    public ChangePhoneContract.Presenter createPresenter() {
        return new ChangePhonePresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_change_phone;
    }

    @Override
    public ChangePhoneContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        // The adapter starts with no data; sms_get_area_code fills it once the list arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        selectMobileAdapter = new SelectMobileAdapter(null);
        mRecyclerView.setAdapter(selectMobileAdapter);
    }

    @Override
    public void initListeners() {
        // Only taps on the child view R.id.mLayout are handled. The tapped entry's phonecode
        // becomes area_code and is shown as "+code", and the overlay closes.
        selectMobileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AreaCodeEntity> datas = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        area_code = datas.get(position).getPhonecode();
                        mTvPhone.setText("+" + area_code);
                        popupwindow.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        old_phone = getIntent().getStringExtra("phone");
        mTvHint.setText("请输入 " + old_phone + " 收到的短信验证码");
        // An empty search term asks for the unfiltered list when the screen opens.
        getCodeList("");
    }

    private void getCodeList(String content) {
        mPresenter.sms_get_area_code(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvNext://下一步
                // Steps 1 and 2 share the same code field; it is cleared when step 2 begins so the
                // old number's code is not reused.
                String code = mEtCode.getText().toString().trim();
                if (step.equals("1")) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                    // The step advances only later, in user_get_amend_phone_verify, once the
                    // server reports success.
                    mPresenter.user_get_amend_phone_verify(old_phone, code);
                } else if (step.equals("2")) {
                    // The new number is checked before the code, so if both are empty only the
                    // number prompt shows.
                    newPhone = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(newPhone)) {
                        ToastUtil.showShortToast("请输入新手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                    mPresenter.user_get_amend_phone(newPhone, code, area_code);
                } else if (step.equals("3")) {
                    // Returns result code 1026 to the caller along with the intent that launched
                    // this screen.
                    setResult(1026, getIntent());
                    finish();
                }
                break;
            case R.id.mTvSendCode:
                // Step 1 sends to the old number without checking any input; in step 3 this button
                // does nothing.
                if (step.equals("1")) {
                    mPresenter.send_sms(old_phone, area_code);
                } else if (step.equals("2")) {
                    newPhone = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(newPhone)) {
                        ToastUtil.showShortToast("请输入新手机号");
                        return;
                    }
                    mPresenter.send_sms(newPhone, area_code);
                }
                break;

            case R.id.mLayPhone://选择区号
                popupwindow.setVisibility(View.VISIBLE);
                break;

            case R.id.mView:
                popupwindow.setVisibility(View.GONE);

                break;
            case R.id.mTvSearch://搜索

                // Hides the keyboard and reloads the list with the trimmed search text; an empty
                // field sends the same request as initData.
                hideSoftKeyBoard();
                getCodeList(mEtAreaName.getText().toString().trim());


                break;
        }
    }

    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        // 30 000 ms in total with a tick every 1 000 ms. For l = 29 400 the label reads "29 s",
        // and the button stays unclickable until onFinish restores it.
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

    @Override
    public void user_get_amend_phone_verify() {
        ToastUtil.showLongToast("验证成功,请绑定新号码");
        step = "2";
        mIvStep.setImageResource(R.mipmap.icon_step2);
        mTvStep2.setTextColor(getResources().getColor(R.color.cbc50ee));
        mEtCode.setText("");
        // The timer is cancelled before the label is reset; otherwise a pending tick would write
        // the seconds back and disable the button again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mTvSendCode.setText("获取验证码");
        mTvSendCode.setClickable(true);

        mLayEditPhone.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.GONE);
    }

    @Override
    public void sms_get_area_code(BaseListEntity entity) {
        List<AreaCodeEntity> datas = entity.getData().getDatalist();
        // A null or empty list clears the adapter, so a search with no matches shows nothing
        // instead of the previous results.
        if (null != datas && datas.size() > 0)
            selectMobileAdapter.setList(datas);
        else
            selectMobileAdapter.setList(null);
    }

    @Override
    public void user_get_amend_phone() {
        // Step 3 hides every input area and turns Next into the button that returns to the caller.
        step = "3";
        mIvStep.setImageResource(R.mipmap.icon_step3);
        mTvStep3.setTextColor(getResources().getColor(R.color.cbc50ee));
        mTvHint.setVisibility(View.GONE);
        mLayEditPhone.setVisibility(View.GONE);
        mLayCode.setVisibility(View.GONE);

        mTvNext.setText("我知道了");
        mLayStepSuccess.setVisibility(View.VISIBLE);
        mTvNewPhone.setText(newPhone);
    }

    @Override
    public void getError(int type) {

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks no longer touch views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The presenter passes this transformer into every request so each one follows this activity's
     * lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
