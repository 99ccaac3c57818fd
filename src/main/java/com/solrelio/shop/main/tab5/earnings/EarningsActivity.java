/*
 * Shows the user's earnings summary and a paged list of earnings records filtered by a start and
 * an end date. onResume asks the presenter for the summary. When it arrives, the amounts are
 * shown, the entity is kept for the withdraw and freeze buttons, and the list is requested.
 * Pull-to-refresh, load-more and each picked date all go through initList, which reads the two
 * date TextViews and the shared pageNo. Replies come back to user_get_earnings_list or getError,
 * which adjust pageNo, pageTotal and the refresh layout state.
 */
package com.solrelio.shop.main.tab5.earnings;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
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
import com.solrelio.shop.entity.EarningsEntity;
import com.solrelio.shop.entity.EarningsListEntity;
import com.solrelio.shop.main.tab5.adapter.EarningsAdapter;
import com.solrelio.shop.main.tab5.adapter.EarningsWindowAdapter;
import com.solrelio.shop.main.tab5.earnings.details.EarningsDetailsActivity;
import com.solrelio.shop.main.tab5.earnings.withdraw.WithdrawActivity;
import com.solrelio.shop.main.tab5.earnings.withdrawal.WithdrawalActivity;
import com.solrelio.shop.utils.LogUtils;
import com.solrelio.shop.utils.ScreenUtils;

import io.reactivex.ObservableTransformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EarningsActivity extends BaseActivity<EarningsContract.View, EarningsContract.Presenter> implements EarningsContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;
    @BindView(R.id.mTvToday_amount)
    TextView mTvToday_amount;
    @BindView(R.id.mTvMonth_amount)
    TextView mTvMonth_amount;
    @BindView(R.id.mTvFreeze_amount)
    TextView mTvFreeze_amount;
    @BindView(R.id.mTvCan_withdraw_amount)
    TextView mTvCan_withdraw_amount;
    @BindView(R.id.mTvWithdraw_amount)
    TextView mTvWithdraw_amount;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mTvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.mTvEndTime)
    TextView mTvEndTime;

    private EarningsAdapter mAdapter;
    /**
     * Page number of the current list request; 1 means the response replaces the list rather than
     * being appended to it.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty response; load-more stops sending requests once pageNo
     * reaches it.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;
    private PopupWindow morePopupWindow;
    /**
     * Last summary received. It is null until the first one arrives, and until then the withdraw
     * and freeze buttons do nothing.
     */
    private EarningsEntity entity;

    /**
     * Bounds of the date picker, set in initViews before any picker can be opened.
     */
    private Calendar startDate, endDate;

    @Override
    public EarningsContract.Presenter createPresenter() {
        return new EarningsPresenter(mContext);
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
        mTvTitle.setText("我的收入");
    }

    @Override
    public EarningsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_earnings;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // The picker's range: 1 Jan 2021 to 31 Dec 2030 (Calendar months count from 0).
        startDate.set(2021, 0, 1);
        endDate.set(2030, 11, 31);

        // Both fields start at yesterday's date, so the first list request covers a single day.
        mTvStartTime.setText(getOldDate(-1));
        mTvEndTime.setText(getOldDate(-1));

            mAdapter = new EarningsAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns today's date shifted by distanceDay days as a yyyy-MM-dd string. The day field is
     * set directly and Calendar is lenient by default, so an out-of-range day rolls over. On the
     * 1st of a month with distanceDay -1, the day becomes 0, which resolves to the last day of the
     * previous month. Formatting and then parsing drops the time of day before the final format.
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTime(beginDate);
        date.set(java.util.Calendar.DATE, date.get(java.util.Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.d("前7天==", dft.format(endDate));
        return dft.format(endDate);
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
                // The check comes before the increment. With pageTotal 3, the load-more after page
                // 3 sends no request and marks the list as having no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        // Only the order-details view inside a row is handled; it opens the goods popup for that
        // row's order.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<EarningsListEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayOrderDetails:
                        showMoreDialog(data.get(position).getOrder_no(), data.get(position).getGoods_list());
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the summary reloads each time, and through its
        // callback the list reloads too.
        mPresenter.user_get_user_earnings_data();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayWithdrawal:
                //提现记录
                startActivity(WithdrawalActivity.class);
                break;
            case R.id.mLayWithdraw:
                //提现
                if (entity == null) break;
                startActivity(new Intent(mContext, WithdrawActivity.class)
                        .putExtra("withdraw_amount", entity.getCan_withdraw_amount())
                        .putExtra("serve_change", entity.getServe_change()));
                break;
            case R.id.mLayFreeze:
                if (entity == null) break;
                startActivity(new Intent(mContext, EarningsDetailsActivity.class)
                        .putExtra("freeze_amount", entity.getFreeze_amount())
                        .putExtra("freeze_url", entity.getFreeze_url()));
                break;
            case R.id.mLayStartTime:
                selectTime(mTvStartTime, "选择开始时间");
                break;
            case R.id.mLayEndTime:
                selectTime(mTvEndTime, "选择结束时间");
                break;
        }
    }

    /**
     * Opens a picker for year, month and day only; the last three type flags hide hour, minute and
     * second. It is limited to the startDate to endDate range and preset to now. On confirm it
     * writes the chosen date into the given TextView and calls autoRefresh. That fires onRefresh,
     * which resets pageNo to 1 and reloads the list with the new range.
     */
    private void selectTime(TextView textView, String message) {
        TimePickerView pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                textView.setText(format.format(date));
                refreshLayout.autoRefresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(message)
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
        pvCustomTime.setDate(Calendar.getInstance());
        pvCustomTime.show();
    }

    private void initList() {
        // Sends type "" and freeze "0", with the two dates exactly as shown in the TextViews as
        // yyyy-MM-dd strings. The page size is fixed in the model.
        mPresenter.user_get_earnings_list("", "0", mTvStartTime.getText().toString(), mTvEndTime.getText().toString(), "" + pageNo);
    }

    @Override
    public void user_get_earnings_list(BaseListEntity entity) {
        List<EarningsListEntity> datalist = entity.getData().getDatalist();
        // An empty page leaves pageTotal unchanged. A later one keeps the list and ends the
        // load-more; page 1 clears the adapter and shows the no-data view.
        if (datalist == null || datalist.size() <= 0) {
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        } else {
            // pageTotal is updated only from non-empty pages, using the page info in the response.
            pageTotal = entity.getData().getPage().getTp();
            // Page 1 replaces the list and ends the refresh; later pages are appended and end only
            // the load-more.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getError(int i) {
        // A failed load-more keeps the list and steps pageNo back to the last loaded page.
        if (refreshLayout.isLoading()) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // Code 1 shows the error view after the list is cleared; every other code shows the
        // no-data view.
        if (i == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_user_earnings_data(EarningsEntity entity) {
        if (entity != null) {
            this.entity = entity;
            // The total is shown as received; the other amounts get a CNY prefix.
            mTvBalance.setText(entity.getTotal_amount());
            mTvToday_amount.setText("CNY" + entity.getToday_amount());
            mTvMonth_amount.setText("CNY" + entity.getMonth_amount());
            mTvFreeze_amount.setText("CNY" + entity.getFreeze_amount());
            mTvCan_withdraw_amount.setText("CNY" + entity.getCan_withdraw_amount());
            mTvWithdraw_amount.setText("CNY" + entity.getWithdraw_amount());
            // The list request is sent only after the summary arrives, so the list never loads
            // ahead of it. Each summary starts the list again from page 1.
            pageNo = 1;
            initList();
        }
    }

    /**
     * Builds a full-screen, focusable popup for one order and shows mViewTranslucent until it is
     * dismissed. Tapping the popup's root layout dismisses it. A new PopupWindow is created on
     * each call and stored in morePopupWindow, which is the field the click listener reads.
     */
    private void showMoreDialog(String order_no, List<EarningsListEntity.GoodsListBean> goods_list) {
        int windowHeight = ScreenUtils.getScreenHeight();
        LinearLayout popupLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_earnings, null, false);
        LinearLayout mLayMore = popupLayout.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLayMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopupWindow.dismiss();
            }
        });

        TextView mTvOrder_no = popupLayout.findViewById(R.id.mTvOrder_no);
        mTvOrder_no.setText("订单编号：" + order_no);

        RecyclerView rvShop = popupLayout.findViewById(R.id.rvShop);
        EarningsWindowAdapter adapter = new EarningsWindowAdapter(null);
        rvShop.setLayoutManager(new LinearLayoutManager(mContext));
        rvShop.setAdapter(adapter);

        //无分页
        adapter.setList(goods_list);

        morePopupWindow = new PopupWindow(popupLayout, ScreenUtils.getScreenWidth(), windowHeight, true);
        morePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        morePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        morePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Turning clipping off lets the window extend past the screen edges, and update() applies
        // the change to the window that is already shown.
        morePopupWindow.setClippingEnabled(false);
        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        morePopupWindow.update();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter the transformer from bindToLifecycle, which it passes along with
        // each request.
        return bindToLifecycle();
    }

}
