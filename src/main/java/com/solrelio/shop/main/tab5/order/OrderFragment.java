/*
 * Shows the user's orders as a paged, pull-to-refresh list and handles the buttons on each row.
 * List pages are requested through the presenter with the current status filter, and come back
 * through order_get_order_list or getError, which fill, append to or clear the adapter. pageNo and
 * pageTotal are shared between the refresh and load-more listeners and those callbacks, so a
 * failed or empty later page steps pageNo back. Row buttons open web pages or settlement, or show
 * a confirmation dialog whose confirm calls cancel, delete or confirm on the presenter; on success
 * the list reloads through OrderActivity.orderActivity.
 */
package com.solrelio.shop.main.tab5.order;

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
import com.solrelio.shop.entity.OrderEntity;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab5.adapter.OrderAdapter;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

//订单列表
public class OrderFragment extends BaseFragment<OrderContract.View, OrderContract.Presenter> implements OrderContract.View {
    /**
     * Minimum gap, in milliseconds, between two taps on a row body that open its detail page; taps
     * at 0 ms and 600 ms open only one page.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private OrderAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page last requested, starting at 1. Refresh resets it to 1 and load-more increments it
     * before the request. The callbacks decrement it when a later page is empty or fails, so it
     * names the last page actually shown.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the tp field of the last non-empty response; load-more stops asking
     * once pageNo reaches it.
     */
    private int pageTotal = 1;
    /**
     * Row of the last child tap. onActivityResult acts on this row, so it must still point at the
     * same order when its result arrives.
     */
    private int selectPosition = 0;
    /**
     * Id of the order whose delete was last confirmed; order_delete_order removes that order.
     */
    private String deleteId;
    /**
     * Status filter sent with every list request; empty until setStatus is called.
     */
    private String status = "";
    private long lastClickTime = 0;

    public OrderFragment() {
    }

    @Override
    public OrderContract.Presenter createPresenter() {
        return new OrderPresenter(mContext);
    }

    @Override
    public OrderContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; the first page fills it through setList.
        mAdapter = new OrderAdapter(null, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always reloads from the first page, so setList replaces whatever pages
                // were appended before.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with pageNo 3 and pageTotal 3 no request is sent and the footer
                // shows that there is no more data.
                if (pageNo >= pageTotal) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrderEntity> data = adapter.getData();
                // The position is stored for every child tap, not just taps that open another
                // screen, so onActivityResult uses the row tapped last.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The debounce applies only to the row body; the other buttons are not
                        // throttled.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", data.get(position).getDetail_url()));
                        break;
                    case R.id.mTvCancel:
                        // The same button cancels an order with status "1" and deletes one with
                        // status "5" or "99"; any other status does nothing.
                        if (data.get(position).getStatus().equals("1")) {
                            showDialog("1", "确认取消该订单吗？", data.get(position).getId());
                        } else if (data.get(position).getStatus().equals("5") || data.get(position).getStatus().equals("99")) {
                            showDialog("2", "确认删除该订单吗？", data.get(position).getId());
                        }
                        break;
                    // The pay button changes with status: "1" starts payment through
                    // OrderActivity, "3" asks to confirm receipt, and "4" opens the detail page.
                    // If no OrderActivity instance is set, status "1" does nothing.
                    case R.id.mTvPay:
                        if (data.get(position).getStatus().equals("1")) {
                            if (OrderActivity.orderActivity != null) {
                                OrderActivity.orderActivity.showPay(data.get(position).getId(), data.get(position).getTotal_amount());
                            }
                        } else if (data.get(position).getStatus().equals("3")) {
                            showDialog("3", "确认收货吗？", data.get(position).getId());
                        } else if (data.get(position).getStatus().equals("4")) {
                            startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", data.get(position).getDetail_url()));
                        }
                        break;
                    case R.id.mLayBuy:
                        // Sends only the order id; SettlementActivity builds the purchase from it.
                        startActivity(new Intent(mContext, SettlementActivity.class).putExtra("order_id", data.get(position).getId()));
                        break;
                    case R.id.mLayLogistics:
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", data.get(position).getLogistics_url()));
                        break;
                }

            }
        });

        // The first page loads here, after the listeners exist, using whatever status setStatus
        // stored beforehand.
        initList();
    }

    /**
     * autoRefresh triggers the onRefresh listener, which resets pageNo to 1 and reloads. The null
     * check covers calls that arrive before the views are bound.
     */
    public void setRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * type chooses the presenter call on confirm: "1" cancel, "2" delete, "3" confirm receipt.
     * Cancel only dismisses the dialog.
     */
    private void showDialog(String type, String title, String id) {
        InfoDialog infoDialog = new InfoDialog(mContext, "", title);
        infoDialog.setCancelButtonText("取消");
        infoDialog.setConfirmButtonText("确认");
        infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type.equals("1")) {
                    mPresenter.order_cancel_order(id);
                } else if (type.equals("2")) {
                    // Stored before the request so that the order_delete_order callback, which
                    // gets no id back, can find the row to remove.
                    deleteId = id;
                    mPresenter.order_delete_order(id);
                } else if (type.equals("3")) {
                    mPresenter.order_confirm_order(id);
                }
            }
        });
        infoDialog.show();
    }

    private void initList() {
        // The search word is always empty here, and the page number is sent as a string.
        mPresenter.order_get_order_list(status, "", pageNo + "");
    }

    /**
     * Only stores the filter; nothing reloads until the next refresh or load-more.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void order_get_order_list(BaseListEntity bean) {
        List<OrderEntity> dataList = bean.getData().getDatalist();
        // An empty or null first page clears the list and shows the no-data view; an empty later
        // page ends load-more. pageTotal keeps its previous value.
        if (dataList != null && dataList.size() > 0) {
            // For example, a response with tp 4 allows load-more to reach page 4.
            pageTotal = bean.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(dataList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(dataList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // Stepping back keeps pageNo on the last page shown, so a later load-more asks for the
            // same page number again.
            pageNo--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void order_cancel_order() {
        // Success does not edit this list. It asks OrderActivity.orderActivity to refresh, and if
        // no instance is set nothing reloads.
        if (OrderActivity.orderActivity != null) {
            OrderActivity.orderActivity.setRefresh();
        }
    }

    @Override
    public void order_delete_order() {
        // Removes the first row whose id matches deleteId so it disappears at once. If no row
        // matches, the adapter is left unchanged before the activity refresh.
        List<OrderEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (deleteId != null && deleteId.equals(data.get(i).getId())) {
                mAdapter.removeAt(i);
                break;
            }
        }
        if (OrderActivity.orderActivity != null) {
            OrderActivity.orderActivity.setRefresh();
        }
    }

    @Override
    public void order_confirm_order() {
        if (OrderActivity.orderActivity != null) {
            OrderActivity.orderActivity.setRefresh();
        }
    }

    @Override
    public void order_pay_order(PayEntity bean) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter passes this transformer to every request so responses are tied to the
        // fragment's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed later page keeps the rows already loaded, steps pageNo back and marks the
        // load-more as failed.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // The presenter uses 1 for request exceptions other than JSON syntax errors, which get the
        // error view. Code 2, used for unparsable or non-"0" responses, gets the no-data view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1026 updates the row at selectPosition in place to status "5" with its label
        // and color, without reloading from the server.
        if (resultCode == 1026) {
            OrderEntity entity = mAdapter.getItem(selectPosition);
            entity.setStatus("5");
            entity.setStatus_str("已完成");
            entity.setStatus_color("#00b221");
            mAdapter.notifyDataSetChanged();
        }
    }
}
