/*
 * Lets the user edit a single profile value and hand it back to the screen that opened it. A
 * Bundle stored under the extra "bundle" picks the mode with its "type" ("1" means nickname,
 * anything else means email) and prefills the field from "content". While the user types, a
 * counter shows how many of 8 characters remain. On submit the text must not be empty, and a
 * nickname may be at most 8 characters. The text is then returned as the "content" extra with
 * result code 301.
 */
package com.solrelio.shop.main.tab5.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.utils.ToastUtil;

public class EdittextActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.mTvTextNum)
    TextView mTvTextNum;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    /**
     * Holds the launching Bundle; initData reads it without a null check, so a launch without a
     * "bundle" extra fails there.
     */
    private Bundle mbundle;
    /**
     * Starts as "" until initData sets it; any value other than "1" gets the email title, hint and
     * rules.
     */
    private String type = "";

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
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_edittext;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 8: typing "abc" gives 8 - 3 = 5 and shows
                // "5/8". The count is not clamped here, so longer text gives a negative number.
                mTvTextNum.setText(8 - s.length() + "/8");
            }
        });
    }

    @Override
    public void initData() {
        mbundle = getIntent().getBundleExtra("bundle");
        type = mbundle.getString("type");
        mEditText.setHint(type.equals("1") ? "填写您的昵称" : "填写您的邮箱");
        mTvTitle.setText(type.equals("1") ? "填写昵称" : "填写邮箱");
        // Prefills the current value so the user edits it rather than retyping it.
        mEditText.setText(mbundle.getString("content"));

    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.mTvSubmit:
                String content = mEditText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast("请先输入内容再点击提交");
                    return;
                }
                // Reuses the launching intent as the result, so the original "bundle" extra goes
                // back alongside "content".
                Intent intent = getIntent();
                intent.putExtra("content", content);
                // The length limit applies only in nickname mode; an email of any non-empty length
                // is accepted.
                if (type.equals("1")) {
                    if (content.length() > 8) {
                        ToastUtil.showShortToast("昵称长度不能大于8位");
                        return;
                    }
                }
                // PersonActivity matches 301 as the result code, not as RESULT_OK, so both
                // values must change together. An email comes back the same way.
                setResult(301, intent);
                finish();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Needs no presenter or view contract, so both factory methods return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
