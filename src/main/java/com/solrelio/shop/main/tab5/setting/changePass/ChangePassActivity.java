/*
 * Screen for changing the account password. It reads the old, new and repeated password fields and
 * checks them locally. It asks the user to confirm in a dialog, then hands the old and new
 * password to the presenter built by createPresenter. On a server success the presenter calls back
 * user_update_password_data, which shows a toast and closes the screen. The five view fields are
 * assigned by ChangePassActivity_ViewBinding.
 */
package com.solrelio.shop.main.tab5.setting.changePass;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

public class ChangePassActivity extends BaseActivity<ChangePassContract.View, ChangePassContract.Presenter> implements ChangePassContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEtOldPassWord)
    EditText mEtOldPassWord;
    @BindView(R.id.mEtPassWord)
    EditText mEtPassWord;
    @BindView(R.id.mEtRePassWord)
    EditText mEtRePassWord;
    /**
     * Registers the toolbar as the title bar of the base class's immersion bar. The back arrow
     * simply finishes the activity, so leaving this way sends no request.
     */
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
        mTvTitle.setText("修改密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_change_pass;
    }

    @Override
    public ChangePassContract.View createView() {
        return this;
    }

    /**
     * Passes mContext so the presenter can hand it to the model's subscribe call.
     */
    @Override
    public ChangePassContract.Presenter createPresenter() {
        return new ChangePassPresenter(mContext);
    }

    @Override
    public void initViews() {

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

    /**
     * Exposes the base class's RxLifecycle transformer so the presenter can tie the request's
     * Observable to this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Only the submit view is handled. Checks run in a fixed order and the first failure shows its
     * toast and returns, so one tap yields at most one message.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit://确认
                // Every value is trimmed, so a field holding only spaces counts as empty, and
                // surrounding spaces are never checked or sent.
                final String oldPassWord = mEtOldPassWord.getText().toString().trim();
                String passWord = mEtPassWord.getText().toString().trim();
                final String rePassWord = mEtRePassWord.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassWord)) {
                    ToastUtil.showShortToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(passWord)) {
                    ToastUtil.showShortToast("请输入新密码");
                    return;
                }
                // Length is measured after trimming, so "1234567" (7 characters) is rejected and
                // "12345678" passes. There is no upper limit.
                if (passWord.length()<8) {
                    ToastUtil.showShortToast("密码不能小于8位");
                    return;
                }
                if (TextUtils.isEmpty(rePassWord)) {
                    ToastUtil.showShortToast("请再次输入密码");
                    return;
                }
                // This is an exact, case-sensitive match on trimmed text, so "abcdefgh " and
                // "abcdefgh" count as equal.
                if (!passWord.equals(rePassWord)) {
                    ToastUtil.showShortToast("两次输入的密码不一样");
                    return;
                }
                // rePassWord is safe to show and send in place of passWord because the check above
                // proved they are equal.
                InfoDialog dialog = new InfoDialog(mContext, "", "新密码：" + rePassWord);
                dialog.setCancelButtonText("取消");
                dialog.setConfirmButtonText("确认");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The request starts only after the user confirms. Cancelling just dismisses the
                // dialog and leaves the typed text in place. The captured values are final so this
                // anonymous listener can use them.
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.user_update_password_data(oldPassWord, rePassWord);
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Reached only when the presenter sees code "0" with the view attached. The activity then
     * finishes, so the user returns to the previous screen.
     */
    @Override
    public void user_update_password_data() {
        ToastUtil.showShortToast("修改密码成功");
        finish();

    }
}
