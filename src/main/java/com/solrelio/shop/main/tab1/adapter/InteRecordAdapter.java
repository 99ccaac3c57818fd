/*
 * Binds one points-shop exchange record per row from an IntegralShopRecordEntity. Only the first
 * entry of the record's goods list is shown: its cover, name, attributes, price, count and total.
 * The record's status string decides which action buttons the bottom bar shows. The hosting screen
 * receives taps on those buttons through the child-click ids registered in the constructor, and
 * pages through records with the load-more support that LoadMoreModule adds.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopRecordEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

/**
 * Implementing LoadMoreModule turns on BaseQuickAdapter's load-more module, so the owner can
 * append further pages of records to this list.
 */
public class InteRecordAdapter extends BaseQuickAdapter<IntegralShopRecordEntity, BaseViewHolder>
        implements LoadMoreModule {


    /**
     * The registered ids are the row container and the four action controls. A listener set on
     * this adapter receives the id of whichever one was tapped, together with the row position.
     */
    public InteRecordAdapter(@Nullable List<IntegralShopRecordEntity> data) {
        super(R.layout.item_tab1_integral_shop_record, data);
        //添加多个子控件的点击监测
        addChildClickViewIds(R.id.mLayout,R.id.mTvDelete,R.id.mLayLogistics,R.id.mLayBuy,R.id.mTvConfirm);
    }

    /**
     * Recycled rows are rebound here, so every view this method touches must be set again for each
     * record rather than only when a value changes.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralShopRecordEntity item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The cover comes from the first goods entry; while it loads, and if it fails, the default
        // list icon is shown.
        GlideApp.with(getContext())
                .load(item.getGoods_list().get(0).getOriginal_img())
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        // The status colour string must be in a form Color.parseColor accepts, such as "#RRGGBB".
        // The item count "x3" and the summary "共3件商品" both come from the first goods entry's num.
        helper.setText(R.id.mTvOrderNo, "兑换编号：" + item.getOrder_no())
                .setText(R.id.mTvStatus, item.getStatus_str())
                .setTextColor(R.id.mTvStatus, Color.parseColor(item.getStatus_color()))
                .setText(R.id.mTvGoods_name, item.getGoods_list().get(0).getGoods_name())
                .setText(R.id.mTvAttributes_value, item.getGoods_list().get(0).getAttributes_value())
                .setText(R.id.mTvAmount, item.getGoods_list().get(0).getGoods_price())
                .setText(R.id.mTvShopNum, "x" + item.getGoods_list().get(0).getNum())
                .setText(R.id.mTvNum, "共" + item.getGoods_list().get(0).getNum() + "件商品")
                .setText(R.id.mTvTotal_amount, item.getGoods_list().get(0).getTotal_price());

        LinearLayout mLayBottom = helper.getView(R.id.mLayBottom);
        TextView mTvDelete = helper.getView(R.id.mTvDelete);
        LinearLayout mLayLogistics = helper.getView(R.id.mLayLogistics);
        LinearLayout mLayBuy = helper.getView(R.id.mLayBuy);
        TextView mTvConfirm = helper.getView(R.id.mTvConfirm);

        // Statuses "3" and "5" each set all four controls explicitly, because the row may be
        // reused from a record in another state. Status "2" and any unlisted status hide only the
        // parent bar, which hides its children as well.
        switch (item.getStatus()) {
            case "2":
                mLayBottom.setVisibility(View.GONE);
                break;

            // Status "3" shows logistics and confirm, and hides delete and buy.
            case "3":
                mLayBottom.setVisibility(View.VISIBLE);
                mLayLogistics.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);
                mLayBuy.setVisibility(View.GONE);
                break;

            // Status "5" shows logistics, delete and buy, and hides confirm.
            case "5":
                mLayBottom.setVisibility(View.VISIBLE);
                mLayLogistics.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.VISIBLE);
                mLayBuy.setVisibility(View.VISIBLE);
                break;

            default:
                mLayBottom.setVisibility(View.GONE);
                break;
        }


    }
}
