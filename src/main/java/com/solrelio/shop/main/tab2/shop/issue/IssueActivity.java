/*
 * Shows the questions asked about one goods item, with a header holding its cover, name and
 * question count, and lets a logged-in user post a new question. initData reads type and goods_id
 * from the intent and requests page 1; the presenter answers through authority_get_authority_list
 * or getError. The response handler chooses between replacing and appending by asking the refresh
 * layout whether a refresh or a load-more is running, not by checking pageNo. A successful post
 * calls authority_authority_action, which clears the input and starts a refresh that reloads from
 * page 1.
 */
package com.solrelio.shop.main.tab2.shop.issue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.solrelio.shop.entity.IssueEntity;
import com.solrelio.shop.main.tab2.adapter.IssueAdapter;
import com.solrelio.shop.main.tab2.shop.issue.askInfo.AskInfoActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class IssueActivity extends BaseActivity<IssueContract.View, IssueContract.Presenter> implements IssueContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private IssueAdapter mAdapter;
    private int pageNo = 1;//当前的页数
    private int pageTotal = 1;//总页数
    private int selectPosition = 0;

    /**
     * These header views come from the layout inflated in initViews, not from the activity layout,
     * so they are looked up by hand instead of bound.
     */
    private ImageView mIvCover;
    private TextView mTvGoods_name;
    private TextView mTvNum;

    /**
     * Declared as a TextView but used as the question input: its text is read for a post and
     * cleared after one.
     */
    @BindView(R.id.mEtContents)
    TextView mEtContents;
    @BindView(R.id.mTvSubmit)
    TextView mTvSubmit;

    /**
     * Both are set in initData, fall back to defaults when empty, and go with each list request
     * and each post; type is also passed to AskInfoActivity.
     */
    private String type = "";
    private String goods_id = "";


    @Override
    public IssueContract.Presenter createPresenter() {
        return new IssuePresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)//解决软键盘挡住输入框的问题
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IssueActivity.this.finish();
            }
        });
        // The title is fixed here rather than taken from the intent.
        mTvTitle.setText("问大家");
    }


    /**
     * 获取布局Id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_issue;
    }

    @Override
    public void initViews() {
        // Inflated without a parent and added to the adapter as a header, so it stays above the
        // rows and replacing the rows does not remove it.
        View mHeadView = LayoutInflater.from(mContext).inflate(R.layout.head_tab2_issue, null);
        mIvCover = mHeadView.findViewById(R.id.mIvCover);
        mTvGoods_name = mHeadView.findViewById(R.id.mTvGoods_name);
        mTvNum = mHeadView.findViewById(R.id.mTvNum);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //关闭item动画防止闪烁问题
        mAdapter = new IssueAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(mHeadView);
    }


    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // autoRefresh after a post also lands here, so a post always reloads from page 1.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 2, load-more requests page 2 once; after that pageNo
                // equals pageTotal and no request is sent.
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<IssueEntity.DatalistBean> mList = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Opens the question's detail page with the row's id and this screen's type.
                    startActivity(new Intent(mContext, AskInfoActivity.class).putExtra("id", mList.get(position).getId()).putExtra("type", type));
                }
            }
        });

        mEtContents.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME done action posts; the listener returns false on every path, so the
                // event is never consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A logged-out user is sent to login and nothing is posted.
                    if (App.isLoggedOut()) {
                        App.goLogin();
                    } else {
                        String keyword = mEtContents.getText().toString().trim();
                        // Length is counted after trimming: "  abc " becomes "abc", length 3, and
                        // is rejected with a toast.
                        if (keyword.length() < 4) {
                            ToastUtil.showShortToast("内容不能少于4个字");
                            return false;
                        }
                            mPresenter.authority_authority_action(type, goods_id, keyword);
                    }
                }
                return false;
            }
        });

        // Uses the same login and length checks as the keyboard action; keep both routes in step.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedOut()) {
                    App.goLogin();
                } else {
                    String keyword = mEtContents.getText().toString().trim();
                    if (keyword.length() < 4) {
                        ToastUtil.showShortToast("内容不能少于4个字");
                        return;
                    }
                    mPresenter.authority_authority_action(type, goods_id, keyword);
                }
            }
        });

    }


    @Override
    public void initData() {
        // Must be set before initList, whose request reads these fields.
        type = getIntent().getStringExtra("type");
        goods_id = getIntent().getStringExtra("id");
        // Missing or empty extras fall back to fixed defaults, so the request is never sent with
        // empty values.
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        if (TextUtils.isEmpty(goods_id)) {
            goods_id = "11";
        }
        initList();
    }


    private void initList() {
        // pageNo is sent as a string, and the answer arrives asynchronously through
        // authority_get_authority_list or getError.
        mPresenter.authority_get_authority_list(type, goods_id, pageNo + "");
    }


    @Override
    public void authority_get_authority_list(IssueEntity res) {
        // A null result leaves the header and the list as they were.
        if (res != null) {
            // Builds the cover's image options from rounded-corner and center-crop transforms and
            // a 300 by 300 pixel size.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
            options.transform(new CenterCrop(), new RoundedCorners(10));
            // Loads the goods cover into the header, and shows the default list icon while it
            // loads or if it fails.
            GlideApp.with(mContext)
                    .load(res.getGoods().getGoods_img())
                    .apply(options)//圆角处理
                    .placeholder(R.mipmap.icon_default_list)
                    .error(R.mipmap.icon_default_list)
                    .into(mIvCover);
            // The header is rewritten from each non-null response, later pages included.
            mTvGoods_name.setText(res.getGoods().getGoods_name() + "");
            mTvNum.setText("共" + res.getGoods().getCount() + "个问题");
            //问答
            if (res.getDatalist().size() > 0) {
                // Only a non-empty page updates the total.
                pageTotal = res.getPage().getTp();
                // The first load from initData is neither a refresh nor a load-more, so its rows
                // take the append branch onto the empty adapter.
                if (refreshLayout.isRefreshing()) {
                    mAdapter.setList(res.getDatalist());
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(res.getDatalist());
                    refreshLayout.finishLoadMore();
                }
            } else if (refreshLayout.isLoading()) {
                // An empty page requested through load-more keeps the list and ends the load-more.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Any other empty page clears the list.
                mAdapter.setList(null);
                refreshLayout.finishRefresh();
            }

        }
    }

    @Override
    public void authority_authority_action() {
        mEtContents.setText("");
        hideSoftKeyBoard();
        // Starts a refresh after 100 ms; onRefresh then resets pageNo to 1, and the response
        // replaces the list.
        refreshLayout.autoRefresh(100);
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter a transformer bound to this activity's lifecycle, which is passed on
        // with each request.
        return this.bindToLifecycle();
    }


    @Override
    public void getError(int type) {
        // The error type is ignored. A failed load-more keeps the list, steps pageNo back to the
        // last loaded page and ends the load-more. Any other error clears the list and ends the
        // refresh spinner.
        if (refreshLayout.isLoading()) {
            // Example: a failed load of page 2 sets pageNo back to 1, so the next load-more
            // requests page 2 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        mAdapter.setList(null);
        refreshLayout.finishRefresh();
    }

    @Override
    public IssueContract.View createView() {
        return this;
    }
}
