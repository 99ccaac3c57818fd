/*
 * Binds after-sale service records into item_tab5_after_sale rows for a load-more list, and sends
 * a tap on a row to the child-click listener. Each row shows the service number and the status
 * text in a color from the record. It also shows the goods name and attributes, two amounts, the
 * quantity and a goods cover loaded through Glide.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AfterSaleEntity;
import com.solrelio.shop.utils.GlideApp;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AfterSaleAdapter extends BaseQuickAdapter<AfterSaleEntity, BaseViewHolder> implements LoadMoreModule {
    public AfterSaleAdapter(@Nullable List<AfterSaleEntity> data) {
        super(R.layout.item_tab5_after_sale, data);
        // 添加点击事件
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AfterSaleEntity item) {
        // An empty status_color falls back to #e93423. A non-empty one must be a string that
        // Color.parseColor accepts, such as "#rrggbb". getAmount_ry fills the shop price view and
        // getAmount fills the rmb view.
        holder.setText(R.id.mTvOrder_no, "售后编号：" + item.getService())
                .setText(R.id.mTvStatus_str, item.getStatus_str())
                .setTextColor(R.id.mTvStatus_str, TextUtils.isEmpty(item.getStatus_color()) ? Color.parseColor("#e93423") : Color.parseColor(item.getStatus_color()))
                .setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvAttributes_value, item.getAttributes_value())
                .setText(R.id.mTvShop_price, item.getAmount_ry())
                .setText(R.id.mTvShop_price_rmb, item.getAmount())
                .setText(R.id.mTvNum, "x" + item.getGoods_num());

        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // The options start as a single rounded-corner transform and get a 300 by 300 pixel
        // target. The later transform call then sets center-crop followed by 10 pixel rounded
        // corners, so the image is cropped before its corners are rounded.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        requestOptions.override(300, 300);
        requestOptions.transform(new CenterCrop(), new RoundedCorners(10));
        // The default list icon is shown while the cover loads and again if loading fails.
        GlideApp.with(getContext())
                .load(item.getGoods_img())
                .apply(requestOptions)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
    }
}
