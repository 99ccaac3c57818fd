/*
 * Binds one goods entry of a cart group: cover, name, optional attributes, two prices, activity
 * note, quantity controls and a selection icon. Its look depends on two inputs, the goods'
 * is_now_cart state and the group activity type that ShopCarAdapter pushes in through
 * setActivity_type. Child taps on the row, selector, stepper and action buttons are registered
 * here and handled by the listener ShopCarAdapter installs.
 */
package com.solrelio.shop.main.tab4.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopCarEntity;
import com.solrelio.shop.utils.GlideApp;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShopCarGoodsAdapter extends BaseQuickAdapter<ShopCarEntity.DatalistBean.GoodsListBean, BaseViewHolder> {

    public ShopCarGoodsAdapter(List<ShopCarEntity.DatalistBean.GoodsListBean> data) {
        super(R.layout.item_tab4_shop_car_goods, data);
        addChildClickViewIds(R.id.mLayout, R.id.mIvSelect, R.id.mIvSubtract, R.id.mIvAdd, R.id.mTvFind, R.id.mTvCollect, R.id.mTvDelete, R.id.mTvNumber);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopCarEntity.DatalistBean.GoodsListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // Decode size is 300 by 300, and the transform call sets center crop followed by a 20
        // pixel rounded corner, with the default icon as placeholder and error image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(20));
        GlideApp.with(getContext()).load(item.getList_pic())
                .apply(options)
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);

        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvAttributes_value, item.getAttributes_value())
                .setVisible(R.id.mTvAttributes_value, !TextUtils.isEmpty(item.getAttributes_value()))
                .setText(R.id.mTvShop_price, item.getGoods_price())
                .setText(R.id.mTvShop_price_rmb, item.getGoods_price_rmb())
                .setText(R.id.mTvNumber, "" + item.getNum())
                .setGone(R.id.mTvActivity_info, TextUtils.isEmpty(item.getActivity_info().getText())).setText(R.id.mTvActivity_info, item.getActivity_info().getText());
        // The unselect marker is gone only for is_now_cart "1".
        helper.setGone(R.id.mIvUnSelect, TextUtils.equals(item.getIs_now_cart(), "1"));
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);

        // Activity type 5 hides the selector for every goods; otherwise only is_now_cart "1" goods
        // get one.
        if (TextUtils.equals(activity_type, "5")) {
            mIvSelect.setVisibility(View.GONE);
        } else {
            mIvSelect.setVisibility(TextUtils.equals(item.getIs_now_cart(), "1") ? View.VISIBLE : View.GONE);
        }
        View mView = helper.getView(R.id.mView);
        ImageView mIvHg = helper.getView(R.id.mIvActivityFinish);
        LinearLayout mLayChangeNum = helper.getView(R.id.mLayChangeNum);
        TextView mTvNumberS = helper.getView(R.id.mTvNumberS);
        mTvNumberS.setText("x" + item.getNum());
        // mTvNumber in the stepper and mTvNumberS, x-prefixed as in x4, show the same count, and
        // each branch shows exactly one of them. Values other than 1, 2 or 3 leave these four
        // views as the recycled row had them.
        if (TextUtils.equals(item.getIs_now_cart(), "1")) {/** 正常*/
            mView.setVisibility(View.GONE);
            mIvHg.setVisibility(View.GONE);
            if (TextUtils.equals(activity_type, "5")) {
                mLayChangeNum.setVisibility(View.GONE);
                mTvNumberS.setVisibility(View.VISIBLE);
            } else {
                mLayChangeNum.setVisibility(View.VISIBLE);
                mTvNumberS.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getIs_now_cart(), "2")) {/** 无货*/
            mView.setVisibility(View.VISIBLE);
            mIvHg.setVisibility(View.VISIBLE);
            mIvHg.setImageResource(R.mipmap.icon_cart_wuhuo);
            mLayChangeNum.setVisibility(View.GONE);
            mTvNumberS.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(item.getIs_now_cart(), "3")) {/** 活动结束*/
            mView.setVisibility(View.VISIBLE);
            mIvHg.setVisibility(View.VISIBLE);
            mIvHg.setImageResource(R.mipmap.icon_cart_activity_finish);
            mLayChangeNum.setVisibility(View.GONE);
            mTvNumberS.setVisibility(View.VISIBLE);
        }
        helper.setImageResource(R.id.mIvSelect, TextUtils.equals(item.getSelected(), "1") ? R.mipmap.icon_address_select :
                R.mipmap.icon_un_select);
        ImageView mIvSubtract = helper.getView(R.id.mIvSubtract);
        // At num 1 or below the minus icon turns gray, matching the guard in ShopCarAdapter that
        // refuses to subtract there.
        if (item.getNum() <= 1) {
            mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
        } else {
            mIvSubtract.setImageResource(R.mipmap.icon_subtract);
        }

    }

    /**
     * Empty until set, so by default no goods is treated as type 5.
     */
    private String activity_type = "";

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }
}
