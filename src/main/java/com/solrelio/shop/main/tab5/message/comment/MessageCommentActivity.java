/*
 * Shows a paged list of received comments and replies, and lets the user like an entry or reply to
 * it from a bottom input bar. Paging runs through pageNo and pageTotal with pull-to-refresh and
 * load-more, in the same way as the likes list. Tapping a row's like icon stores that row in
 * likeItem and sends a like request, and the result updates that row. Tapping its reply text
 * stores the row's ids and opens the input bar with the keyboard; submit sends those ids with the
 * typed text, and a successful reply closes the bar.
 */
package com.solrelio.shop.main.tab5.message.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.solrelio.shop.entity.MessageCommentEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab5.adapter.MessageCommentAdapter;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 收到的评论和回复
 */
public class MessageCommentActivity extends BaseActivity<MessageCommentContract.View, MessageCommentContract.Presenter> implements MessageCommentContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mLayBottom)
    LinearLayout mLayBottom;
    @BindView(R.id.mEtContents)
    EditText mEtContents;
    @BindView(R.id.mTvSubmit)
    TextView mTvSubmit;

    private MessageCommentAdapter mAdapter;
    /**
     * Page currently requested or last loaded, starting at 1.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty reply; while it is 1, load-more sends nothing.
     */
    private int pageTotal = 1;
    /**
     * Row of the last tapped child view.
     */
    private int selectPosition = 0;
    /**
     * Entry whose like button was tapped last. The like response is applied to this entry.
     */
    private MessageCommentEntity likeItem;
    /**
     * Ids of the row being replied to. They are set on each reply tap, sent by the submit button,
     * and stay empty until the first reply tap.
     */
    private String community_id = "";
    private String reply_id = "";
    private String to_user_id = "";

    @Override
    public MessageCommentContract.Presenter createPresenter() {
        return new MessageCommentPresenter(mContext);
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
        mTvTitle.setText("收到的评论和回复");
    }

    @Override
    public void initViews() {
        // Starts with no rows; initListeners sets the child-click listener on this adapter, so the
        // adapter must exist first.
        mAdapter = new MessageCommentAdapter(null);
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
                // Refresh restarts at page 1 without resetting pageTotal.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with tp 2, one pull loads page 2, and the next pull at pageNo 2 sends
                // no request.
                if(pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<MessageCommentEntity> list = adapter.getData();
                // Recorded for every child click.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mIvZan :
                        // Kept so that the later like response updates this same entry.
                        likeItem = list.get(position);
                        mPresenter.community_community_reply_like(list.get(position).getCommunity_id(),
                                list.get(position).getReply_id());
                        break;
                    case R.id.mTvReply :
                        // These three ids stay set until the next reply tap and are the ones that
                        // submit sends.
                        community_id = list.get(position).getCommunity_id();
                        reply_id = list.get(position).getReply_id();
                        to_user_id = list.get(position).getTo_user_id();
                        // The hint names the user being replied to.
                        mEtContents.setHint("回复" + list.get(position).getNickname());
                        mLayBottom.setVisibility(View.VISIBLE);
                        mViewTranslucent.setVisibility(View.VISIBLE);
                        // The field is made focusable and focused before showSoftInput, so the
                        // keyboard opens for it.
                        mEtContents.setFocusable(true);
                        mEtContents.setFocusableInTouchMode(true);
                        mEtContents.requestFocus();
                        InputMethodManager manager = (InputMethodManager) mEtContents.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE); // 显示键盘
                        manager.showSoftInput(mEtContents, 0);
                        break;
                }
            }
        });
        // Tapping the overlay closes the input bar without sending anything.
        mViewTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeEdit();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text made only of spaces counts as empty and is rejected with a toast before any
                // request.
                String contents = mEtContents.getText().toString().trim();
                if(TextUtils.isEmpty(contents)) {
                    ToastUtil.showShortToast("请输入回复内容");
                    return;
                }
                mPresenter.community_community_reply_create(community_id, contents, reply_id, to_user_id);
            }
        });
    }

    /**
     * Hides the keyboard, then the overlay and the input bar; it runs on an overlay tap and after
     * a successful reply.
     */
    private void closeEdit() {
        hideSoftKeyBoard();
        mViewTranslucent.setVisibility(View.GONE);
        mLayBottom.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        initList();
    }

    //获取消息列表
    private void initList() {
        // Sends the current pageNo; the reply comes back in message_get_comment_list or getError.
        mPresenter.message_get_comment_list( pageNo+"");
    }

    @Override
    public void message_get_comment_list(BaseListEntity entity) {
        List<MessageCommentEntity> datalist = entity.getData().getDatalist();
        // A null or empty page 1 clears the list and shows the no-data view; a later one keeps the
        // list and ends the load-more. pageTotal is left unchanged.
        if(datalist == null || datalist.size() == 0) {
            if(pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }else {
            // tp is read from every non-empty page, so a later page can also change the total.
            pageTotal = entity.getData().getPage().getTp();
            // Page 1 replaces the rows and later pages append; each path ends its own indicator.
            if(pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            }else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // On a later page, the rows already shown stay and pageNo steps back, so the next pull
        // asks for the same page again; for example, a failed page 3 leaves pageNo at 2.
        if(pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the rows; type 1 shows the error view and other types show
        // the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if(type == 1) {
            mAdapter.setEmptyView(mErrorView);
        }else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void community_community_reply_like(NumEntity entity) {
        // A null result leaves the row as it was. Otherwise only is_like of the liked entry
        // changes and the whole list is redrawn.
        if(entity != null && likeItem != null) {
            likeItem.setIs_like(entity.getIs_like());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void community_community_reply_create() {
        // Runs after a reply is created; it shows a toast and closes the input bar without
        // reloading the list.
        ToastUtil.showShortToast("回复成功");
        closeEdit();
    }

    @Override
    public MessageCommentContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // This layout must hold all eight views that are bound by id, including the input bar and
        // the overlay.
        return R.layout.activity_tab5_message_comment;
    }

}
