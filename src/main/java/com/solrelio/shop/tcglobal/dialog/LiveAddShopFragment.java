/*
 * Shows a paged, pull-to-refresh list of goods for a live room and lets the user toggle whether
 * each item is selected. Refresh and load-more set pageNo and call initList, and
 * room_get_goods_list then fills or extends the adapter. Tapping an item's mLayout records its
 * position and flag and sends room_select_goods; that callback flips the flag and pushes the new
 * selected count to the static LiveAddShopActivity reference. initListeners uses mAdapter, so
 * initViews must run first, and setState must run before initListeners for type and room_id to
 * reach the first requests.
 */
package com.solrelio.shop.tcglobal.dialog;

import android.view.View;

import androidx.annotation.NonNull;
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
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab3.adapter.AddShopAdapter;
import com.solrelio.shop.main.tab3.openLive.addShop.AddShopContract;
import com.solrelio.shop.main.tab3.openLive.addShop.AddShopPresenter;

import io.reactivex.ObservableTransformer;

import java.util.List;

/*
 *  开通直播-添加商品
 */
public class LiveAddShopFragment extends BaseFragment<AddShopContract.View, AddShopContract.Presenter> implements AddShopContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
        /**
         * pageNo is the page last requested, starting at 1; pageTotal is the page count from the
         * last non-empty response and caps load-more.
         */
        private int pageNo = 1;
    private int pageTotal = 1;
    private AddShopAdapter mAdapter;

    /**
     * The tapped row and its flag are captured before the request so room_select_goods can flip
     * that row when the answer arrives.
     */
    private int selectPosition = 0;
    private String room_id = "";
    private String type="";
    private String is_select="";

    // 设置点击事件时间限制
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Time in milliseconds of the last tap that was let through.
     */
    private long lastClickTime = 0;

    @Override
    public AddShopContract.Presenter createPresenter() {
        return new AddShopPresenter(mContext);
    }

    @Override
    public AddShopContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_live_add_shop;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty; rows arrive through room_get_goods_list.
        mAdapter = new AddShopAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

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
                // Example: with pageTotal 3, load-more at pageNo 1 and 2 requests pages 2 and 3,
                // and at pageNo 3 the footer shows no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        //添加商品
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<AddShopEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                        // Taps less than 1000 ms after the last accepted one are dropped, so a tap
                        // at 1500 ms after one at 1000 ms is ignored; only accepted taps move
                        // lastClickTime.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();

                    selectPosition=position;
                    // The toggle later uses this captured flag, not the item's value at response
                    // time.
                    is_select = data.get(position).getIs_select();
                    mPresenter.room_select_goods(room_id, data.get(position).getId());
                }
            }
        });
        // When type is "2", the selected count is also fetched once on start.
        if (type.equals("2")){
            mPresenter.room_get_select_goods(room_id);
        }
        initList();
    }

    public void setState(String type,String room_id){
        this.type=type;
        this.room_id=room_id;
    }

    private void initList() {
        // The page number is sent as a string, and the third argument is always empty.
        mPresenter.room_get_goods_list(room_id, type, "", pageNo + "");
    }

    //商品列表
    @Override
    public void room_get_goods_list(BaseListEntity listEntity) {
        List<AddShopEntity> datalist = listEntity.getData().getDatalist();
        // A null or empty first page clears the whole list and shows the no-data view; an empty
        // later page ends load-more.
        if (datalist != null && datalist.size() > 0) {
            // pageTotal comes only from non-empty pages, so an empty page leaves the old total in
            // place.
            pageTotal = listEntity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    //选品
    @Override
    public void room_select_goods(NumEntity entity) {
        if (entity!=null){
            // Flips the flag captured at tap time: "1" becomes "0", and any other value becomes
            // "1".
            mAdapter.getItem(selectPosition).setIs_select(is_select.equals("1")?"0":"1");
            mAdapter.notifyDataSetChanged();
            // The count reaches the activity only while its static reference is set; otherwise it
            // is dropped.
            if (LiveAddShopActivity.liveAddShopActivity!=null){
                LiveAddShopActivity.liveAddShopActivity.setSelectCount(entity.getSelect_nums());
            }
        }
    }

    //获取已选商品数量
    @Override
    public void room_get_select_goods(NumEntity entity) {
        if (LiveAddShopActivity.liveAddShopActivity!=null){
            LiveAddShopActivity.liveAddShopActivity.setSelectCount(entity.getSelect_nums());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed load-more rolls pageNo back so the next pull asks for the same page; for
        // example, a failure fetching page 3 resets pageNo to 2 and keeps the loaded rows.
        if (pageNo > 1 && refreshLayout.isLoading()) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // Any other failure clears the list: type 1 shows the error view and every other type
        // shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
