/*
 * Binds subcategory cells for ClassifyAdapter's grid, each with a picture and a category name;
 * mLayout is registered for child clicks so the parent adapter can pass the tap on through its
 * edit listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ClassifyEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class ClassifySubAdapter extends BaseQuickAdapter<ClassifyEntity.SubListBean, BaseViewHolder> {
    public ClassifySubAdapter(List<ClassifyEntity.SubListBean> data) {
        super(R.layout.item_tab2_classify_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyEntity.SubListBean subListBean) {
        ImageView mIvCover = baseViewHolder.getView(R.id.mIvCover);
        // The default list icon shows while the picture loads and again if the load fails.
        GlideApp.with(getContext()).load(subListBean.getPic_url())
                .placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
        baseViewHolder.setText(R.id.mTvName,subListBean.getCategory_name());
    }
}
