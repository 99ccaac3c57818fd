/*
 * Shows a refreshable list of data statistics filtered by a start and an end date chosen in date
 * pickers. initData and each pull-to-refresh call initList, which reads the two date TextViews and
 * asks the presenter to fetch. The presenter answers through user_get_data_statistics or getError;
 * each stops the refresh animation and then fills the adapter or shows an empty or error view.
 * Picking a date writes it into its TextView and starts autoRefresh, so the new range is fetched
 * through the same refresh listener. startDate and endDate only bound what the picker lets the
 * user select.
 */
package com.solrelio.shop.main.tab5.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.main.tab5.adapter.StatisticsAdapter;

import io.reactivex.ObservableTransformer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StatisticsActivity extends BaseActivity<StatisticsContract.View, StatisticsContract.Presenter> implements StatisticsContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.mTvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created empty in initViews; both result callbacks call setList on it, so initViews must run
     * before any response arrives.
     */
    private StatisticsAdapter mAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow simply closes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("数据统计");
    }

    @Override
    public StatisticsContract.Presenter createPresenter() {
        return new StatisticsPresenter(mContext);
    }

    @Override
    public StatisticsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_statistics;
    }

    @Override
    public void initViews() {
        mAdapter = new StatisticsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is off, so the list only changes on a pull-down or automatic refresh.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Each pull-down reruns the query with whatever dates the two TextViews show at that
        // moment.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initList();
            }
        });
    }

    /**
     * Bounds for the date picker, set in initData; selectTime reads them, so initData must run
     * before a picker opens.
     */
    private Calendar startDate, endDate;

    @Override
    public void initData() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        int year = currentTime.get(Calendar.YEAR);
        int month = currentTime.get(Calendar.MONTH);
        int day = currentTime.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so the named constants are used. The range is 2020-01-01
        // to 2030-12-31, keeping the current time of day.
        startDate.set(2020, Calendar.JANUARY, 1);
        endDate.set(2030, Calendar.DECEMBER, 31);
        // The first load happens before any date is picked, so it sends whatever text the two date
        // views already hold.
        initList();
    }

    @Override
    public void onClick(View v) {
        // The clicked row decides which TextView receives the picked date.
        switch (v.getId()) {
            case R.id.mLayStartTime:
                selectTime(mTvStartTime, "选择开始时间");
                break;
            case R.id.mLayEndTime:
                selectTime(mTvEndTime, "选择结束时间");
                break;
        }
    }

    private void selectTime(TextView textView, String titleText) {
        // A new picker is built on each call. Its type flags show only the year, month and day
        // columns, and its range is limited to startDate and endDate.
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // For example, a pick of 5 March 2021 becomes "2021-03-05", which is the exact
                // string initList later sends.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String text = format.format(date);
                textView.setText(text);
                // autoRefresh fires the onRefresh listener, which calls initList, so the new date
                // reaches the request.
                refreshLayout.autoRefresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(titleText)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.black))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTextColorOut(getResources().getColor(R.color.c_999))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.text_bg))
                .setCancelColor(getResources().getColor(R.color.black))
                .setRangDate(startDate, endDate)
                .build();
        // The picker always opens on today, whatever date the TextView already shows.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void initList() {
        // Unpicked dates are sent as the trimmed text of the view, with no check for empty values.
        String start_time = mTvStartTime.getText().toString().trim();
        String end_time = mTvEndTime.getText().toString().trim();
        mPresenter.user_get_data_statistics(start_time, end_time);
    }

    @Override
    public void user_get_data_statistics(BaseListEntity data) {
        List datalist = data.getData().getDatalist();
        // A null list and an empty list both take the else branch and show the no-data view.
        if (datalist != null && datalist.size() > 0) {
            mAdapter.setList(datalist);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh();
            // Old rows are cleared first, so results from a previous range don't stay visible
            // under the empty view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base class's bindToLifecycle transformer to the presenter, which passes it on
        // to the model's subscription.
        return bindToLifecycle();
    }

    /**
     * The presenter sends 1 for request failures other than JSON parsing, and 2 for a non-"0" code
     * or bad JSON. Only 1 shows mErrorView; every other value shows mNoDataView.
     */
    @Override
    public void getError(int errorType) {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

}
