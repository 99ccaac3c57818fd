/*
 * Binds one row per brand letter group: the letter heading plus a nested vertical list of that
 * group's brands, shown through a fresh BrandSubAdapter on each bind. A tap on a brand's mLayout
 * in the nested list opens StoreActivity with that brand entry's id as the "id" extra.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.BrandListEntity;
import com.solrelio.shop.main.tab2.store.StoreActivity;

import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<BrandListEntity, BaseViewHolder> {
    public BrandAdapter(List<BrandListEntity> data) {
        super(R.layout.item_tab2_brand_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BrandListEntity brandListEntity) {
        baseViewHolder.setText(R.id.mTvText, brandListEntity.getBrand_letter());
        RecyclerView mRecyclerView = baseViewHolder.getView(R.id.mRecyclerView);
        // A new child adapter is made every time a row binds, so a recycled row drops the previous
        // group's brands and click listener rather than mixing them with the current group.
        BrandSubAdapter mBrandSubAdapter = new BrandSubAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mBrandSubAdapter);
        mBrandSubAdapter.setList(brandListEntity.getList());
        mBrandSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The data comes from the adapter passed into the callback, the nested
                // BrandSubAdapter, so position indexes this group's brand list and not the letter
                // groups.
                List<BrandListEntity.ListBean> mData = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        getContext().startActivity(new Intent(getContext(), StoreActivity.class)
                                .putExtra("id", mData.get(position).getId()));
                        break;
                }
            }
        });
    }
}
