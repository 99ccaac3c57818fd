/*
 * Lists group entries with an avatar, nickname, member count and a live countdown. A
 * java.util.Timer ticks once a second. Each tick moves to the UI thread, lowers every running
 * item's surplus_time by one and redraws those rows, and convert turns the remaining seconds into
 * text. The timer starts in the constructor, stops when the adapter is detached from its
 * RecyclerView and is recreated on reattach. It also stops itself once the owning activity is
 * finishing or destroyed.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.GroupEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShopDetailsGroupAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {
    /**
     * The activity supplies the isFinishing and isDestroyed checks and runOnUiThread for each
     * tick.
     */
    private Activity mContext;
    /**
     * The running timer. It is null between a detach and the next attach.
     */
    private Timer mTimer;

    public ShopDetailsGroupAdapter(@Nullable List<GroupEntity> data, Activity context) {
        super(R.layout.item_tab2_shop_details_group, data);
        mContext = context;
        addChildClickViewIds(R.id.mTvGroup);
        // The timer starts here, so the first attach finds mTimer non-null and does not start a
        // second one.
        startTime();
    }

    /**
     * --------------------------------------------列表时间------------------------------------------
     */
    public void startTime() {
        mTimer = new Timer();
        // Capturing this timer in a final local lets the task cancel the timer that runs it, even
        // after mTimer has been nulled or replaced.
        final Timer timer = mTimer;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This check runs on the timer's background thread. Once the activity is finishing
                // or destroyed, the task cancels its own timer and posts nothing more.
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    timer.cancel();
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        // The list is read and changed only here on the UI thread, the same thread
                        // that binds rows.
                        for (int i = 0; i < getData().size(); i++) {
                            /*剩余时间*/
                            long second = getData().get(i).getSurplus_time();
                            /*值大于1时间走起*/
                            if (second > 1) {
                                // Rows at 1 second or less are skipped, so a countdown stops at 1.
                                // For example, 3 becomes 2 with timeFlag set true and a redraw.
                                // Then 2 becomes 1 with timeFlag true, which flips the flag to
                                // false, redraws, and lets setTime hide the text. On the next tick
                                // the value 1 is skipped.
                                long surplus_time = second - 1;
                                /*更新剩余时间*/
                                getData().get(i).setSurplus_time(surplus_time);
                                // Both branches call notifyItemChanged, so every running row is
                                // rebound each second. The flag ends false only on the tick that
                                // reaches 1 while it was true.
                                if (surplus_time <= 1 && getData().get(i).isTimeFlag()) {
                                    getData().get(i).setTimeFlag(false);
                                    notifyItemChanged(i);
                                } else {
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

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Restarts ticking after a detach. The null check keeps a second timer from running beside
        // the first.
        if (mTimer == null) {
            startTime();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // A cancelled Timer cannot schedule again, so setting it to null lets
        // onAttachedToRecyclerView create a fresh one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupEntity item) {
        /*时间*/
        setTime(helper, item);
        GlideApp.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));
        // The member count is shown with the 人 suffix appended.
        helper.setText(R.id.mTvName, item.getNickname())
                .setText(R.id.mTvNum, item.getCount() + "人");
    }

    /**
     * --------------------------------------------时间设置------------------------------------------
     */
    private void setTime(BaseViewHolder helper, GroupEntity item) {
        TextView mTvTime = helper.getView(R.id.mTvTime);
        // At 1 second or less the time text is hidden entirely, matching the value where the tick
        // stops.
        if (item.getSurplus_time() > 1) {
            mTvTime.setVisibility(View.VISIBLE);
            /*初始化时间*/
            long times = item.getSurplus_time();
            // Days are split off first so the hour stays within 0–23. The text shows only hours,
            // minutes and seconds, and only the seconds get a leading zero. For example, 3725 s
            // gives day 0, hour 1, minute 2, second 5 and the text 剩余1:2:05.
            long day = times / (24 * 60 * 60);
            long hour = (times / (60 * 60) - day * 24);
            long minute = ((times / 60) - day * 24 * 60 - hour * 60);
            long second = (times / 1 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
            if (second < 10) {
                String secondString = "0" + second;
                mTvTime.setText(String.format("剩余%s%s%s", hour + ":", minute + ":", secondString));
            } else {
                mTvTime.setText(String.format("剩余%s%s%s", hour + ":", minute + ":", second));
            }
        } else {
            mTvTime.setVisibility(View.GONE);
        }
    }
}
