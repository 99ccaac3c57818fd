/*
 * Lists the names of the product's explanation entries, one text per row. Taps on each row's
 * container are reported through the child-click listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;

import java.util.List;

public class ShopDetailsExplainAdapter extends BaseQuickAdapter<ShopDetailsEntity.GoodsExplainContListBean, BaseViewHolder> {
    public ShopDetailsExplainAdapter(@Nullable List<ShopDetailsEntity.GoodsExplainContListBean> data) {
        super(R.layout.item_tab2_shop_details_explain, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsEntity.GoodsExplainContListBean item) {
        helper.setText(R.id.mTvName, item.getName());
    }
}
