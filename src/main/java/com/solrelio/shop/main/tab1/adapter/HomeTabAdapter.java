/*
 * Binds one product card in the home goods list, with load-more support from LoadMoreModule. Each
 * bind sets the struck-through market prices, loads the brand logo and a square cover sized to
 * half the screen width, and fills in names, shop and VIP prices and a review summary. It also
 * builds two nested lists: a horizontal row of colored text labels and a vertical list of picture
 * labels. Taps on mLayout go to the adapter's child-click listener and are not handled here.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.HomeShopEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class HomeTabAdapter extends BaseQuickAdapter<HomeShopEntity, BaseViewHolder> implements LoadMoreModule {

    public HomeTabAdapter(List<HomeShopEntity> data) {
        super(R.layout.item_tab1_home_tab, data);
        // Registers mLayout so that a listener set with setOnItemChildClickListener receives its
        // taps.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder h, HomeShopEntity item) {
        ImageView mIvCover = h.getView(R.id.mIvCover);
        // The cover goes through center-crop and rounding, decoded at a fixed 300 by 300 px.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        TextView mTvOldPrice = h.getView(R.id.mTvOldPrice);
        TextView mTvJapOldPrice = h.getView(R.id.mTvJapOldPrice);
        // Strike-through is added to the paints' other flags, which stay.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvJapOldPrice.getPaint().setFlags(mTvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty or "0" yen market price hides the old-price text so that "JPY0" never shows;
        // the yuan price below follows the same rule.
        if (TextUtils.isEmpty(item.getMarket_price())
                || TextUtils.equals("0", item.getMarket_price())) {
            mTvJapOldPrice.setVisibility(View.GONE);
        } else {
            mTvJapOldPrice.setVisibility(View.VISIBLE);
            mTvJapOldPrice.setText("JPY" + item.getMarket_price());
        }
        if (TextUtils.isEmpty(item.getMarket_price_rmb()) ||
                TextUtils.equals("0", item.getMarket_price_rmb())) {
            mTvOldPrice.setVisibility(View.GONE);
        } else {
            mTvOldPrice.setVisibility(View.VISIBLE);
            mTvOldPrice.setText("CNY" + item.getMarket_price_rmb());
        }


        GlideApp.with(getContext()).load(item.getBrand_img()).into((ImageView) h.getView(R.id.mIvBrand_img));

        // The new badge is hidden when is_newest is "2" and shown for any other value.
        h.setGone(R.id.mIvNew,item.getIs_newest().equals("2"));

        h.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb())
                .setText(R.id.mTvVip_price, item.getVip_price())
                .setText(R.id.mTvVip_price_rmb, item.getVip_price_rmb());
        // Example: 12 reviews with a good count of "95" gives "12条评价  95%觉得好用"; a good count of
        // "0" leaves only "12条评价".
        if (TextUtils.equals("0", item.getGood_comment_count()))
            h.setText(R.id.mTvCount, item.getComment_count() + "条评价");
        else
            h.setText(R.id.mTvCount, item.getComment_count() + "条评价  "
                    + item.getGood_comment_count() + "%觉得好用");

        //标签
        RecyclerView mRecyclerView = h.getView(R.id.mRecyclerView);
        // Both nested lists get a new adapter and layout manager on each bind, so recycled cards
        // do not keep another product's labels.
        HomeTabLabelAdapter homeTabLabelAdapter = new HomeTabLabelAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(homeTabLabelAdapter);
        homeTabLabelAdapter.setList(item.getLabel());

        //标签图

        RecyclerView rvLabel = h.getView(R.id.rvLabel);
        PicLabelAdapter homeTabLabelAdapter2 = new PicLabelAdapter(null);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        rvLabel.setLayoutManager(linearLayoutManager2);
        rvLabel.setAdapter(homeTabLabelAdapter2);
        homeTabLabelAdapter2.setList(item.getLabel_name());


        ViewGroup.LayoutParams params =
                mIvCover.getLayoutParams();
        // Example: a 1080 px screen gives a 528 by 528 px cover, which leaves room for two cards
        // side by side.
        params.width = ScreenUtils.getScreenWidth() / 2 - 12;
        params.height = params.width;
        mIvCover.setLayoutParams(params);

        GlideApp.with(getContext()).load(item.getList_pic())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list).into(mIvCover);

        h.setText(R.id.mTvKet_words, item.getKet_words());
        // The VIP price block is shown only when the current user is a VIP.
        h.setGone(R.id.mLayVip, !App.Is_Vip());

    }
}
