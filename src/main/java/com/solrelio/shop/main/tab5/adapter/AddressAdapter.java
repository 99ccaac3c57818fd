/*
 * Binds shipping address entries into item_tab5_address rows for a load-more list, and reports
 * taps on the row, the default toggle, edit and delete to the host's child-click listener.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AddressEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 收货地址
 */
public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * When true, the bottom bar on every row bound afterwards is hidden. Setting it does not
     * refresh rows that are already bound, so the list must be redrawn for the change to show.
     */
    private boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public AddressAdapter(@Nullable List<AddressEntity> data) {
        super(R.layout.item_tab5_address, data);
        // 添加点击事件
        addChildClickViewIds(R.id.mLayout, R.id.mLayDefault, R.id.mTvEdit, R.id.mTvDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AddressEntity item) {
        // An is_default of "1" gives the "默认地址" text and the selected icon, and any other value
        // gives "设为默认" and the unselected icon. An empty label_name hides the label view.
        holder.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvPhone, item.getPhone())
                .setText(R.id.mTvAddress, item.getAddress())
                .setText(R.id.mTvDefault, item.getIs_default().equals("1") ? "默认地址" : "设为默认")
                .setImageResource(R.id.mIvDefault, item.getIs_default().equals("1") ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select)
                .setGone(R.id.mLayBottom, isSelect)
                .setText(R.id.mTvLabel, item.getLabel_name())
                .setGone(R.id.mTvLabel, TextUtils.isEmpty(item.getLabel_name()));
    }

}
