/*
 * Renders filter groups, each a titled block whose options are laid out in a three-column vertical
 * staggered grid. Each bind creates a fresh ScreenSubAdapter over the group's option list. It also
 * attaches a click handler that flips an option's selected flag and redraws the grid.
 * ScreenSubAdapter then paints the options from those flags. The selection is stored in the option
 * objects themselves, so it survives row recycling.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopScreenEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ScreenAdapter extends BaseQuickAdapter<ShopScreenEntity, BaseViewHolder> {

    public ScreenAdapter(List<ShopScreenEntity> data) {
        super(R.layout.item_tab2_screen, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopScreenEntity item) {
        helper.setText(R.id.mTvTitle, item.getTitle());
        RecyclerView rv = helper.getView(R.id.rvScreen);
        ScreenSubAdapter subAdapter = new ScreenSubAdapter(null);
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        rv.setAdapter(subAdapter);
        subAdapter.setList(item.getList());
        subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ShopScreenEntity.ListBean> listBeanList = adapter.getData();
                // Only taps on the option root toggle selection, because that is the one child
                // view ScreenSubAdapter registers. Toggling one option never clears the others, so
                // several options in a group can be selected at once.
                if (view.getId() == R.id.mLayout) {
                    if (listBeanList.get(position).isSelect()) {
                        listBeanList.get(position).setSelect(false);
                    } else {
                        listBeanList.get(position).setSelect(true);
                    }
                    // Runs a full refresh, which redraws every option's background and text colour
                    // from its flag.
                    subAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
