/*
 * Binds one reply notification to each row of a paged list. Each row shows the sender avatar,
 * related picture, nickname, a label chosen by type, the time and the reply text. The quoted
 * target text appears only when present, followed by a like icon chosen by is_like. Clicks on
 * mTvReply and mIvZan reach the child-click listener with the row position.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MessageCommentEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class MessageCommentAdapter extends BaseQuickAdapter<MessageCommentEntity, BaseViewHolder> implements LoadMoreModule {

    public MessageCommentAdapter(List<MessageCommentEntity> list) {
        super(R.layout.item_tab5_message_comment,list);
        addChildClickViewIds(R.id.mTvReply,R.id.mIvZan);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCommentEntity item) {
        // Both loads show icon_head while loading and after a failure.
        GlideApp.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        GlideApp.with(getContext())
                .load(item.getPic_url())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((ImageView) helper.getView(R.id.mIvPic));

        helper.setText(R.id.mTvNickname,item.getNickname())
                .setText(R.id.mTvType,item.getType().equals("1")? "回复了您的帖子" : "回复了您的评论")
                .setText(R.id.mTvTime,item.getTime())
                .setText(R.id.mTvContents,item.getContents())
                .setGone(R.id.mLayTo_user_content, TextUtils.isEmpty(item.getTo_user_content()))
                .setText(R.id.mTvTo_user_content,item.getTo_user_content())
                .setImageResource(R.id.mIvZan,item.getIs_like().equals("1")?
                        R.mipmap.icon_message_zan_list : R.mipmap.icon_message_un_zan);
    }
}
