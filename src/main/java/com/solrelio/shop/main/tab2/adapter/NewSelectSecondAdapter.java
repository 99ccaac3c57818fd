/*
 * Draws one attribute option whose look follows the bean's isSelect flag; NewSelectModelAdapter's
 * click handler changes that flag and then refreshes the whole data set, which rebinds these
 * views.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;

import java.util.List;

public class NewSelectSecondAdapter extends BaseQuickAdapter<ShopDetailsEntity.AttributeListBean.SubAttributeBean, BaseViewHolder> {
    public NewSelectSecondAdapter(List<ShopDetailsEntity.AttributeListBean.SubAttributeBean> datas) {
        super(R.layout.item_second, datas);
        // mLayout is registered for child clicks because NewSelectModelAdapter listens for that
        // id.
        addChildClickViewIds(R.id.mLayout);
    }
    @Override
    protected void convert(BaseViewHolder holder, ShopDetailsEntity.AttributeListBean.SubAttributeBean data) {
        holder.setText(R.id.mTvColor, data.getSub_attribute_name());
        // Outer background, inner background and text colour all switch together on isSelect.
        holder.setBackgroundResource(R.id.mLayout, data.isSelect() ? R.drawable.confirm_button_bg : R.drawable.shop_noselect_bg);
        holder.setBackgroundResource(R.id.mTvColor, data.isSelect() ? R.drawable.reset_button_bg : R.color.translucent_00_color);
        holder.setTextColor(R.id.mTvColor, getContext().getResources().getColor(data.isSelect() ? R.color.c39c0e0 : R.color.c_999));
    }
}
