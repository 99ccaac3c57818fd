/*
 * Binds one button of a group's grid: its image, its goods_name as the label, and a round count
 * badge. mLayout is registered for child clicks, which MineButtonAdapter forwards to its edit
 * listener.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MineButtonEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.pageNavigationView.RoundMessageView;

import java.util.List;

public class MineButtonSubAdapter extends BaseQuickAdapter<MineButtonEntity.ListBean, BaseViewHolder> {

    public MineButtonSubAdapter(List<MineButtonEntity.ListBean> list) {
        super(R.layout.item_tab5_mine_button_sub,list);
        addChildClickViewIds(R.id.mLayout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MineButtonEntity.ListBean item) {
        // No placeholder or error image is set for this load.
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .into((ImageView) helper.getView(R.id.mIvImg));

        helper.setText(R.id.mTvText,item.getGoods_name());

        RoundMessageView mMessage = helper.getView(R.id.mMessage);
        // The badge is hidden for num 0 or below and shown otherwise, so num 3 shows a badge with
        // 3 while 0 or -1 hide it. The number is set either way.
        mMessage.setVisibility(item.getNum() <= 0? View.GONE : View.VISIBLE);
        mMessage.setMessageNumber(item.getNum());
    }
}
