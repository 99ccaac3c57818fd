/*
 * Binds one activity entry under a goods row. The entry shows its activity text and price, and
 * EarningsWindowAdapter fills the list through setList.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.EarningsListEntity;

import java.util.List;

public class EarningsWindowSubAdapter extends BaseQuickAdapter<EarningsListEntity.GoodsListBean.ActivityTypeArrBean, BaseViewHolder> {

    public EarningsWindowSubAdapter(List<EarningsListEntity.GoodsListBean.ActivityTypeArrBean> list) {
        super(R.layout.item_tab5_goods_window_sub,list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, EarningsListEntity.GoodsListBean.ActivityTypeArrBean item) {
        // Both values are set as plain strings, with no prefix or formatting added.
        helper.setText(R.id.mTvActivity_test,item.getActivity_test())
                .setText(R.id.mTvActivity_price,item.getActivity_price());
    }
}
