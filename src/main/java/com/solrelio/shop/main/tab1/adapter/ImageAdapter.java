/*
 * Banner of category pages, each a full-size center-cropped image that Glide loads from the
 * entry's category_name value. A default picture shows while loading and after a failed load.
 * updateData swaps the whole item set in place and then redraws all pages.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.utils.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<CategoryEntity, ImageHolder> {
    /**
     * The context passed at construction; each Glide request in onBindView uses it.
     */
    private Context mContext;

    public ImageAdapter(List<CategoryEntity> datas, Context context) {
        super(datas);
        this.mContext = context;

    }

    public void updateData(List<CategoryEntity> mDatas) {
        // Clearing and refilling keeps the superclass's list object, so the banner keeps reading
        // the same list.
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);

        notifyDataSetChanged();
    }

    //在这里可以自定义BannerView
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image is scaled to cover the page, and any overflow is cropped evenly from both
        // sides.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, CategoryEntity data, int position, int size) {
        GlideApp.with(mContext).load(data.getCategory_name()).placeholder(R.mipmap.icon_default_details).error(R.mipmap.icon_default_details).
                into(holder.imageView);
    }
}
