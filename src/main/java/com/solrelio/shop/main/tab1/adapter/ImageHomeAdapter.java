/*
 * Home banner adapter: each page is a full-size center-cropped ImageView that Glide fills from the
 * entry's pic_url. The default banner picture shows while loading and after a failed load.
 * updateData replaces all entries in place and redraws every page.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrelio.shop.R;
import com.solrelio.shop.entity.BannerEntity;
import com.solrelio.shop.utils.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageHomeAdapter extends BannerAdapter<BannerEntity.DatalistBean, ImageHolder> {
    /**
     * The context supplied at construction; all Glide loads for this banner run against it.
     */
    private Context mContext;

    public ImageHomeAdapter(List<BannerEntity.DatalistBean> datas, Context context) {
        super(datas);
        this.mContext = context;

    }

    public void updateData(List<BannerEntity.DatalistBean> mDatas) {
        this.mDatas.clear();
        // The existing list is refilled rather than replaced, so the superclass keeps reading the
        // same list object.
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    //在这里可以自定义BannerView
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Center-cropping fills the page edge to edge, whatever the picture's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerEntity.DatalistBean data, int position, int size) {
        GlideApp.with(mContext).load(data.getPic_url()).error(R.mipmap.icon_default_banner).
                placeholder(R.mipmap.icon_default_banner).into(holder.imageView);
    }
}
