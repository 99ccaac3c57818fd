/*
 * Renders top-level replies to a community post with author, text, time, like state and a "view N
 * replies" link, and nests each reply's answers in an inner list. Taps on the more link, the like
 * area and the reply button are reported as child clicks. LoadMoreModule supports paging of the
 * outer list only.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CommunityReplyEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class CommunityDetailsAdapter extends BaseQuickAdapter<CommunityReplyEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {


    public CommunityDetailsAdapter(List<CommunityReplyEntity.DatalistBean> data) {
        super(R.layout.item_tab2_ask_info, data);
        addChildClickViewIds(R.id.mTvMore, R.id.mLayZan, R.id.mTvReply);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommunityReplyEntity.DatalistBean item) {
        GlideApp.with(getContext()).load(item.getPortrait()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));
        // The more link reads, for example, "查看5条回复" when answer_reply_count is 5.
        helper.setText(R.id.mTvNickname, item.getNickname()).setText(R.id.mTvContents, item.getContents()).setText(R.id.mTvMore, "查看" + item.getAnswer_reply_count() + "条回复").setText(R.id.mTvTime, item.getCreate_time()).setText(R.id.mTvZan, item.getLike_count());

        // Both the icon and the count colour switch on is_like "1"; TextUtils.equals keeps a null
        // value on the unliked look.
        helper.setImageResource(R.id.mIvZan, TextUtils.equals("1", item.getIs_like()) ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
        helper.setTextColor(R.id.mTvZan, TextUtils.equals("1", item.getIs_like()) ? getContext().getResources().getColor(R.color.text_bg) : getContext().getResources().getColor(R.color.c_666));

        LinearLayout mLayAskMore = helper.getView(R.id.mLayAskMore);
        // A null or empty answer list hides the whole nested block.
        if (item.getAnswer_reply() != null && item.getAnswer_reply().size() > 0) {
            mLayAskMore.setVisibility(View.VISIBLE);
            RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
            // Each bind creates a fresh inner adapter and layout manager, so a recycled row never
            // keeps the previous item's answers.
            CommunityDetailsSubAdapter mInnerHomeAdapter = new CommunityDetailsSubAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mInnerHomeAdapter);
            mInnerHomeAdapter.setList(item.getAnswer_reply());
        } else {
            mLayAskMore.setVisibility(View.GONE);
        }
    }


}
