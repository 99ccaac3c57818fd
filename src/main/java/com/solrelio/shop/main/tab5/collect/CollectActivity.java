/*
 * Shows the user's favourited goods, filtered by a category chosen from a horizontal strip or from
 * an expandable grid of the same categories, with pull-to-refresh, paging and an edit mode for
 * deleting several rows at once. initData asks the presenter for categories. The category callback
 * stores the chosen category id and requests a page of favourites, and the list callback replaces
 * or appends rows. The fields select_id, pageNo and pageTotal are shared by every reload path,
 * while is_select (edit mode) and is_open (grid window) decide what the click handlers do. A
 * confirmed delete sends the selected ids, and its success callback restarts the whole sequence
 * from the category request.
 */
package com.solrelio.shop.main.tab5.collect;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.CollectEntity;
import com.solrelio.shop.main.tab1.adapter.GroupBookingTabAdapter;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab5.adapter.CollectAdapter;
import com.solrelio.shop.main.tab5.adapter.CollectTab2Adapter;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.FlowLayoutManager;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 描述：我的最爱
 */

public class CollectActivity extends BaseActivity<CollectContract.View, CollectContract.Presenter>
        implements CollectContract.View, View.OnClickListener {

    /**
     * These views are assigned by CollectActivity_ViewBinding, which throws if any of the ids is
     * missing from the activity's view tree.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerViewTab)
    RecyclerView mRecyclerViewTab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRlyTop)
    RelativeLayout mRlyTop;
    @BindView(R.id.mRlyWindow)
    LinearLayout mRlyWindow;
    @BindView(R.id.mRecyclerViewTab2)
    RecyclerView mRecyclerViewTab2;
    @BindView(R.id.mLayBottom)
    LinearLayout mLayBottom;
    @BindView(R.id.mTvSelectCount)
    TextView mTvSelectCount;

    /**
     * Drives the horizontal category strip; the grid adapter below is filled from the same
     * category response.
     */
    private GroupBookingTabAdapter groupBookingTabAdapter;
    private CollectTab2Adapter collectTab2Adapter;
    private CollectAdapter mAdapter;

    /**
     * True while edit mode is on; it blocks category switching and makes a row tap toggle that
     * row's selection instead of opening its details.
     */
    private boolean is_select = false;
    /**
     * Page to request next; set back to 1 for a reload, raised by load-more, and lowered again by
     * getError when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the last non-empty list response; load-more stops once pageNo reaches
     * it.
     */
    private int pageTotal = 1;
    /**
     * Index of the chosen category in both category adapters; the category callback marks this
     * index, so it is reset to 0 after a delete.
     */
    private int selectPosition = 0;
    /**
     * Category id sent with each list request; it is empty when the category response has no
     * entries.
     */
    private String select_id = "";
    /**
     * Whether the grid window mRlyWindow is shown; change() applies it to the view.
     */
    private boolean is_open = false;

    @Override
    public CollectContract.Presenter createPresenter() {
        return new CollectPresenter(mContext);
    }

    @Override
    public CollectContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_collect;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回按钮
                finish();
            }
        });
        // mTvConfirm doubles as the edit/done toggle handled in onClick, and every list response
        // or error puts its label back to the edit text.
        mTvTitle.setText("我的最爱");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("编辑");
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTab.setLayoutManager(linearLayoutManager);
        // Both category adapters start with no data and are filled by
        // goods_get_user_collect_category_list.
        groupBookingTabAdapter = new GroupBookingTabAdapter(null);
        mRecyclerViewTab.setAdapter(groupBookingTabAdapter);
        mRecyclerViewTab2.setLayoutManager(new FlowLayoutManager(mContext, true));
        // The grid does not take part in nested scrolling with its parent.
        mRecyclerViewTab2.setNestedScrollingEnabled(false);
        collectTab2Adapter = new CollectTab2Adapter(null);
        mRecyclerViewTab2.setAdapter(collectTab2Adapter);

        //footer
        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_collect, null);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new CollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The footer is added once here and stays below the rows across setList and addData calls.
        mAdapter.addFooterView(footView);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 of the current category and keeps select_id.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageTotal 3, a load-more at pageNo 3 sends nothing and shows the
                // no-more-data footer, while one at pageNo 2 raises it to 3 and requests page 3.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        groupBookingTabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Switching is refused in edit mode so the selection flags never apply to
                        // rows of another category.
                        if (is_select) {
                            ToastUtil.showShortToast("请取消编辑操作再进行切换");
                        } else {
                            // Every flag is cleared first so only the tapped category stays
                            // marked.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setSelect(false);
                            }
                            list.get(position).setSelect(true);
                            select_id = list.get(position).getId();
                            // Both category views are redrawn and the grid window is closed before
                            // page 1 of the new category is requested.
                            groupBookingTabAdapter.notifyDataSetChanged();
                            collectTab2Adapter.notifyDataSetChanged();
                            is_open = false;
                            change();
                            setRefresh();
                        }
                        break;
                }
            }
        });

        collectTab2Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mTvText:
                        // Same rule as the strip handler: no category switch while editing.
                        if (is_select) {
                            ToastUtil.showShortToast("请取消编辑操作再进行切换");
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setSelect(false);
                            }
                            list.get(position).setSelect(true);
                            select_id = list.get(position).getId();
                            // Scrolls the strip to the same index so a choice made in the grid is
                            // also visible in the strip.
                            mRecyclerViewTab.smoothScrollToPosition(position);
                            groupBookingTabAdapter.notifyDataSetChanged();
                            collectTab2Adapter.notifyDataSetChanged();
                            is_open = false;
                            change();
                            setRefresh();
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CollectEntity> collectEntities = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout://点击item
                        // In edit mode the tap flips the row's flag and the count is recomputed
                        // over all rows; for example, three rows with the first and third marked
                        // show 2.
                        if (is_select) {
                            int count = 0;
                            if (collectEntities.get(position).isSelect()) {
                                mAdapter.getData().get(position).setSelect(false);
                            } else {
                                mAdapter.getData().get(position).setSelect(true);
                            }
                            mAdapter.notifyDataSetChanged();

                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).isSelect()) {
                                    count++;
                                }
                            }
                            mTvSelectCount.setText(count + "");
                        } else {
                            // Outside edit mode the goods details are opened with goods_id under
                            // the "id" extra; the favourite's own id is used only for deletion.
                            startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", collectEntities.get(position).getGoods_id()));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the grid toggle buttons, the window background, the edit/done button and the
        // delete button.
        switch (view.getId()) {
            case R.id.mIvSwitch://展开/收起
            case R.id.mIvUp:
                is_open = !is_open;
                change();
                break;
            case R.id.mRlyWindow://关闭弹框
                is_open = false;
                // Tapping the window background closes the grid window.
                change();
                break;
            case R.id.mTvConfirm://编辑/完成
                // Edit mode can be entered only when at least one row is loaded.
                if (mAdapter.getData().size() <= 0) {
                    ToastUtil.showShortToast("您还未收藏商品");
                } else {
                    // The del flag on every row switches the adapter's rows into edit mode, and
                    // the bottom bar with the count and delete button is shown only while editing.
                    is_select = !is_select;
                    mTvConfirm.setText(is_select ? "完成" : "编辑");
                    if (is_select) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setDel(true);
                        }
                        mLayBottom.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setDel(false);
                        }
                        mLayBottom.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.mTvDelete:
                // Joins the ids of the selected rows with commas; for example, rows 5 and 9 give
                // "5,9," and the trailing comma is cut to send "5,9". An empty string means
                // nothing was selected.
                String ids = "";
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()) {
                        ids = ids + mAdapter.getData().get(i).getId() + ",";
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    ToastUtil.showShortToast("请至少选择一条收藏");
                } else {
                    String finalIds = ids.substring(0, ids.length() - 1);
                    InfoDialog dialog = new InfoDialog(mContext, "", "确认删除吗？");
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
                            // The request is sent only after the user confirms, and its success
                            // arrives in goods_get_goods_collect_delete().
                            mPresenter.goods_get_goods_collect_delete(finalIds);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    private void change() {
        // Applies is_open, so every handler that changes the flag must call this afterwards.
        mRlyWindow.setVisibility(is_open ? View.VISIBLE : View.GONE);
    }

    private void setRefresh() {
        // Reloads page 1 for the current select_id.
        pageNo = 1;
        initList();
    }

    @Override
    public void initData() {
        // Categories load first; the list is requested from their callback once select_id is
        // known.
        mPresenter.goods_get_user_collect_category_list();
    }

    private void initList() {
        // The page number is sent as decimal text, matching the presenter's String parameter.
        mPresenter.goods_goods_collect_list(select_id, pageNo + "");
    }

    @Override
    public void goods_get_user_collect_category_list(BaseListEntity listEntity) {
        // With categories, the top bar is shown and both adapters get the list. The entry at
        // selectPosition is marked and its id becomes select_id before the list is requested with
        // the current pageNo.
        List<CategoryEntity> list = listEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            mRlyTop.setVisibility(View.VISIBLE);
            groupBookingTabAdapter.setList(list);
            groupBookingTabAdapter.getData().get(selectPosition).setSelect(true);
            select_id = groupBookingTabAdapter.getData().get(selectPosition).getId();
            collectTab2Adapter.setList(list);
            collectTab2Adapter.getData().get(selectPosition).setSelect(true);
            initList();
        } else {
            // Without categories, the top bar is hidden and page 1 is requested with an empty
            // category id.
            mRlyTop.setVisibility(View.GONE);
            groupBookingTabAdapter.setList(null);
            collectTab2Adapter.setList(null);
            select_id = "";
            setRefresh();
        }
    }

    @Override
    public void goods_goods_collect_list(BaseListEntity listEntity) {
        List<CollectEntity> list = listEntity.getData().getDatalist();
        // Any list response leaves edit mode, clears the flags of loaded rows and resets the count.
        is_select = false;
        mTvConfirm.setText("编辑");
        mLayBottom.setVisibility(View.GONE);
        mTvSelectCount.setText("0");
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setDel(false);
            mAdapter.getData().get(i).setSelect(false);
        }
        mAdapter.notifyDataSetChanged();
        if (list != null && list.size() > 0) {
            // pageTotal changes only when rows arrive, so an empty response keeps the previous
            // page count.
            pageTotal = listEntity.getData().getPage().getTp();
            // Page 1 replaces the rows and ends the pull-to-refresh; later pages append and end
            // the load-more.
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded rows and ends the load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the rows and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            // mNoDataView is provided by the base activity and shown in place of the empty list.
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void goods_get_goods_collect_delete() {
        ToastUtil.showShortToast("删除成功");
        // Back to the first category, because the category list may have shrunk after the delete;
        // reloading the categories then reloads the list.
        selectPosition = 0;
        mPresenter.goods_get_user_collect_category_list();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base activity's lifecycle transformer, which the model methods take as their
        // transformer argument.
        return bindToLifecycle();
    }

    @Override
    public void getError(int action) {
        // A failed load-more keeps the loaded rows and steps the page back.
        if (refreshLayout.isLoading()) {
            // Undoes the increment made before the request, so a failed page 3 leaves pageNo at 2
            // and the next load-more asks for page 3 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // Every other error leaves edit mode and clears the rows first.
        is_select = false;
        mTvConfirm.setText("编辑");
        mLayBottom.setVisibility(View.GONE);
        mTvSelectCount.setText("0");
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // Action 1 shows mErrorView. Action 3 clears and hides the categories and reloads page 1
        // with an empty category id. Any other action shows mNoDataView.
        if (action == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else if (action == 3) {
            mRlyTop.setVisibility(View.GONE);
            groupBookingTabAdapter.setList(null);
            collectTab2Adapter.setList(null);
            select_id = "";
            setRefresh();
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
