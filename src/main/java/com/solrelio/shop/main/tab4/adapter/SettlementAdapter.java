/*
 * Binds each goods entry of a settlement into the item_tab4_settlement row, where only the cover
 * image is filled, and reports taps on mLayout through the library's child-click listener.
 */
package com.solrelio.shop.main.tab4.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.SettlementEntity;
import com.solrelio.shop.utils.GlideApp;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SettlementAdapter extends BaseQuickAdapter<SettlementEntity.GoodsListBean, BaseViewHolder> {
    public SettlementAdapter(List<SettlementEntity.GoodsListBean> data) {
        super(R.layout.item_tab4_settlement, data);
        // Registering mLayout lets BaseQuickAdapter forward taps on it to whatever
        // OnItemChildClickListener the owner sets.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SettlementEntity.GoodsListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // Glide decodes at 300 by 300 pixels, the transform call that follows sets center crop
        // then rounded corners, and the default list icon shows while loading and on failure.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(20));
        GlideApp.with(getContext()).load(item.getList_pic())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

    }
}
