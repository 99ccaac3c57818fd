/*
 * Draws one indicator dot for each MineButtonEntity, the same entity type that the rows of
 * MineButtonAdapter use.
 */
package com.solrelio.shop.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MineButtonEntity;

import java.util.List;

public class MineIndicatorAdapter extends BaseQuickAdapter<MineButtonEntity, BaseViewHolder> {

    public MineIndicatorAdapter(List<MineButtonEntity> list) {
        super(R.layout.item_tab2_shop_similarity_indicator,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineButtonEntity item) {
        // isSelect picks circle_blue_bg and otherwise circle_gray_bg, and the dot shows no text.
        helper.setBackgroundResource(R.id.mView,item.isSelect()?
                R.drawable.circle_blue_bg : R.drawable.circle_gray_bg);
    }
}
