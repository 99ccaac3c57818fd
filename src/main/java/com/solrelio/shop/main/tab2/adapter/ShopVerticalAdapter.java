/*
 * Binds product cards, with load-more support from LoadMoreModule. Each bind sizes a square cover
 * to half the screen width and loads it with rounded corners and a placeholder. It also strikes
 * through the old price and attaches a horizontal ShopLabelAdapter strip.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopVerticalAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public ShopVerticalAdapter(List<String> data) {
        super(R.layout.item_tab2_shop_vertical, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);

        ViewGroup.LayoutParams mIvCoverLayoutParams = mIvCover.getLayoutParams();
        // Half the screen width less 20 px, for example 1080 / 2 - 20 = 520 px; the height copies
        // the width to keep the cover square.
        mIvCoverLayoutParams.width = ScreenUtils.getScreenWidth() / 2 - 20;
        mIvCoverLayoutParams.height = mIvCoverLayoutParams.width;
        mIvCover.setLayoutParams(mIvCoverLayoutParams);

        // Corners are rounded by 10 px and the request is fixed at 300 by 300 px, so the loaded
        // size does not follow the computed view width.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));

        // The same default image serves as the placeholder while loading and as the fallback when
        // loading fails.
        GlideApp.with(getContext())
                .load("http://oss.example/static/20200709/1594265957609.jpg")
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        TextView mTvOldPrice = helper.getView(R.id.mTvOldPrice);
        // Adds the strike-through flag while keeping the other flags already on
        // this paint.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线


        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A new label adapter and horizontal layout manager are set on every bind, replacing
        // whatever a recycled holder held.
        ShopLabelAdapter mAdapterLabel = new ShopLabelAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapterLabel);

        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add(i + "");
        }
    }
}
