/*
 * Screen for switching stores by invite code. It shows the current store name from the launching
 * intent's "name" extra and passes a trimmed, non-empty code to the presenter. It closes itself
 * when the presenter calls back user_get_store_action(). The presenter is built in createPresenter
 * with the activity context and reports back through the View interface this activity implements.
 * bindLifecycle ties the request to this activity's lifecycle.
 */
package com.solrelio.shop.main.tab2.store.switchStore;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

public class SwitchStoreActivity extends BaseActivity<SwitchStoreContract.View, SwitchStoreContract.Presenter> implements SwitchStoreContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvTitleName)
    TextView mTvTitleName;
    @BindView(R.id.mEtInviteCode)
    EditText mEtInviteCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_switch_store;
    }

    @Override
    public SwitchStoreContract.Presenter createPresenter() {
        return new SwitchStorePresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 1026 is set before finishing, so the caller sees it in
                // onActivityResult when the user leaves through the toolbar back icon.
                setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("切换店铺");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // If the "name" extra is absent, getStringExtra gives null and string concatenation shows
        // the text "null".
        mTvTitleName.setText("您当前所在店铺为：" + getIntent().getStringExtra("name"));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public SwitchStoreContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvSubmit://提交
                // Trimming first means a code made only of spaces counts as empty and is rejected
                // with a toast before any request is made.
                String inviteCode = mEtInviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtil.showShortToast("请输入店铺邀请码");
                    return;
                }
                mPresenter.user_get_store_action(inviteCode);
                break;
        }
    }

    @Override
    public void user_get_store_action() {
        // This is the success path, and it sets no result code, unlike the toolbar back path,
        // which sets 1026.
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {

    }
}
