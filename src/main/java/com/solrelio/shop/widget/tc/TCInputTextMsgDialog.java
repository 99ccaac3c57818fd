/*
 * Dialog pinned to the bottom of the screen, with a text field and a danmu checkbox. Pressing send
 * trims the text and passes it, with the checkbox state, to the listener. It then clears the field
 * and closes the dialog. The views are found in onCreate, and the listener has to be set before
 * send is pressed.
 */
package com.solrelio.shop.widget.tc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solrelio.shop.R;

/**
 * 直播间底部的文字输入框：输入内容，可勾选“弹幕”，点击发送后回调并关闭。
 */
public class TCInputTextMsgDialog extends Dialog {

    private EditText mEtMessage;
    private CheckBox mCbDanmu;
    private OnTextSendListener mOnTextSendListener;

    /**
     * 发送文字
     */
    public interface OnTextSendListener {
        void onTextSend(String msg, boolean danmuOpen);
    }

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The send handler calls this listener without a null check, so it must be set before the
     * first send.
     */
    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_input_text_msg);
        // Setting gravity on the window after setContentView is what anchors the dialog to the
        // screen bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        mEtMessage = findViewById(R.id.widget_et_input_message);
        mCbDanmu = findViewById(R.id.widget_cb_danmu);
        findViewById(R.id.widget_tv_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops leading and trailing spaces, so an all-space entry is still sent, as
                // the empty string.
                String msg = mEtMessage.getText().toString().trim();
                mOnTextSendListener.onTextSend(msg, mCbDanmu.isChecked());
                // Clearing before dismiss means the next show of this same dialog starts empty;
                // the checkbox keeps its last state.
                mEtMessage.setText("");
                dismiss();
            }
        });
    }
}
