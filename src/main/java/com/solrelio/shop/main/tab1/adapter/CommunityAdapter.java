/*
 * Lays out community posts as cards whose cover height follows the image's own aspect ratio, with
 * author avatar, title, nickname, count and a like icon. Taps on the card and on the like area are
 * reported as child clicks. LoadMoreModule supports paging.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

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

public class CommunityAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> implements LoadMoreModule {


    public CommunityAdapter(List<CommunityEntity> data) {
        super(R.layout.item_tab1_community, data);
        addChildClickViewIds(R.id.mLayout, R.id.mLayZan);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommunityEntity item) {
        ImageView ivCover = helper.getView(R.id.mIvCover);
        int width = item.getWidth();
        int height = item.getHeight();
        // A zero width means no size was given, so 180 by 240 is used instead, a 3:4 portrait
        // shape; only width is checked.
        if (width == 0) {
            width = 180;
            height = 240;
        }
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        // Each cover is half the screen width less 16 px.
        layoutParams.width = ScreenUtils.getScreenWidth() / 2 - 16;
        // Integer arithmetic keeps the image's ratio: on a 1080 px screen the width is 524, and an
        // 800 by 600 image gives 524 * 600 / 800 = 393 px of height.
        layoutParams.height = layoutParams.width * height / width;
        ivCover.setLayoutParams(layoutParams);
        // Centre-crops the image into the sized view and rounds the corners by 5 dp; the default
        // list image stands in while loading and on failure.
        GlideApp.with(getContext()).load(item.getPic_url()).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5f))).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(ivCover);
        GlideApp.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));
        // is_count "1" shows the liked icon and any other value the unliked one; equals is called
        // directly on the value, so it must be non-null.
        helper.setText(R.id.mTvTitle, item.getTitle()).setText(R.id.mTvNickname, item.getNickname()).setText(R.id.mTvCount, item.getCount()).setImageResource(R.id.mIvZan, item.getIs_count().equals("1") ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
    }


}
