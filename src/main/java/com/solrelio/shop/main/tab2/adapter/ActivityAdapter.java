/*
 * Shows activities, each row with a sized banner, the name, a day/hour/minute/second countdown and
 * a horizontal strip of its goods. A one-second Timer started by the constructor counts every
 * entity's time_diff down on the UI thread and notifies each row, so convert redraws the
 * countdown. The Timer cancels itself once the host Activity is finishing or destroyed. setSize
 * lets the host reset the bind counter that convert uses to skip rebuilding a goods strip.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ActivityEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityAdapter extends BaseQuickAdapter<ActivityEntity, BaseViewHolder> {

    private Activity mContext;
    private int size = 0;
    private int list_size = 0;

    public ActivityAdapter(@Nullable List<ActivityEntity> data, Activity mContext) {
        super(R.layout.item_tab2_activity, data);
        this.mContext = mContext;
        // Taps on the banner image are delivered to whatever child click listener the host sets on
        // this adapter.
        addChildClickViewIds(R.id.mIvPic);//设置item子控件的事件监听
        startTime();
    }

    public void startTime() {
        final Timer timer = new Timer();
        // The task runs first with no delay and then every 1000 ms on the Timer's own thread,
        // which is why the list changes are posted to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    timer.cancel();
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick lowers every time_diff by one second and notifies every row.
                        // Example: 3 becomes 2 and the flag is set true. 2 becomes 1 and, if the
                        // flag was true, it is set false. At 1 or below the value becomes 0 and
                        // the flag false, and setTime then hides the countdown.
                        for (int i = 0; i < getData().size(); i++) {
                            long time_diff = getData().get(i).getTime_diff();
                            if (time_diff > 1) {
                                time_diff = time_diff - 1;
                                getData().get(i).setTime_diff(time_diff);
                                if (time_diff <= 1 && getData().get(i).isTimeFlag()) {
                                    getData().get(i).setTimeFlag(false);
                                    notifyItemChanged(i);
                                } else {
                                    getData().get(i).setTimeFlag(true);
                                    notifyItemChanged(i);
                                }
                            } else {
                                getData().get(i).setTime_diff((long) 0);
                                getData().get(i).setTimeFlag(false);
                                notifyItemChanged(i);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActivityEntity entity) {
        setTime(holder, entity);
        ImageView mIvPic = holder.getView(R.id.mIvPic);
        ViewGroup.LayoutParams params = mIvPic.getLayoutParams();
        // The banner is the screen width minus 60 px, at a ratio of 355:100 using integer
        // division; a 1080 px screen gives 1020 by 287.
        int width = ScreenUtils.getScreenWidth() - 60;
        int height = width * 100 / 355;
        params.width = width;
        params.height = height;
        mIvPic.setLayoutParams(params);
        GlideApp.with(getContext())
                .load(entity.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .placeholder(R.mipmap.icon_default_activity)
                .error(R.mipmap.icon_default_activity)
                .into(mIvPic);
        holder.setText(R.id.mTvActivity_name, entity.getActivity_name());
        // size counts binds and is capped at 50. Once it exceeds list_size from setSize(), convert
        // returns before the goods step and leaves that row's RecyclerView as it was, provided
        // that RecyclerView already shows this entity's goods.
        size++;
        if (size > 50) {
            size = 50;
        }
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        if (size > list_size && mRecyclerView.getTag(R.id.mRecyclerView) == entity){
            return;
        }
        // The tag records which entity this strip was built for, so the early return above can
        // tell whether a recycled holder still shows the same entity.
        mRecyclerView.setTag(R.id.mRecyclerView, entity);
        // A fresh sub-adapter starts with empty activity fields, so a row without goods never
        // keeps another entity's id or type.
        ActivitySubAdapter subAdapter = new ActivitySubAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(subAdapter);
        if (entity.getGoods_list() != null && entity.getGoods_list().size() > 0) {
            subAdapter.setList(entity.getGoods_list());
            // The sub-adapter reads these values when an item is clicked, not when it binds, so
            // setting them after setList still takes effect.
            subAdapter.setBargainId(entity.getId(), entity.getActivity_type(), entity.getDetail_url());
        } else {
            subAdapter.setList(null);
        }
    }

    private void setTime(@NonNull BaseViewHolder holder, ActivityEntity entity) {
        TextView mTvDay = holder.getView(R.id.mTvDay);
        TextView mTvHour = holder.getView(R.id.mTvHour);
        TextView mTvMinute = holder.getView(R.id.mTvMinute);
        TextView mTvSecond = holder.getView(R.id.mTvSecond);
        LinearLayout mLayTime = holder.getView(R.id.mLayTime);
        if (entity.getTime_diff() > 1) {
            mLayTime.setVisibility(View.VISIBLE);
            // Example: 90061 seconds gives day 1, hour 25 - 24 = 1, minute 1501 - 1440 - 60 = 1
            // and second 1, shown as 1, 01, 01, 01.
            long time = entity.getTime_diff();
            long day = time / 60 / 60 / 24;
            long hour = time / 60 / 60 - 24 * day;
            long min = time / 60 - day * 24 * 60 - hour * 60;
            long second = time / 1 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            mTvDay.setText(day + "");
            if (hour < 10) {
                mTvHour.setText("0" + hour);
            } else {
                mTvHour.setText(hour + "");
            }
            if (min < 10) {
                mTvMinute.setText("0" + min);
            } else {
                mTvMinute.setText(min + "");
            }
            if (second < 10) {
                mTvSecond.setText("0" + second);
            } else {
                mTvSecond.setText(second + "");
            }
        } else {
            mLayTime.setVisibility(View.GONE);
        }
    }

    /**
     * The host calls this to reset the bind counter and its threshold. Goods strips are rebuilt
     * until the counter passes list_size.
     */
    public void setSize(int size, int list_size){
        this.size = size;
        this.list_size = list_size;
    }
}
