/*
 * Binds live-stream entries to half-screen-wide cells. Each cell shows a cover sized from the
 * screen width, a round portrait, the nickname, the like count and the audience count. Taps on the
 * cell layout reach the item child click listener, and paging comes from the implemented load-more
 * module.
 */
package com.solrelio.shop.main.tab3.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.LiveEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveEntity, BaseViewHolder> implements LoadMoreModule {

    public LiveAdapter(List<LiveEntity> data) {
        super(R.layout.item_tab3_live, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveEntity item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
        // Width is half the screen minus 12 pixels, and height keeps a 173:228 ratio using integer
        // division. On a 1080-pixel screen: 540 − 12 = 528, and 528 × 228 / 173 = 695. The size is
        // reapplied on every bind, so reused cells match.
        layoutParams.width = (ScreenUtils.getScreenWidth() / 2) - 12;
        layoutParams.height = layoutParams.width * 228 / 173;
        mIvCover.setLayoutParams(layoutParams);


        GlideApp.with(getContext())
                .load(item.getFrontcover())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(10.0F)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        GlideApp.with(getContext())
                .load(item.getPortrait())
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .into((CircleImageView) holder.getView(R.id.mIvHead));

        holder.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvLikeCount, item.getLikeCount())
                .setText(R.id.mTvAudienceCount, item.getAudienceCount() + "人观看");


    }

}
