/*
 * Shows one identity title and value per row in the nested list inside each task record;
 * TaskRecordAdapter fills it through setList.
 */
package com.solrelio.shop.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.TaskRecordEntity;

import java.util.List;

public class TaskRecordSubAdapter extends BaseQuickAdapter<TaskRecordEntity.IdentityListBean, BaseViewHolder> {

    public TaskRecordSubAdapter(List<TaskRecordEntity.IdentityListBean> list) {
        super(R.layout.item_tab5_task_record_sub, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskRecordEntity.IdentityListBean entity) {
        // A full-width colon is appended to the title, so a title of Name reads Name： before its
        // value.
        holder.setText(R.id.mTvTitle,entity.getTitle()+"：")
                .setText(R.id.mTvValue,entity.getValue());
    }
}
