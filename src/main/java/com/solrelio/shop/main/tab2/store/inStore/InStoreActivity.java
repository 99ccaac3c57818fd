/*
 * Screen that shows the store the user belongs to: its background image, names, number, invite
 * code and contact field. Each onResume asks the presenter to load the store, and the presenter
 * answers through user_get_store, which fills the views and caches the invite code and title. The
 * role passed in the launching intent decides whether an edit icon or a switch-store link is
 * shown. A rename goes from EditStoreDialog to the presenter, and its success callback reloads the
 * store so the cached title stays current.
 */
package com.solrelio.shop.main.tab2.store.inStore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.InStoreEntity;
import com.solrelio.shop.main.tab2.store.switchStore.SwitchStoreActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

/**
 * 描述：店铺页面
 */
public class InStoreActivity extends BaseActivity<InStoreContract.View, InStoreContract.Presenter> implements InStoreContract.View, View.OnClickListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvAppName)
    TextView mTvAppName;
    @BindView(R.id.mIvBg)
    ImageView mIvBg;
    @BindView(R.id.mTvTitleName)
    TextView mTvTitleName;
    @BindView(R.id.mTvNumber)
    TextView mTvNumber;
    @BindView(R.id.mTvInvite_code)
    TextView mTvInvite_code;
    @BindView(R.id.mTvWechat_number)
    TextView mTvWechat_number;
    @BindView(R.id.mTvVipAddress)
    TextView mTvVipAddress;
    @BindView(R.id.mTvInvite_codes)
    TextView mTvInvite_codes;
    @BindView(R.id.mTvSwitchStore)
    TextView mTvSwitchStore;
    @BindView(R.id.mIvEdit)
    ImageView mIvEdit;


    private String role_name = "";
    /**
     * Cached from the last loaded store and empty until the first successful load, so copying or
     * editing before then uses empty text.
     */
    private String invite_code = "";
    private String store_name = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_in_store;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("所在店铺");
    }

    @Override
    public void initViews() {


    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is absent, which falls into the switch-store branch. Role 7
        // is also excluded, so it sees the switch link, while role 5 or 9 sees the edit icon.
        int roleType = getIntent().getIntExtra("role_name", 0);
        // roles 2-6 and 8-10 own a store and may edit it; others can only switch
        if ((roleType > 1 && roleType < 7) || (roleType > 7 && roleType < 11)) {
            mTvTitle.setText("我的店铺");
            mIvEdit.setVisibility(View.VISIBLE);
            mTvSwitchStore.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("所在店铺");
            mIvEdit.setVisibility(View.GONE);
            mTvSwitchStore.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not just once, refreshes the view after returning from
        // another screen such as SwitchStoreActivity.
        mPresenter.user_get_store();
    }

    @Override
    public void initListeners() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvCopy:
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", invite_code);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("已复制到剪切板");
                break;
            case R.id.mTvSwitchStore:
                // Passes the displayed title-plus-subhead text as the name extra, so it reflects
                // the last loaded store.
                startActivity(new Intent(mContext, SwitchStoreActivity.class).putExtra("name", mTvVipAddress.getText().toString()));
                break;
            case R.id.mIvEdit:
                // Seeds the dialog with the cached title. The cancel listener dismisses explicitly
                // because the dialog does not close itself on that button.
                EditStoreDialog editStoreDialog = new EditStoreDialog(mContext, store_name);
                editStoreDialog.setCancleListener(new EditStoreDialog.CancleListener() {
                    @Override
                    public void onClick() {
                        editStoreDialog.dismiss();
                    }
                });
                editStoreDialog.setClickListener(new EditStoreDialog.ClickListener() {
                    @Override
                    public void onClick(String name) {
                        // Only the request is sent here; the visible title updates when the
                        // success callback reloads the store.
                        mPresenter.user_get_user_shop_action(name);
                        editStoreDialog.dismiss();
                    }
                });
                editStoreDialog.show();
                break;
        }
    }


    @Override
    public InStoreContract.View createView() {
        return this;
    }

    @Override
    public InStoreContract.Presenter createPresenter() {
        return new InStorePresenter(mContext);
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void user_get_store(InStoreEntity entity) {
        // A null entity leaves every view and cached value from the previous load unchanged.
        if (entity != null) {
            invite_code = entity.getInvite_code();
            store_name = entity.getTitle();
            GlideApp.with(mContext).load(entity.getBack_img()).error(R.mipmap.icon_store_bg).into(mIvBg);
            mTvTitleName.setText(store_name);
            mTvAppName.setText(entity.getSubhead());
            // The number is embedded in a fixed sentence, so a number of 12 yields 我是12号一盟店主.
            mTvNumber.setText("我是" + entity.getNumber() + "号一盟店主");
            mTvInvite_code.setText("店铺编码：" + invite_code);
            mTvWechat_number.setText(entity.getWechat_number());
            // Title and subhead are joined with no separator; this is the text later sent to
            // SwitchStoreActivity.
            mTvVipAddress.setText(entity.getTitle() + entity.getSubhead());
            mTvInvite_codes.setText("店铺编码：" + invite_code);
            mTvAppName.setText(entity.getSubhead());
        }
    }

    @Override
    public void user_get_user_shop_action() {
        ToastUtil.showShortToast("修改成功");
        // Fetches the store again so the header and the cached store_name show the new name.
        mPresenter.user_get_store();
    }

    @Override
    public void getError(int codeType) {

    }
}
