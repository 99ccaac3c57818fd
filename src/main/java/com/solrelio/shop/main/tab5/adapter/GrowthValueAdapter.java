/*
 * Binds one growth-value record to each row of a paged list, showing its name, creation time and
 * growth amount as received. LoadMoreModule lets the hosting screen use the library's load-more
 * support.
 */
package com.solrelio.shop.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.GrowthValueEntity;

import java.util.List;

public class GrowthValueAdapter extends BaseQuickAdapter<GrowthValueEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {

    public GrowthValueAdapter(List<GrowthValueEntity.DatalistBean> list) {
        super(R.layout.item_tab5_growth_value,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowthValueEntity.DatalistBean item) {
        // get_use_growth is shown as received, so any sign or unit must already be part of the
        // string.
        helper.setText(R.id.mTvName,item.getName())
                .setText(R.id.mTvTime,item.getCreate_time())
                .setText(R.id.mTvGrowth,item.getGet_use_growth());
    }
}
