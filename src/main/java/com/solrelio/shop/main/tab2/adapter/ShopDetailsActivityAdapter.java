/*
 * Lists the promotional activities on a product-details page. Each row shows the activity title
 * and remarks, then a nested vertical list of its levels drawn by ShopDetailsActivitySubAdapter.
 * The activity type is passed down so the sub adapter can mark the first level of a type "3"
 * activity with an arrow. This adapter's listener opens the activity's link URL in
 * MyWebViewActivity when that same first level's link area is tapped.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsActivityEntity;
import com.solrelio.shop.web.MyWebViewActivity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShopDetailsActivityAdapter extends BaseQuickAdapter<ShopDetailsActivityEntity.ActivityListBean, BaseViewHolder> {

    public ShopDetailsActivityAdapter(List<ShopDetailsActivityEntity.ActivityListBean> data) {
        super(R.layout.item_tab2_shop_details_activity, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopDetailsActivityEntity.ActivityListBean item) {

        // Hides the remarks when they are empty but sets the text either way, so the hidden view
        // just carries the empty value.
        helper.setGone(R.id.mTvText, TextUtils.isEmpty(item.getRemarks()))
                .setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvText, item.getRemarks());

        RecyclerView rvLevel = helper.getView(R.id.rvLevel);
        ShopDetailsActivitySubAdapter subAdapter = new ShopDetailsActivitySubAdapter(null);
        rvLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLevel.setAdapter(subAdapter);
        // A null or empty level list leaves the nested adapter with no rows.
        if (item.getLevel_list() != null && item.getLevel_list().size() > 0) {
            subAdapter.setList(item.getLevel_list());
        } else {
            subAdapter.setList(null);
        }

        // The nested rows read this type when they bind, so it has to be set on the sub adapter
        // before they are drawn.
        subAdapter.setType(item.getActivity_type());

        subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mLayLink){
                    // Only the first level of a type "3" activity opens the web page, the same row
                    // on which the sub adapter shows an arrow. The URL comes from the activity,
                    // not from the level.
                    if (item.getActivity_type().equals("3") && position == 0){
                        getContext().startActivity(new Intent(getContext(), MyWebViewActivity.class).putExtra("url",item.getLink_url()));
                    }
                }
            }
        });

    }
}
