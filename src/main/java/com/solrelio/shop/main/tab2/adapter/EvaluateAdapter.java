/*
 * Binds one review per row: avatar, nickname, time, star score, text, bought specification and a
 * horizontal strip of review photos through a fresh EvaluateSubAdapter. Tapping a photo opens a
 * preview of that review's photos at the tapped one via LookPictureUtils. Implementing
 * LoadMoreModule gives the adapter the library's load-more support for paging reviews.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.EvaluateEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.LookPictureUtils;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 评价
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateEntity, BaseViewHolder> implements LoadMoreModule {
    public EvaluateAdapter(List<EvaluateEntity> data) {
        super(R.layout.item_tab2_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EvaluateEntity evaluateEntity) {
        CircleImageView mIvHead = baseViewHolder.getView(R.id.mIvHead);
        GlideApp.with(getContext()).load(evaluateEntity.getPortrait())
                .error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(mIvHead);
        String nickname = evaluateEntity.getNickname();
        // A null or empty nickname falls back to a fixed default nickname; the specification line
        // gets a prefix and is then hidden when the raw value is empty, so a bare prefix never
        // shows.
        baseViewHolder.setText(R.id.mTvNickname, TextUtils.isEmpty(nickname) ? "默认昵称" : nickname)
                .setText(R.id.mTvTime, evaluateEntity.getCreate_time())
                .setText(R.id.mTvStar, evaluateEntity.getStar() + "分好评")
                .setText(R.id.mTvContact, evaluateEntity.getContents())
                .setText(R.id.mTvAttributes_value, "购入规格 " + evaluateEntity.getAttributes_value())
                .setGone(R.id.mTvAttributes_value, TextUtils.isEmpty(evaluateEntity.getAttributes_value()));
        MaterialRatingBar mRatingBar = baseViewHolder.getView(R.id.mRatingBar);
        // getStar must hold an integer string, e.g. "4" gives progress 4; parseInt throws
        // NumberFormatException on null, empty or non-numeric text.
        mRatingBar.setProgress(Integer.parseInt(evaluateEntity.getStar()));
        // Indicator mode makes the bar display-only, so the user cannot change the score.
        mRatingBar.setIsIndicator(true);

        RecyclerView mRecyclerView = baseViewHolder.getView(R.id.mRecyclerView);
        EvaluateSubAdapter mEvaluateSubAdapter = new EvaluateSubAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mEvaluateSubAdapter);
        mEvaluateSubAdapter.setList(evaluateEntity.getPic_arr());
        mEvaluateSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.mIvCover:
                        // The preview gets this review's whole photo list and the tapped index,
                        // e.g. tapping the second photo passes position 1.
                        LookPictureUtils.priviewPhoto(getContext(), mEvaluateSubAdapter.getData(), position);
                        break;
                }
            }
        });
    }
}
