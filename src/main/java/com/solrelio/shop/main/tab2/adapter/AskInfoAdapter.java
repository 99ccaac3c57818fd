/*
 * Shows question answers with paged loading, each with the author's portrait, text, time, reply
 * count, like count and like state, and a nested list of replies. Taps on the more, like and reply
 * views go to the host as child clicks. The nested list is rebuilt through AskInfoSubAdapter on
 * every bind.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AskInfoEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class AskInfoAdapter extends BaseQuickAdapter<AskInfoEntity.DatalistBean, BaseViewHolder>
        implements LoadMoreModule {

    public AskInfoAdapter(@Nullable List<AskInfoEntity.DatalistBean> data) {
        super(R.layout.item_tab2_ask_info, data);
        addChildClickViewIds(R.id.mTvMore, R.id.mLayZan, R.id.mTvReply);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AskInfoEntity.DatalistBean item) {
        CircleImageView mIvHead = holder.getView(R.id.mIvHead);
        GlideApp.with(getContext())
                .load(item.getPortrait())
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .into(mIvHead);
        holder.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvMore, "查看" + item.getAnswer_reply_count() + "条回复")
                .setText(R.id.mTvTime, item.getCreate_time())
                .setText(R.id.mTvZan, item.getLike_count());
        // An answer counts as liked only when is_like equals "1". Any other value, including null,
        // shows the unliked icon and the c_666 text color.
        holder.setImageResource(R.id.mIvZan, TextUtils.equals("1", item.getIs_like()) ?
                R.mipmap.icon_zan : R.mipmap.icon_un_zan);
        holder.setTextColor(R.id.mTvZan, TextUtils.equals("1", item.getIs_like()) ?
                getContext().getResources().getColor(R.color.text_bg) :
                getContext().getResources().getColor(R.color.c_666));
        LinearLayout mLayAskMore = holder.getView(R.id.mLayAskMore);
        // A new vertical layout manager and sub-adapter are set on each bind, so a recycled row
        // never keeps the previous answer's replies. With no replies, the whole reply block is
        // hidden instead.
        if (item.getAnswer_reply() != null && item.getAnswer_reply().size() > 0) {
            mLayAskMore.setVisibility(View.VISIBLE);
            RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
            AskInfoSubAdapter subAdapter = new AskInfoSubAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(subAdapter);
            subAdapter.setList(item.getAnswer_reply());
        }else {
            mLayAskMore.setVisibility(View.GONE);
        }
    }
}
