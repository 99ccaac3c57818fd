/*
 * Runs a flash-sale screen: a horizontal strip of three fixed time slots, a vertical item list
 * filled from App.getList(), and a countdown text updated once a second. initData starts the
 * countdown runnable only when is_run is false, then asks the refresh layout to auto-refresh. The
 * refresh listener resets pageNo and calls initList, which swaps in the list and ends the refresh
 * animation. The countdown reuses the same refresh path when it reaches 1. stop(), called from
 * onDestroy, sets is_run back to false and unschedules the runnable so no later tick runs.
 */
package com.solrelio.shop.main.tab1.seckill;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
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
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.main.tab1.adapter.SecKillAdapter;
import com.solrelio.shop.main.tab1.adapter.SecKillTimeAdapter;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class SecKillActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mrvTime)
    RecyclerView mrvTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mTvCountDown)
    TextView mTvCountDown;
    @BindView(R.id.mLayHint)
    LinearLayout mLayHint;

    private SecKillTimeAdapter timeAdapter;

    private SecKillAdapter mAdapter;

    /**
     * Paging cursor for load-more. pageTotal keeps its starting value of 1 in this class, so
     * onLoadMore sees pageNo >= pageTotal and ends with no more data rather than fetching.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    //倒计时剩余秒数
    private long countdown = 22222;

    /**
     * Recomputed from countdown on each tick while it is not below 0. With countdown 22222: 0 days, 6
     * hours (21600 s), 10 minutes (600 s), 22 seconds.
     */
    private long day;
    private long hour;
    private long minute;
    private long second;

    //标志是否开始，只允许开启一个线程
    private boolean is_run = false;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_sec_kill;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("限时秒杀");
    }

    @Override
    public void initViews() {
        LinearLayoutManager timeManager=new LinearLayoutManager(mContext);
        timeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mrvTime.setLayoutManager(timeManager);
        // Created with null and filled by setList below; until then the adapter has no rows.
        timeAdapter = new SecKillTimeAdapter(null);
        mrvTime.setAdapter(timeAdapter);
        List<CategoryEntity> list=new ArrayList<>();
        // Each slot pairs a display time with an id string, and the strip shows them in this
        // order.
        list.add(new CategoryEntity("12:00","1"));
        list.add(new CategoryEntity("16:00","2"));
        list.add(new CategoryEntity("19:00","3"));
        timeAdapter.setList(list);
        // Preselects the first slot; this must follow setList, because before that the adapter
        // data has no element 0 to mark.
        timeAdapter.getData().get(0).setSelect(true);
        //禁止刷新时的闪烁
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new SecKillAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    //设置点击事件
    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only fetches while pageNo is below pageTotal; otherwise it puts the
                // footer into the no-more-data state.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mLayout) {
                    // Drops taps within 1000 ms of the last accepted one. An accepted tap at 5000
                    // ms blocks a tap at 5600 ms (600 < 1000) but not one at 6200 ms (1200).
                    // lastClickTime moves only on accepted taps, so ignored taps do not extend the
                    // window.
                    if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id",""));
                }
            }
        });
    }

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * activity, and the runnable updates mTvCountDown there.
     */
    private Handler timeHandler = new Handler();
    /**
     * Ticks by reposting itself every 1000 ms. At countdown 1 it starts a list refresh, then drops
     * to 0; the next tick shows 00:00:00 and drops it to -1; from then on the text no longer
     * changes, but the runnable keeps rescheduling until stop() removes it.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Set on every tick. initData reads it so a second start does not add a parallel
            // chain, which would decrement countdown once per chain each second.
            is_run = true;
            // This is checked before the decrement, so the refresh fires on the tick whose text
            // reads 00:00:01.
            if (countdown == 1) {
                setRefresh();
            }
            if (countdown >= 0) {
                // Splits the remaining seconds by integer division; each unit is taken from what
                // is left after the larger units are removed.
                day = countdown / (60 * 60 * 24);
                hour = (countdown - day * 60 * 60 * 24) / (60 * 60);
                minute = (countdown - day * 60 * 60 * 24 - hour * 60 * 60) / 60;
                second = countdown - day * 60 * 60 * 24 - hour * 60 * 60 - minute * 60;
                countdown--;
                // Values below 10 get a leading zero, so 6 becomes "06" and 22 stays "22".
                String mdays = (day) < 10 ? "0" + (day) : "" + (day);
                mdays += "天";
                String mhours = (hour) < 10 ? "0" + (hour) : "" + (hour);
                mhours += ":";
                String mph = (minute) < 10 ? "0" + (minute) : "" + (minute);
                mph += ":";
                String mss = (second) < 10 ? "0" + (second) : "" + (second);
                mss += "";
                mTvCountDown.setText(mhours + mph + mss);
            }
            // Reposts unconditionally, so the chain runs until stop() removes it. The first call
            // from initData runs synchronously, and only later ticks come through the handler.
            timeHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initData() {
        // Starts the chain only when none is running, so countdown drops by one per second.
        if (!is_run) {
            mRunnable.run();
        }
        setRefresh();
    }

    /**
     * 自动刷新
     */
    private void setRefresh() {
        // autoRefresh(100) waits 100 ms, then shows the header and fires the refresh listener,
        // which resets pageNo and calls initList.
        refreshLayout.autoRefresh(100);
    }

    /**
     * 加载列表数据
     */
    private void initList() {
        // Replaces the whole adapter list with App.getList() whatever pageNo is, then closes the
        // header so the refresh state does not stay open.
        mAdapter.setList(App.getList());
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        // Unschedules the tick before base teardown, so a pending tick cannot touch the views
        // afterwards.
        stop();
        super.onDestroy();
    }

    public void stop() {
        if (mRunnable != null) {
            is_run = false;
            // Removes pending posts of mRunnable. A later initData would start the chain again,
            // since is_run is false once more.
            timeHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles the hint panel: mIvRight shows it, and tapping the panel itself hides it.
        int id = v.getId();
        if (id == R.id.mIvRight) {
            mLayHint.setVisibility(View.VISIBLE);
        } else if (id == R.id.mLayHint) {
            mLayHint.setVisibility(View.GONE);
        }
    }

    private void closeHint() {
        // Waits 3000 ms with 1000 ms ticks; only onFinish acts, by hiding the hint.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mLayHint.setVisibility(View.GONE);
            }
        }.start();
    }

}
