/*
 * Binds group-buying product cards in a paged, two-column style list. Each card sizes its cover to
 * half the screen width, loads a rounded cover, fills name, prices and joined count, shows up to
 * two buyer avatars, and hosts a horizontal label list drawn by GroupBookingLabelAdapter. Row taps
 * come back as child clicks on the row layout.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.GroupBookingEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class GroupBookingAdapter extends BaseQuickAdapter<GroupBookingEntity, BaseViewHolder> implements LoadMoreModule {

    public GroupBookingAdapter(List<GroupBookingEntity> data) {
        super(R.layout.item_tab1_group_booking, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupBookingEntity item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);

        ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
        // Subtracting 15 leaves room for spacing; on a 1080 px wide screen the cover is 1080 / 2 −
        // 15 = 525 px.
        layoutParams.width = ScreenUtils.getScreenWidth() / 2 - 15;
        // Height equals width, so the cover is always square.
        layoutParams.height = layoutParams.width;
        mIvCover.setLayoutParams(layoutParams);

        // Radius 10 is in pixels; the later transform call center-crops before rounding so the 300
        // × 300 decode fills the square.
        RequestOptions override = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        override.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext())
                .load(item.getGoods_img())
                .apply(override)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        holder.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb())
                .setText(R.id.mTvCount, "已拼" + item.getGoods_order_count() + "件");

        RelativeLayout mRlyHead = holder.getView(R.id.mRlyHead);

        CircleImageView mIvHead1 = holder.getView(R.id.mIvHead1);
        CircleImageView mIvHead2 = holder.getView(R.id.mIvHead2);

        // A null or empty avatar list hides the whole avatar container instead of showing blank
        // circles.
        if (item.getPortrait() != null && item.getPortrait().size() > 0) {
            mRlyHead.setVisibility(View.VISIBLE);

            if (item.getPortrait().size() == 1) {
                GlideApp.with(getContext())
                        .load(item.getPortrait().get(0))
                        .placeholder(R.mipmap.icon_head)
                        .error(R.mipmap.icon_head)
                        .into(mIvHead1);
                // With exactly one avatar the second view is cleared and its drawable removed, so
                // a recycled card does not keep an earlier item's second face.
                GlideApp.with(getContext()).clear(mIvHead2);
                mIvHead2.setImageDrawable(null);
            } else if (item.getPortrait().size() >= 2) {
                GlideApp.with(getContext())
                        .load(item.getPortrait().get(0))
                        .placeholder(R.mipmap.icon_head)
                        .error(R.mipmap.icon_head)
                        .into(mIvHead1);
                GlideApp.with(getContext())
                        .load(item.getPortrait().get(1))
                        .placeholder(R.mipmap.icon_head)
                        .error(R.mipmap.icon_head)
                        .into(mIvHead2);
            }
        } else {
            mRlyHead.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);
        // A new adapter and layout manager per bind keep recycled cards from showing the previous
        // item's labels.
        GroupBookingLabelAdapter groupBookingLabelAdapter = new GroupBookingLabelAdapter(null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(groupBookingLabelAdapter);
        groupBookingLabelAdapter.setList(item.getLabel());
    }
}
