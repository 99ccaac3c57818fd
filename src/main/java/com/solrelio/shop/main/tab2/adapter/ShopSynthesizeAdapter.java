/*
 * Binds the rows of a category choice list. The row whose select flag is set gets a check icon, a
 * highlighted background and c39c0e0 text, while the others get a white background and c_999 text.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import java.util.List;

public class ShopSynthesizeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public ShopSynthesizeAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_shop_synthesize, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        helper.setText(R.id.mTvCategory_name, item.getCategory_name());
        // Passing !isSelect to setGone shows the check icon only on the selected row.
        helper.setGone(R.id.mIvSelect, !item.isSelect());
        helper.setBackgroundResource(R.id.mLayout, item.isSelect() ? R.drawable.button_text_bg : R.drawable.button_white_bg);
        helper.setTextColorRes(R.id.mTvCategory_name, item.isSelect() ? R.color.c39c0e0 : R.color.c_999);
    }
}
