/*
 * Binds the rows of a flash-sale list. Each row loads a fixed image URL into its cover, strikes
 * through the old price, and attaches a horizontal ShopLabelAdapter. The row's string item is not
 * read while binding. Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more
 * module, and child clicks on mLayout go to the host's child-click listener.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.adapter.ShopLabelAdapter;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SecKillAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    /**
     * Rows inflate item_tab1_sec_kill.
     */
    public SecKillAdapter(List<String> beanList) {
        super(R.layout.item_tab1_sec_kill, beanList);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String goodsBean) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);

        // Transforms run in order, so the bitmap is center-cropped before its corners are rounded
        // by 5 dp. The default list icon shows while loading and again if the load fails.
        GlideApp.with(getContext())
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1607923715760&di=6dabbc9186be3509bbfcac662cb71a66&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2F%2Fpic%2Fc%2Fbd%2F22631abb89.jpg")
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        TextView mTvOldPrice = holder.getView(R.id.mTvOldPrice);
        // ORing in the flag keeps the other paint flags and can be repeated on a reused holder.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);

        // The label adapter starts with no items, and a new one replaces the old on each bind.
        ShopLabelAdapter mAdapter = new ShopLabelAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add("数据" + i);
        }
    }
}
