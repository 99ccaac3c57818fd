/*
 * Shows a points-goods shop: a two-column staggered grid of goods under a header that holds a
 * banner, shortcut buttons and the user's points balance. The activity asks its presenter for the
 * banner, for goods pages and for user data. The presenter then calls the matching methods here
 * with parsed results, or calls getError when a goods request fails. pageNo and pageTotal are
 * shared by the refresh and load-more listeners, the goods callback and getError, which together
 * decide whether a page replaces or extends the list. initViews must run before initListeners,
 * because the listeners use the adapter it creates.
 */
package com.solrelio.shop.main.tab1.integralShop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.solrelio.shop.entity.IntegralBannerEntity;
import com.solrelio.shop.entity.IntegralShopEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab1.adapter.ImageIntegralAdapter;
import com.solrelio.shop.main.tab1.adapter.IntegralShopAdapter;
import com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivity;
import com.solrelio.shop.main.tab1.integralShop.more.IntegralShopMoreActivity;
import com.solrelio.shop.main.tab1.integralShop.more.SearchIntegralActivity;
import com.solrelio.shop.main.tab1.integralShop.record.IntegralShopRecordActivity;
import com.solrelio.shop.main.tab5.integral.IntegralActivity;
import com.solrelio.shop.main.tab5.signIn.SignInActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 金砂商城
 */

public class IntegralShopActivity extends BaseActivity<IntegralShopContract.View, IntegralShopContract.Presenter> implements IntegralShopContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TextView mTvSingIn,mTvIntegral;
    /**
     * pageNo is the page last requested. pageTotal is the page count from the last non-empty
     * response; it starts at 1, so load-more stops at once until a response reports more pages.
     */
    private int pageNo=1,pageTotal=1,selectPosition=0;
    private IntegralShopAdapter mAdapter;
    private Banner mBanner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_integral_shop;
    }

    @Override
    public IntegralShopContract.Presenter createPresenter() {
        return new IntegralShopPresenter(mContext);
    }

    @Override
    public IntegralShopContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle.setText("金砂商城");
    }

    @Override
    public void initViews() {
        // The header is inflated without a parent and handed to the adapter at the end of this
        // method, so it scrolls with the grid above the goods.
        View view= LayoutInflater.from(mContext).inflate(R.layout.head_tab1_integral_shop,null);
        view.findViewById(R.id.mTvMore).setOnClickListener(this);
        view.findViewById(R.id.mTvExchange).setOnClickListener(this);
        view.findViewById(R.id.mTvRecord).setOnClickListener(this);
        mTvSingIn=view.findViewById(R.id.mTvSingIn);
        // The sign-in shortcut shows only when the stored flag equals "1". The flag is read once
        // here, so a change to it shows only after the activity is created again.
        mTvSingIn.setVisibility(PreferencesManager.getInstance().getIs_sign().equals("1")?View.VISIBLE:View.GONE);
        mTvSingIn.setOnClickListener(this);

        view.findViewById(R.id.mTvMyIntegral).setOnClickListener(this);

        mTvIntegral=view.findViewById(R.id.mTvIntegral);

        mBanner=view.findViewById(R.id.mBanner);
        //解除默认局部变化动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty; pages arrive through integral_get_integral_goods_list.
        mAdapter=new IntegralShopAdapter(null);
        StaggeredGridLayoutManager manager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(view);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageTotal 3, once page 3 has loaded the next pull ends with the
                // no-more-data footer and sends no request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The page is advanced before the request, and getError steps it back if the
                    // request fails.
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<IntegralShopEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Taps on an item within 1000 ms of the last accepted tap are ignored;
                        // lastClickTime starts at 0, so the first tap passes.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, IntegralShopDetailsActivity.class).putExtra("id",data.get(position).getId()));
                        break;
                }
            }
        });

        // The first goods page is requested here, not in initData, after the refresh listeners
        // that finish it are in place.
        initList();
    }

    @Override
    public void initData() {
        // Only the banner is fetched here; goods are requested from initListeners and the balance
        // from onResume.
        mPresenter.integral_get_integral_banner_list();
    }

    private void initList(){
        // Only the page number varies; the type is fixed at "3" and the other filters are sent as
        // empty strings.
        mPresenter.integral_get_integral_goods_list("3","","","",pageNo+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the balance in the header is
        // fetched again after the user comes back from another screen.
        mPresenter.user_get_data();
    }

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mIvSearch:
                startActivity(SearchIntegralActivity.class);
                break;
            case R.id.mTvMore:
                // Both shortcuts open the same list screen, told apart by the title and by the
                // type string "1" or "2".
                startActivity(new Intent(mContext, IntegralShopMoreActivity.class).putExtra("title","全部商品").putExtra("type","1"));
                break;
            case R.id.mTvExchange:
                startActivity(new Intent(mContext, IntegralShopMoreActivity.class).putExtra("title","我能兑换").putExtra("type","2"));
                break;
            case R.id.mTvRecord:
                startActivity(IntegralShopRecordActivity.class);
                break;
            case R.id.mTvSingIn:
                startActivity(SignInActivity.class);
                break;
            case R.id.mTvMyIntegral:
                // The points screen receives is_shop as the string "1".
                startActivity(new Intent(mContext, IntegralActivity.class).putExtra("is_shop", "1"));
                break;
        }
    }

    @Override
    public void integral_get_integral_goods_list(BaseListEntity baseListEntity) {
        List<IntegralShopEntity> list = baseListEntity.getData().getDatalist();
        // A null or empty page 1 ends the refresh and empties the whole list; a later empty page
        // ends the load-more and keeps the list.
        if (list != null && list.size()>0) {
            // pageTotal is updated only from non-empty pages, so an empty page leaves the previous
            // total in force.
            pageTotal=baseListEntity.getData().getPage().getTp();
            // Page 1 replaces the adapter data; later pages are appended to it.
            if(pageNo==1){
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            }else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }else if(pageNo==1){
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void integral_get_integral_banner_list(BaseListEntity baseListEntity) {
        List<IntegralBannerEntity> datalist = baseListEntity.getData().getDatalist();
        // An empty list leaves the banner without an adapter.
        if(datalist.size()>0){
            ImageIntegralAdapter adapter = new ImageIntegralAdapter(datalist,mContext);
            mBanner.setAdapter(adapter)
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(this))
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .setOnBannerListener((data, position) -> {
                        String goodsId=datalist.get(position).getGoods_id();
                        // Banners whose goods id is empty or "0" do nothing on tap; the others
                        // open the goods details with that id.
                        if(!TextUtils.isEmpty(goodsId)&&!TextUtils.equals(goodsId,"0")){
                            startActivity(new Intent(mContext, IntegralShopDetailsActivity.class).putExtra("id",datalist.get(position).getGoods_id()));
                        }
                    });
        }
    }

    @Override
    public void user_get_data(UserEntity entity) {
        if(entity!=null){
            // A null entity leaves the previous balance on screen.
            mTvIntegral.setText(entity.getUser_integral());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter applies this transformer to each request, so the request is tied to this
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // The failure type is not used here. A failed load-more steps pageNo back, e.g. from 3 to
        // 2, so the next pull asks for page 3 again, and finishLoadMore(false) ends the load-more
        // as failed. Any other failure ends the refresh and empties the list.
        if (refreshLayout.isLoading()) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }
}
