/*
 * The setters only store texts and listeners in fields, and onCreate copies them into the layout,
 * so the setters must be called before the dialog is first shown. Clicks on both buttons arrive at
 * onClick, which passes the dialog and the standard negative or positive button constant to the
 * matching listener.
 */
package com.solrelio.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrelio.shop.R;

/**
 * 提示对话框：标题（为空时不显示）、提示内容、取消和确认两个按钮。
 * 按钮点击交给调用方的监听，没有设置监听时直接关闭。
 */
public class InfoDialog extends Dialog implements View.OnClickListener {

    private String title = "";
    private String message = "";
    /**
     * Button labels start as "", so a button shows no text unless its setter is called.
     */
    private String cancelText = "";
    private String confirmText = "";
    private DialogInterface.OnClickListener cancelListener;
    private DialogInterface.OnClickListener confirmListener;

    public InfoDialog(Context context, String title, String message) {
        super(context, R.style.widget_dialog);
        this.title = title;
        this.message = message;
    }

    /**
     * A change made after onCreate has run is not shown, because the text is copied into the views
     * only there.
     */
    public void setCancelButtonText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmButtonText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelButtonClickListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmButtonClickListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_info);
        TextView mTvTitle = findViewById(R.id.widget_tv_info_title);
        TextView mTvMessage = findViewById(R.id.widget_tv_info_message);
        TextView mTvCancel = findViewById(R.id.widget_tv_info_cancel);
        TextView mTvConfirm = findViewById(R.id.widget_tv_info_confirm);

        // A null or empty title hides the title view; the message view's visibility is not changed
        // here, even when the message is empty.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
        mTvMessage.setText(message);
        mTvCancel.setText(cancelText);
        mTvConfirm.setText(confirmText);

        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.widget_tv_info_cancel) {
            if (cancelListener != null) {
                // A listener replaces the default dismiss, so it must call dismiss itself if the
                // dialog should close.
                cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.widget_tv_info_confirm) {
            if (confirmListener != null) {
                confirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
            }
        }
    }
}
