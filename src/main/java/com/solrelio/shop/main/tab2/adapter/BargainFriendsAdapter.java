/*
 * Binds each entry's portrait, nickname, price and creation time into a row.
 */
package com.solrelio.shop.main.tab2.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.BargainFriendsEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class BargainFriendsAdapter extends BaseQuickAdapter<BargainFriendsEntity.DatalistBean, BaseViewHolder> {

    public BargainFriendsAdapter(@Nullable List<BargainFriendsEntity.DatalistBean> data) {
        super(R.layout.item_tab2_bargain_friends, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BargainFriendsEntity.DatalistBean item) {
        CircleImageView mIvHead = helper.getView(R.id.mIvHead);
        // The portrait shows icon_head while loading and when the load fails, so a missing or
        // broken portrait URL still shows a head image.
        GlideApp.with(getContext()).load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into(mIvHead);
        // Price and time are shown exactly as received, with no formatting or currency prefix.
        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvPrice, item.getPrice())
                .setText(R.id.mTvTime, item.getCreate_time());
    }
}
