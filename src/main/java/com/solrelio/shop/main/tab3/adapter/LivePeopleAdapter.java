/*
 * Lists viewer entries as a circular portrait plus nickname. No child view ids are registered, so
 * the owner can handle only whole-item clicks.
 */
package com.solrelio.shop.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.LivePeopleEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class LivePeopleAdapter extends BaseQuickAdapter<LivePeopleEntity.DatalistBean, BaseViewHolder> {

    public LivePeopleAdapter(List<LivePeopleEntity.DatalistBean> data) {
        super(R.layout.item_tab3_live_people, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LivePeopleEntity.DatalistBean item) {

        // Error and placeholder both use the default head, so a null or failed portrait URL still
        // shows an image.
        GlideApp.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head_default)
                .placeholder(R.mipmap.icon_head_default).into((CircleImageView) holder.getView(R.id.mIvHead));

        holder.setText(R.id.mTvNickname, item.getNickname());
    }
}
