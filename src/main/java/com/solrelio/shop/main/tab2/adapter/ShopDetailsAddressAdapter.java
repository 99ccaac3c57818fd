/*
 * Renders address choices as rows whose icon, text color and check mark follow each item's select
 * flag, and whose default tag follows is_default. Taps on the row container go to the child-click
 * listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import java.util.List;

public class ShopDetailsAddressAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public ShopDetailsAddressAdapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab2_shop_details_address, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        // Selected rows get the blue icon, black text and a visible check. Other rows get the gray
        // icon, #666666 text and an invisible check that still keeps its space. The default tag is
        // gone unless is_default is exactly "1", so null or "0" hides it.
        helper
                .setImageResource(R.id.mIvAddress, item.isSelect() ? R.mipmap.icon_address_blue : R.mipmap.icon_address_gray)
                .setGone(R.id.mTvDefault, !TextUtils.equals(item.getIs_default(), "1"))
                .setTextColor(R.id.mTvAddress, item.isSelect() ? Color.parseColor("#000000") : Color.parseColor("#666666"))
                .setVisible(R.id.mIvSelect, item.isSelect())
                .setText(R.id.mTvAddress, item.getCategory_name());
    }
}
