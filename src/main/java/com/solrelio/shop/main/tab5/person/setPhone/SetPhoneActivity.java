/*
 * Lets the user bind either a phone number or an email address, chosen by the "type" intent extra:
 * "1" means phone and anything else means email. initData sets up the single input field and loads
 * the area-code list. Send-code checks the input and asks the presenter for a code; when that
 * succeeds, a 60-second countdown runs on the send button. Submit checks both fields and asks the
 * presenter to save them. The area-code picker is an overlay list whose item clicks set area_code
 * and close it, and a successful save returns result 1026 and finishes.
 */
package com.solrelio.shop.main.tab5.person.setPhone;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * description: 绑定手机号 / 邮箱
 */
public class SetPhoneActivity extends BaseActivity<SetPhoneContract.View, SetPhoneContract.Presenter>implements SetPhoneContract.View, View.OnClickListener {

    /**
     * Supplies the presenter that BaseActivity exposes as mPresenter; it is given mContext, which
     * it forwards to every model request.
     */
    @Override
    public SetPhoneContract.Presenter createPresenter() {
        return new SetPhonePresenter(mContext);
    }

    /**
     * Returns this activity as the view the presenter calls back into.
     */
    @Override
    public SetPhoneContract.View createView() {
        return this;
    }
    @BindView(R.id.mToolbar)
    androidx.appcompat.widget.Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mLayPhone)
    LinearLayout mLayPhone;
    @BindView(R.id.mIvPhone)
    ImageView mIvPhone;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    /**
     * Overlay holding the area-code list and its search field; tapping mLayPhone shows it, and
     * choosing a row or tapping mView hides it.
     */
    @BindView(R.id.popupwindow)
    LinearLayout popupwindow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEtAreaName)
    EditText mEtAreaName;

    /**
     * Overwritten from the intent in initData; every branch compares it with "1" through equals,
     * so the extra has to be present.
     */
    private String type = "1";//type 1 绑定手机 其他 绑定邮箱

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_set_phone;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lays the toolbar out below the status bar and asks for light status-bar text.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows, which arrive later through sms_get_area_code;
        // initListeners dereferences it, so it has to exist first.
        selectMobileAdapter = new SelectMobileAdapter(null);
        mRecyclerView.setAdapter(selectMobileAdapter);
    }

    @Override
    public void initListeners() {
        selectMobileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AreaCodeEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Choosing a row stores its phone code and shows it with a leading plus,
                        // e.g. 86 becomes "+86", then closes the picker; later phone code requests
                        // send this value.
                        area_code = data.get(position).getPhonecode();
                        mTvPhone.setText("+"+area_code);

                        popupwindow.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The extra fixes the mode for the whole screen; both branches clear the field and switch
        // its hint and keyboard type, so one EditText serves either phone or email.
        type = getIntent().getStringExtra("type");
        mTvTitle.setText(type.equals("1") ? "绑定手机号" : "绑定邮箱");

        if (type.equals("1")) {
            mLayPhone.setVisibility(View.VISIBLE);
            mIvPhone.setVisibility(View.GONE);
            mEtPhone.setText("");
            mEtPhone.setHint("请输入手机号码");
            mEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mLayPhone.setVisibility(View.GONE);
            mIvPhone.setVisibility(View.VISIBLE);
            mEtPhone.setText("");
            mEtPhone.setHint("请输入邮箱地址");
            mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // An empty name asks for the unfiltered area-code list, in either mode.
        getCodeList("");
    }

    /**
     * Only forwards to the presenter; the list arrives asynchronously in sms_get_area_code.
     */
    private void getCodeList(String name) {
        mPresenter.sms_get_area_code(name);

    }

    @Override
    public void getError(int code) {

    }

    /**
     * Dispatches clicks by view id for the area-code row, search, send-code, submit and the
     * overlay background.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLayPhone:
                popupwindow.setVisibility(View.VISIBLE);
                break;
            case R.id.mTvSearch:
                hideSoftKeyBoard();
                // Search hides the keyboard first, then reloads the list filtered by the trimmed
                // area name.
                getCodeList(mEtAreaName.getText().toString().trim());
                break;
            case R.id.mTvSendCode:
                // The text is sent untrimmed; phone mode sends it with the current area_code, "86"
                // unless a row was chosen, while email mode sends only the address.
                String s = mEtPhone.getText().toString();

                if (type.equals("1")) {
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showShortToast("请输入手机号");
                        return;
                    }

                    mPresenter.send_sms(s, area_code);
                } else {
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showShortToast("请输入邮箱");
                        return;
                    }

                    mPresenter.sms_get_preg_email(s);
                }
                break;
            case R.id.mTvSubmit:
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
     * Checks the address field, then the code field, showing a toast and stopping at the first
     * empty one. Only when both are present does it call the phone or email save on the presenter,
     * and success comes back in user_set_phone or user_set_email.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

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

        if (type.equals("1")) {
            mPresenter.user_set_phone(phone, code);
        } else {
            mPresenter.user_set_email(phone, code);
        }
    }

    /**
     * Holds the latest countdown so that onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        timer = new CountDownTimer(60 * 1000, 1000) {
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
        timer.start();
    }

    @Override
    public void sms_get_preg_email() {
        ToastUtil.showShortToast("已发送验证码");
        timer = new CountDownTimer(60 * 1000, 1000) {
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
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private SelectMobileAdapter selectMobileAdapter;
    /**
     * Starts as "86" until a picker row is chosen; every phone code request sends it.
     */
    private String area_code= "86";
    @Override
    public void sms_get_area_code(BaseListEntity<AreaCodeEntity> areaCodeBeanBaseListEntity) {
        List<AreaCodeEntity> codeBeans = areaCodeBeanBaseListEntity.getData().getDatalist();
        if (null != codeBeans && codeBeans.size() > 0) {
            selectMobileAdapter.setList(codeBeans);
        } else {
            selectMobileAdapter.setList(null);
        }
    }

    @Override
    public void user_set_phone() {
        ToastUtil.showShortToast("设置成功");
        // Returns result code 1026 with the launching intent, then closes, so the caller can tell
        // the bind succeeded.
        setResult(1026, getIntent());
        finish();
    }

    @Override
    public void user_set_email() {
        ToastUtil.showShortToast("设置成功");
        setResult(1026, getIntent());
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
