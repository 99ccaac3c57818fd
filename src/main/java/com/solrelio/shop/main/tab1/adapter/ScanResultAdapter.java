/*
 * Builds the cards of a scan result's recommendation list, one bean per card. Each bind fills the
 * brand image, new badge, name, prices, review line and description, and loads the cover into a
 * square sized from the screen width. Market prices show struck through, and only when present.
 * Each card also gets its own horizontal list of labels, drawn by ScanResultLabelAdapter. Child
 * clicks on mLayout are registered, so the host's child-click listener hears about taps on a card.
 */
package com.solrelio.shop.main.tab1.adapter;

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
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ScanResultEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

/**
 * 同款搜索结果adapter
 */
public class ScanResultAdapter extends BaseQuickAdapter<ScanResultEntity.RecommendListBean, BaseViewHolder> {

    /**
     * Rows inflate item_tab4_similarity; the given list becomes the adapter's data.
     */
    public ScanResultAdapter(List<ScanResultEntity.RecommendListBean> beanList) {
        super(R.layout.item_tab4_similarity, beanList);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanResultEntity.RecommendListBean goodsBean) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);

        // Rounded corners of 10 px, with the decode size capped at 300 x 300.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));

        //品牌图
        GlideApp.with(getContext()).load(goodsBean.getBrand_img()).into((ImageView) holder.getView(R.id.mIvBrand_img));

        //是否新品
        holder.setGone(R.id.mIvNew, goodsBean.getIs_newest().equals("2"));

        // Names and prices are shown as the bean delivers them, with no formatting added here.
        holder.setText(R.id.mTvGoods_name, goodsBean.getGoods_name())
                .setText(R.id.mTvBrand_name, goodsBean.getBrand_name())
                .setText(R.id.mTvShop_price, goodsBean.getShop_price())
                .setText(R.id.mTvShop_price_rmb, goodsBean.getShop_price_rmb())
                .setText(R.id.mTvVip_price, goodsBean.getVip_price())
                .setText(R.id.mTvVip_price_rmb, goodsBean.getVip_price_rmb());

        TextView mTvOldPrice = holder.getView(R.id.mTvOldPrice);
        TextView mTvJapOldPrice = holder.getView(R.id.mTvJapOldPrice);
        // The strike-through flag is ORed into the existing flags so the other paint flags are
        // kept; doing it again on a reused holder changes nothing.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvJapOldPrice.getPaint().setFlags(mTvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Only an empty value or the exact string "0" hides the old yen price, so "0.00" would
        // still be shown; "1200" shows as "JPY1200". Visibility is set in both branches because
        // holders are reused.
        if (TextUtils.isEmpty(goodsBean.getMarket_price()) || TextUtils.equals("0", goodsBean.getMarket_price())) {
            mTvJapOldPrice.setVisibility(View.GONE);
        } else {
            mTvJapOldPrice.setVisibility(View.VISIBLE);
            mTvJapOldPrice.setText("JPY" + goodsBean.getMarket_price());
        }

        // Same rule for the yuan price: empty or "0" hides it, and "88" shows as "CNY88".
        if (TextUtils.isEmpty(goodsBean.getMarket_price_rmb()) || TextUtils.equals("0", goodsBean.getMarket_price_rmb())) {
            mTvOldPrice.setVisibility(View.GONE);
        } else {
            mTvOldPrice.setVisibility(View.VISIBLE);
            mTvOldPrice.setText("CNY" + goodsBean.getMarket_price_rmb());
        }

        // A good-comment count of "0" gives only "12条评价"; otherwise, with a count of 95, the line
        // reads "12条评价  95%觉得好用".
        if (TextUtils.equals("0", goodsBean.getGood_comment_count())) {
            holder.setText(R.id.mTvCount, goodsBean.getComment_count() + "条评价");
        } else {
            holder.setText(R.id.mTvCount, goodsBean.getComment_count() + "条评价" + "  " + goodsBean.getGood_comment_count() + "%觉得好用");
        }

        //设置固定宽高
        ViewGroup.LayoutParams para = mIvCover.getLayoutParams();
        // Half the screen width less 15 px, so a 1080 px screen gives 525; the height copies the
        // width to make the cover square.
        para.width = ScreenUtils.getScreenWidth() / 2 - 15;
        para.height = para.width;
        mIvCover.setLayoutParams(para);

        //封面图
        GlideApp.with(getContext())
                .load(goodsBean.getList_pic())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        //描述
        holder.setText(R.id.mTvKet_words, goodsBean.getKet_words());

        //标签
        RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);

        // A new label adapter and layout manager are made on every bind, so each card shows only
        // its own bean's labels, passed in by setList below.
        ScanResultLabelAdapter mAdapter = new ScanResultLabelAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        //标签数据
        mAdapter.setList(goodsBean.getLabel());
    }
}
