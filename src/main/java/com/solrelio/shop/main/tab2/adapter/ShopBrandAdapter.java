/*
 * Shows brands as a logo and a name, taken from each filter option entry's picture URL and title.
 * A failed logo load shows the default list icon. Taps on the row root reach the host's
 * child-click listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopScreenEntity;
import com.solrelio.shop.utils.GlideApp;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShopBrandAdapter extends BaseQuickAdapter<ShopScreenEntity.ListBean, BaseViewHolder> {

    public ShopBrandAdapter(List<ShopScreenEntity.ListBean> data) {
        super(R.layout.item_tab2_shop_brand, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopScreenEntity.ListBean item) {
        GlideApp.with(getContext()).load(item.getPic_url()).error(R.mipmap.icon_default_list).into((ImageView) helper.getView(R.id.mIvCover));
        helper.setText(R.id.mTvBrand_name, item.getTitle());
    }
}
