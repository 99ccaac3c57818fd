/*
 * RecyclerView that adds one item decoration in its constructor, giving every item after the first
 * a negative left offset so that it slides over its left neighbour.
 */
package com.solrelio.shop.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 层叠列表：横向排列时每个 item 压住前一个的一部分（拼团成员头像叠在一起显示）。
 */
public class ParallaxRecyclerView extends RecyclerView {

    public ParallaxRecyclerView(Context context) {
        this(context, null);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The overlap is 10dp in pixels and is fixed at construction; at density 2 each item
        // slides 20px over the previous one.
        final int overlap = (int) (10 * context.getResources().getDisplayMetrics().density);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Position 0 keeps its normal offset so the first item is not pulled past the left
                // edge; NO_POSITION, which is -1, also fails this test.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = -overlap;
                }
            }
        });
    }
}
