/*
 * Small badge view that inflates its own layout into itself. It shows a positive count as text and
 * hides that text for zero or negative counts.
 */
package com.solrelio.shop.widget.pageNavigationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrelio.shop.R;

/**
 * 圆形消息数角标：显示数字，数字为 0 时不显示。
 */
public class RoundMessageView extends FrameLayout {

    private TextView mTvMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_round_message_view, this, true);
        mTvMessage = findViewById(R.id.widget_tv_message_number);
        // Hidden from the start, so a fresh badge shows nothing until setMessageNumber gets a
        // positive count.
        mTvMessage.setVisibility(GONE);
    }

    /**
     * For 5, the text becomes "5" and is shown. For 0 or -1, only the visibility changes, so the
     * old number stays set but hidden.
     */
    public void setMessageNumber(int number) {
        if (number > 0) {
            mTvMessage.setText(String.valueOf(number));
            mTvMessage.setVisibility(VISIBLE);
        } else {
            mTvMessage.setVisibility(GONE);
        }
    }
}
