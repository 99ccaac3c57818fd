/*
 * Dialog that shows a group's member count, a horizontal member list and a live countdown built
 * from the group's remaining seconds. A Handler reposts one runnable every second to tick the
 * countdown. is_run prevents a second chain from starting, stop removes the runnable, and onStart
 * restarts it while time remains. Reaching the last second, or pressing either button, stops the
 * ticking and dismisses the dialog; the join button first passes group_id to the registered
 * ClickListener.
 */
package com.solrelio.shop.main.tab2.shop.details;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrelio.shop.R;
import com.solrelio.shop.entity.GroupDetailsEntity;
import com.solrelio.shop.main.tab2.adapter.AddGroupAdapter;

public class AddGroupDialog extends Dialog implements View.OnClickListener {

    private GroupDetailsEntity data;
    private ClickListener mClickListener;

    private Context context;

    private RecyclerView mRecyclerView;
    private TextView mTvCount,mTvTime;

    private String group_id = "";

    /**
     * Remaining seconds, copied from surplus_time when the views are set up and reduced by one
     * each tick. day, hour, minute and second hold its most recent breakdown.
     */
    private long countdown = 0;
    private long day;
    private long hour;
    private long minute;
    private long second;
    private boolean is_run =false;

    /**
     * Created with the no-argument constructor, so it posts onto the looper of the thread that
     * builds the dialog.
     */
    private Handler timeHandler = new Handler();

    public AddGroupDialog(Context context,GroupDetailsEntity data) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.data = data;
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_group);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.mTvAddGroup).setOnClickListener(this);
        findViewById(R.id.mIvCancel).setOnClickListener(this);
        mTvCount = findViewById(R.id.mTvCount);
        mTvTime = findViewById(R.id.mTvTime);
        mTvCount.setText(data.getCount());
        countdown = data.getSurplus_time();
        // Starting the countdown here in onCreate sets is_run before onStart runs, so onStart does
        // not start a second chain.
        if (!is_run){
            mRunnable.run();
        }
        mRecyclerView = findViewById(R.id.mRecyclerView);
        AddGroupAdapter mAdapter = new AddGroupAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(data.getList());
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            is_run = true;

            // Example: 90061 seconds gives 1 day; the 3661 left gives 1 hour; the 61 left gives 1
            // minute and 1 second. The text then reads 01:01:01 and countdown becomes 90060.
            if (countdown > 1){
                day = countdown / (60 * 60 * 24);
                hour = (countdown - day * 60 * 60 * 24) / (60 * 60);
                minute = (countdown - day * 60 * 60 * 24 - hour * 60 * 60) / 60;
                second = countdown - day * 60 * 60 * 24 - hour * 60 * 60 - minute * 60;
            }else if(countdown == 1){
                //倒计时结束
                stop();
                dismiss();
                return;
            }

            // At zero or below nothing is computed or shown, but the runnable still reposts itself
            // below.
            if (countdown >= 1){
                countdown--;
                String strDay = (day < 10 ? "0" + day : "" + day) + "天";
                String strHour = (hour < 10 ? "0" + hour : "" + hour) + ":";
                String strMinute = (minute < 10 ? "0" + minute : "" + minute) + ":";
                String strSecond = (second < 10 ? "0" + second : "" + second) + "";
                mTvTime.setText(strHour + strMinute + strSecond);
            }

            timeHandler.postDelayed(this,1000);

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (!is_run && countdown >= 1){
            mRunnable.run();
        }
    }

    @Override
    protected void onStop() {
        stop();
        super.onStop();
    }

    /**
     * Removes the pending runnable; also called whenever the dialog stops.
     */
    public void stop(){
        if (mRunnable != null){
            // Clearing is_run lets onStart restart the ticking from the remaining countdown when
            // the dialog starts again.
            is_run = false;
            timeHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvAddGroup:
                stop();
                if (mClickListener != null) {
                    mClickListener.onClick(group_id);
                }
                dismiss();
                break;
            case R.id.mIvCancel:
                stop();
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick(String group_id);
    }
}
