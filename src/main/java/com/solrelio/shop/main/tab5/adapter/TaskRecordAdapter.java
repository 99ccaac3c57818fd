/*
 * Renders task participation records in a paged list. Each row loads two rounded images, fills its
 * text fields, embeds a nested list of identity title and value pairs, and switches parts of the
 * layout by status code. The entity's select flag decides whether the identity section is
 * expanded. Taps on five child views go to whatever child click listener the owning screen sets,
 * and implementing LoadMoreModule gives the base adapter its load-more support.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.TaskRecordEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class TaskRecordAdapter extends BaseQuickAdapter<TaskRecordEntity, BaseViewHolder> implements LoadMoreModule {

    public TaskRecordAdapter(List<TaskRecordEntity> list) {
        super(R.layout.item_tab5_task_record, list);
        // Only these ids reach the item child click listener; a new tappable view has to be added
        // here as well as in the layout.
        addChildClickViewIds(R.id.mTvGoBuy,R.id.mTvDelete,R.id.mLaySelect,R.id.mLayout,R.id.mIvPrize_pic_url);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskRecordEntity entity) {
        ImageView ivCover=holder.getView(R.id.mIvCover);
        ImageView mIvPrize_pic_url=holder.getView(R.id.mIvPrize_pic_url);
        // The transform call on the next line replaces the single rounded-corner transform set
        // here. Both images are therefore center-cropped first and then rounded with a 10-pixel
        // radius, requested at 300 by 300.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        // The cover view shows the prize picture URL while the view named mIvPrize_pic_url shows
        // pic_url. Both loads share one options object and show the same default icon while
        // loading or on error.
        GlideApp.with(getContext())
                .load(entity.getPrize_pic_url())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(ivCover);

        GlideApp.with(getContext())
                .load(entity.getPic_url())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvPrize_pic_url);

        holder.setText(R.id.mTvTime,"参与时间："+entity.getCreate_time())
                .setText(R.id.mTvActivity_name,entity.getActivity_name())
                .setText(R.id.mTvStatus_str,entity.getStatus_str())
                .setTextColor(R.id.mTvStatus_str, Color.parseColor(entity.getStatus_color()))
                .setText(R.id.mTvStatus_centent,entity.getStatus_centent())
                .setText(R.id.mTvTask_time,entity.getStart_time()+" -- "+entity.getEnd_time())
                .setText(R.id.mTvPrize_name,entity.getPrize_name());

        RecyclerView rvIdentity=holder.getView(R.id.rvIdentity);
        rvIdentity.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh identity adapter per bind keeps recycled rows from showing another record's
        // identity pairs.
        TaskRecordSubAdapter adapter=new TaskRecordSubAdapter(null);
        rvIdentity.setAdapter(adapter);
        adapter.setList(entity.getIdentity_list());

        LinearLayout layIdentity=holder.getView(R.id.mLayIdentity);
        TextView mTvSelect=holder.getView(R.id.mTvSelect);
        ImageView mIvSelect=holder.getView(R.id.mIvSelect);
        // Visibility, label and arrow follow entity.isSelect only, so a toggle has to change the
        // flag on the entity and rebind the row to take effect.
        if(entity.isSelect()){
            layIdentity.setVisibility(View.VISIBLE);
            mTvSelect.setText("收起参与信息");
            mIvSelect.setImageResource(R.mipmap.icon_classify_up);
        }else{
            layIdentity.setVisibility(View.GONE);
            mTvSelect.setText("展开参与信息");
            mIvSelect.setImageResource(R.mipmap.icon_classify_down);
        }

        LinearLayout layTop=holder.getView(R.id.mLayTop);
        TextView mTvGoBuy=holder.getView(R.id.mTvGoBuy);
        TextView mTvDelete=holder.getView(R.id.mTvDelete);
        View mView=holder.getView(R.id.mView);
        LinearLayout mLayBottom=holder.getView(R.id.mLayBottom);

        // Codes 1 to 4 each pick a top background and set the buy button, delete button, divider
        // and bottom bar together. Only 2 shows buy, only 4 shows delete, and 1 and 3 hide the
        // bottom bar; any other code changes only the background.
        switch (entity.getStatus()){
            case "1":
                layTop.setBackgroundResource(R.drawable.bargain_bg1);
                mTvGoBuy.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mLayBottom.setVisibility(View.GONE);
                break;
            case "2":
                layTop.setBackgroundResource(R.drawable.bargain_bg2);
                mTvGoBuy.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
                mLayBottom.setVisibility(View.VISIBLE);
                break;
            case "3":
                layTop.setBackgroundResource(R.drawable.bargain_bg4);
                mTvGoBuy.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mLayBottom.setVisibility(View.GONE);
                break;
            case "4":
                layTop.setBackgroundResource(R.drawable.bargain_bg5);
                mTvGoBuy.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
                mLayBottom.setVisibility(View.VISIBLE);
                break;
            default:
                layTop.setBackgroundResource(R.drawable.bargain_bg5);
                break;
        }

    }
}
