/*
 * Shows each group member's portrait for the horizontal avatar strip in MyGroupAdapter. The list
 * is supplied after construction through setList.
 */
package com.solrelio.shop.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MyGroupEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 拼团成员头像适配器
 */
public class MyGroupHeadAdapter extends BaseQuickAdapter<MyGroupEntity.GroupListBean, BaseViewHolder> {

    public MyGroupHeadAdapter(List<MyGroupEntity.GroupListBean> data) {
        super(R.layout.item_tab5_my_group_head, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MyGroupEntity.GroupListBean item) {
        // The default head drawable shows while getPortrait() loads and if it fails. The view is
        // cast to CircleImageView, so mIvHead in the layout must be one.
        GlideApp.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head_default).placeholder(R.mipmap.icon_head_default).into((CircleImageView) helper.getView(R.id.mIvHead));
    }

}
