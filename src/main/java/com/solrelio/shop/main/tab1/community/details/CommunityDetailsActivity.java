/*
 * Drives the post details screen through its presenter: initData sends the post request and the
 * first reply page at once, and each answer arrives in a view method of the same name that redraws
 * the matching part. Actions are gated on login and send one request each. The screen then redraws
 * from the returned state flags and counts rather than toggling locally. The paging fields, the
 * selected reply row and the reply target are shared between the click handlers and those answers,
 * so an answer applies to the latest page request, row tap or reply choice.
 */
package com.solrelio.shop.main.tab1.community.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.CommunityDetailsEntity;
import com.solrelio.shop.entity.CommunityReplyEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.adapter.CommunityDetailsAdapter;
import com.solrelio.shop.main.tab1.adapter.CommunityShopAdapter;
import com.solrelio.shop.main.tab1.adapter.ImageAdapter;
import com.solrelio.shop.main.tab1.community.details.reply.CommunityReplyActivity;
import com.solrelio.shop.main.tab1.community.lookUser.LookUserActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.LookPictureUtils;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;
import com.solrelio.shop.widget.InfoDialog;
import com.youth.banner.Banner;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情: the post (author, pictures, text, linked goods) above its paged replies. Like, collect,
 * follow the author, delete one's own post, reply to the post or to a reply, like a reply. Expects
 * the post id in the "id" extra and leaves with result code 1026 so the list it came from reloads.
 */
public class CommunityDetailsActivity extends BaseActivity<CommunityDetailsContract.View, CommunityDetailsContract.Presenter> implements CommunityDetailsContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvRight)
    ImageButton mIvRight;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvNickName)
    TextView mTvNickName;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mTvAttention)
    TextView mTvAttention;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mLayBottom)
    LinearLayout mLayBottom;
    @BindView(R.id.mEtContents)
    EditText mEtContents;
    @BindView(R.id.mIvZan)
    ImageView mIvZan;
    @BindView(R.id.mTvZan)
    TextView mTvZan;
    @BindView(R.id.mIvCollect)
    ImageView mIvCollect;
    @BindView(R.id.mTvCollect)
    TextView mTvCollect;
    @BindView(R.id.mTvComment_num)
    TextView mTvComment_num;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;

    //帖子内容（列表头部）
    private Banner mBanner;
    private TextView mTvTitle;
    private TextView mTvContents;
    private RecyclerView rvShop;

    /**
     * Holds the reply rows; the post view is its header, so it scrolls with the replies and
     * outlives setList.
     */
    private CommunityDetailsAdapter mAdapter;
    private CommunityShopAdapter shopAdapter;

    /**
     * Page last requested; it is raised before a load-more request and stepped back if that
     * request fails.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last non-empty answer; with 3, pages 1 to 3 load and the fourth
     * pull shows no more data.
     */
    private int pageTotal = 1;
    /**
     * Row whose like was tapped last; the reply-like answer is written to it.
     */
    private int selectPosition = 0;

    private String id = "";
    private String author_user_id = "";
    /**
     * Reply target picked with a row's 回复. Both empty means the reply goes to the post itself;
     * both are cleared after a successful post.
     */
    private String reply_id = "";
    private String to_user_id = "";

    /**
     * Time of the last accepted goods tap, for the one-second guard below.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_community_details;
    }

    @Override
    public CommunityDetailsContract.Presenter createPresenter() {
        return new CommunityDetailsPresenter(mContext);
    }

    @Override
    public CommunityDetailsContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable makes the bar library react to the soft keyboard, which the bottom reply
        // box opens.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result code as the back key and a completed delete, so every exit path
                // reports alike.
                setResult(1026, getIntent());
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The post itself is the list header, inflated here because the binding covers only the
        // activity layout.
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_tab1_community_details, null);
        mBanner = head.findViewById(R.id.mBanner);
        mTvTitle = head.findViewById(R.id.mTvTitle);
        mTvContents = head.findViewById(R.id.mTvContents);
        rvShop = head.findViewById(R.id.rvShop);

        // Starts empty and is filled only when the post answer lists goods.
        shopAdapter = new CommunityShopAdapter(null);
        rvShop.setLayoutManager(new LinearLayoutManager(mContext));
        rvShop.setAdapter(shopAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off, so the full notifyDataSetChanged after a reply like redraws
        // rows without a crossfade.
        mAdapter = new CommunityDetailsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(head);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so the answer replaces the list instead of appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageTotal comes from the last answer; at or past it no request is sent.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        shopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child clicks here come from the goods list inside the header.
                List<CommunityDetailsEntity.GoodsBean> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Taps within 1000 ms of the last accepted one are dropped, so a double tap
                    // opens one goods page.
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", data.get(position).getId()));
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommunityReplyEntity.DatalistBean> data = adapter.getData();
                // Kept for every child tap, but read only by the reply-like answer to find the row
                // to update.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mTvMore://查看全部回复
                        // The title shows the reply's own answer count, for example 共5条回复 for 5;
                        // the post id and the reply id let the next screen load that thread.
                        startActivity(new Intent(mContext, CommunityReplyActivity.class)
                                .putExtra("title", "共" + data.get(position).getAnswer_reply_count() + "条回复")
                                .putExtra("id", id)
                                .putExtra("reply_id", data.get(position).getId()));
                        break;
                    case R.id.mLayZan://回复点赞
                        if (App.isLoggedOut()) {
                            App.goLogin();
                        } else {
                            // Sends both ids; the answer's like flag and count go to the row at
                            // selectPosition.
                            mPresenter.community_community_reply_like(id, data.get(position).getId());
                        }
                        break;
                    case R.id.mTvReply://回复
                        if (App.isLoggedOut()) {
                            App.goLogin();
                        } else {
                            // Makes later sends answer this reply; the target stays until a reply
                            // succeeds, even if the box is emptied.
                            reply_id = data.get(position).getId();
                            // to_user_id is the author of the tapped reply and is sent with the
                            // reply.
                            to_user_id = data.get(position).getUser_id();
                            mEtContents.setHint("回复" + data.get(position).getNickname());
                            // The box is made focusable and focused first, since showSoftInput
                            // opens the keyboard for a view that has focus.
                            mEtContents.setFocusable(true);
                            mEtContents.setFocusableInTouchMode(true);
                            mEtContents.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(mEtContents, 0);
                        }
                        break;
                }
            }
        });

        mEtContents.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The IME send action posts the reply.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (App.isLoggedOut()) {
                        App.goLogin();
                    } else {
                        // Trimmed, so input of spaces alone counts as empty and is refused.
                        String contents = mEtContents.getText().toString().trim();
                        if (TextUtils.isEmpty(contents)) {
                            ToastUtil.showShortToast("内容不能为空");
                            // Returning here keeps the hint and the reply target, so the user can
                            // type and send again.
                            return false;
                        }
                        // With reply_id and to_user_id empty this answers the post; the box is
                        // cleared only in the success callback.
                        mPresenter.community_community_reply_create(id, contents, reply_id, to_user_id);
                    }
                }
                // false leaves the action unconsumed, so the editor's default handling still runs.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // The post and the first reply page are requested independently; either answer may come
        // first.
        mPresenter.community_get_community_data(id);
        initList();
    }

    private void initList() {
        // The page number goes out as a string.
        mPresenter.community_get_community_reply_list(id, pageNo + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvHead://作者主页
                // author_user_id stays empty until the post answer arrives, so an early tap does
                // nothing.
                if (!TextUtils.isEmpty(author_user_id)) {
                    startActivity(new Intent(mContext, LookUserActivity.class).putExtra("user_id", author_user_id));
                }
                break;
            case R.id.mTvAttention://关注作者
                if (App.isLoggedOut()) {
                    App.goLogin();
                } else {
                    // Sends the post id with the author id; the answer's flag redraws the button.
                    mPresenter.community_community_follow_post(id, author_user_id);
                }
                break;
            case R.id.mIvZan://点赞
            case R.id.mTvZan:
                if (App.isLoggedOut()) {
                    App.goLogin();
                } else {
                    mPresenter.community_community_like(id);
                }
                break;
            case R.id.mIvCollect://收藏
            case R.id.mTvCollect:
                if (App.isLoggedOut()) {
                    App.goLogin();
                } else {
                    mPresenter.community_community_collect(id);
                }
                break;
            case R.id.mIvRight://删除自己的帖子
                // Deletion is requested only from the confirm button; its success finishes the
                // screen.
                InfoDialog dialog = new InfoDialog(mContext, "", "确认删除该帖子吗？");
                dialog.setCancelButtonText("取消");
                dialog.setConfirmButtonText("确认");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request, so it cannot be confirmed
                        // twice.
                        mPresenter.community_community_delete(id);
                    }
                });
                dialog.show();
                break;
        }
    }

    //帖子详情
    @Override
    public void community_get_community_data(CommunityDetailsEntity entity) {
        if (entity == null) {
            return;
        }
        // Kept for the avatar tap and the follow request.
        author_user_id = entity.getUser_id();
        // The default head image shows while loading and on failure.
        GlideApp.with(mContext).load(entity.getPortrait()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(mIvHead);
        mTvNickName.setText(entity.getNickname());
        mTvTime.setText(entity.getCreate_time());
        mTvTitle.setText(entity.getTitle());
        mTvContents.setText(entity.getContents());

        // One's own post offers delete instead of follow.
        if (TextUtils.equals(author_user_id, PreferencesManager.getInstance().getUserId())) {
            mTvAttention.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mTvAttention.setVisibility(View.VISIBLE);
            mIvRight.setVisibility(View.GONE);
            setAttention(entity.getIs_follow());
        }

        // pics holds the raw URLs for full-screen preview at the tapped index, while picList wraps
        // the same URLs for the banner adapter; both stay in the same order.
        final List<String> pics = new ArrayList<>();
        List<CategoryEntity> picList = new ArrayList<>();
        if (entity.getPic_url_arr() != null) {
            for (int i = 0; i < entity.getPic_url_arr().size(); i++) {
                pics.add(entity.getPic_url_arr().get(i).getPic_url());
                picList.add(new CategoryEntity(entity.getPic_url_arr().get(i).getPic_url(), ""));
            }
        }
        // With no pictures, including a null list, the banner is hidden.
        if (picList.size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setAdapter(new ImageAdapter(picList, mContext))
                    .addBannerLifecycleObserver(this)
                    .setOnBannerListener((data, position) -> LookPictureUtils.priviewPhoto(mContext, pics, position));
        } else {
            mBanner.setVisibility(View.GONE);
        }

        if (entity.getGoods() != null && entity.getGoods().size() > 0) {
            rvShop.setVisibility(View.VISIBLE);
            shopAdapter.setList(entity.getGoods());
        } else {
            rvShop.setVisibility(View.GONE);
            // Clears goods from an earlier load, since this method runs again after each reply.
            shopAdapter.setList(null);
        }

        // A flag of "1" means on; any other value, null included, draws the off state.
        setZan(entity.getIs_like(), entity.getLike_count());
        setCollect(entity.getIs_collect(), entity.getCollect_count());
        // Refreshed here after every successful reply, because the post is reloaded then.
        mTvComment_num.setText(entity.getReply_count());
    }

    //回复列表
    @Override
    public void community_get_community_reply_list(CommunityReplyEntity entity) {
        if (entity == null) {
            return;
        }
        List<CommunityReplyEntity.DatalistBean> list = entity.getDatalist();
        if (list != null && list.size() > 0) {
            // Only a non-empty answer updates pageTotal; an empty one leaves the previous value.
            pageTotal = entity.getPage().getTp();
            if (pageNo == 1) {
                // setList replaces rows for a refresh; addData below appends for a later page.
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty answer ends both indicators; on page 1 it also clears old rows, while on
            // later pages loaded rows stay.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (pageNo == 1) {
                mAdapter.setList(null);
            }
        }
    }

    //点赞（状态在 is_collect）
    @Override
    public void community_community_like(NumEntity entity) {
        if (entity != null) {
            // The new count replaces the shown one rather than being adjusted locally.
            setZan(entity.getIs_collect(), entity.getCount());
        }
    }

    //收藏
    @Override
    public void community_community_collect(NumEntity entity) {
        if (entity != null) {
            setCollect(entity.getIs_collect(), entity.getCount());
        }
    }

    //关注作者（状态在 is_collect）
    @Override
    public void community_community_follow_post(NumEntity entity) {
        if (entity != null) {
            // Only the button style changes; the header is not reloaded.
            setAttention(entity.getIs_collect());
        }
    }

    //删除帖子
    @Override
    public void community_community_delete() {
        ToastUtil.showShortToast("删除成功");
        // Ends with the same code as the back paths.
        setResult(1026, getIntent());
        finish();
    }

    //回复成功
    @Override
    public void community_community_reply_create() {
        // The reply target is reset so the next send answers the post again.
        reply_id = "";
        to_user_id = "";
        mEtContents.setText("");
        mEtContents.setHint("说点什么...");
        hideSoftKeyBoard();
        // The post is loaded again for the new reply count, and the replies from page 1.
        mPresenter.community_get_community_data(id);
        pageNo = 1;
        initList();
    }

    //回复点赞
    @Override
    public void community_community_reply_like(NumEntity entity) {
        if (entity != null) {
            // selectPosition is the row of the latest child tap, so the answer lands on whichever
            // row was tapped last.
            CommunityReplyEntity.DatalistBean bean = mAdapter.getItem(selectPosition);
            bean.setIs_like(entity.getIs_like());
            bean.setLike_count(entity.getCount());
            // Redraws every row; change animations were turned off in initViews.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setAttention(String is_follow) {
        // "1" draws the followed style, anything else the follow style; text, color and background
        // switch together.
        mTvAttention.setText(TextUtils.equals("1", is_follow) ? "已关注" : "关注");
        mTvAttention.setTextColor(TextUtils.equals("1", is_follow) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.cbc50ee));
        mTvAttention.setBackgroundResource(TextUtils.equals("1", is_follow) ? R.drawable.triangle_attention_bg : R.drawable.button_bg2);
    }

    /**
     * The count is shown as the server string, without parsing.
     */
    private void setZan(String is_like, String count) {
        mTvZan.setText(count);
        mIvZan.setImageResource(TextUtils.equals("1", is_like) ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
        mTvZan.setTextColor(TextUtils.equals("1", is_like) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
    }

    private void setCollect(String is_collect, String count) {
        mTvCollect.setText(count);
        mIvCollect.setImageResource(TextUtils.equals("1", is_collect) ? R.mipmap.icon_shop_details_collect : R.mipmap.icon_shop_details_un_collect);
        mTvCollect.setTextColor(TextUtils.equals("1", is_collect) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties presenter streams to this activity's lifecycle through RxLifecycle's
        // bindToLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed later page steps pageNo back, so the next pull asks for the same page again;
        // for example a failure on page 3 leaves pageNo at 2 and keeps the rows.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failure on page 1 ends both indicators and empties the reply list; the post header
        // stays.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mAdapter.setList(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key is consumed here so it returns 1026 instead of the default
            // back handling.
            setResult(1026, getIntent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
