/*
 * Each addFavor call adds a new 30 dp heart at the bottom center of this layout. The heart moves
 * up to the layout's top edge while fading out over 2 seconds, and is then removed. Hearts from
 * quick taps therefore overlap and animate independently.
 */
package com.solrelio.shop.widget.tc.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrelio.shop.R;

/**
 * 点赞飘心：每次点赞在底部中间出现一颗心，向上飘起并渐隐，结束后移除。
 */
public class TCHeartLayout extends RelativeLayout {

    private static final long DURATION = 2000;

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFavor() {
        // 30 dp in pixels: at density 3 this gives 90 px.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.widget_heart);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);
        // Moving up by the height minus the size lands the heart's top at the layout's top.
        // getHeight is read at call time, so before layout it is 0 and the heart moves down by its
        // own size.
        heart.animate()
                .translationY(-(getHeight() - size))
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the view in the end action keeps finished hearts from piling up
                        // as children.
                        removeView(heart);
                    }
                })
                .start();
    }
}
