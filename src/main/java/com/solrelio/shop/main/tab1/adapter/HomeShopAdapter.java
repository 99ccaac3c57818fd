/*
 * Renders each home section as a nested RecyclerView, choosing its layout and child adapter from
 * the section's numeric type on each bind. Type 1 shows the picture list in a vertical staggered
 * grid whose span count is img_num, and passes the same img_num to HomePicAdapter so tile widths
 * match the columns. Type 2 shows the goods list as a horizontal row through HomeShopSubAdapter.
 */
package com.solrelio.shop.main.tab1.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.HomePicEntity;

import java.util.List;

public class HomeShopAdapter extends BaseQuickAdapter<HomePicEntity, BaseViewHolder> {
    public HomeShopAdapter(List<HomePicEntity> data) {
        super(R.layout.item_home_center, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePicEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
//        类型 1多图 2商品
        switch (item.getType()) {
            case 1:
                // A fresh adapter and layout manager are made on each bind, so a recycled row does
                // not keep the previous section's items.
                HomePicAdapter homePicAdapter = new HomePicAdapter(null);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                        item.getImg_num(), StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(homePicAdapter);
                // This must come before setList, because setList makes HomePicAdapter bind rows,
                // and each bind divides the screen width by this count.
                homePicAdapter.setPicNum(item.getImg_num());
                homePicAdapter.setList(item.getPic_list());
                break;
            case 2:
                HomeShopSubAdapter homeShopAdapter = new HomeShopSubAdapter(null);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(homeShopAdapter);
                homeShopAdapter.setList(item.getGoods_list());

                break;
        }
    }
}
