/*
 * Binds the review photos in EvaluateAdapter's horizontal strip, loading each URL string into a
 * 300 by 300, center-cropped image with 10-pixel rounded corners. mIvCover is registered for child
 * clicks, which EvaluateAdapter uses to open the photo preview.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

/**
 * 评价
 */
public class EvaluateSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EvaluateSubAdapter(List<String> data) {
        super(R.layout.item_tab2_evaluate_sub, data);
        addChildClickViewIds(R.id.mIvCover);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView mIvCover = baseViewHolder.getView(R.id.mIvCover);
        RequestOptions mOptions = new RequestOptions()
                .bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        // This call replaces the transformation set by bitmapTransform above, giving center-crop
        // followed by rounded corners.
        mOptions.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext()).load(s).apply(mOptions)
                .placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
    }
}
