/*
 * Callers set the start and end points, add the view to a full-window parent and then call
 * startBeizerAnimation. A ValueAnimator feeds each frame's point from BezierEvaluator into
 * mCurrentPosition, and onDraw paints a filled circle at that point. Calling startBeizerAnimation
 * before both setters throws NullPointerException, because the control point is built from both
 * points.
 */
package com.solrelio.shop.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * 加入购物车动画：一个小球沿二阶贝塞尔曲线从起点飞到终点，结束后把自己从父布局移除。
 * 坐标是窗口坐标，控件加在 DecorView 上铺满窗口。
 */
public class NXHooldeView extends View {

    /**
     * Flight time in milliseconds.
     */
    private static final long DURATION = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private Point startPosition;
    private Point endPosition;
    private Point mCurrentPosition;

    public NXHooldeView(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#FF4444"));
        // The ball radius is 10dp converted to pixels; at density 3 it is 30px.
        mRadius = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public void setStartPosition(Point startPosition) {
        // Copies are stored so that later changes to the caller's Point do not move the path, and
        // the ball is drawn at the start point even before the animation runs.
        this.startPosition = new Point(startPosition);
        this.mCurrentPosition = new Point(startPosition);
    }

    public void setEndPosition(Point endPosition) {
        this.endPosition = new Point(endPosition);
    }

    public void startBeizerAnimation() {
        //控制点在起点终点中间的上方，小球先上抛再落下
        Point control = new Point((startPosition.x + endPosition.x) / 2,
                Math.min(startPosition.y, endPosition.y) - mRadius * 10);
        // Control point example: start (100,800), end (500,1200) and radius 30 give control (300,
        // 800 - 300 = 500), so the arc rises 300px above the higher endpoint.
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control), startPosition, endPosition);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The evaluator returns a new Point for every frame, so keeping this reference
                // never shares an object with the start or end point.
                mCurrentPosition = (Point) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view removes itself when the flight ends, so each instance animates once;
                // the null check covers a view that is already detached.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(NXHooldeView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setStartPosition has run.
        if (mCurrentPosition != null) {
            canvas.drawCircle(mCurrentPosition.x, mCurrentPosition.y, mRadius, mPaint);
        }
    }

    private static class BezierEvaluator implements TypeEvaluator<Point> {

        private final Point control;

        BezierEvaluator(Point control) {
            this.control = control;
        }

        @Override
        public Point evaluate(float t, Point start, Point end) {
            float u = 1 - t;
            // Quadratic Bezier formula (1-t)^2 P0 + 2t(1-t) C + t^2 P1; at t = 0.5 with x values
            // 100, 300 and 500 it gives 25 + 150 + 125 = 300. The int cast truncates toward zero.
            int x = (int) (u * u * start.x + 2 * t * u * control.x + t * t * end.x);
            int y = (int) (u * u * start.y + 2 * t * u * control.y + t * t * end.y);
            return new Point(x, y);
        }
    }
}
