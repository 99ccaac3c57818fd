/*
 * Binds community posts in a two-column grid. Each card holds a cover sized to the post's aspect
 * ratio, the author's round avatar, the title, a like count and a like icon. The owner appends
 * further pages through LoadMoreModule, and receives taps on the card and on the like area through
 * the registered child-click ids.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class LookUserAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> implements LoadMoreModule {


    /**
     * Registering mLayout and mLayZan lets the owner tell a tap on the whole card from a tap on
     * the like control.
     */
    public LookUserAdapter(@Nullable List<CommunityEntity> data) {
        super(R.layout.item_tab1_look_user, data);
        //添加多个子控件的点击监测
        addChildClickViewIds(R.id.mLayout, R.id.mLayZan);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommunityEntity item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // A reported width of 0 falls back to 180×240, a 3:4 ratio, which also keeps the height
        // calculation below from dividing by zero.
        int wLabel = item.getWidth();
        int hLabel = item.getHeight();
        if (wLabel == 0) {
            wLabel = 180;
            hLabel = 240;
        }

        ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
        // Each column is half the screen width less 24 px. On a 1080 px screen with the fallback
        // ratio, the width is 516 and the height is 516*240/180 = 688.
        layoutParams.width = ScreenUtils.getScreenWidth() / 2 - 24;
        layoutParams.height = layoutParams.width * hLabel / wLabel;
        mIvCover.setLayoutParams(layoutParams);
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dp2px(5.0F)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        CircleImageView mIvHead = helper.getView(R.id.mIvHead);
        GlideApp.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into(mIvHead);

        // The like icon is filled only when getIs_count equals "1"; any other value shows the
        // unfilled icon.
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvCount, item.getCount())
                .setImageResource(R.id.mIvZan, item.getIs_count().equals("1") ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
    }




}
