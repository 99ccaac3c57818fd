/*
 * Binds ranking groups: each row shows a category name and a vertical list of sub-rankings through
 * a fresh ClassifyRankSubAdapter. Tapping a sub-ranking opens RankingActivity with the parent's id
 * as "id", the sub-ranking's name as "title" and its id as "cate_id". Taps on mLayMore are left to
 * the hosting screen.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ClassifyRankEntity;
import com.solrelio.shop.main.tab2.ranking.RankingActivity;

import java.util.List;

/**
 * 排行榜
 */
public class ClassifyRankAdapter extends BaseQuickAdapter<ClassifyRankEntity, BaseViewHolder> {
    public ClassifyRankAdapter(List<ClassifyRankEntity> data) {
        super(R.layout.item_tab2_classify_rank, data);
        // Only the row's mLayMore is registered here; the nested items register their own mLayout
        // in ClassifyRankSubAdapter.
        addChildClickViewIds(R.id.mLayMore);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyRankEntity classifyRankEntity) {
        baseViewHolder.setText(R.id.mTvCategory_name, classifyRankEntity.getCategory_name());
        ClassifyRankSubAdapter mRankSubAdapter = new ClassifyRankSubAdapter(null);
        RecyclerView mRecyclerView = baseViewHolder.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRankSubAdapter);
        mRankSubAdapter.setList(classifyRankEntity.getCate_list());
        mRankSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ClassifyRankEntity.CateListBean> mData = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // classifyRankEntity is captured from this bind, so the parent id always
                        // matches the row the nested list belongs to, while position indexes that
                        // row's cate_list.
                        getContext().startActivity(new Intent(getContext(), RankingActivity.class)
                                .putExtra("id", classifyRankEntity.getId())
                                .putExtra("title",mData.get(position).getCategory_name())
                                .putExtra("cate_id",mData.get(position).getId())
                        );
                        break;
                }
            }
        });
    }
}
