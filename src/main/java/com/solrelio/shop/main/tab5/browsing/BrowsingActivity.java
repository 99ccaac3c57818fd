/*
 * Shows the user's browsing history as a paged list with pull-to-refresh and load-more, plus an
 * edit mode for selecting and deleting viewed goods. Refresh and load-more set pageNo and call
 * initList; the presenter answers through user_get_user_browsing_list or getError, which replace
 * or append adapter data and finish the refresh layout. The edit button toggles edit mode and the
 * bottom bar, select-all flags every record, and delete sends the selected goods ids after a
 * confirm dialog and then auto-refreshes to page one. Every list response or error leaves edit
 * mode through closeEdit.
 */
package com.solrelio.shop.main.tab5.browsing;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.BrowsingEntity;
import com.solrelio.shop.main.tab5.adapter.BrowsingAdapter;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class BrowsingActivity extends BaseActivity<BrowsingContract.View, BrowsingContract.Presenter> implements BrowsingContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mLayBottom)
    LinearLayout mLayBottom;
    @BindView(R.id.mIvAllSelect)
    ImageView mIvAllSelect;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BrowsingAdapter mAdapter;

    /**
     * True while the list is in edit mode; toggled by the edit button and reset to false by
     * closeEdit.
     */
    private boolean is_manage = false;
    /**
     * Mirrors the select-all icon; written into every record when toggled and reset by closeEdit.
     */
    private boolean is_all_select = false;

    /**
     * Page currently requested, starting at 1; incremented before a load-more request and rolled
     * back when that page comes back empty or fails.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last non-empty response; load-more stops once pageNo reaches it,
     * e.g. with pageTotal 3 a pull-up at pageNo 3 ends with no more data instead of requesting
     * page 4.
     */
    private int pageTotal = 1;

    private int selectPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_browsing;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and gives it a back arrow that closes the screen;
        // the title reads browsing history and the right-hand text starts as edit.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("浏览记录");

        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("编辑");
    }

    @Override
    public void initViews() {
        // The footer is inflated without a parent and attached under the items; change animations
        // are switched off so the full notifyDataSetChanged calls used for selection redraw rows
        // without a crossfade.
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_collect, null);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new BrowsingAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addFooterView(view);

    }

    @Override
    public void initListeners() {
        // Pull-down refresh always restarts at page 1; pull-up loads the next page only while
        // pageNo is below pageTotal.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

    }

    @Override
    public void initData() {
        initList();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm:
                // Edit mode can only be entered when records exist; otherwise a toast says there
                // are no browsing records yet.
                if (mAdapter.getData().size() <= 0) {
                    ToastUtil.showShortToast("暂无浏览记录");
                } else {
                    is_manage = !is_manage;
                    mTvConfirm.setText(is_manage ? "完成" : "编辑");
                    // Entering edit mode sets the select flag on every record and shows the bottom
                    // bar; leaving clears those flags and calls closeEdit, which also resets
                    // select-all.
                    if (is_manage) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setSelect(true);
                        }
                        mLayBottom.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setSelect(false);
                        }
                        closeEdit();
                        mLayBottom.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.mLayAllSelect:
                // Flips select-all, swaps its icon, and writes the new state into every record's
                // is_all_select flag before redrawing the list.
                is_all_select = !is_all_select;
                mIvAllSelect.setImageResource(is_all_select ? R.mipmap.icon_address_select : R.mipmap.icon_un_select);
                if (is_all_select) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setIs_all_select(true);
                    }
                } else {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setIs_all_select(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.mTvDelete:
                // Collects the id of every selected item across all records' goods lists, each
                // followed by a comma, so items 12 and 15 give "12,15,"; an empty string means
                // nothing is selected and only a toast is shown.
                String ids = "";
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    List<BrowsingEntity.GoodsListBean> goods_list = mAdapter.getData().get(i).getGoods_list();
                    for (int j = 0; j < goods_list.size(); j++) {
                        if (goods_list.get(j).isSelect()) {
                            ids = ids + goods_list.get(j).getId() + ",";
                        }
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    ToastUtil.showShortToast("请选择商品");
                } else {
                    InfoDialog dialog = new InfoDialog(mContext, "", "确认删除选中的商品吗？");
                    dialog.setCancelButtonText("取消");
                    dialog.setConfirmButtonText("确认");
                    dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // ids is reassigned in the loop, so the anonymous listener can't capture it;
                    // this copy is effectively final.
                    String finalIds = ids;
                    dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mPresenter.user_get_goods_browsing_delete(finalIds);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public BrowsingContract.Presenter createPresenter() {
        return new BrowsingPresenter(mContext);
    }

    @Override
    public BrowsingContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    private void initList() {
        mPresenter.user_get_user_browsing_list(pageNo + "");
    }

    @Override
    public void user_get_user_browsing_list(BaseListEntity entity) {
        List<BrowsingEntity> list = (List<BrowsingEntity>) entity.getData().getDatalist();
        // Every list response leaves edit mode, so the edit and select-all state never carries
        // over to reloaded data.
        closeEdit();
        if (null != list && list.size() > 0) {
            // pageTotal is only updated from non-empty responses; page 1 replaces the adapter data
            // and finishes the refresh, later pages append and finish the load-more.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded records and ends loading with no more data.
            pageNo--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the whole list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_goods_browsing_delete() {
        // autoRefresh fires the refresh listener, which resets pageNo to 1 and reloads, so the
        // deleted goods drop out of the list.
        refreshLayout.autoRefresh();
    }


    @Override
    public void getError(int errorType) {
        // A failed load-more undoes the pageNo increment and marks the load as failed while
        // keeping the shown records; any other failure clears the list and shows the error view
        // for type 1 or the no-data view otherwise.
        closeEdit();
        if (refreshLayout.isLoading()) {
            pageNo--;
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

    private void closeEdit() {
        // Resets the edit and select-all state and their views; it doesn't touch the per-record
        // select flags, which the edit button clears itself.
        is_manage = false;
        is_all_select = false;
        mIvAllSelect.setImageResource(R.mipmap.icon_un_select);
        mTvConfirm.setText("编辑");
        mLayBottom.setVisibility(View.GONE);
    }
}
