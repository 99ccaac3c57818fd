/*
 * Renders the values of one attribute group as chips for IntegralSelectModelAdapter. The owner
 * flips each bean's isSelect and refreshes the list. Registering mLayout as a child-click id is
 * what routes taps back to that owner.
 */
package com.solrelio.shop.main.tab1.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;

import java.util.List;

public class IntegralSelectSecondAdapter extends BaseQuickAdapter<IntegralShopDetailsEntity.AttributeListBean.SubAttributeBean, BaseViewHolder> {


    public IntegralSelectSecondAdapter(@Nullable List<IntegralShopDetailsEntity.AttributeListBean.SubAttributeBean> data) {
        super(R.layout.item_second, data);
        //添加多个子控件的点击监测
        addChildClickViewIds(R.id.mLayout);
    }

    /**
     * The container background, the label background and the text colour all follow isSelect, and
     * every one of them is set on every bind, so recycled chips show the right state.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralShopDetailsEntity.AttributeListBean.SubAttributeBean item) {
        helper.setText(R.id.mTvColor, item.getSub_attribute_name());
        helper.setBackgroundResource(R.id.mLayout, item.isSelect() ? R.drawable.confirm_button_bg : R.drawable.shop_noselect_bg)
                .setBackgroundResource(R.id.mTvColor, item.isSelect() ? R.drawable.reset_button_bg : R.color.translucent_00_color)
                .setTextColor(R.id.mTvColor, getContext().getResources().getColor(item.isSelect() ? R.color.c39c0e0 : R.color.c_999));
    }
}
