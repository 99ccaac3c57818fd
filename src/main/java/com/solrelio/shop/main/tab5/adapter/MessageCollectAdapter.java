/*
 * Binds one collect-or-like notification to each row of a paged list. Each row shows the sender
 * avatar, the related picture, nickname, time and optional content. An action label is chosen by
 * type_id and the row background by type. LoadMoreModule lets the hosting screen use the library's
 * load-more support.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MessageCollectEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class MessageCollectAdapter extends BaseQuickAdapter<MessageCollectEntity, BaseViewHolder> implements LoadMoreModule {

    public MessageCollectAdapter(List<MessageCollectEntity> list) {
        super(R.layout.item_tab5_message_collect,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCollectEntity item) {
        // Both image loads use icon_head as placeholder and error, so a missing or failed URL
        // shows that icon and not a recycled image.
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
                .setText(R.id.mTvTime,item.getTime())
                .setGone(R.id.mLayContents, TextUtils.isEmpty(item.getContents()))
                .setText(R.id.mTvContents,item.getContents());

        TextView mTvType = helper.getView(R.id.mTvType);
        // Each of the type_id values "1" to "4" picks one fixed action label.
        switch (item.getType_id()){
            case "1":
                mTvType.setText("收藏了您的帖子");
                break;
            case "2":
                mTvType.setText("赞了您的帖子");
                break;
            case "3":
                mTvType.setText("赞了您的评论");
                break;
            case "4":
                mTvType.setText("赞了您的回复");
                break;
        }
        // A type of "0" gives a white background, and any other value, including null, gives
        // translucent_00_color.
        helper.setBackgroundResource(R.id.mLayout, TextUtils.equals(item.getType(), "0")?
                R.color.white:R.color.translucent_00_color);
    }
}
