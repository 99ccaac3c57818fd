/*
 * Binds group rows with avatar, nickname, member count and remaining time, and runs a
 * once-per-second countdown over every item. The constructor starts a Timer whose task hops to the
 * UI thread, decrements surplus_time and redraws the rows it changed; convert then formats the
 * value through setTime. The Timer cancels itself once the given Activity is finishing or
 * destroyed.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.GroupEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for the lifecycle check and for runOnUiThread, which keeps the data changes and
     * notifyItemChanged calls on the main thread.
     */
    private Activity mContext;

    public GroupAdapter(List<GroupEntity> data, Activity  context) {
        super(R.layout.item_tab2_group, data);
        this.mContext = context;
        addChildClickViewIds(R.id.mTvGroup);
        // Every adapter instance starts its own Timer, and taps on mTvGroup go to the child click
        // listener.
        startTime();
    }
    public void startTime(){ //开始计时
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; once the Activity is closing, the timer is cancelled
                // and nothing more is posted to the UI.
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    timer.cancel();
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only items above 1 second are touched: 3 becomes 2 with timeFlag true,
                        // the next tick makes it 1 and flips timeFlag, and after that the item is
                        // skipped.
                        for (int i = 0; i < getData().size(); i++) {
                            long time = getData().get(i).getSurplus_time();
                            if(time>1) {
                                time--;
                                getData().get(i).setSurplus_time(time);
                                if(time<=1){
                                    if(getData().get(i).isTimeFlag()){
                                        getData().get(i).setTimeFlag(false);
                                        notifyItemChanged(i);
                                    }else{
                                        getData().get(i).setTimeFlag(true);
                                        notifyItemChanged(i);
                                    }
                                }else{
                                    getData().get(i).setTimeFlag(true);
                                    notifyItemChanged(i);
                                }

                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void setTime(BaseViewHolder holder, GroupEntity data) {
        TextView mTvTime = holder.getView(R.id.mTvTime);
        // A value of 1 or less hides the label. Example: 3725 s gives hour 1, minute 62-60=2 and
        // second 5, shown as 剩余1:2:05; days are taken out of the hour but not printed, and only
        // the seconds get a leading zero.
        if(data.getSurplus_time()>1) {
            mTvTime.setVisibility(View.VISIBLE);
            long time = data.getSurplus_time();
            long day = time / (24 * 3600);
            long hour = time / 3600 - day * 24;
            long minute = time / 60 - day * 24 * 60 - hour * 60;
            long second = time / 1 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
            if (second < 10) {
                mTvTime.setText(String.format("剩余%s%s%s", hour + ":", minute + ":", "0" + second));
            } else {
                mTvTime.setText(String.format("剩余%s%s%s", hour + ":", minute + ":", second));
            }
        }else{
            mTvTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupEntity data) {
        setTime(holder, data);
        GlideApp.with(getContext())
                .load(data.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView)holder.getView(R.id.mIvHead));
        holder.setText(R.id.mTvName, data.getNickname())
                .setText(R.id.mTvNum, data.getCount() + "人");
    }


}
