/*
 * Binds the option tiles shown under a filter header. Each tile is a square holding the option
 * title, an optional picture and a background that marks whether the option is selected, and taps
 * on mLayout go to the child-click listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopScreenEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class ShopScreenSubAdapter extends BaseQuickAdapter<ShopScreenEntity.ListBean, BaseViewHolder> {
    public ShopScreenSubAdapter(List<ShopScreenEntity.ListBean> data) {
        super(R.layout.item_tab2_shop_screen_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopScreenEntity.ListBean item) {
        LinearLayout mLayout = holder.getView(R.id.mLayout);
        ViewGroup.LayoutParams mLayoutLayoutParams = mLayout.getLayoutParams();
        // Five tiles share the screen width less 150 px, using integer division: on a 1080 px
        // screen that is 930 / 5 = 186 px. The height copies the width to keep the tile square.
        mLayoutLayoutParams.width = (ScreenUtils.getScreenWidth() - 150) / 5;
        mLayoutLayoutParams.height = mLayoutLayoutParams.width;
        mLayout.setLayoutParams(mLayoutLayoutParams);
        holder.setText(R.id.mTvName, item.getTitle());

        ImageView mIvPic = holder.getView(R.id.mIvPic);
        // An option without a picture URL hides the image view entirely, so only the title shows.
        if (TextUtils.isEmpty(item.getPic_url())) {
            mIvPic.setVisibility(View.GONE);
        } else {
            mIvPic.setVisibility(View.VISIBLE);
            GlideApp.with(getContext()).load(item.getPic_url())
                    .error(R.mipmap.icon_default_list)
                    .placeholder(R.mipmap.icon_default_list)
                    .into(mIvPic);
        }
        if (item.isSelect()) {
            mLayout.setBackgroundResource(R.drawable.button_blue_line_bg);
        } else {
            mLayout.setBackgroundResource(R.drawable.button_white_bg);
        }
    }
}
