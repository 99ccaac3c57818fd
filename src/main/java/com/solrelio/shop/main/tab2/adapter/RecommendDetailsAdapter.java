/*
 * Binds each recommended product from a product-details response into a card: a square cover sized
 * from the screen width, brand logo, new-item badge, name, shop and VIP prices in two currencies,
 * a review summary, struck-through market prices and a horizontal strip of labels. Taps on the
 * card root reach the host through the base adapter's item-child click listener. Each bind
 * rebuilds the nested label list, so a recycled card never keeps another product's labels.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class RecommendDetailsAdapter extends BaseQuickAdapter<ShopDetailsEntity.RecommendListBean, BaseViewHolder> {

    public RecommendDetailsAdapter(List<ShopDetailsEntity.RecommendListBean> data) {
        super(R.layout.item_tab2_shop_details_recommend, data);

        // Registers the card root so that taps on it reach the host's child-click listener with
        // the row position.
        addChildClickViewIds(R.id.mLayout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopDetailsEntity.RecommendListBean item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);
        ViewGroup.LayoutParams params = mIvCover.getLayoutParams();
        // Makes the cover a square half the screen wide minus 20 pixels, so a 1080-pixel-wide
        // screen gives 520 by 520. It is set on every bind.
        params.width = ScreenUtils.getScreenWidth() / 2 - 20;
        params.height = params.width;
        mIvCover.setLayoutParams(params);

        // Decodes the cover at most 300 by 300 pixels, centre-cropped and given 10-pixel rounded
        // corners. The default list icon shows while loading and on failure.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        options.transform(new CenterCrop(),new RoundedCorners(10));
        GlideApp.with(getContext()).load(item.getList_pic()).apply(options).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
        GlideApp.with(getContext()).load(item.getBrand_img()).into((ImageView) helper.getView(R.id.mIvBrand_img));
        // Hides the new badge when the newest flag is "2". A null flag throws here.
        helper.setGone(R.id.mIvNew,item.getIs_newest().equals("2"));
        helper.setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb())
                .setText(R.id.mTvVip_price, item.getVip_price())
                .setText(R.id.mTvVip_price_rmb, item.getVip_price_rmb())
                .setText(R.id.mTvKet_words, item.getKet_words());


        // A good-review share of "0" drops the percentage. Counts "12" and "95" give "12条评价
        // 95%觉得好用", while "12" and "0" give just "12条评价".
        if (TextUtils.equals("0", item.getGood_comment_count())) {
            helper.setText(R.id.mTvCount, item.getComment_count() + "条评价");
        } else {
            helper.setText(R.id.mTvCount, item.getComment_count() + "条评价  " + item.getGood_comment_count() + "%觉得好用");
        }

        TextView mTvOldPrice = helper.getView(R.id.mTvOldPrice);
        TextView mTvJapOldPrice = helper.getView(R.id.mTvJapOldPrice);
        // OR-ing in the strike-through flag keeps the paint's other flags. Repeating it on a
        // recycled view changes nothing.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvJapOldPrice.getPaint().setFlags(mTvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A market price that is empty or exactly "0" hides its old-price line. Otherwise the line
        // shows the price with a prefix: market_price feeds the JPY line and market_price_rmb
        // feeds the CNY line.
        if (TextUtils.isEmpty(item.getMarket_price()) || TextUtils.equals("0", item.getMarket_price())) {
            mTvJapOldPrice.setVisibility(View.GONE);
        } else {
            mTvJapOldPrice.setVisibility(View.VISIBLE);
            mTvJapOldPrice.setText("JPY" + item.getMarket_price());
        }

        if (TextUtils.isEmpty(item.getMarket_price_rmb()) || TextUtils.equals("0", item.getMarket_price_rmb())) {
            mTvOldPrice.setVisibility(View.GONE);
        } else {
            mTvOldPrice.setVisibility(View.VISIBLE);
            mTvOldPrice.setText("CNY" + item.getMarket_price_rmb());
        }

        // Attaches a new horizontal adapter and layout manager on each bind, then fills them with
        // this product's labels.
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        ShopDetailsRecommendLabelAdapter subAdapter = new ShopDetailsRecommendLabelAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(subAdapter);
        subAdapter.setList(item.getLabel());


        // Keeps the key words hidden when they are empty, even though the text was set above.
        helper.setGone(R.id.mTvKet_words, TextUtils.isEmpty(item.getKet_words()));


        // Shows the VIP price block only when the app reports a VIP user at bind time.
        helper.setGone(R.id.mLayVip, !App.Is_Vip());
    }
}
