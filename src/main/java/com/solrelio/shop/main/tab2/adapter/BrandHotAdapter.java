/*
 * Binds hot brands to the same row layout as the brand list, showing each brand's picture and
 * name; the mLayout area is registered for child clicks so the hosting screen can react to taps.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.BrandHotListEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class BrandHotAdapter extends BaseQuickAdapter<BrandHotListEntity, BaseViewHolder> {
    public BrandHotAdapter(List<BrandHotListEntity> data) {
        super(R.layout.item_tab2_brand_list_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BrandHotListEntity brandListEntity) {
        ImageView mIvCover = baseViewHolder.getView(R.id.mIvCover);
        // If loading pic_url fails, Glide shows the default list icon in its place.
        GlideApp.with(getContext()).load(brandListEntity.getPic_url())
                .error(R.mipmap.icon_default_list).into(mIvCover);
        baseViewHolder.setText(R.id.mTvBrand_name, brandListEntity.getBrand_name());

    }
}
