/*
 * Shows banner pages, each a full-size center-cropped image loaded with Glide from the
 * CategoryEntity's category_name value. A default picture shows while loading and after a failed
 * load. updateData replaces the banner's items in place and redraws every page.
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

public class Image2Adapter extends BannerAdapter<CategoryEntity, ImageHolder> {
    /**
     * The context given at construction, used for every Glide load in onBindView.
     */
    private Context mContext;

    public Image2Adapter(List<CategoryEntity> datas, Context context) {
        super(datas);
        this.mContext = context;

    }

    public void updateData(List<CategoryEntity> mDatas) {

        // The list is cleared and refilled rather than replaced, so the superclass keeps the same
        // list object.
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
        // CENTER_CROP fills the whole page and trims whichever side overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, CategoryEntity data, int position, int size) {
        GlideApp.with(mContext).load(data.getCategory_name()).error(R.mipmap.icon_default_details).
                placeholder(R.mipmap.icon_default_details).into(holder.imageView);
    }
}
