/*
 * Draws the tabs of a flash-sale time picker from CategoryEntity items, with the slot text taken
 * from category_name. The item's isSelect flag picks the colors and background. The adapter only
 * reads that flag, so a change shows once the row is bound again.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import java.util.List;

/**
 * 秒杀时间selectAdapter
 */
public class SecKillTimeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public SecKillTimeAdapter(List<CategoryEntity> category_nameBean) {
        super(R.layout.item_tab1_sec_kill_time, category_nameBean);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity bean) {

        TextView mTvTime = holder.getView(R.id.mTvTime);
        TextView mTvText = holder.getView(R.id.mTvText);

        mTvTime.setText(bean.getCategory_name());
        // Both branches set every color and background, so a reused holder never keeps the other
        // state. A selected row gets text_bg time text and white label text on confirm_button_bg;
        // an unselected one gets grey text on white.
        if (bean.isSelect()) {
            mTvTime.setTextColor(getContext().getResources().getColor(R.color.text_bg));
            mTvText.setTextColor(getContext().getResources().getColor(R.color.white));
            mTvText.setBackgroundResource(R.drawable.confirm_button_bg);
        } else {
            mTvTime.setTextColor(getContext().getResources().getColor(R.color.c_666));
            mTvText.setTextColor(getContext().getResources().getColor(R.color.c_999));
            mTvText.setBackgroundResource(R.color.white);
        }
    }
}
