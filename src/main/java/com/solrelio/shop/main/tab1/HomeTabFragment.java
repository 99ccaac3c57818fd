/*
 * Shows a two-column staggered grid of home goods that the presenter supplies, and opens a goods
 * details screen when an item's layout is tapped. initViews creates the adapter with no data
 * before initListeners attaches the click listener and sends the first list request, so initViews
 * must run first. The request uses the status string given through setStatus, and the page
 * argument is fixed at "1". Both results and errors feed back into the adapter through the view
 * callbacks. The banner and category callbacks do nothing here.
 */
package com.solrelio.shop.main.tab1;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.BannerEntity;
import com.solrelio.shop.entity.HomeAdvertisingEntity;
import com.solrelio.shop.entity.HomeShopEntity;
import com.solrelio.shop.main.tab1.adapter.HomeTabAdapter;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class HomeTabFragment extends BaseFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Filter value passed as the first argument of the goods list request; it stays empty unless
     * setStatus is called before the request is sent.
     */
    private String status = "";
    private HomeTabAdapter mAdapter;
    /**
     * Minimum gap in milliseconds between two accepted item taps.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted tap; it starts at 0, so the first tap passes the check.
     */
    private long lastClickTime;

    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_home_tab;
    }


    @Override
    public void initViews() {
        // Starts empty; rows arrive later through goods_get_home_goods_list.
        mAdapter = new HomeTabAdapter(null);
        // Two spans, laid out vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which is the list set by the last
                // successful response.
                List<HomeShopEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Example: a tap at 10,500 ms after one accepted at 10,000 ms is 500 ms
                        // apart, below the 1000 ms threshold, so it is dropped. A dropped tap does
                        // not update lastClickTime, so the window runs from the last item that was
                        // opened.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The item's id travels to the details screen as the "id" extra.
                        startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });
        // Sends the only request here, for page "1", once the listener is in place; no further
        // pages are loaded by this fragment.
        mPresenter.goods_get_home_goods_list(status, "1");
    }

    /**
     * Affects only requests sent afterwards, so it must be called before initListeners to change
     * the first load.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void goods_get_home_goods_list(BaseListEntity entity) {
        List<HomeShopEntity> datalist = entity.getData().getDatalist();
        // A null or empty list clears the grid instead of keeping stale rows.
        if (datalist != null && datalist.size() > 0) {
            mAdapter.setList(datalist);
        } else {
            mAdapter.setList(null);
        }
    }


    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties the presenter's observables to this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorCode) {
        // Any error code empties the grid.
        mAdapter.setList(null);
    }

    /**
     * Callback of the shared contract that this fragment does not use; the ones below are left
     * empty too.
     */
    @Override
    public void goods_get_parent_category_list(BaseListEntity entity) {

    }

    @Override
    public void banner_get_activity_list(BaseListEntity entity) {

    }

    @Override
    public void banner_get_activity_screen(HomeAdvertisingEntity entity) {

    }

    @Override
    public void banner_get_ad_list(BaseListEntity entity) {

    }

    @Override
    public void banner_get_advertising_list(BaseListEntity entity) {

    }

    @Override
    public void banner_get_banner_list(BannerEntity entity) {

    }

    @Override
    public void banner_get_board_list(BaseListEntity entity) {

    }
}
