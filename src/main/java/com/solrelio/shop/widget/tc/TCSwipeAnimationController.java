/*
 * Turns one touch gesture into a horizontal slide of a view between 0 (on screen) and the screen
 * width (off to the right). Down records the raw finger x and the view's offset. Moves drag the
 * view by the finger's travel, clamped to that range. Up or cancel animates the view to an edge or
 * back to where the drag began. setAnimationView must be called before the first event.
 */
package com.solrelio.shop.widget.tc;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 直播间左右滑动：向右滑把控制层移出屏幕（清屏），向左滑移回来。
 */
public class TCSwipeAnimationController {

    private static final long DURATION = 200;

    private final int mScreenWidth;
    private View mAnimationView;
    private float mDownX;
    private float mStartTranslationX;

    public TCSwipeAnimationController(Context context) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setAnimationView(View animationView) {
        this.mAnimationView = animationView;
    }

    public boolean processEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mStartTranslationX = mAnimationView.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                mAnimationView.setTranslationX(translationFor(event.getRawX() - mDownX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getRawX() - mDownX;
                float end = mStartTranslationX;
                //滑动超过屏幕宽度的 1/4 才切换
                if (Math.abs(dx) > mScreenWidth / 4f) {
                    // With a 1080 px screen the threshold is 270. A dx of 300 ends at 1080, a dx
                    // of -300 ends at 0, and a dx of 200 returns to the starting offset.
                    end = dx > 0 ? mScreenWidth : 0;
                }
                mAnimationView.animate().translationX(end).setDuration(DURATION).start();
                break;
        }
        // Returns true for every action, so the caller's touch handling treats the whole gesture
        // as consumed.
        return true;
    }

    private float translationFor(float dx) {
        // Example: starting at 1080 with dx = -400 gives 680, while dx = +400 is clamped to 1080.
        return Math.max(0, Math.min(mScreenWidth, mStartTranslationX + dx));
    }
}
