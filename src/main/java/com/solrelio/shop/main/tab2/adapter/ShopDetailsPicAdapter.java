/*
 * Shows the product's detail pictures at nearly full screen width. Each image view is sized from
 * the picture's own width and height before the load starts.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class ShopDetailsPicAdapter extends BaseQuickAdapter<ShopDetailsEntity.DetailsPicArrBean, BaseViewHolder> {
    public ShopDetailsPicAdapter(@Nullable List<ShopDetailsEntity.DetailsPicArrBean> data) {
        super(R.layout.item_tab2_shop_details_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsEntity.DetailsPicArrBean item) {
        ImageView mIvPic = helper.getView(R.id.mIvPic);
        ViewGroup.LayoutParams params = mIvPic.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() - 12;
        // The height keeps the picture's aspect ratio in integer math. On a 1080 px screen the
        // width is 1068, and a 750x1000 picture gets 1068*1000/750 = 1424 px. getWidth must not be
        // 0, or the division throws.
        params.height = params.width * item.getHeight() / item.getWidth();
        mIvPic.setLayoutParams(params);
        // A failed load shows the default list icon. No placeholder is set for the loading state.
        GlideApp.with(getContext()).load(item.getPic_url()).error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvPic);
    }
}
