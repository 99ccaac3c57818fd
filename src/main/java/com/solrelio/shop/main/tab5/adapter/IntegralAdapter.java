/*
 * Binds one points record to each row, putting the entry's name into mTvPoint_desc beside its
 * creation time and points amount.
 */
package com.solrelio.shop.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MyIntegralEntity;

import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<MyIntegralEntity.DatalistBean, BaseViewHolder> {

    public IntegralAdapter(List<MyIntegralEntity.DatalistBean> list) {
        super(R.layout.item_tab5_integral,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntegralEntity.DatalistBean item) {
        // All three values are shown as received, with no prefix or formatting.
        helper.setText(R.id.mTvPoint_desc,item.getName())
                .setText(R.id.mTvTime,item.getCreate_time())
                .setText(R.id.mTvPoint,item.getGet_use_integral());
    }
}
