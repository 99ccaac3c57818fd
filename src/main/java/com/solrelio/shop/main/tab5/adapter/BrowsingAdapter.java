/*
 * Shows browsing history grouped by date, and each group row holds its own vertical list of goods
 * bound by BrowsingSubAdapter. The group's select flag turns on edit mode: every goods is marked
 * del so its select icon shows, and taps toggle selection instead of opening the goods page. The
 * group's is_all_select flag is pushed down to each goods' select flag.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.BrowsingEntity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;

import org.jetbrains.annotations.NotNull;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class BrowsingAdapter extends BaseQuickAdapter<BrowsingEntity, BaseViewHolder> implements LoadMoreModule {
    // The is_all_select value last applied to each group's goods.
    private final Map<BrowsingEntity, Boolean> appliedAllSelect = new IdentityHashMap<>();
    public BrowsingAdapter(@Nullable List<BrowsingEntity> data) {
        super(R.layout.item_tab5_browsing, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, BrowsingEntity item) {
        holder.setText(R.id.mTvTime, item.getDate());

        // A new sub-adapter and layout manager are created on every bind, so the click listener
        // below captures the item currently bound to this holder.
        BrowsingSubAdapter adapter = new BrowsingSubAdapter(null);
        RecyclerView rvShop = holder.getView(R.id.rvShop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvShop.setLayoutManager(layoutManager);
        rvShop.setNestedScrollingEnabled(false);
        rvShop.setAdapter(adapter);

        adapter.setList(item.getGoods_list());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<BrowsingEntity.GoodsListBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // In edit mode a tap flips that goods' select flag and redraws the inner
                        // list. Otherwise the tap opens ShopDetailsActivity with the goods_id
                        // under the "id" extra.
                        if (item.isSelect()) {
                            if (data.get(position).isSelect()) {
                                data.get(position).setSelect(false);
                            } else {
                                data.get(position).setSelect(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {

                            getContext().startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                                    .putExtra("id", data.get(position).getGoods_id()));
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // BrowsingSubAdapter shows the select icon only for goods whose del flag is set, so this
        // loop makes the icons appear exactly when the group is in edit mode.
        if (item.isSelect()) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setDel(true);
            }
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setDel(false);

            }
        }

        // Each goods' select flag is overwritten from is_all_select only when that flag has changed
        // since it was last applied, so single toggles survive a rebind of this row.
        Boolean lastAllSelect = appliedAllSelect.put(item, item.isIs_all_select());
        // A null previous value means this group object is being bound for the first time, which
        // counts as a change. Example: the first bind with is_all_select false clears all three
        // goods, and the user then ticks one. A rebind still at false finds no change and keeps
        // that tick, while switching to true selects all three.
        boolean allSelectChanged = lastAllSelect == null || lastAllSelect != item.isIs_all_select();
        if (allSelectChanged && item.isIs_all_select()) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelect(true);
            }
        } else if (allSelectChanged) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelect(false);

            }
        }

        // The del and select flags were written after setList, so this refresh is what makes the
        // inner rows show them.
        adapter.notifyDataSetChanged();


    }
}
