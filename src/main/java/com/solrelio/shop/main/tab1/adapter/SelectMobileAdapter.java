/*
 * Lists area codes, each row showing the Chinese name and the value from getPhone_code_plus. Child
 * clicks on mLayout are registered, so the host's child-click listener learns which row was
 * picked.
 */
package com.solrelio.shop.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AreaCodeEntity;

import java.util.List;

public class SelectMobileAdapter extends BaseQuickAdapter<AreaCodeEntity, BaseViewHolder> {

    public SelectMobileAdapter(List<AreaCodeEntity> mobileEntities) {
        super(R.layout.item_user_select_mobile, mobileEntities);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaCodeEntity bean) {

        holder.setText(R.id.mTvName_zh, bean.getName_zh())
                .setText(R.id.mTvPhoneCode, bean.getPhone_code_plus());
    }
}
