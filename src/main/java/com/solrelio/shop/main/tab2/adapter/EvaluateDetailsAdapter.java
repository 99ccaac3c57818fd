/*
 * Binds the shop evaluations shown on the shop detail page: a cover picture with rounded corners,
 * the reviewer's avatar, the photo count, nickname, bought specification, text and a read-only
 * star rating. Both images share one set of Glide options, so the avatar is also center-cropped,
 * rounded and sized to 300 by 300.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 店铺评价
 */
public class EvaluateDetailsAdapter extends BaseQuickAdapter<ShopDetailsEntity.EvaluateListBean, BaseViewHolder> {
    public EvaluateDetailsAdapter(List<ShopDetailsEntity.EvaluateListBean> data) {
        super(R.layout.item_tab2_shop_details_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetailsEntity.EvaluateListBean evaluateEntity) {
        ImageView mIvCover = baseViewHolder.getView(R.id.mIvCover);
        RequestOptions mOptions = new RequestOptions()
                .bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        // This call replaces the transformation set by bitmapTransform above, so the images are
        // center-cropped and then given 10-pixel rounded corners.
        mOptions.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext()).load(evaluateEntity.getPic_arr()).apply(mOptions)
                .placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
        CircleImageView mIvHead = baseViewHolder.getView(R.id.mIvHead);
        GlideApp.with(getContext()).load(evaluateEntity.getPortrait()).apply(mOptions)
                .placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(mIvHead);
        // The count is followed by 张, the measure word for pictures, so 3 becomes "3张".
        baseViewHolder.setText(R.id.mTvCount, evaluateEntity.getPic_arr_count() + "张")
                .setText(R.id.mTvNickname, evaluateEntity.getNickname())
                .setText(R.id.mTvAttributes_value, evaluateEntity.getAttributes_value())
                .setText(R.id.mTvContents, evaluateEntity.getContents());
        MaterialRatingBar mRatingBar = baseViewHolder.getView(R.id.mRatingBar);
        // star must be an integer string here too, or parseInt throws NumberFormatException.
        mRatingBar.setProgress(Integer.parseInt(evaluateEntity.getStar()));
        mRatingBar.setIsIndicator(true);
    }
}
