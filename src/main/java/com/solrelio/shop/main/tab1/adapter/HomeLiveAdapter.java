/*
 * Binds home-page live stream cards: a center-cropped cover with rounded corners and an audience
 * count line. Taps on the card layout are reported as child clicks.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.HomeInfoEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class HomeLiveAdapter extends BaseQuickAdapter<HomeInfoEntity.VideoListBean, BaseViewHolder> {

    public HomeLiveAdapter(List<HomeInfoEntity.VideoListBean> data) {
        super(R.layout.item_tab1_live, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeInfoEntity.VideoListBean item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);

        GlideApp.with(getContext())
                .load(item.getFrontcover())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(10)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        // For 120 viewers the text reads "120人观看", meaning 120 people watching.
        holder.setText(R.id.mTvAudienceCount, item.getAudienceCount() + "人观看");
    }
}
