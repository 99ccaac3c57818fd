/*
 * Binds one product card per SimilarityEntity.DatalistBean in a list, filling a fixed item layout
 * with brand logo, prices, review text, a square cover image, keywords and a horizontal strip of
 * labels. BaseQuickAdapter calls convert for each visible row, and because rows are recycled,
 * every optional view gets its visibility set on both branches. Label rows are drawn by
 * SimilarityLabelAdapter, which is attached fresh to each card's nested RecyclerView. Whether the
 * VIP price block shows depends on the app-wide App.Is_Vip() state at bind time.
 */
package com.solrelio.shop.main.tab4.adapter;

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
import com.solrelio.shop.entity.SimilarityEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class SimilarityAdapter extends BaseQuickAdapter<SimilarityEntity.DatalistBean, BaseViewHolder> {

    public SimilarityAdapter(List<SimilarityEntity.DatalistBean> data) {
        super(R.layout.item_tab4_similarity, data);
        // Registers mLayout so that taps on it go to the adapter's child-click listener rather
        // than only the whole-item click.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarityEntity.DatalistBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);//图片

        // Cover images get 10 px rounded corners and are decoded at a 300 x 300 target size.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        requestOptions.transform(new CenterCrop(), new RoundedCorners(10));

        //品牌logo
        GlideApp.with(getContext())
                .load(item.getBrand_img())
                .into((ImageView) helper.getView(R.id.mIvBrand_img));

        //是否最新
        helper.setGone(R.id.mIvNew, item.getIs_newest().equals("2"));

        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb())
                .setText(R.id.mTvVip_price, item.getVip_price())
                .setText(R.id.mTvVip_price_rmb, item.getVip_price_rmb());

        TextView mTvOldPrice = helper.getView(R.id.mTvOldPrice);
        TextView mTvJapOldPrice = helper.getView(R.id.mTvJapOldPrice);
        // The strike-through bit is OR-ed into the existing paint flags, so other flags such as
        // anti-aliasing are kept, and applying it again on a recycled view changes nothing.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mTvJapOldPrice.getPaint().setFlags(mTvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The old yen price shows only when market_price is non-empty and not "0"; for example
        // "1200" is shown as "JPY1200", while "" or "0" hides the view.
        if (!TextUtils.isEmpty(item.getMarket_price()) && !TextUtils.equals("0", item.getMarket_price())) {
            mTvJapOldPrice.setVisibility(View.VISIBLE);
            mTvJapOldPrice.setText("JPY" + item.getMarket_price());
        } else {
            mTvJapOldPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getMarket_price_rmb()) && !TextUtils.equals("0", item.getMarket_price_rmb())) {
            mTvOldPrice.setVisibility(View.VISIBLE);
            mTvOldPrice.setText("CNY" + item.getMarket_price_rmb());
        } else {
            mTvOldPrice.setVisibility(View.GONE);
        }

        //评价
        if (TextUtils.equals("0", item.getGood_comment_count())) {
            helper.setText(R.id.mTvCount, item.getComment_count() + "条评价");
        } else {
            helper.setText(R.id.mTvCount, item.getComment_count() + "条评价  " + item.getGood_comment_count() + "%觉得好用");
        }
        //图片
        ViewGroup.LayoutParams lp = mIvCover.getLayoutParams();
        // Makes the cover a square half the screen wide minus 20 px; on a 1080 px screen that is
        // 520 x 520.
        lp.width = ScreenUtils.getScreenWidth() / 2 - 20;
        lp.height = lp.width;
        mIvCover.setLayoutParams(lp);
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .apply(requestOptions)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        helper.setText(R.id.mTvKet_words, item.getKet_words());

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A new label adapter and layout manager are created on every bind, so a recycled card
        // never keeps the previous item's labels.
        SimilarityLabelAdapter labelAdapter = new SimilarityLabelAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setList(item.getLabel());

        // Hides the VIP price block for non-VIP users; the check runs on each bind, so a status
        // change shows up as rows are rebound.
        helper.setGone(R.id.mLayVip, !App.Is_Vip());

    }
}
