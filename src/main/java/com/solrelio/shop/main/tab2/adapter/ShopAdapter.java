/*
 * Binds product list entries in one of two layouts, chosen by each entity's item type: type 2 uses
 * item_tab2_shop and type 1 uses the vertical layout. Every bind first fills the parts both
 * layouts share: struck-through market prices, brand logo, new badge, names, prices, review
 * summary, a horizontal label strip and the VIP block. The type switch then loads the cover; for
 * type 1 it also makes the cover square and sets the key words. The adapter mixes in the library's
 * load-more module, and taps on the card root reach the host's child-click listener.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class ShopAdapter extends BaseMultiItemQuickAdapter<ShopEntity, BaseViewHolder> implements LoadMoreModule {

    public ShopAdapter(List<ShopEntity> data) {
        super(data);

        // These numbers must match the item types the entities report, since a type not registered
        // here has no layout to inflate.
        addItemType(2,R.layout.item_tab2_shop);
        addItemType(1,R.layout.item_tab2_shop_vertical);

        addChildClickViewIds(R.id.mLayout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ShopEntity item) {


        ImageView mIvCover = holder.getView(R.id.mIvCover);

        // Both switch branches load the cover with these options: at most 300 by 300 pixels,
        // centre-cropped, then rounded.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40)).override(300, 300);
        options.transform(new CenterCrop(),new RoundedCorners(10));

        TextView mTvOldPrice = holder.getView(R.id.mTvOldPrice);
        TextView mTvJapOldPrice = holder.getView(R.id.mTvJapOldPrice);
        // OR-ing in the strike-through flag keeps the paint's other flags, and is harmless when
        // repeated on a recycled view.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvJapOldPrice.getPaint().setFlags(mTvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // An empty or "0" market price hides its old-price line. For example, market_price "1980"
        // shows "JPY1980", and market_price_rmb "99" shows "CNY99" on the other line.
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


        GlideApp.with(getContext()).load(item.getBrand_img()).into((ImageView) holder.getView(R.id.mIvBrand_img));
        // Hides the new badge when the flag is "2". The flag must be non-null or this throws.
        holder.setGone(R.id.mIvNew,item.getIs_newest().equals("2"));
        holder.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvShop_price,item.getShop_price())
                .setText(R.id.mTvShop_price_rmb,item.getShop_price_rmb())
                .setText(R.id.mTvVip_price, item.getVip_price())
                .setText(R.id.mTvVip_price_rmb, item.getVip_price_rmb());


        // A good-review share of "0" shows only the count ("12条评价"). Otherwise the percentage is
        // appended, giving "12条评价  95%觉得好用".
        if (TextUtils.equals("0", item.getGood_comment_count())){
            holder.setText(R.id.mTvCount, item.getComment_count() + "条评价");
        }else{
            holder.setText(R.id.mTvCount, item.getComment_count() + "条评价  " + item.getGood_comment_count() + "%觉得好用");
        }
        // Installs a fresh horizontal ShopLabelAdapter filled with this entity's labels, replacing
        // whatever the recycled view held.
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        ShopLabelAdapter subAdapter = new ShopLabelAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(subAdapter);
        subAdapter.setList(item.getLabel());

        // Shows the VIP block only for VIP users. Status is read at bind time, so a change appears
        // only after the rows are rebound.
        holder.setGone(R.id.mLayVip,!App.Is_Vip());

        // Branches on the holder's view type, which the entity's item type fixed when the holder
        // was created.
        switch (holder.getItemViewType()){

            case 2:
                GlideApp.with(getContext()).load(item.getList_pic()).apply(options).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
                break;

            case 1:
                ViewGroup.LayoutParams params = mIvCover.getLayoutParams();
                // Type 1 forces the cover into a square half the screen width minus 20: a width of
                // 1080 gives 520 by 520.
                params.width = ScreenUtils.getScreenWidth() / 2 - 20;
                params.height = params.width;
                mIvCover.setLayoutParams(params);

                GlideApp.with(getContext()).load(item.getList_pic()).apply(options).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
                // Sets the key words only for the vertical layout; their visibility is left
                // unchanged.
                holder.setText(R.id.mTvKet_words, item.getKet_words());
                break;


        }

    }
}
