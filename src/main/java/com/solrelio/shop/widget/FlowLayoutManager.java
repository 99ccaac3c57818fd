/*
 * RecyclerView layout manager that places items left to right, starts a new row when the next item
 * would pass the right padding, and scrolls vertically by shifting all children. onLayoutChildren
 * lays out every item in one pass, with no recycling during scrolling, and records the total
 * content height; scrollVerticallyBy clamps the shared mVerticalOffset against that height.
 */
package com.solrelio.shop.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：item 从左到右排列，一行放不下时换到下一行。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean isAutoMeasure;//高度随内容
    private int mTotalHeight = 0;//所有行的总高度
    private int mVerticalOffset = 0;//纵向滚动距离

    public FlowLayoutManager(Context context, boolean isAutoMeasure) {
        this.isAutoMeasure = isAutoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return isAutoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and added again on each layout pass, so every adapter item is
        // bound and measured each time.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mTotalHeight = 0;
            mVerticalOffset = 0;
            return;
        }
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            //放不下时换行
            if (left + width > right && left > getPaddingLeft()) {
                // A row only wraps when it already holds an item, so an item wider than the row is
                // placed alone and runs past the right edge.
                left = getPaddingLeft();
                // top moves down by the tallest item of the finished row, so shorter items in that
                // row stay aligned to its top.
                top += rowHeight;
                rowHeight = 0;
            }
            // Positions are worked out in content coordinates and then shifted up by the scroll
            // offset, so a relayout keeps the current scroll position.
            layoutDecoratedWithMargins(child, left, top - mVerticalOffset, left + width, top + height - mVerticalOffset);
            left += width;
            rowHeight = Math.max(rowHeight, height);
        }
        // Example: with zero padding and two rows whose tallest items are 40 and 30, the total
        // height is 70.
        mTotalHeight = top + rowHeight + getPaddingBottom();
        // If the content has shrunk below the old offset, for example a total of 500, a view
        // height of 400 and an offset of 150, the maximum is 100, so the children move down 50 and
        // the offset drops to 100.
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        if (mVerticalOffset > maxOffset) {
            offsetChildrenVertical(mVerticalOffset - maxOffset);
            mVerticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        // The new offset is clamped to the range 0 to maxOffset; with a total of 500, a height of
        // 400, an offset of 80 and a dy of 50, the offset becomes 100 and only 20 is travelled.
        int offset = Math.max(0, Math.min(mVerticalOffset + dy, maxOffset));
        int travel = offset - mVerticalOffset;
        mVerticalOffset = offset;
        offsetChildrenVertical(-travel);
        // Returning the distance actually moved, rather than dy, tells RecyclerView how much
        // scrolling was consumed when an edge is reached.
        return travel;
    }
}
