/*
 * Shows the frozen-earnings entries as a paged list with pull-to-refresh and load-more, under a
 * header whose total comes from the launching intent. Each page request goes through the
 * presenter, which answers through user_get_earnings_list or getError. pageNo and pageTotal are
 * shared between the refresh listeners and these callbacks to decide whether to replace the list,
 * append to it or stop paging. Tapping an entry's order area opens a bottom popup listing that
 * order's goods. The toolbar button opens a popup with a WebView loading the URL passed in with
 * the intent.
 */
package com.solrelio.shop.main.tab5.earnings.details;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.solrelio.shop.entity.EarningsEntity;
import com.solrelio.shop.entity.EarningsListEntity;
import com.solrelio.shop.main.tab5.adapter.EarningsDetailsAdapter;
import com.solrelio.shop.main.tab5.adapter.EarningsWindowAdapter;
import com.solrelio.shop.main.tab5.earnings.EarningsContract;
import com.solrelio.shop.main.tab5.earnings.EarningsPresenter;
import com.solrelio.shop.utils.ScreenUtils;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class EarningsDetailsActivity extends BaseActivity<EarningsContract.View, EarningsContract.Presenter> implements EarningsContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    private TextView mTvText;

    private EarningsDetailsAdapter mAdapter;

    /**
     * pageNo is the 1-based page last requested, and pageTotal is the page count from the latest
     * non-empty response. pageTotal starts at 1, so load-more before any response reports no more
     * data.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    private int selectPosition = 0;

    /**
     * Both popups are held in fields so the click listeners inside their content can dismiss them.
     */
    private PopupWindow morePopupWindow;
    private PopupWindow explainWindow;

    private String freeze_url = "";

    /**
     * Time of the last accepted order-detail tap, compared against FAST_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0;
    // 防止重复点击的时间间隔
    private static final int FAST_CLICK_DELAY_TIME = 1000;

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
        mTvTitle.setText("冻结金额");

        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("冻结说明");
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // freeze_url is read at click time, so the value set in initData is used even
                // though the listener is attached earlier.
                showExplainDialog("冻结说明", freeze_url);
            }
        });
    }

    @Override
    public EarningsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_earnings_details;
    }

    @Override
    public void initViews() {
        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // list instead of staying fixed.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_balance, null);
        mTvText = headView.findViewById(R.id.mTvText);
        mTvText.setText("冻结明细");

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; the first response fills it through setList.
        mAdapter = new EarningsDetailsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets to page 1 so the response replaces the list instead of
                // appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageTotal 3: at pageNo 3 paging stops with the no-more-data footer, and at
                // pageNo 2 it moves to 3 and requests that page.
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
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<EarningsListEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayOrderDetails:
                        // Example: a tap accepted at 5000 ms sets lastClickTime, and a second tap
                        // at 5600 ms is dropped because 600 is below 1000.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        showMoreDialog(data.get(position).getOrder_no(), data.get(position).getGoods_list());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, so both values depend on the
        // caller supplying them.
        freeze_url = getIntent().getStringExtra("freeze_url");
        String freeze_amount = getIntent().getStringExtra("freeze_amount");
        mTvBalance.setText(freeze_amount);
        initList();
    }

    private void initList() {
        // Passes "1" in the start_time position of the presenter's signature, blanks for type,
        // end_time and freeze_status, and the current page as a string.
        mPresenter.user_get_earnings_list("", "1", "", "", pageNo + "");
    }

    private void showMoreDialog(String order_no, List<EarningsListEntity.GoodsListBean> list) {
        int windowHeight = ScreenUtils.getScreenHeight();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_earnings, null, false);
        LinearLayout mPopupWindow = contentView.findViewById(R.id.popupwindow);
        // The translucent overlay is shown before the popup opens, and the dismiss listener below
        // hides it again.
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Clicking the popup's root layout dismisses the popup.
        mPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopupWindow.dismiss();
            }
        });

        TextView mTvOrder_no = contentView.findViewById(R.id.mTvOrder_no);
        mTvOrder_no.setText("订单编号：" + order_no);

        RecyclerView rvShop = contentView.findViewById(R.id.rvShop);

        // This local adapter shadows the list's mAdapter field and only serves the popup's goods
        // list.
        EarningsWindowAdapter mAdapter = new EarningsWindowAdapter(null);
        rvShop.setLayoutManager(new LinearLayoutManager(mContext));
        rvShop.setAdapter(mAdapter);
        mAdapter.setList(list);

        // Full screen width and height, and focusable, so the popup takes touches and the back key
        // while shown.
        morePopupWindow = new PopupWindow(contentView, ScreenUtils.getScreenWidth(), windowHeight, true);
        morePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体动画效果
        morePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // 设置弹出窗体的背景
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is shown first; clipping is changed afterwards, and update() at the end
        // applies the changed settings to the window already on screen.
        morePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        morePopupWindow.setClippingEnabled(false);
        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        morePopupWindow.update();
    }

    private void showExplainDialog(String title, String url) {
        int windowHeight = ScreenUtils.getScreenHeight();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_tax_explain, null, false);
        LinearLayout mPopupWindow = contentView.findViewById(R.id.popupwindow);

        TextView mTvWindowText = contentView.findViewById(R.id.mTvWindowText);
        mTvWindowText.setText(title);
        WebView wvExplain = contentView.findViewById(R.id.wvExplain);
        // On API 21 and above, mixed content is allowed so the page can load http resources even
        // when it is served over https.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = wvExplain.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Images load automatically only on API 19 and above; older versions need an explicit
        // image load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvExplain.getSettings().setLoadsImagesAutomatically(true);
        } else {
            wvExplain.getSettings().setLoadsImagesAutomatically(false);
        }
        wvExplain.loadUrl(url);

        // Same overlay and dismiss handling as the goods popup, using explainWindow instead.
        mViewTranslucent.setVisibility(View.VISIBLE);
        mPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                explainWindow.dismiss();
            }
        });
        explainWindow = new PopupWindow(contentView, ScreenUtils.getScreenWidth(), windowHeight, true);
        explainWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体动画效果
        explainWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // 设置弹出窗体的背景
        explainWindow.setBackgroundDrawable(new BitmapDrawable());
        explainWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        explainWindow.setClippingEnabled(false);
        explainWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        explainWindow.update();

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int code) {
        // A failed later page rolls pageNo back so the next load-more retries the same page. For
        // example, a failure on page 3 returns pageNo to 2. The code argument is not used here.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore();
            return;
        }
        // A failed first page clears the list and shows the base activity's no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        mAdapter.setEmptyView(mNoDataView);
    }

    @Override
    public void user_get_user_earnings_data(EarningsEntity entity) {

    }

    @Override
    public void user_get_earnings_list(BaseListEntity object) {
        // Assumes getData() is non-null; only a non-empty list updates pageTotal and the adapter.
        List<EarningsListEntity> list = object.getData().getDatalist();
        if (null != list && list.size() > 0) {
            pageTotal = object.getData().getPage().getTp();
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
}
