/*
 * Searches the user's groups by keyword and shows them in a paged, pull-to-refresh list. Each row
 * can open an intro page, share an invitation or delete the group. A search stores the trimmed
 * keyword and calls autoRefresh, whose refresh listener resets pageNo to 1 and asks the presenter
 * for that page, and load-more moves pageNo forward until it reaches pageTotal. The presenter
 * answers through group_get_group_list, getError or group_group_delete, which replace, append or
 * trim the adapter's list and finish the refresh layout. keywords, pageNo, pageTotal,
 * selectPosition and shareGroup are shared between the listeners and those callbacks.
 */
package com.solrelio.shop.main.tab5.myGroup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.MyGroupEntity;
import com.solrelio.shop.main.tab5.adapter.MyGroupAdapter;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class SearchGroupActivity extends BaseActivity<MyGroupContract.View, MyGroupContract.Presenter> implements MyGroupContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    private MyGroupAdapter mAdapter;
    private String keywords = "";
    /**
     * pageNo is the page last requested, and pageTotal is the page count from the latest non-empty
     * reply. selectPosition holds the row a confirmed delete targets until the presenter reports
     * success.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;
    private PopupWindow sharePopupWindow;
    private MyGroupEntity shareGroup;
    /**
     * Time of the last accepted row-body tap in milliseconds. A tap that comes within
     * FAST_CLICK_DELAY_TIME of it is ignored.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    @Override
    public MyGroupContract.Presenter createPresenter() {
        return new MyGroupPresenter(mContext);
    }
    @Override
    public MyGroupContract.View createView() {
        return this;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_order_search;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public void initData() {

    }
    @Override
    public void initViews() {
        // The cast relies on the RecyclerView keeping its default item animator, which is a
        // SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false); // 去掉闪屏问题
        // The adapter starts empty, and rows arrive only through group_get_group_list.
        mAdapter = new MyGroupAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // Starts with an empty keyword and with the edit box visible, focused and asking for the
        // soft keyboard, so the user can type at once.
        closeKeyboard();
    }

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearch();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so group_get_group_list will replace the
                // list rather than append to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pulls made at pageNo 1 and 2 fetch pages 2 and 3. At
                // pageNo 3 no request is sent and the footer shows that there is no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is read from the adapter on each tap, so position indexes the rows as
                // they are shown now.
                List<MyGroupEntity> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Example: a second tap 400 ms after the first is dropped, and one 1200 ms
                        // later opens the page again. Only the row body is throttled, and invite
                        // and delete taps are not.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, MyWebViewActivity.class)
                                .putExtra("url",mList.get(position).getH5_introduce()));
                        break;
                    case R.id.mTvInvite:
                        // The chosen group is kept in shareGroup so that the popup's share and
                        // copy buttons, handled in onClick, know which group to use.
                        shareGroup = mList.get(position);
                        showShareDialog();
                        break;
                    case R.id.mTvDelete:
                        InfoDialog dialog = new InfoDialog(mContext, "", "确认删除该拼团吗？");
                        dialog.setCancelButtonText("取消");
                        dialog.setConfirmButtonText("确认");
                        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // selectPosition is set only on confirm, and group_group_delete
                                // later removes that index. mList and position are the values
                                // captured when the row was tapped.
                                selectPosition = position;
                                mPresenter.group_group_delete(mList.get(position).getId());
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvSearch:
                setSearch();
                break;
            case R.id.mTvSearchText:
                mEtSearch.setText("");
                closeKeyboard();
                break;
            case R.id.mLaySearch:
                closeKeyboard();
                break;
            // the share popup's buttons share the invited group, as MyGroupActivity does
            case R.id.mTvWxCircle:
            case R.id.mTvWxFriend:
                UMWeb web = new UMWeb(shareGroup.getShare_url());
                web.setTitle(shareGroup.getShare_title());
                web.setThumb(new UMImage(mContext, shareGroup.getShare_img()));
                web.setDescription(shareGroup.getShare_content());
                // Both WeChat buttons build the same web card, and the button id only picks
                // Moments or a friend chat.
                new ShareAction(this).setPlatform(view.getId() == R.id.mTvWxCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN)
                        .withMedia(web).share();
                sharePopupWindow.dismiss();
                break;
            case R.id.mTvCopy:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", shareGroup.getShare_url()));
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
                break;
        }
    }

    private void setSearch() {
        // A non-empty keyword replaces the edit box with a read-only label showing it. An empty
        // one keeps the box and clears the label.
        keywords = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keywords)) {
            mEtSearch.setVisibility(View.GONE);
            mTvSearchText.setVisibility(View.VISIBLE);
            mTvSearchText.setText(keywords);
        } else {
            mEtSearch.setVisibility(View.VISIBLE);
            mTvSearchText.setVisibility(View.GONE);
            mTvSearchText.setText(keywords);
        }
        // autoRefresh runs the refresh listener, which requests page 1 with the keyword just
        // stored.
        refreshLayout.autoRefresh();

        //在操作结束后使软键盘收起来
        InputMethodManager manager = ((InputMethodManager) SearchGroupActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    private void closeKeyboard() {
        // Besides opening the keyboard, this clears the stored keyword, so the next refresh lists
        // groups without a filter until setSearch runs again.
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, 0);
    }

    private void initList() {
        // The sort type is always sent as "0", and the page number is sent as a decimal string.
        mPresenter.group_get_group_list(keywords, "0", pageNo + "");
    }

    @Override
    public void group_get_group_list(BaseListEntity responseData) {
        // responseData.getData() must be non-null, and only the row list inside it is checked for
        // null or empty.
        List<MyGroupEntity> mList = responseData.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            // pageTotal changes only on a non-empty page, so an empty reply keeps the previous
            // count. pageNo 1 replaces the adapter's list, and later pages append to it.
            pageTotal = responseData.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(mList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(mList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // A later page with no rows keeps the loaded list and ends the load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A first page with no rows clears the list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }
    @Override
    public void group_group_delete() {
        // Removes the row remembered when the delete was confirmed. The presenter calls this only
        // when the reply code is "0".
        mAdapter.removeAt(selectPosition);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base activity's lifecycle transformer to the presenter, which passes it to
        // each model request.
        return bindToLifecycle();
    }

    /**
     * A failed load-more keeps the list and steps the page back. Otherwise the list is cleared.
     * Type 1 shows the error view, and any other value shows the no-data view.
     */
    @Override
    public void getError(int errorType) {
        // isLoading is true during a load-more. Example: a failed fetch of page 3 sets pageNo back
        // to 2, so the next pull asks for page 3 again.
        if (refreshLayout.isLoading()) {
            pageNo -= 1;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }



    private void showShareDialog() {
        // A new popup is inflated on each invite tap, and it replaces the earlier reference in
        // sharePopupWindow.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mRl = dialogView.findViewById(R.id.popupwindow);
        // The translucent overlay shows while the popup is open, and the dismiss listener set
        // below hides it again.
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Tapping the popup's root layout dismisses it.
        mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The animation style is set after showAtLocation. For a showing PopupWindow, this change
        // takes effect only on the next show or through an update call, such as the one at the
        // end.
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

}
