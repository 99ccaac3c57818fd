/*
 * Shows each viewer entry as a circular portrait, reusing a layout from another tab. A default
 * head image appears while loading or when loading fails. Taps on the portrait go to the owner's
 * item child click listener.
 */
package com.solrelio.shop.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.LivePeopleEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class LiveHeadAdapter extends BaseQuickAdapter<LivePeopleEntity.DatalistBean, BaseViewHolder> {

    public LiveHeadAdapter(List<LivePeopleEntity.DatalistBean> data) {
        super(R.layout.item_tab5_my_group_head, data);
        // Without this id, taps on the portrait would not reach the child click listener.
        addChildClickViewIds(R.id.mIvHead);
    }

    @Override
    protected void convert(BaseViewHolder holder, LivePeopleEntity.DatalistBean item) {
        GlideApp.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head_default)
                .placeholder(R.mipmap.icon_head_default)
                .into((CircleImageView) holder.getView(R.id.mIvHead));
    }
}
