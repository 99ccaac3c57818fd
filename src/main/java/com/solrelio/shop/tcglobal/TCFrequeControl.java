/*
 * Works as a sliding-window limiter. canTrigger drops stored times at least mPeriodMs old, then
 * allows the call only while fewer than mCounts remain. init must be called first, because mCounts
 * starts at 0 and every call returns false until then.
 */
package com.solrelio.shop.tcglobal;

import android.os.SystemClock;

import java.util.LinkedList;

/**
 * 频率控制：seconds 秒内最多触发 counts 次
 */
public class TCFrequeControl {

    private int mCounts;
    private long mPeriodMs;
    private final LinkedList<Long> mTriggerTimes = new LinkedList<>();

    public void init(int counts, int seconds) {
        mCounts = counts;
        // Multiplying by 1000L keeps the product in long.
        mPeriodMs = seconds * 1000L;
        mTriggerTimes.clear();
    }

    /**
     * 允许本次触发时记下时间并返回 true
     */
    public boolean canTrigger() {
        long now = SystemClock.elapsedRealtime();
        // Example with init(3, 2): calls at 0, 100 and 200 ms pass and a call at 1500 ms fails. A
        // call at 2000 ms passes, because the 0 ms entry is exactly 2000 ms old and is removed.
        while (!mTriggerTimes.isEmpty() && now - mTriggerTimes.getFirst() >= mPeriodMs) {
            mTriggerTimes.removeFirst();
        }
        if (mTriggerTimes.size() < mCounts) {
            mTriggerTimes.addLast(now);
            return true;
        }
        return false;
    }
}
