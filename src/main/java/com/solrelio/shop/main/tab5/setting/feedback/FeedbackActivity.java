/*
 * Feedback screen. initViews prefills the phone and email fields from PreferencesManager. On
 * submit the trimmed text is checked and passed to the presenter. On a server success the
 * presenter calls back feekback_feekback_action, which shows a thank-you toast and closes the
 * screen. The five view fields are assigned by FeedbackActivity_ViewBinding.
 */
package com.solrelio.shop.main.tab5.setting.feedback;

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

public class FeedbackActivity extends BaseActivity<FeedbackContract.View, FeedbackContract.Presenter> implements FeedbackContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEtContents)
    EditText mEtContents;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtEmail)
    EditText mEtEmail;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("意见反馈");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_feedback;
    }

    @Override
    public FeedbackContract.View createView() {
        return this;
    }

    @Override
    public FeedbackContract.Presenter createPresenter() {
        return new FeedbackPresenter(mContext);
    }

    /**
     * The prefilled values can be edited before sending. Nothing here writes them back to
     * PreferencesManager.
     */
    @Override
    public void initViews() {
        mEtPhone.setText(PreferencesManager.getInstance().getPhone());
        mEtEmail.setText(PreferencesManager.getInstance().getEmail());

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void getError(int error_code) {

    }

    @Override
    public void feekback_feekback_action() {
        ToastUtil.showShortToast("感谢您的反馈");
        finish();

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Content and phone are required and are checked in that order. Email is optional and is
     * passed along even when blank.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit://提交
                // Trimming means text made only of spaces fails the empty checks below.
                String contents = mEtContents.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String email = mEtEmail.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    ToastUtil.showShortToast("请输入您的意见反馈内容");
                    return;
                }
                // Only emptiness is checked, so any non-blank phone text, such as "abc", is
                // accepted here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入您的手机号");
                    return;
                }
                // The request starts at once, with no confirmation dialog.
                mPresenter.feekback_feekback_action(contents, phone, email);
                break;
        }

    }
}
