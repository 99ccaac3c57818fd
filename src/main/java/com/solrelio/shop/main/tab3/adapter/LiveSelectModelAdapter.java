/*
 * Shows each product attribute as a title plus a flowing set of option chips held by a nested
 * LiveSelectSecondAdapter. Tapping a chip makes that attribute single-choice: every option is
 * cleared, then the tapped one is set to the opposite of its previous state. The change is
 * reported through OnItemListener, when one is set, with the attribute id, option name and new
 * state.
 */
package com.solrelio.shop.main.tab3.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.widget.FlowLayoutManager;

import java.util.List;

public class LiveSelectModelAdapter extends BaseQuickAdapter<AddShopEntity.AttributeListBean, BaseViewHolder> {

    public LiveSelectModelAdapter(List<AddShopEntity.AttributeListBean> datas) {
        super(R.layout.item_model, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddShopEntity.AttributeListBean item) {

        helper.setText(R.id.mTvTitle, item.getAttribute_name());
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // The flow layout wraps chips onto new lines. Nested scrolling is turned off so the inner
        // list does not scroll separately from the outer one.
        mRecyclerView.setLayoutManager(new FlowLayoutManager(getContext(), true));
        mRecyclerView.setNestedScrollingEnabled(false);
        LiveSelectSecondAdapter liveSelectSecondAdapter = new LiveSelectSecondAdapter(item.getSub_attribute());
        mRecyclerView.setAdapter(liveSelectSecondAdapter);
        liveSelectSecondAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<Object> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {

                    // The new state is read before clearing, so tapping the selected option
                    // deselects everything. Example: options A (selected) and B; tapping B gives
                    // select=true, clears A and selects B. Tapping B again gives select=false and
                    // leaves none selected.
                    boolean select = !((AddShopEntity.AttributeListBean.SubAttributeBean) data.get(position)).isSelect();
                    for (int i = 0; i < data.size(); i++) {
                        ((AddShopEntity.AttributeListBean.SubAttributeBean) data.get(i)).setSelect(false);
                    }
                    ((AddShopEntity.AttributeListBean.SubAttributeBean) data.get(position)).setSelect(select);
                    // The listener is read from the field at click time, so it may be set after
                    // rows are bound.
                    if (null != onItemListener) {
                        onItemListener.onItemListener(item.getId(), ((AddShopEntity.AttributeListBean.SubAttributeBean) data.get(position)).getSub_attribute_name(), select);
                    }
                    // Redraws every chip, because clearing may have changed options other than the
                    // tapped one.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private OnItemListener onItemListener;

    public interface OnItemListener {
        void onItemListener(String id, String sub_attribute_name, boolean select);
    }

}
