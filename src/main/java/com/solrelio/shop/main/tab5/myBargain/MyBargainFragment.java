/*
 * Shows one status of the user's bargain list, with pull-to-refresh and paging. It asks the
 * presenter for a page and gets it back through user_get_user_bargain_list or getError. pageNo
 * tracks the page last requested and pageTotal the page count the server reported; refresh resets
 * to page 1, and load-more advances only while pages remain. A row can be deleted after a confirm
 * dialog, can open the product details screen, or can lead to the order screen. After a delete,
 * the row is removed locally and the hosting activity is asked to refresh every tab.
 */
package com.solrelio.shop.main.tab5.myBargain;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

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
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.MyBargainEntity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab5.adapter.MyBargainAdapter;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MyBargainFragment extends BaseFragment<MyBargainContract.View, MyBargainContract.Presenter> implements MyBargainContract.View {

    /**
     * Taps within one second of the last accepted tap on a row or its buy button are ignored, so a
     * double tap opens the details screen once.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * pageTotal starts at 1, so a load-more before any reply reports no more data. selectPosition
     * holds the row waiting for a delete reply.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;
    private MyBargainAdapter mAdapter;
    /**
     * Empty until the activity calls setStatus, and sent as is with each list request.
     */
    private String status = "";

    private long lastClickTime = 0;

    @Override
    public MyBargainContract.Presenter createPresenter() {
        return new MyBargainPresenter(mContext);
    }

    @Override
    public MyBargainContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_appbg;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; rows arrive with the first reply.
        mAdapter = new MyBargainAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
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
                // Example: with pageTotal 3, pages 2 and 3 load, and a further pull finishes with
                // no more data without making a request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The confirm callback below captures this list and position and uses them later
                // when the user confirms.
                List<MyBargainEntity> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvDelete:
                        InfoDialog dialog = new InfoDialog(mContext,"","确认删除吗");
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
                                // Remembered so the delete callback knows which row to remove.
                                selectPosition = position;
                                mPresenter.user_get_bargain_delete(mList.get(position).getId());
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.mLayLookOrder:
                        startActivity(OrderActivity.class);
                        break;
                    case R.id.mLayout:
                    case R.id.mTvGoBuy:
                        // Example: a second tap 400 ms after the first is dropped. A tap at 1200
                        // ms opens details and becomes the new reference time.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Passes both the product id and the bargain id of the tapped row as
                        // extras.
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", mList.get(position).getGoods_id())
                                .putExtra("bargain_id", mList.get(position).getBargain_id()));
                        break;
                }
            }
        });
        // The first page loads as soon as the listeners are ready, using the status the activity
        // already set.
        initList();
    }

    public void setRefresh() {
        // autoRefresh shows the header and fires onRefresh, which resets to page 1.
        refreshLayout.autoRefresh();
    }

    private void initList() {
        // The page number is sent as a string, for example "2".
        mPresenter.user_get_user_bargain_list(status, pageNo + "");
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public void user_get_user_bargain_list(BaseListEntity result) {
        List<MyBargainEntity> mList = result.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            // pageTotal is updated only when a page has rows. Page 1 replaces the list, and later
            // pages append to it.
            pageTotal = result.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(mList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(mList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // A later page with no rows ends paging without touching the rows already shown.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // On the first page, an empty or missing list clears the adapter and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_bargain_delete() {
        // Removes the row stored when the delete was confirmed. The activity refresh then reloads
        // every page from page 1, including this one.
        mAdapter.removeAt(selectPosition);
        if (MyBargainActivity.myBargainActivity != null) {
            MyBargainActivity.myBargainActivity.setRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed load-more steps pageNo back, so the next pull asks for the same page again. For
        // example, a failure on page 3 leaves pageNo at 2.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // The presenter passes 1 for errors other than a JSON parse error, and these show the
        // error view. Parse errors and non-zero response codes pass 2 and show the no-data view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }


}
