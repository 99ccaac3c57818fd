/*
 * Binds one goods entry of an earnings record: cover image, name, attribute, price and quantity.
 * Below these sits a nested vertical list of the entry's activity entries, drawn by
 * EarningsWindowSubAdapter. Clicks on mLayout are registered so they reach the adapter's
 * child-click listener with the row position.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.EarningsListEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class EarningsWindowAdapter extends BaseQuickAdapter<EarningsListEntity.GoodsListBean, BaseViewHolder> {

    public EarningsWindowAdapter(List<EarningsListEntity.GoodsListBean> list) {
        super(R.layout.item_tab5_goods_window,list);
        addChildClickViewIds(R.id.mLayout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, EarningsListEntity.GoodsListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The options request a 300x300 load with a center crop and corners rounded at radius 10.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        // The default list icon fills the view while loading and after a failed load, so a
        // recycled row does not keep the previous cover.
        GlideApp.with(getContext())
                .load(item.getOriginal_img())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        // Values are shown as received, and num gets an x prefix, so 2 shows as x2.
        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvAttributes_value, item.getAttributes_value())
                .setText(R.id.mTvShop_price_rmb, item.getGoods_price())
                .setText(R.id.mTvNum, "x" + item.getNum());

        // A new inner adapter and layout manager are attached on every bind, so the nested list
        // shows this item's activity_type_arr and not the entries of a recycled row.
        EarningsWindowSubAdapter through = new EarningsWindowSubAdapter(null);
        RecyclerView mRecyclerView = helper.getView(R.id.rvActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(through);
        through.setList(item.getActivity_type_arr());
    }
}
