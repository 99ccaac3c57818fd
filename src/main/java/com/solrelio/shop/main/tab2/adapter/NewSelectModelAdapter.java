/*
 * Renders each product attribute as a titled row holding a flowing set of its sub-attribute
 * options, drawn by NewSelectSecondAdapter. Selection is single-choice per attribute and is stored
 * on the sub-attribute beans. Each change is reported through OnItemListener with the attribute
 * id, the option name and the new state.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.widget.FlowLayoutManager;

import java.util.List;

public class NewSelectModelAdapter extends BaseQuickAdapter<ShopDetailsEntity.AttributeListBean, BaseViewHolder> {
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private OnItemListener onItemListener;

    /**
     * Implemented by the host to learn each choice; isSelect false means the option was just
     * deselected.
     */
    public interface OnItemListener{
        void onItemListener(String id, String name, boolean isSelect);
    }
    public NewSelectModelAdapter(List<ShopDetailsEntity.AttributeListBean> datas) {
        super(R.layout.item_model, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopDetailsEntity.AttributeListBean data) {
        holder.setText(R.id.mTvTitle, data.getAttribute_name());
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        // A new layout manager and inner adapter are built on every bind; selection survives
        // rebinding because it lives in the beans, not in the adapter.
        FlowLayoutManager manager = new FlowLayoutManager(getContext(), true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        NewSelectSecondAdapter adapter = new NewSelectSecondAdapter(data.getSub_attribute());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adp, @NonNull View view, int position) {
                List<ShopDetailsEntity.AttributeListBean.SubAttributeBean> datas = adp.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Tapping the selected option clears it, tapping another moves the choice:
                        // with B selected, tapping B gives flag false and leaves nothing selected,
                        // while tapping C clears B and selects C.
                        boolean flag = !datas.get(position).isSelect();
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelect(false);
                        }
                        datas.get(position).setSelect(flag);
                        if(onItemListener!=null){
                            onItemListener.onItemListener(data.getId(),datas.get(position).getSub_attribute_name(), flag );
                        }
                        adp.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

}
