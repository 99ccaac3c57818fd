/*
 * Banner for reward-point entries: each page is a full-size center-cropped ImageView loaded from
 * pic_url. No placeholder or error picture is set, unlike the other banners. updateData replaces
 * the entries in place and redraws all pages.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrelio.shop.entity.IntegralBannerEntity;
import com.solrelio.shop.utils.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageIntegralAdapter extends BannerAdapter<IntegralBannerEntity, ImageHolder> {
    /**
     * The context from the constructor, used for each Glide load.
     */
    private Context mContext;

    public ImageIntegralAdapter(List<IntegralBannerEntity> datas, Context context) {
        super(datas);
        this.mContext = context;

    }

    public void updateData(List<IntegralBannerEntity> mDatas) {
        this.mDatas.clear();
        // The old entries are removed first, so the new list replaces them instead of being added
        // after them.
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    //在这里可以自定义BannerView
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, IntegralBannerEntity data, int position, int size) {
        // With no placeholder set, the page stays blank while the image loads.
        GlideApp.with(mContext).load(data.getPic_url()).into(holder.imageView);
    }
}
