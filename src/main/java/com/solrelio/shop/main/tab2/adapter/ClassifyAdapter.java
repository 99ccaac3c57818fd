/*
 * Binds product category groups: each row shows the top category's name and a four-column
 * staggered grid of its subcategories through a fresh ClassifySubAdapter. A tap on a subcategory
 * is passed on through OnEditClickListener with the subcategory name, the parent id and the
 * subcategory id. Taps on mLayMore are left to the host's own child-click handling.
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
import com.solrelio.shop.entity.ClassifyEntity;

import java.util.List;

/**
 * 商品分类
 */
public class ClassifyAdapter extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {
    public ClassifyAdapter(List<ClassifyEntity> data) {
        super(R.layout.item_tab2_classify, data);
        addChildClickViewIds(R.id.mLayMore);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyEntity classifyEntity) {
        ClassifySubAdapter mClassifySubAdapter = new ClassifySubAdapter(null);
        RecyclerView mRecyclerView = baseViewHolder.getView(R.id.mRecyclerView);
        // A new layout manager and adapter are set on every bind, so a recycled row shows only the
        // current group's subcategories.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mClassifySubAdapter);
        mClassifySubAdapter.setList(classifyEntity.getSub_list());
        baseViewHolder.setText(R.id.mTvCategory_name, classifyEntity.getCategory_name());
        mClassifySubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ClassifyEntity.SubListBean> mData = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The field is read at click time, so a listener set after rows were bound
                        // still gets their clicks; with none set, the tap is ignored.
                        if (mOnEditClickListener != null) {
                            mOnEditClickListener.onEditClick(mData.get(position).getCategory_name(), classifyEntity.getId(), mData.get(position).getId());
                        }
                        break;
                }
            }
        });

    }

    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        mOnEditClickListener = onEditClickListener;
    }

    public interface OnEditClickListener {
        /**
         * name is the tapped subcategory's name, id the parent category's id and sub_id the
         * subcategory's id.
         */
        void onEditClick(String name, String id, String sub_id);
    }
}
