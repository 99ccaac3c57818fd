/*
 * Shows a paged list of task records in a pull-to-refresh list and lets the user toggle a row's
 * selection, enlarge its picture, delete it after confirmation, or open its detail page. The
 * refresh and load-more listeners set pageNo and call initList, which asks the presenter for that
 * page with the current status. The presenter answers through user_get_user_task_list or getError,
 * which replace or append rows and close the header or footer. pageNo, pageTotal and
 * selectPosition are shared between these listeners and callbacks. setStatus has to run before
 * initListeners, because initListeners starts the first load with whatever status is set.
 */
package com.solrelio.shop.main.tab5.taskRecord;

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
import com.solrelio.shop.entity.TaskRecordEntity;
import com.solrelio.shop.main.tab5.adapter.TaskRecordAdapter;
import com.solrelio.shop.utils.LookPictureUtils;
import com.solrelio.shop.web.TaskWebViewActivity;
import com.solrelio.shop.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 任务记录
 */
public class TaskRecordFragment extends BaseFragment<TaskRecordContract.View, TaskRecordContract.Presenter> implements TaskRecordContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //列表适配器
    private TaskRecordAdapter mAdapter;
    /**
     * pageNo is the 1-based page last requested, and pageTotal is the page count reported by the
     * server. selectPosition holds the adapter index of the row whose delete is pending.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;
    /**
     * Stays empty until setStatus is called, and is sent unchanged as the status parameter.
     */
    private String status = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_appbg;
    }

    @Override
    public TaskRecordContract.Presenter createPresenter() {
        return new TaskRecordPresenter(mContext);
    }

    @Override
    public TaskRecordContract.View createView() {
        return this;
    }


    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; rows only arrive through setList or addData in the list
        // callback.
        mAdapter = new TaskRecordAdapter(null);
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
                // Pulling down always restarts from page 1, so the reply replaces the list instead
                // of appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pageTotal 3 and pageNo 3 the footer closes with no more data;
                // with pageNo 2 it becomes 3 and page 3 is requested.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //加载下一页
                    pageNo += 1;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw list holds TaskRecordEntity items, so each case casts the item at
                // position.
                List mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLaySelect:
                        // Flips the selected flag on the entity itself, then redraws the whole
                        // list so the row shows its new state.
                        if (((TaskRecordEntity) mList.get(position)).isSelect()) {
                            ((TaskRecordEntity) mList.get(position)).setSelect(false);
                        } else {
                            ((TaskRecordEntity) mList.get(position)).setSelect(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.mIvPrize_pic_url://放大显示图片
                        // Builds a one-picture list so the preview opens at index 0 on this row's
                        // picture.
                        List<String> list = new ArrayList<>();
                        list.clear();
                        list.add(((TaskRecordEntity) mList.get(position)).getPic_url());
                        LookPictureUtils.priviewPhoto(mContext, list, 0);
                        break;
                    case R.id.mTvDelete:
                        InfoDialog dialog = new InfoDialog(mContext, "", "确认删除吗");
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
                                // Saves the position before the request is sent, so the
                                // delete-success callback knows which row to remove.
                                selectPosition = position;
                                //删除任务记录
                                mPresenter.user_get_task_delete(((TaskRecordEntity) mList.get(position)).getId());
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.mLayout:
                    // Tapping the row and tapping the buy button both open the web page, passing
                    // the row's detail URL and activity id.
                    case R.id.mTvGoBuy:
                        startActivity(new Intent(mContext, TaskWebViewActivity.class).putExtra("url", ((TaskRecordEntity) mList.get(position)).getDetail_url())
                                .putExtra("activity_id",((TaskRecordEntity) mList.get(position)).getActivity_id()));
                        break;
                }
            }
        });
        initList();
    }

    //刷新页面
    public void setRefresh() {
        // autoRefresh fires the onRefresh listener above, which resets pageNo to 1 and reloads.
        refreshLayout.autoRefresh();
    }

    private void initList() {
        // The page number is sent as a string.
        mPresenter.user_get_user_task_list(status, pageNo + "");
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void user_get_user_task_list(BaseListEntity entity) {
        List datalist = entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal is only updated from a page that has rows, so an empty reply keeps the
            // previous total.
            pageTotal = entity.getData().getPage().getTp();
            // Page 1 replaces all rows and closes the header, while any later page appends and
            // closes the footer.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded rows and closes the footer as having no more data.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            // An empty first page clears the list and shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed load-more steps pageNo back, so the next load-more asks for the same page
        // again. For example, if page 3 fails, pageNo returns to 2 and the next attempt requests
        // 3.
        if (refreshLayout.isLoading() && pageNo > 1) {
            pageNo -= 1;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // Any other failure clears the list. Type 1, which the presenter sends for errors other
        // than JSON syntax errors, shows the error view; any other type shows the no-data view.
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_task_delete() {
        // Removes the row saved in selectPosition. It then refreshes the hosting activity through
        // its static instance, but only when that instance is set.
        mAdapter.removeAt(selectPosition);
        if (TaskRecordActivity.taskRecordActivity != null) {
            TaskRecordActivity.taskRecordActivity.setRefresh();
        }
    }
}
