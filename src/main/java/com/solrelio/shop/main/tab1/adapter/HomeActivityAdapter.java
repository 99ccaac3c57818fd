/*
 * Shows home-page activity banners three across, sizing each cover from the screen width before
 * loading its picture; taps on the cover are reported as child clicks.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.HomeActivityEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class HomeActivityAdapter extends BaseQuickAdapter<HomeActivityEntity, BaseViewHolder> {

    public HomeActivityAdapter(List<HomeActivityEntity> data) {
        super(R.layout.item_tab1_home_activity, data);
        addChildClickViewIds(R.id.mIvCover);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeActivityEntity item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);

        ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
        // On a 1080 px screen the width is 1080 / 3 − 15 = 345 px.
        layoutParams.width = ScreenUtils.getScreenWidth() / 3 - 15;
        // Keeps a 114:50 aspect ratio; multiplying before dividing keeps integer precision, e.g.
        // 345 × 50 / 114 = 151 px.
        layoutParams.height = layoutParams.width * 50 / 114;
        mIvCover.setLayoutParams(layoutParams);

        // No placeholder or error image is set, so the cover stays empty until the load succeeds.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .into((ImageView) holder.getView(R.id.mIvCover));
    }
}
