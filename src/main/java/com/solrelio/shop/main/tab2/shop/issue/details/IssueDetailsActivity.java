/*
 * Shows one question-and-answer detail screen: a header with the main answer's author, text, time
 * and like state, followed by a paged list of replies and a text field for posting. initData reads
 * the intent extras and requests page 1 through the presenter. The presenter answers through
 * authority_get_authority_answer_data, authority_authority_answer_action, authority_answer_like or
 * getError. pageNo and pageTotal drive paging, answer_id holds the target of the next submission,
 * and isZanAnswer with selectPosition record which like was last requested, so its result updates
 * the header or the right row.
 */
package com.solrelio.shop.main.tab2.shop.issue.details;

import android.app.Service;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.solrelio.shop.entity.IssueDetailsEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab2.adapter.IssueInfoAdapter;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 问答-详情
 */
public class IssueDetailsActivity extends BaseActivity<IssueDetailsContract.View, IssueDetailsContract.Presenter> implements IssueDetailsContract.View {

    /**
     * pageNo is the page last requested, starting at 1; pageTotal is taken from the response's
     * page info only when a page has rows, and load-more stops once pageNo reaches it.
     */
    private int pageNo = 1, pageTotal = 1;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mEtContents)
    TextView mEtContents;
    @BindView(R.id.mTvSubmit)
    TextView mTvSubmit;

    /**
     * Header views are found in the inflated header layout rather than bound by annotation, and
     * are kept in fields so that later responses can update them.
     */
    private CircleImageView mIvHead;
    private TextView mTvNickname, mTvZan, mTvContents, mTvTime;
    private ImageView mIvZan;

    private IssueInfoAdapter mAdapter;
    /**
     * The row whose like button was last tapped; the like response writes its count and flag into
     * this row.
     */
    private int selectPosition = 0;
    /**
     * answer_id is sent with each submission. It is the header's id after page 1 loads, or a row's
     * answer id after tapping reply, and it is cleared after a successful submit.
     */
    private String id = "", answer_id = "", details_id = "", type = "";
    /**
     * True when the latest like came from the header, false when it came from a row; the like
     * callback reads it to choose which views to update.
     */
    private boolean isZanAnswer = false;

    @Override
    public IssueDetailsContract.Presenter createPresenter() {
        return new IssueDetailsPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable makes the immersion bar adjust the layout for the soft keyboard so the
        // input field is not covered.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public IssueDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_issue_details;
    }

    @Override
    public void initViews() {
        // The header is inflated without a parent and attached with addHeaderView below, so it
        // scrolls above the reply rows.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_tab2_issue_details, null);
        mIvHead = headView.findViewById(R.id.mIvHead);
        mTvNickname = headView.findViewById(R.id.mTvNickname);
        mTvZan = headView.findViewById(R.id.mTvZan);
        mTvContents = headView.findViewById(R.id.mTvContents);
        mTvTime = headView.findViewById(R.id.mTvTime);
        mIvZan = headView.findViewById(R.id.mIvZan);
        // Liking the header sends details_id, the same id used to load this screen, and flags the
        // result for the header.
        headView.findViewById(R.id.mLayZan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isZanAnswer = true;
                mPresenter.authority_answer_like(details_id);
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty; rows arrive through setList or addData in the load callback.
        mAdapter = new IssueInfoAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void initListeners() {
        //下拉刷新或上拉加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which refills the header and replaces the
                // list.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3 and pageNo 3 the footer shows no more data; with
                // pageNo 2, pageNo becomes 3 and that page is requested.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        //列表点击
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes this data list, and it is stored so the like callback can find
                // the same row.
                List<IssueDetailsEntity.DatalistBean> datalist = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayZan://点赞评论
                        if (App.isLoggedOut()) {
                            App.goLogin();
                        } else {
                            // A row like sends that row's own id; setting isZanAnswer to false
                            // routes the result to selectPosition.
                            isZanAnswer = false;
                            mPresenter.authority_answer_like(datalist.get(position).getId());
                        }
                        break;
                    case R.id.mTvReply://回复
                        if (App.isLoggedOut()) {
                            App.goLogin();
                        } else {
                            // A reply targets the tapped row's answer_id, and the hint names the
                            // person being answered.
                            answer_id = datalist.get(position).getAnswer_id();
                            mEtContents.setHint("回复" + datalist.get(position).getAnswer_reply_nickname());

                            // The field is made focusable before focus is requested, and then the
                            // soft keyboard is opened on it so the reply can be typed straight
                            // away.
                            mEtContents.setFocusable(true);
                            mEtContents.setFocusableInTouchMode(true);
                            mEtContents.requestFocus();
                            InputMethodManager imm = (InputMethodManager) mEtContents.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEtContents, 0);
                        }
                        break;
                    default:
                }
            }
        });
        //回答
        mEtContents.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submission happens only from the keyboard's done action; text that is blank or
                // whitespace-only is rejected before any request.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (App.isLoggedOut()) {
                        App.goLogin();
                    } else {
                        String contents = mEtContents.getText().toString().trim();
                        if (TextUtils.isEmpty(contents)) {
                            ToastUtil.showShortToast("内容不能为空");
                        } else {
                            // Sends the question id and type from the extras with the current
                            // answer_id; on success authority_authority_answer_action resets the
                            // field and reloads.
                            mPresenter.authority_authority_answer_action(type, id, answer_id, contents);
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    public void initData() {
        // Extras that are missing leave these fields null. id is sent by submit; details_id
        // selects which details to load and is what the header like sends.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        details_id = getIntent().getStringExtra("details_id");
        type = getIntent().getStringExtra("type");

        // The first request always asks for page 1.
        initList();
    }

    //初始化列表
    private void initList() {
        // Sends pageNo as a string for details_id; the result arrives in
        // authority_get_authority_answer_data or getError.
        mPresenter.authority_get_authority_answer_data(details_id, pageNo + "");
    }

    @Override
    public void authority_get_authority_answer_data(IssueDetailsEntity d) {
        // Only page 1 fills the header and resets answer_id to the header's id, so loading later
        // pages leaves a reply target chosen from a row in place.
        if (pageNo == 1) {
            answer_id = d.getData().getId();
            //头部
            GlideApp.with(mContext).load(d.getData().getPortrait()).error(R.mipmap.icon_head).into(mIvHead);
            mTvNickname.setText(d.getData().getNickname());
            mTvContents.setText(d.getData().getContents());
            mTvTime.setText(d.getData().getCreate_time());

            mTvZan.setText(d.getData().getLike_count());
            // An is_like of "1" shows the liked icon and the text_bg color; any other value, null
            // included, shows the unliked state.
            mIvZan.setImageResource(TextUtils.equals("1", d.getData().getIs_like()) ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
            mTvZan.setTextColor(TextUtils.equals("1", d.getData().getIs_like()) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
        }

        if (d.getDatalist().size() > 0) {
            // pageTotal is updated only from a page that has rows, so an empty page keeps the
            // previous total.
            pageTotal = d.getPage().getTp();

            if (pageNo == 1) {
                // Page 1 replaces the adapter's rows and ends the refresh; later pages append and
                // end the load-more.
                mAdapter.setList(d.getDatalist());
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(d.getDatalist());
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo == 1) {
            // A first page with no rows clears the list.
            refreshLayout.finishRefresh();

            mAdapter.setList(null);
        } else {
            // A later page with no rows keeps the loaded rows.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void authority_authority_answer_action() {
        // answer_id is cleared and page 1 reloaded, so once the reload returns the header's id
        // becomes the target again.
        answer_id = "";
        mEtContents.setText("");
        mEtContents.setHint("输入您的回答...");
        hideSoftKeyBoard();//隐藏键盘

        pageNo = 1;
        initList();
    }

    @Override
    public void authority_answer_like(NumEntity d) {
        if (null != d) {
            // The flag set at click time chooses between the header views and the stored row.
            if (isZanAnswer) {
                //头部点赞
                mTvZan.setText(d.getCount());
                mIvZan.setImageResource(TextUtils.equals("1", d.getIs_like()) ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
                mTvZan.setTextColor(TextUtils.equals("1", d.getIs_like()) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
            } else {
                //评论点赞
                IssueDetailsEntity.DatalistBean baseEntity = mAdapter.getItem(selectPosition);
                baseEntity.setLike_count(d.getCount());
                baseEntity.setIs_like(d.getIs_like());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties each request's subscription to this activity's lifecycle, so it ends when the
        // activity does.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int errorCode) {
        // A load-more error keeps the rows and steps back to the last loaded page; any other
        // error ends the refresh and empties the list.
        if (refreshLayout.isLoading()) {
            // Example: a failed request for page 3 drops pageNo back to 2, so the next load-more
            // asks for page 3 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // errorCode is not read here, so codes 1 and 2 from the presenter are handled alike.
        refreshLayout.finishRefresh();

        mAdapter.setList(null);
    }

}
