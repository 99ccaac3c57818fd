/*
 * Shows a styled dialog with a message and a confirm button. The message passed to the constructor
 * is written into mTvText only when onCreate inflates dialog_live_over. Confirm calls the optional
 * ClickListener with an empty string and then closes the dialog.
 */
package com.solrelio.shop.tcglobal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrelio.shop.R;

public class LiveOverDialog extends Dialog implements View.OnClickListener {

    private String text = "";
    private ClickListener mClickListener;
    private TextView mTvText;

    private Context context;

    public LiveOverDialog(Context context, String text) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.text = text;
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_over);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
        // text can be set only through the constructor, so the message is fixed when this runs.
        mTvText = findViewById(R.id.mTvText);
        mTvText.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm:
                if (mClickListener != null) {
                    // The listener always receives an empty string, never the dialog's text.
                    mClickListener.onClick("");
                }
                dismiss();
                break;
            case R.id.mTvCancel:
                dismiss();
                break;
        }

    }

    /**
     * Callback for the confirm button; setClickListener may leave it null, in which case confirm
     * only closes the dialog.
     */
    public interface ClickListener {
        void onClick(String text);
    }
}
