/*
 * Shows home-page advertising images, loading each item's picture into the cover at the size the
 * layout gives it. Taps on the cover are reported as child clicks; no placeholder or error image
 * is set.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.HomeActivityEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class HomeAdvertisingAdapter extends BaseQuickAdapter<HomeActivityEntity, BaseViewHolder> {

    public HomeAdvertisingAdapter(List<HomeActivityEntity> data) {
        super(R.layout.item_tab1_home_advertising, data);
        addChildClickViewIds(R.id.mIvCover);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeActivityEntity item) {
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .into((ImageView) holder.getView(R.id.mIvCover));
    }
}
