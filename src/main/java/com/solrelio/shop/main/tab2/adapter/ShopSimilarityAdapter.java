/*
 * Binds each page of similar products. Every page holds a nested RecyclerView laid out as a
 * three-column vertical staggered grid and filled with that page's product list. Tapping a product
 * opens the product details screen, passing that product's id.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.SimilarityShopEntity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;

import java.util.List;

public class ShopSimilarityAdapter extends BaseQuickAdapter<SimilarityShopEntity, BaseViewHolder> {
    public ShopSimilarityAdapter(List<SimilarityShopEntity> data) {
        super(R.layout.item_tab2_shop_similarity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarityShopEntity item) {
        RecyclerView rv = helper.getView(R.id.rvShop);
        // A fresh inner adapter and layout manager are created on every bind, so the click
        // listener below is attached again each time.
        ShopSimilaritySubAdapter hotAdapter = new ShopSimilaritySubAdapter(null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(staggeredGridLayoutManager);
        rv.setAdapter(hotAdapter);
        hotAdapter.setList(item.getList());

        hotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is the index inside this page's inner list, not in the outer page list;
                // the mLayout click id is registered in ShopSimilaritySubAdapter's constructor.
                List<SimilarityShopEntity.ListBean> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    getContext().startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                            .putExtra("id", data.get(position).getId()));
                }
            }
        });
    }
}
