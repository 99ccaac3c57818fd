/*
 * Binds groups of buttons, and each row hosts its own five-column vertical staggered grid, which
 * MineButtonSubAdapter fills with that group's list. A tap on an inner item's mLayout is passed up
 * to OnEditClickListener with the outer row position and the inner item's id. One listener set on
 * this adapter therefore serves every nested grid.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MineButtonEntity;

import java.util.List;

public class MineButtonAdapter extends BaseQuickAdapter<MineButtonEntity, BaseViewHolder> {

    /**
     * This field stays null until setOnEditClickListener is called, and inner clicks are ignored
     * while it is null.
     */
    private OnEditClickListener mOnEditClickListener;

    public MineButtonAdapter(List<MineButtonEntity> list) {
        super(R.layout.item_tab2_shop_similarity,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineButtonEntity item) {
        RecyclerView mRecyclerView = helper.getView(R.id.rvShop);
        MineButtonSubAdapter mAdapter = new MineButtonSubAdapter(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(item.getList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                List<MineButtonEntity.ListBean> data = baseQuickAdapter.getData();
                // The field is read at click time, so a listener set after rows are bound still
                // takes effect.
                if (view.getId() == R.id.mLayout && mOnEditClickListener != null){
                    MineButtonEntity.ListBean listBean = data.get(position);
                    // getAdapterPosition is read when the click happens, so it gives the row's
                    // current position, or NO_POSITION if the row is no longer bound.
                    mOnEditClickListener.onEditClick(helper.getAdapterPosition(),listBean.getId());
                }
            }
        });
    }

    public void setOnEditClickListener(OnEditClickListener listener){
        this.mOnEditClickListener = listener;
    }

    public  interface OnEditClickListener{
        void onEditClick(int position, String id);
    }

}
