/*
 * Binds one product entry of a reminder row. It loads a cover from a fixed remote image address
 * with a centre crop and rounded corners, draws the original price struck through, and attaches a
 * horizontal label list backed by ShopLabelAdapter.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.adapter.ShopLabelAdapter;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提醒页面商品适配器
 */
public class RemindSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RemindSubAdapter(List<String> data) {
        super(R.layout.item_tab5_remind_sub, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        GlideApp.with(getContext()).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1607923715760&di=6dabbc9186be3509bbfcac662cb71a66&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2F%2Fpic%2Fc%2Fbd%2F22631abb89.jpg")
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
        TextView mTvOldPrice = helper.getView(R.id.mTvOldPrice);
        // Set on every bind, so a recycled view always draws the old price with a line through it.
        mTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //关联标签
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // The label adapter is created with no data, and a horizontal LinearLayoutManager lays its
        // entries out side by side.
        ShopLabelAdapter mShopLabelAdapter = new ShopLabelAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mShopLabelAdapter);
        List<String> itemList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            itemList.add("数据" + i);
        }
    }
}
