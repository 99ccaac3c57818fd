/*
 * Draws the levels of one promotional activity. Each level row shows its title, a horizontal strip
 * of its goods via ShopDetailsActivitySubShopAdapter, and a right arrow. The arrow appears only on
 * the first row, and only when the parent has set the activity type to "3". That row matches where
 * ShopDetailsActivityAdapter handles the link taps registered on mLayLink.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsActivityEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShopDetailsActivitySubAdapter extends BaseQuickAdapter<ShopDetailsActivityEntity.ActivityListBean.LevelListBean, BaseViewHolder> {

    /**
     * Empty by default so the comparison in convert works before setType is called. Passing null
     * to setType would make that comparison throw.
     */
    private String type="";

    public ShopDetailsActivitySubAdapter(List<ShopDetailsActivityEntity.ActivityListBean.LevelListBean> data) {
        super(R.layout.item_tab2_shop_details_activity_sub, data);
        addChildClickViewIds(R.id.mLayLink);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopDetailsActivityEntity.ActivityListBean.LevelListBean item) {

        helper.setText(R.id.mTvText, item.getTitle());
        RecyclerView rvActivityShop = helper.getView(R.id.rvActivityShop);
        // Attaches a new horizontal goods adapter on each bind, so a recycled row shows only this
        // level's goods.
        ShopDetailsActivitySubShopAdapter subAdapter = new ShopDetailsActivitySubShopAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvActivityShop.setLayoutManager(layoutManager);
        rvActivityShop.setAdapter(subAdapter);
        subAdapter.setList(item.getGoods_list());


        ImageView mIvRight = helper.getView(R.id.mIvRight);

        // Sets visibility in both branches so a recycled row never keeps the arrow. Layout
        // position 0 is the first level.
        if (type.equals("3") && helper.getLayoutPosition() == 0) {
            mIvRight.setVisibility(View.VISIBLE);
        }else{
            mIvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Changing the type does not refresh rows already bound. It applies only to rows bound
     * afterwards.
     */
    public void setType(String type){
        this.type=type;
    }
}
