/*
 * Screen where a user who arrived with a unionid links a phone number. initData reads unionid,
 * head, nickname and isPerson from the launching Intent, shows the avatar and nickname, and loads
 * the area-code list; tapping a row in that list sets area_code and its "+" label. A successful
 * code request starts a 60-second countdown on the send button, and submit sends unionid, head,
 * nickname, phone and code to the presenter. After a successful binding the activity returns
 * result 1026 at once when isPerson is "1". Otherwise it saves the user and runs the TCUserMgr
 * login before returning that same result.
 */
package com.solrelio.shop.main.user.binding;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab1.adapter.SelectMobileAdapter;
import com.solrelio.shop.tcglobal.TCUserMgr;
import com.solrelio.shop.tcglobal.net.TCHTTPMgr;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;

import io.reactivex.ObservableTransformer;

import java.util.List;

import org.json.JSONObject;

public class BindingActivity extends BaseActivity<BindingContract.View, BindingContract.Presenter> implements BindingContract.View, View.OnClickListener {
    /**
     * Log tag for the TCUserMgr login callbacks.
     */
    private static String TAG = "BindingActivity";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;
    @BindView(R.id.popupwindow)
    LinearLayout popupwindow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mEtAreaName)
    EditText mEtAreaName;
    private SelectMobileAdapter selectMobileAdapter;

    /**
     * These start as empty strings but are overwritten from Intent extras in initData, where a
     * missing extra yields null; only isPerson is reset to "" afterwards.
     */
    private String unionid = "";
    private String head = "";
    private String nickname = "";
    /**
     * Area code sent with send_sms; it stays "86" until a row in the area list is tapped.
     */
    private String area_code = "86";
    private String isPerson = "";
    /**
     * Held so that a new countdown can cancel the previous one and onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_binding;
    }

    @Override
    public BindingContract.Presenter createPresenter() {
        return new BindingPresenter(mContext);
    }

    @Override
    public BindingContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("手机号绑定");

    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows arrive later through sms_get_area_code.
        selectMobileAdapter = new SelectMobileAdapter(null);
        mRecyclerView.setAdapter(selectMobileAdapter);
    }

    @Override
    public void initListeners() {
        // Only clicks on a row's R.id.mLayout child pick a code; clicks on other child views are
        // ignored.
        selectMobileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AreaCodeEntity> areas;
                areas = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // For example, a row with phonecode "44" sets area_code to "44" and the label
                    // to "+44", then hides the list panel.
                    area_code = areas.get(position).getPhonecode();
                    mTvPhone.setText("+" + area_code);
                    popupwindow.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        unionid = getIntent().getStringExtra("unionid");
        head = getIntent().getStringExtra("head");
        nickname = getIntent().getStringExtra("nickname");
        isPerson = getIntent().getStringExtra("isPerson");
        // Normalised so that the later isPerson.equals("1") call in user_do_band_unionid has a
        // non-null value when the extra is absent.
        if (TextUtils.isEmpty(isPerson)) {
            isPerson = "";
        }
        // The icon_head image is shown while loading and again if the head image fails to load.
        GlideApp.with(mContext).load(head)
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .into(mIvHead);
        mTvNickname.setText(nickname);

        // The first lookup is sent with an empty name, before the user has typed any search text.
        getCodeList("");
    }

    private void getCodeList(String name) {
        mPresenter.sms_get_area_code(name);
    }

    @Override
    public void onClick(View view) {
        // The panel opens from mLayPhone and closes from mView or after a row is picked.
        switch (view.getId()) {
            case R.id.mLayPhone:
                popupwindow.setVisibility(View.VISIBLE);
                break;
            case R.id.mView:
                popupwindow.setVisibility(View.GONE);
                break;
            case R.id.mTvSearch:
                hideSoftKeyBoard();
                // The trimmed search text becomes the name filter, so "  uk " is sent as "uk".
                String key = mEtAreaName.getText().toString().trim();
                getCodeList(key);
                break;
            case R.id.mTvSendCode:
                String phone1 = mEtPhone.getText().toString().trim();
                // Only emptiness is checked here; the currently chosen area code travels with the
                // number.
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtil.showShortToast("手机号不能为空");
                    return;
                }
                mPresenter.send_sms(phone1, area_code);
                break;
            case R.id.mTvSubmit:
                submit();
                break;
        }
    }


    /**
     * Checks the phone first and the code second, so an empty phone is reported first even when
     * the code is also empty; the format of neither value is checked.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        // head is passed in the portrait position of the presenter call.
        mPresenter.user_do_band_unionid(unionid, head, nickname, phone, code);

    }

    @Override
    public void user_do_band_unionid(UserEntity entity) {
        // A null entity does nothing, and no toast is shown here.
        if (entity != null) {
            ToastUtil.showShortToast("绑定成功");
            // When isPerson is "1", the screen returns 1026 without saving the user or running the
            // TCUserMgr login.
            if (isPerson.equals("1")) {
                setResult(1026);
                finish();
                return;
            }
            App.saveAsPerson(entity);
            // TCUserMgr logs in with the user id and the fixed password string given here, not
            // with anything the user typed.
            login(entity, "11111111");
        }
    }

    /**
     * On success the callback returns result 1026 and closes the screen. On failure it clears the
     * stored app user id and user id, shows the code and message in a long toast, and stays on
     * this screen.
     */
    private void login(UserEntity userEntity, String password) {
        TCUserMgr.getInstance().login(userEntity.getId(), password, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.e(TAG, " tcLoginMgr.login --- onSuccess");
                ToastUtil.showShortToast("登录成功");
                setResult(1026);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, " tcLoginMgr.login --- onFailure  code=" + code + "   msg" + msg);
                PreferencesManager.getInstance().setAppUserId("");
                PreferencesManager.getInstance().setUserId("");
                ToastUtil.showLongToast("登录失败 code=" + code + "   msg" + msg);
            }
        });
    }

    @Override
    public void send_sms() {
        // Cancelling first keeps repeated successful sends from leaving two timers writing to the
        // same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60000 ms with 1000 ms ticks, and the label uses integer division, so 59999 ms left
        // shows "59 s". The button stays unclickable until onFinish makes it clickable again.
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
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no ticks reach the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void sms_get_area_code(BaseListEntity<AreaCodeEntity> entity) {
        List<AreaCodeEntity> list = entity.getData().getDatalist();
        // An empty or missing datalist clears the adapter rather than keeping the previous search
        // results.
        if (list != null && list.size() > 0) {
            selectMobileAdapter.setList(list);
        } else {
            selectMobileAdapter.setList(null);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int i) {

    }
}
