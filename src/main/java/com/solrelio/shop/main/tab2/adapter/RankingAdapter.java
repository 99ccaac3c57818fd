/*
 * Binds one product row in a category ranking: cover image, name, sales, current prices,
 * struck-through old prices, a rank badge and a horizontal strip of label tags. Old prices are
 * hidden when missing or "0". Ranks 1 to 3 use medal images and any other rank shows its text. The
 * tags are drawn by a fresh RankLabelAdapter on each bind.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ClassifyRankEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<ClassifyRankEntity.CateListBean.GoodsListBean, BaseViewHolder> {
    public RankingAdapter(List<ClassifyRankEntity.CateListBean.GoodsListBean> activityEntities) {
        super(R.layout.item_tab2_ranking_list, activityEntities);
        // Row taps arrive as child clicks on mLayout.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyRankEntity.CateListBean.GoodsListBean data) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        GlideApp.with(getContext())
                .load(data.getFace_img())
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);
        // Current prices are shown as the strings arrive, with no currency sign added.
        holder.setText(R.id.mTvGoods_name,data.getGoods_name())
                .setText(R.id.mTvSales_num,"销量："+data.getSales_num()+"件")
                .setText(R.id.mTvShop_price,data.getShop_price())
                .setText(R.id.mTvShop_price_rmb,data.getRmb_shop_price());

        TextView mIvOldPrice = holder.getView(R.id.mTvOldPrice);
        TextView mIvJapOldPrice = holder.getView(R.id.mTvJapOldPrice);
        // Both old prices are drawn struck through; the paints' other flags stay.
        mIvOldPrice.getPaint().setFlags(mIvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mIvJapOldPrice.getPaint().setFlags(mIvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // getMarket_price feeds mTvJapOldPrice and getRmb_market_price feeds mTvOldPrice; each is
        // shown with a ¥ prefix only when it is non-empty and not exactly "0".
        if(TextUtils.isEmpty(data.getMarket_price()) ||TextUtils.equals("0",data.getMarket_price())){
            mIvJapOldPrice.setVisibility(View.GONE);
        }else{
            mIvJapOldPrice.setVisibility(View.VISIBLE);
            mIvJapOldPrice.setText("¥"+data.getMarket_price());
        }
        if(TextUtils.isEmpty(data.getRmb_market_price()) ||TextUtils.equals("0",data.getRmb_market_price())){
            mIvOldPrice.setVisibility(View.GONE);
        }else{
            mIvOldPrice.setVisibility(View.VISIBLE);
            mIvOldPrice.setText("¥"+data.getRmb_market_price());
        }
        // 排名角标：1、2、3 用 ranking1、ranking2、ranking3 图片代替，其余直接显示文字
        ImageView mIvRanking = holder.getView(R.id.mIvRanking);
        TextView mTvNum = holder.getView(R.id.mTvNum);
        // Subscript must not be null, as a switch on a null String throws NullPointerException.
        // Both views are set in every branch, which matters because recycled rows keep the last
        // bind's visibility.
        switch (data.getSubscript()){
            case "1":

            mIvRanking.setVisibility(View.VISIBLE);
            mIvRanking.setImageResource(R.mipmap.icon_ranking1);
            mTvNum.setVisibility(View.GONE);

                break;
            case "2":
            mIvRanking.setVisibility(View.VISIBLE);
            mIvRanking.setImageResource(R.mipmap.icon_ranking2);
            mTvNum.setVisibility(View.GONE);
                break;
            case "3":
            mIvRanking.setVisibility(View.VISIBLE);
            mIvRanking.setImageResource(R.mipmap.icon_ranking3);
            mTvNum.setVisibility(View.GONE);
                break;
            // Any other value, e.g. "4" or "10", hides the badge image and shows the text as it
            // is.
            default:
                mIvRanking.setVisibility(View.GONE);
                mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText(data.getSubscript());


                break;
        }
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        // The adapter is created empty and filled with setList after it is attached, and the
        // horizontal LinearLayoutManager lays the tags out in one row.
        RankLabelAdapter adapter = new RankLabelAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(data.getLabel_arr());

    }
}
