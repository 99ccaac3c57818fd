/*
 * Binds each filter header cell of a screening bar. For every ShopScreenEntity it joins the titles
 * of its chosen sub-options, then picks one of four looks from two facts: whether the header
 * itself is selected, and whether any sub-option is chosen. Taps on mLayout reach the child-click
 * listener because of the id registered in the constructor.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopScreenEntity;

import java.util.List;

public class ShopScreenAdapter extends BaseQuickAdapter<ShopScreenEntity, BaseViewHolder> {
    public ShopScreenAdapter(List<ShopScreenEntity> data) {
        super(R.layout.item_tab2_shop_screen, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopScreenEntity item) {
        TextView mTvName = holder.getView(R.id.mTvName);
        ImageView mIvSelect = holder.getView(R.id.mIvSelect);
        LinearLayout mLayout = holder.getView(R.id.mLayout);
        View mViewSelect = holder.getView(R.id.mViewSelect);
        // Built as "title," for each chosen sub-option, so two chosen titles A and B give "A,B,";
        // an empty string means nothing is chosen.
        String ids = "";
        for (int i = 0; i < item.getList().size(); i++) {
            if (item.getList().get(i).isSelect()) {
                ids += item.getList().get(i).getTitle() + ",";
            }
        }
        // Every branch sets the text, color, arrow, background and underline view, because a
        // recycled holder keeps whatever the previous item left on it.
        if (item.isSelect()) {
            if (TextUtils.isEmpty(ids)) {
                mTvName.setText(item.getTitle());
                mTvName.setTextColor(getContext().getResources().getColor(R.color.c39c0e0));
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_screen_up_blue);
                mLayout.setBackgroundResource(R.drawable.screen_head_app_bg);
                mViewSelect.setVisibility(View.VISIBLE);
            } else {
                // Drops the trailing comma, turning "A,B," into "A,B"; the arrow and underline are
                // hidden because the chosen values replace the title.
                mTvName.setText(ids.substring(0, ids.length() - 1));
                mTvName.setTextColor(getContext().getResources().getColor(R.color.c39c0e0));
                mIvSelect.setVisibility(View.GONE);
                mLayout.setBackgroundResource(R.drawable.button_blue_line_bg2);
                mViewSelect.setVisibility(View.GONE);
            }
        } else {
            // Unselected with nothing chosen is the resting state: the plain title in c_666 with
            // the down arrow.
            if (TextUtils.isEmpty(ids)) {
                mTvName.setText(item.getTitle());
                mTvName.setTextColor(getContext().getResources().getColor(R.color.c_666));
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_screen_down);
                mLayout.setBackgroundResource(R.drawable.app_bg2);
                mViewSelect.setVisibility(View.GONE);
            } else {
                mTvName.setText(ids.substring(0, ids.length() - 1));
                mTvName.setTextColor(getContext().getResources().getColor(R.color.c39c0e0));
                mIvSelect.setVisibility(View.GONE);
                mLayout.setBackgroundResource(R.drawable.button_blue_line_bg2);
                mViewSelect.setVisibility(View.GONE);
            }
        }

    }
}
