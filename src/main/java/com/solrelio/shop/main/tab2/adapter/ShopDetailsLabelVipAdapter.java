/*
 * Renders each label as a title with an icon fetched from the item's img URL. Rows take no clicks
 * and hold no state.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class ShopDetailsLabelVipAdapter extends BaseQuickAdapter<ShopDetailsEntity.LabelArrBean, BaseViewHolder> {
    public ShopDetailsLabelVipAdapter(@Nullable List<ShopDetailsEntity.LabelArrBean> data) {
        super(R.layout.item_tab2_shop_details_label_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsEntity.LabelArrBean item) {
        helper
                .setText(R.id.mTvTitle, item.getTitle())
        ;
        // The icon load sets neither a placeholder nor an error image, so nothing shows there
        // until the picture arrives.
        GlideApp.with(getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.mIvLabel));
    }
}
