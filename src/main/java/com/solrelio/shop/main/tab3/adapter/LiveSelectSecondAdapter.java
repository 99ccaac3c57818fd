/*
 * Renders attribute options as chips whose background and text color switch on the bean's select
 * flag. Taps on the chip layout are routed to the child click listener that LiveSelectModelAdapter
 * sets to toggle selection.
 */
package com.solrelio.shop.main.tab3.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AddShopEntity;

import java.util.List;

public class LiveSelectSecondAdapter extends BaseQuickAdapter<AddShopEntity.AttributeListBean.SubAttributeBean, BaseViewHolder> {

    public LiveSelectSecondAdapter(List<AddShopEntity.AttributeListBean.SubAttributeBean> datas) {
        super(R.layout.item_second, datas);
        // LiveSelectModelAdapter checks for this same id before changing selection, so the two
        // must stay in step.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddShopEntity.AttributeListBean.SubAttributeBean subAttributeBean) {
        helper.setText(R.id.mTvColor, subAttributeBean.getSub_attribute_name());
        // Every style is set in both states, so a reused chip never keeps the previous option's
        // look. The unselected text background is a transparent color resource rather than a
        // drawable.
        helper.setBackgroundResource(R.id.mLayout, subAttributeBean.isSelect() ? R.drawable.confirm_button_bg : R.drawable.shop_noselect_bg)
                .setBackgroundResource(R.id.mTvColor, subAttributeBean.isSelect() ? R.drawable.reset_button_bg : R.color.translucent_00_color)
                .setTextColor(R.id.mTvColor, getContext().getResources().getColor(subAttributeBean.isSelect() ? R.color.c39c0e0 : R.color.c_999));
    }
}
