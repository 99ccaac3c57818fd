/*
 * Binds settlement goods into the item_tab4_settlement_window row: cover image, name, attributes,
 * two price fields and an x-prefixed quantity. The item type then decides whether the row shows as
 * a priced item or as the mTvGive variant. Taps on mLayout reach the owner's child-click listener.
 */
package com.solrelio.shop.main.tab4.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SettlementWindowAdapter extends BaseQuickAdapter<SettlementEntity.GoodsListBean, BaseViewHolder> {
    public SettlementWindowAdapter(List<SettlementEntity.GoodsListBean> data) {
        super(R.layout.item_tab4_settlement_window, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SettlementEntity.GoodsListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // Same image pipeline as the settlement list but with a 10 pixel radius: decode at 300 by
        // 300, then center crop and rounded corners, with the default icon as placeholder and
        // error image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext()).load(item.getList_pic())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        // Quantity is shown with an x prefix, so a num of 3 reads x3.
        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvAttributes_value, item.getAttributes_value())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb())
                .setText(R.id.mTvNum, "x" + item.getNum());
        TextView mTvAttributes_value = helper.getView(R.id.mTvAttributes_value);
        TextView textView = helper.getView(R.id.mTvGive);
        LinearLayout mLayPrice = helper.getView(R.id.mLayPrice);
        LinearLayout mLayRmb = helper.getView(R.id.mLayRmb);
        // Type "1" is a regular priced item, and any other value, including null, takes the else
        // branch. Both branches set all four views because holders are recycled between rows of
        // different types.
        if (TextUtils.equals(item.getType(), "1")) {
            mTvAttributes_value.setVisibility(View.VISIBLE);
            mLayPrice.setVisibility(View.VISIBLE);
            mLayRmb.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the space of the attribute text and the price row, while GONE
            // removes the rmb row from layout.
            mTvAttributes_value.setVisibility(View.INVISIBLE);
            mLayPrice.setVisibility(View.INVISIBLE);
            mLayRmb.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
