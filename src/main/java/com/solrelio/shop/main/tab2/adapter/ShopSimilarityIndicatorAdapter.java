/*
 * Draws one indicator dot per SimilarityShopEntity. The dot's background is blue when the entry's
 * select flag is set and gray otherwise, and because it is reset on every bind, changing the flags
 * and refreshing the adapter moves the highlight.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.SimilarityShopEntity;

import java.util.List;

public class ShopSimilarityIndicatorAdapter extends BaseQuickAdapter<SimilarityShopEntity, BaseViewHolder> {
    public ShopSimilarityIndicatorAdapter(List<SimilarityShopEntity> data) {
        super(R.layout.item_tab2_shop_similarity_indicator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarityShopEntity item) {
        helper.setBackgroundResource(R.id.mView, item.isSelect() ? R.drawable.circle_blue_bg : R.drawable.circle_gray_bg);
    }
}
