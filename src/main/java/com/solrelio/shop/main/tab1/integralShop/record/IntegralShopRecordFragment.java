/*
 * Shows a paged, pull-to-refresh list of points-shop exchange records and lets the user act on
 * each row. initListeners wires the refresh header and footer and the row child clicks, then
 * requests the first page through initList. initList sends the current status filter and pageNo to
 * the presenter. The presenter answers through integral_get_user_integral_order_list,
 * integral_confirm_order, integral_delete_order or getError. Those callbacks share pageNo,
 * pageTotal and selectPosition with the listeners. After a confirm or delete succeeds, the host
 * activity's static instance is asked to refresh, when that instance is set.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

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
import com.solrelio.shop.entity.IntegralShopRecordEntity;
import com.solrelio.shop.main.tab1.adapter.InteRecordAdapter;
import com.solrelio.shop.main.tab1.integralShop.exchange.IntegralShopExchangeActivity;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class IntegralShopRecordFragment extends BaseFragment<IntegralShopRecordContract.View, IntegralShopRecordContract.Presenter> implements IntegralShopRecordContract.View {

	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	private InteRecordAdapter mAdapter;
	/**
	 * One-based page of the latest request; reset to 1 on refresh, incremented on load-more and
	 * stepped back by getError when a later page fails.
	 */
	private int pageNo = 1;
	/**
	 * Page count taken from the last non-empty list response; load-more stops asking once pageNo
	 * reaches it.
	 */
	private int pageTotal = 1;
	/**
	 * Adapter position of the last child-clicked row; integral_delete_order removes this row, so
	 * it has to still point at the same row when the delete response arrives.
	 */
	private int selectPosition = 0;
	/**
	 * Sent as the status filter with every list request; setState changes it for later requests.
	 */
	private String status = "";

	@Override
	public IntegralShopRecordContract.Presenter createPresenter() {
		return new IntegralShopRecordPresenter(mContext);
	}

	@Override
	public IntegralShopRecordContract.View createView() {
		return this;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_list_appbg;
	}

	@Override
	public void initViews() {
		// Turning off change animations stops the default cross-fade when a single row is updated
		// in place.
		SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
		itemAnimator.setSupportsChangeAnimations(false);
		// The adapter starts empty and is filled by the list callback.
		mAdapter = new InteRecordAdapter(null);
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
				// Refresh restarts at page 1, so the response replaces the list instead of being
				// appended.
				pageNo = 1;
				initList();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// With pageTotal 2 and pageNo 2, no request is made and the footer shows that no
				// more data exists.
				if (pageNo >= pageTotal) {
					refreshlayout.finishRefreshWithNoMoreData();
				} else {
					pageNo++;
					initList();
				}
			}
		});
		mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				List<IntegralShopRecordEntity> datas = adapter.getData();
				// Remembered so the delete callback knows which row to remove.
				selectPosition = position;
				switch (view.getId()) {
					case R.id.mLayBuy://立即购买
						startActivity(new Intent(mContext, IntegralShopExchangeActivity.class)
								.putExtra("order_id", datas.get(position).getId()));
						break;
					case R.id.mLayLogistics://查看/物流
						startActivity(new Intent(mContext, MyWebViewActivity.class)
								.putExtra("url", datas.get(position).getLogistics_url()));
						break;
					case R.id.mTvConfirm://确认收货
						// The first argument is the action code that showDialog dispatches on: "2"
						// confirms receipt and "1" deletes the record.
						showDialog("2", "确认收货吗？", datas.get(position).getId());
						break;
					case R.id.mTvDelete://删除
						showDialog("1", "确认删除该记录吗？", datas.get(position).getId());
						break;
					case R.id.mLayout:
						// Debounce: a tap on the row body within 1000 ms of the last accepted tap
						// is ignored, and lastClickTime moves only when a tap is accepted.
						if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
							return;
						}
						lastClickTime = System.currentTimeMillis();
						startActivity(new Intent(mContext, MyWebViewActivity.class)
								.putExtra("url", datas.get(position).getDetail_url()));
						break;
				}
			}
		});
		// Loads the first page as soon as the listeners are in place.
		initList();
	}

	private long lastClickTime = 0;
	private static final int FAST_CLICK_DELAY_TIME = 1000;

	/**
	 * The status parameter shadows the field of the same name. Confirm dismisses the dialog and
	 * then calls the presenter for code "1" or "2"; any other code only closes it.
	 */
	private void showDialog(String status, String text, String order_id) {
		InfoDialog dialog = new InfoDialog(mContext, "", text);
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
				if (status.equals("1")) {
					mPresenter.integral_delete_order(order_id);
				} else if (status.equals("2")) {
					mPresenter.integral_confirm_order(order_id);
				}
			}
		});
		dialog.show();
	}

	/**
	 * The automatic refresh runs the OnRefreshListener, which resets pageNo to 1 and reloads.
	 */
	public void setRefresh() {
		refreshLayout.autoRefresh();
	}

	public void setState(String status) {
		this.status = status;
	}

	private void initList() {
		// The word argument is always passed as "", and pageNo is sent as a decimal string.
		mPresenter.integral_get_user_integral_order_list("", status, pageNo + "");
	}

	@Override
	public void integral_get_user_integral_order_list(BaseListEntity listEntity) {
		// A non-empty result replaces the list on page 1 and is appended on later pages. An empty
		// result on page 1 clears the whole list and shows the no-data view; on later pages it only
		// finishes the load-more footer.
		List<IntegralShopRecordEntity> list = listEntity.getData().getDatalist();
		if (list != null && list.size() > 0) {
			// pageTotal is updated only from non-empty responses.
			pageTotal = listEntity.getData().getPage().getTp();
			if (pageNo == 1) {
				mAdapter.setList(list);
				refreshLayout.finishRefresh();
			} else {
				mAdapter.addData(list);
				refreshLayout.finishLoadMore();
			}
		} else if (pageNo > 1) {
			refreshLayout.finishLoadMore();
		} else {
			refreshLayout.finishRefresh();
			mAdapter.setList(null);
			mAdapter.setEmptyView(mNoDataView);
		}
	}

	@Override
	public void integral_confirm_order() {
		// The static activity reference can be null, so the refresh is skipped then.
		if (IntegralShopRecordActivity.integralShopRecordActivity != null) {
			IntegralShopRecordActivity.integralShopRecordActivity.setRefresh();
		}
	}

	@Override
	public void integral_delete_order() {
		// The row is removed locally right away, before the activity-driven reload.
		mAdapter.removeAt(selectPosition);
		if (IntegralShopRecordActivity.integralShopRecordActivity != null) {
			IntegralShopRecordActivity.integralShopRecordActivity.setRefresh();
		}
	}

	@Override
	public <T> ObservableTransformer<T, T> bindLifecycle() {
		return bindToLifecycle();
	}

	@Override
	public void getError(int flag) {
		if (pageNo > 1) {
			pageNo--;
			refreshLayout.finishLoadMore(false);
			return;
		}
		refreshLayout.finishRefresh();
		mAdapter.setList(null);
		if (flag == 1) {
			mAdapter.setEmptyView(mErrorView);
		} else {
			mAdapter.setEmptyView(mNoDataView);
		}
	}
}
