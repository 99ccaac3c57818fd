/*
 * Shows one reply with the list of replies under it, and lets the user like them and post new
 * replies. initData reads the post id, the reply id and the title from the launching intent, then
 * initList asks CommunityReplyPresenter for the reply; the answer fills a header view and the
 * adapter rows. Likes on the header and on rows use one presenter call, and the isZanAnswer and
 * selectPosition fields tell the like callback which of them to update. Submitting targets either
 * the page's reply_id or a tapped row's reply id, and a successful post clears that target and
 * reloads the list.
 */
package com.solrelio.shop.main.tab1.community.details.reply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.CommunityReplyDetailsEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.adapter.CommunityReplyAdapter;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 帖子回复
 */
public class CommunityReplyActivity extends BaseActivity<CommunityReplyContract.View, CommunityReplyContract.Presenter> implements CommunityReplyContract.View {
    //标题栏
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
     * Holds the rows below the header; the positions its click listener reports are also used to
     * read items back in the like callback.
     */
    private CommunityReplyAdapter mAdapter;
    /**
     * Position of the last tapped row; set on every child click and read by
     * community_community_reply_like to find the row to update.
     */
    private int selectPosition = 0;

    /**
     * Post id from the intent, sent with every like and reply request.
     */
    private String id = "";
    /**
     * Id of the reply this page shows; used to load the page, to like the header and as the
     * default target of a new reply.
     */
    private String reply_id = "";
    /**
     * User being answered after a row's reply button was tapped; empty otherwise, and cleared
     * after a successful post.
     */
    private String to_user_id = "";
    /**
     * Reply id taken from a tapped row; when not empty it replaces reply_id as the target of a new
     * reply.
     */
    private String reply_id_a = "";
    /**
     * True when the pending like came from the header, false when it came from a row.
     */
    private boolean isZanAnswer = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable is switched on so the layout can adapt when the soft keyboard opens over
        // the input bar.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                // Returns result code 1026 with the launching intent; onKeyDown does the same, so
                // both ways back give the caller one result.
                setResult(1026, intent);
                finish();
            }
        });
    }

    /**
     * Views inside the header, found in initViews rather than bound, because the header comes from
     * a separate layout and is not part of the activity layout.
     */
    private CircleImageView mIvHead;
    private TextView mTvNickname;
    private TextView mTvZan;
    private TextView mTvContents;
    private TextView mTvTime;
    private ImageView mIvZan;

    @Override
    public CommunityReplyContract.View createView() {
        return this;
    }

    @Override
    public CommunityReplyContract.Presenter createPresenter() {
        return new CommunityReplyPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_issue_details;
    }

    @Override
    public void initViews() {
        // Inflated with no parent because addHeaderView attaches it to the list afterwards.
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_tab2_issue_details, null);
        mIvHead = head.findViewById(R.id.mIvHead);
        mTvNickname = head.findViewById(R.id.mTvNickname);
        mTvZan = head.findViewById(R.id.mTvZan);
        mTvContents = head.findViewById(R.id.mTvContents);
        mTvTime = head.findViewById(R.id.mTvTime);
        mIvZan = head.findViewById(R.id.mIvZan);
        // The header like sends the page's own reply_id and marks the request as a header like, so
        // the response updates the header.
        head.findViewById(R.id.mLayZan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedOut()) {
                    App.goLogin();
                } else {
                    isZanAnswer = true;
                    mPresenter.community_community_reply_like(id, reply_id);
                }
            }
        });
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were turned off just above, so notifyDataSetChanged after a row like
        // redraws rows without the cross-fade. The adapter starts empty and gets its rows from the
        // first load.
        mAdapter = new CommunityReplyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The header belongs to the adapter, so it stays visible when setList(null) clears the
        // rows.
        mAdapter.addHeaderView(head);
        // Only pull-to-refresh is used; the whole list arrives in one response.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh reloads the same reply by reply_id and replaces both the header
                // values and the rows.
                initList();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommunityReplyDetailsEntity.DatalistBean> data = adapter.getData();
                // Stored before the switch so the row like callback can look this row up later.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayZan:
                        if (App.isLoggedOut()) {
                            App.goLogin();
                        } else {
                            isZanAnswer = false;
                            // A row like sends that row's own id as reply_id, with isZanAnswer
                            // false so the result updates the row, not the header.
                            mPresenter.community_community_reply_like(id, data.get(position).getId());
                        }
                        break;
                    case R.id.mTvReply:
                        if (App.isLoggedOut()) {
                            App.goLogin();
                        } else {
                            // Tapping reply on a row targets that row's reply_id and user and puts
                            // the nickname in the hint; text already typed is kept.
                            reply_id_a = data.get(position).getReply_id();
                            to_user_id = data.get(position).getUser_id();
                            mEtContents.setHint("回复" + data.get(position).getAnswer_reply_nickname());
                            // The field is made focusable and given focus before showSoftInput,
                            // because the keyboard request needs a focused view.
                            mEtContents.setFocusable(true);
                            mEtContents.setFocusableInTouchMode(true);
                            mEtContents.requestFocus();
                            //打开软键盘
                            InputMethodManager imm = (InputMethodManager) mEtContents.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEtContents, 0);
                        }
                        break;
                }
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedOut()) {
                    App.goLogin();
                } else {
                    // Trimmed, so input made only of spaces counts as empty and is refused with a
                    // toast.
                    String contents = mEtContents.getText().toString().trim();
                    if (TextUtils.isEmpty(contents)) {
                        ToastUtil.showShortToast("内容不能为空");
                    } else {
                        // Example: with reply_id "12" from the intent and no row tapped, the reply
                        // goes to "12". After tapping reply on a row whose reply id is "30", it
                        // goes to "30", with that row's user as to_user_id.
                        mPresenter.community_community_reply_create(id, contents, TextUtils.isEmpty(reply_id_a) ? reply_id : reply_id_a, to_user_id);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // Both ids must be read before initList, which sends reply_id.
        id = getIntent().getStringExtra("id");
        reply_id = getIntent().getStringExtra("reply_id");
        initList();
    }

    private void initList() {
        mPresenter.community_get_community_reply_data(reply_id);
    }

    @Override
    public void community_get_community_reply_data(CommunityReplyDetailsEntity communityDetailsEntity) {
        // A null entity leaves the header and rows as they were.
        if (communityDetailsEntity != null) {
            GlideApp.with(mContext).load(communityDetailsEntity.getPortrait()).error(R.mipmap.icon_head).into(mIvHead);
            mTvNickname.setText(communityDetailsEntity.getNickname());
            mTvContents.setText(communityDetailsEntity.getContents());
            mTvTime.setText(communityDetailsEntity.getCreate_time());
            mTvZan.setText(communityDetailsEntity.getLike_count());
            // An Is_like of "1" selects icon_zan and the text_bg colour; any other value, null
            // included, selects icon_un_zan and c_666.
            mIvZan.setImageResource(TextUtils.equals("1", communityDetailsEntity.getIs_like()) ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
            mTvZan.setTextColor(TextUtils.equals("1", communityDetailsEntity.getIs_like()) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
            // An empty datalist clears the rows; both branches end the refresh animation.
            if (communityDetailsEntity.getDatalist().size() > 0) {
                mAdapter.setList(communityDetailsEntity.getDatalist());
                refreshLayout.finishRefresh();
            } else {
                mAdapter.setList(null);
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void community_community_reply_create() {
        // Clearing the row target sends the next post back to the page's reply_id; the list is
        // then reloaded to show the new reply.
        to_user_id = "";
        reply_id_a = "";
        mEtContents.setText("");
        mEtContents.setHint("请输入您回复内容...");
        hideSoftKeyBoard();
        initList();
    }

    @Override
    public void community_community_reply_like(NumEntity numEntity) {
        if (numEntity != null) {
            // The NumEntity goes to the header when isZanAnswer is set. Otherwise it goes to the
            // row at selectPosition, whose bean is changed in place before the adapter is told to
            // redraw.
            if (isZanAnswer) {
                mTvZan.setText(numEntity.getCount());
                mIvZan.setImageResource(TextUtils.equals("1", numEntity.getIs_like()) ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
                mTvZan.setTextColor(TextUtils.equals("1", numEntity.getIs_like()) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
            } else {
                CommunityReplyDetailsEntity.DatalistBean datalistBean = mAdapter.getItem(selectPosition);
                datalistBean.setIs_like(numEntity.getIs_like());
                datalistBean.setLike_count(numEntity.getCount());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // Every error type is handled the same way: the refresh ends and the rows are emptied,
        // while the header keeps its last values.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is caught here so it returns the same 1026 result as the toolbar arrow;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            setResult(1026, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
