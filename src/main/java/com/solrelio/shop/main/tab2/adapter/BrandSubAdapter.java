/*
 * Binds the brands inside one letter group for BrandAdapter's nested list, loading each picture
 * with a default-icon fallback and showing its name.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.BrandListEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class BrandSubAdapter extends BaseQuickAdapter<BrandListEntity.ListBean, BaseViewHolder> {
    public BrandSubAdapter(List<BrandListEntity.ListBean> data) {
        super(R.layout.item_tab2_brand_list_sub, data);
        // Registering mLayout is what lets BrandAdapter's child-click listener fire and open the
        // store screen; without it a tap on a brand reaches no listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BrandListEntity.ListBean brandListEntity) {
        ImageView mIvCover = baseViewHolder.getView(R.id.mIvCover);
        GlideApp.with(getContext()).load(brandListEntity.getPic_url())
                .error(R.mipmap.icon_default_list).into(mIvCover);
        baseViewHolder.setText(R.id.mTvBrand_name, brandListEntity.getBrand_name());

    }
}
