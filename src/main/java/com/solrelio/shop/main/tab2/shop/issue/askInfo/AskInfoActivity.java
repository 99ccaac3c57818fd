/*
 * Shows one question with its paged answers and lets the user like an answer, open an answer's
 * replies, or post an answer or a reply from the bottom input. The presenter returns each page as
 * an AskInfoEntity: the header view gets the question fields and the adapter gets the page's
 * answers. The first page replaces the list and later pages are appended. The listeners and
 * callbacks share pageNo, pageTotal and selectPosition: refresh resets pageNo to 1, load-more
 * advances it while it is below pageTotal, and getError steps it back. answer_id decides whether a
 * submission is a new answer or a reply, and a successful post clears it.
 */
package com.solrelio.shop.main.tab2.shop.issue.askInfo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.solrelio.shop.entity.AskInfoEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab2.adapter.AskInfoAdapter;
import com.solrelio.shop.main.tab2.shop.issue.details.IssueDetailsActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class AskInfoActivity extends BaseActivity<AskInfoContract.View, AskInfoContract.Presenter> implements AskInfoContract.View {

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

    private AskInfoAdapter mAdapter;
    private TextView mTvContents,mTvNickname,mTvTime,mTvCount;
    private ImageView mIvHead;
    private LinearLayout mLayCount;

    /**
     * Current page, counted from 1.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so a load-more before the first reply ends with no more data instead of sending
     * a request.
     */
    private int pageTotal = 1;
    /**
     * Adapter position of the answer whose child view was last tapped; authority_answer_like reads
     * it to find the item to update when the like reply arrives.
     */
    private int selectPosition = 0;
    /**
     * Question id taken from the intent in initData; it is sent as question_id and passed on to
     * the replies screen.
     */
    private String id = "";
    private String type = "";
    /**
     * Empty means the next submission is a new answer; set to an answer's id when that answer's
     * reply button is tapped.
     */
    private String answer_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_ask_info;
    }

    @Override
    public AskInfoContract.View createView() {
        return this;
    }

    @Override
    public AskInfoContract.Presenter createPresenter() {
        return new AskInfoPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("问题详情");

    }

    @Override
    public void initViews() {
        // Inflated without a parent and then added as the adapter's header, so the question
        // scrolls together with the answers.
        View viewHead = LayoutInflater.from(mContext).inflate(R.layout.head_tab2_ask_info,null);
        mTvContents = viewHead.findViewById(R.id.mTvContents);
        mTvNickname = viewHead.findViewById(R.id.mTvNickname);
        mTvTime = viewHead.findViewById(R.id.mTvTime);
        mTvCount = viewHead.findViewById(R.id.mTvCount);
        mIvHead = viewHead.findViewById(R.id.mIvHead);
        mLayCount = viewHead.findViewById(R.id.mLayCount);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty; data arrives through setList and addData in authority_get_authority_data.
        mAdapter = new AskInfoAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(viewHead);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always reloads from page 1, and the reply for page 1 replaces
                // the whole list.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, at pageNo 3 the footer shows no more data and no
                // request is sent; at pageNo 2 the value becomes 3 and page 3 is requested.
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
                // Read from the adapter passed in, so position indexes the same list the adapter
                // displays.
                List<AskInfoEntity.DatalistBean> data = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayZan://点赞
                        if(App.isLoggedOut()){
                            App.goLogin();
                        }else{
                            // The result comes back in authority_answer_like, which updates the
                            // item at selectPosition.
                            mPresenter.authority_answer_like(data.get(position).getId());
                        }
                        break;

                    case R.id.mTvMore://更多回复
                        // The replies screen gets the question id and type, the answer id, and a
                        // title built from the answer's reply count; for example, 5 gives "共5条回复".
                        startActivity(new Intent(mContext,IssueDetailsActivity.class)
                                .putExtra("id",id)
                                .putExtra("details_id",data.get(position).getId())
                                .putExtra("type",type)
                                .putExtra("title","共"+data.get(position).getAnswer_reply_count()+"条回复"));

                        break;

                    case R.id.mTvReply://回复
                        if(App.isLoggedOut()){
                            App.goLogin();
                        }else{
                            // Storing the answer id turns the next submission into a reply to that
                            // answer, and the hint names the answer's author.
                            answer_id = data.get(position).getId();
                            mEtContents.setHint("回复"+data.get(position).getNickname());
                            // Focus is enabled and requested before showSoftInput, which opens the
                            // keyboard only for a focused view.
                            mEtContents.setFocusable(true);
                            mEtContents.setFocusableInTouchMode(true);
                            mEtContents.requestFocus();
                            InputMethodManager inputManager=(InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(mEtContents, 0);
                        }
                        break;

                }
            }
        });

        mEtContents.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the Done action submits; every branch returns false, so the default Done
                // handling also runs.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    if(App.isLoggedOut()){
                        App.goLogin();
                    }else{
                        String contents = mEtContents.getText().toString().trim();
                        // The text is trimmed first, so input made only of spaces counts as empty.
                        if (TextUtils.isEmpty(contents)) {
                            ToastUtil.showShortToast("内容不能为空");
                            return false;
                        }
                        // With answer_id empty this posts a new answer; otherwise it posts a reply
                        // to the answer chosen through mTvReply.
                        mPresenter.authority_authority_answer_action(type,id,answer_id,contents);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra yields null here, and that null is then sent with every request.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        initList();
    }

    private void initList() {
        // The page number is converted to the string form the presenter takes.
        mPresenter.authority_get_authority_data(type,id,pageNo+"");
    }

    @Override
    public void authority_get_authority_data(AskInfoEntity entity) {
        // A null entity leaves the list and the refresh and load-more state unchanged.
        if(entity != null){
            GlideApp.with(mContext)
                    .load(entity.getData().getPortrait())
                    .placeholder(R.mipmap.icon_head)
                    .error(R.mipmap.icon_head)
                    .into(mIvHead);
            mTvContents.setText(entity.getData().getTitle());
            mTvNickname.setText(entity.getData().getNickname());
            mTvTime.setText("提问于 "+entity.getData().getCreate_time());
            mTvCount.setText("回答("+entity.getData().getCount()+")");
            // An empty first page clears the whole list and hides the count row; an empty later
            // page keeps the loaded answers and ends the load-more.
            if(entity.getDatalist().size() > 0){
                mLayCount.setVisibility(View.VISIBLE);

                // The value from getPage().getTp() becomes pageTotal, the limit the load-more
                // listener compares pageNo against.
                pageTotal = entity.getPage().getTp();
                if (pageNo == 1) {
                    mAdapter.setList(entity.getDatalist());
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(entity.getDatalist());
                    refreshLayout.finishLoadMore();
                }

            }else if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                mLayCount.setVisibility(View.GONE);
                mAdapter.setList(null);
                refreshLayout.finishRefresh();
            }

        }
    }

    @Override
    public void authority_authority_answer_action() {
        // Clearing answer_id and the input returns the bottom bar to posting new answers; the list
        // then reloads from page 1 so the new post appears.
        answer_id = "";
        mEtContents.setText("");
        mEtContents.setHint("输入您的回答...");
        hideSoftKeyBoard();

        pageNo = 1;
        initList();
    }

    @Override
    public void authority_answer_like(NumEntity entity) {
        if(entity != null){
            // The item at selectPosition is updated in place with the returned like state and
            // count, and the list is then redrawn.
            AskInfoEntity.DatalistBean bean = mAdapter.getItem(selectPosition);
            bean.setIs_like(entity.getIs_like());
            bean.setLike_count(entity.getCount());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter the base activity's lifecycle binding, so request streams are tied
        // to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed load-more keeps the loaded answers, steps pageNo back and ends the load-more
        // animation. Any other error clears the list and ends the refresh animation.
        if (pageNo > 1 && refreshLayout.isLoading()) {
            // Example: if the request for page 3 fails, pageNo goes back to 2, so the next
            // load-more asks for page 3 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        mLayCount.setVisibility(View.GONE);
        mAdapter.setList(null);
        refreshLayout.finishRefresh();
    }
}
