/*
 * Shows a product's reviews: a header of selectable review tags sits above a paged review list
 * inside a pull-to-refresh layout. initData reads the type and id extras and asks the presenter
 * for the tags. The tag callback selects the first tag and requests page 1. The list callback
 * replaces or appends rows depending on pageNo. Tapping a tag stores its id in select_id and calls
 * autoRefresh, which resets pageNo and reloads. pageNo, pageTotal and select_id are shared between
 * the listeners and the callbacks, and getError rolls pageNo back when a load-more request fails.
 */
package com.solrelio.shop.main.tab2.shop.evaluate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.solrelio.shop.entity.EvaluateClassifyEntity;
import com.solrelio.shop.entity.EvaluateEntity;
import com.solrelio.shop.main.tab2.adapter.EvaluateAdapter;
import com.solrelio.shop.main.tab2.adapter.EvaluateTabAdapter;
import com.solrelio.shop.widget.FlowLayoutManager;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 商品评价
 */
public class EvaluateActivity extends BaseActivity<EvaluateContract.View, EvaluateContract.Presenter> implements EvaluateContract.View {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * These header views are looked up in the inflated header layout, because the header is
     * attached to the adapter rather than to the activity layout.
     */
    private RecyclerView mRecyclerViewEval;
    private ImageView mIvDown;

    private EvaluateAdapter mAdapter;
    private EvaluateTabAdapter tabAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * pageNo is the page last requested; pageTotal is the server's page count, which caps
     * load-more. Example: with pageTotal 3 and pages 1 to 3 loaded, another pull ends with no more
     * data and sends no request.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    /**
     * Toggled by the header arrow, switching its icon between up and down.
     */
    private boolean isMore = false;


    /**
     * Id of the selected tag, sent as label_id; it stays empty until a non-empty tag list arrives.
     */
    private String select_id = "";
    private String type = "";
    private String goods_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_evaluate;
    }

    @Override
    public EvaluateContract.Presenter createPresenter() {
        return new EvaluatePresenter(mContext);
    }

    @Override
    public EvaluateContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("商品评价");
    }

    @Override
    public void initViews() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_shop_evaluate, null);

        mIvDown = headerView.findViewById(R.id.mIvDown);
        mIvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMore = !isMore;
                mIvDown.setImageResource(isMore ? R.mipmap.icon_c_up : R.mipmap.icon_c_down);
            }
        });

        mRecyclerViewEval = headerView.findViewById(R.id.mRecyclerViewEval);


        tabAdapter = new EvaluateTabAdapter(null);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(mContext, true);
        mRecyclerViewEval.setLayoutManager(flowLayoutManager);
        mRecyclerViewEval.setNestedScrollingEnabled(false);
        mRecyclerViewEval.setAdapter(tabAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new EvaluateAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // The header stays above the review rows, so the tags remain visible when the rows are
        // replaced or cleared.
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void initListeners() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both a pull and autoRefresh restart at page 1, so the list callback replaces the
                // rows instead of appending them.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Selection is exclusive: every flag is cleared, the tapped tag is marked and its
                // id stored, then autoRefresh reloads page 1 for that tag.
                List<EvaluateClassifyEntity> list = adapter.getData();
                if (view.getId() == R.id.mTvText) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    select_id = list.get(position).getId();
                    tabAdapter.notifyDataSetChanged();
                    refreshLayout.autoRefresh();
                }
            }
        });


    }

    @Override
    public void initData() {
        // A missing extra gives null; both values are forwarded unchanged to both requests.
        type = getIntent().getStringExtra("type");
        goods_id = getIntent().getStringExtra("id");

        // Only the tag request starts here; the first list request is sent from its callback, so
        // select_id is set before page 1 is fetched.
        mPresenter.comment_comment_category(type, goods_id);
    }


    private void initList() {
        mPresenter.comment_get_comment_list(select_id, type, goods_id, pageNo + "");
    }


    /**
     * 评价标签
     */
    @Override
    public void comment_comment_category(BaseListEntity result) {
        // Tags come in the datalist of the parsed response.
        List<EvaluateClassifyEntity> list = result.getData().getDatalist();

        // With tags, the first one is preselected and becomes the filter. With none, the tag list
        // is cleared, the empty view is set and select_id keeps its current value.
        if (list != null && list.size() > 0) {
            tabAdapter.setList(list);
            tabAdapter.getData().get(0).setSelect(true);
            select_id = tabAdapter.getData().get(0).getId();

        } else {
            tabAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }

        // This runs in both branches, so reviews load even when there are no tags.
        initList();
    }

    /**
     * 评价列表
     */
    @Override
    public void comment_get_comment_list(BaseListEntity result) {
        List<EvaluateEntity> list = result.getData().getDatalist();

        if (list != null && list.size() > 0) {
            // pageTotal is only updated from non-empty pages.
            pageTotal = result.getData().getPage().getTp();
            // Page 1 replaces the rows and ends the refresh; later pages append and end the
            // load-more spinner.
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo == 1) {
            // An empty first page clears all comments.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
        } else {
            // An empty later page ends paging, so further pulls are refused.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base activity's lifecycle transformer to the presenter, which passes it on to
        // the model's subscription.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // Undoes the increment from onLoadMore, so the next pull retries the same page. Example:
        // the request for page 3 fails, pageNo drops to 2, and the next pull asks for 3 again. The
        // errorType value is not used.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page ends the refresh and clears the rows.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }


}
