/*
 * Shows one activity's goods, each with a cover, a price in JPY and a click that opens a detail
 * screen. The owning row supplies the activity id, type and detail URL through setBargainId. The
 * click handler reads the id and type at tap time, and the type decides which screen opens and
 * which extra keys it gets.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ActivityEntity;
import com.solrelio.shop.main.tab1.groupBooking.details.GroupBookingDetailsActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class ActivitySubAdapter extends BaseQuickAdapter<ActivityEntity.GoodsListBean, BaseViewHolder> {

    //砍价活动id
    private String bargain_id = "";
    /**
     * These fields default to empty, which matches none of the listed types, so a click falls to
     * the last branch of the handler.
     */
    private String activity_type = "";
    private String details_url = "";

    public ActivitySubAdapter(@Nullable List<ActivityEntity.GoodsListBean> data) {
        super(R.layout.item_tab2_activity_sub, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActivityEntity.GoodsListBean item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // The cover is requested at 300 by 300 px with a center crop and 20 px rounded corners.
        // The list placeholder shows while the image loads and if the load fails.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
        requestOptions.override(300, 300);
        requestOptions.transform(new CenterCrop(), new RoundedCorners(20));
        GlideApp.with(getContext()).load(item.getList_pic()).apply(requestOptions).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
        holder.setText(R.id.mTvShopPrice, "JPY" + item.getShop_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" and the fallback branch open the shop detail screen with the activity
                // id under "activity_id". Type "3" passes the same id under "bargain_id". Type "8"
                // opens the group booking screen with only the goods id.
                if (TextUtils.equals(activity_type, "1")) {
                    getContext().startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                            .putExtra("id", item.getId()).putExtra("activity_id", bargain_id).putExtra("activity_type", activity_type));
                } else if (TextUtils.equals(activity_type, "3")) {
                    //砍价
                    getContext().startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                            .putExtra("id", item.getId()).putExtra("bargain_id", bargain_id).putExtra("activity_type", activity_type));
                } else if (TextUtils.equals(activity_type, "8")) {
                    //拼团
                    getContext().startActivity(new Intent(getContext(), GroupBookingDetailsActivity.class)
                            .putExtra("id", item.getId()));
                } else {
                    getContext().startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                            .putExtra("id", item.getId()).putExtra("activity_id", bargain_id).putExtra("activity_type", activity_type));
                }
            }
        });
    }

    /**
     * Until this is called, clicks carry an empty activity id and type.
     */
    public void setBargainId(String bargain_id, String activity_type, String details_url) {
        this.bargain_id = bargain_id;
        this.activity_type = activity_type;
        this.details_url = details_url;
    }
}
