/*
 * Shows a quantity editor prefilled with the given text. On confirm it checks that the trimmed
 * input is a whole number of at least 1, hands it to the registered ClickListener and closes.
 * Empty, non-numeric or too small input only shows a toast and keeps the dialog open, while cancel
 * closes it without notifying the listener.
 */
package com.solrelio.shop.main.tab4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solrelio.shop.R;
import com.solrelio.shop.utils.ToastUtil;

public class ChangeNumDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;
    /**
     * Initial text for the field; it is read only when onCreate runs, so that value is what the
     * field first shows.
     */
    private String num = "";
    private EditText mEtNum;

    public ChangeNumDialog(Context context, String num) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.num = num;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_num);
        // Must follow setContentView, since the lookups in initListener find no views before the
        // layout is set.
        initListener();
    }

    private void initListener() {
        mEtNum = findViewById(R.id.mEtNum);
        mEtNum.setText(num);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvConfirm:
                String num = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.showShortToast("请输入数量");
                } else {
                    // Integer.parseInt throws NumberFormatException on text that is not an int,
                    // such as 3000000000; such text gets a toast and leaves the dialog open.
                    int value;
                    try {
                        value = Integer.parseInt(num);
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast("请输入数量");
                        break;
                    }
                    // The listener receives the trimmed text, not the parsed value, so input "07"
                    // passes the check as 7 but is delivered as "07"; input "0" or "-3" gets the
                    // toast instead.
                    if (value >= 1) {
                        if (mClickListener != null)
                            mClickListener.onClick(num);
                        dismiss();
                    } else {
                        ToastUtil.showShortToast("数量不能小于1");
                    }
                }
                break;
        }
    }

    public interface ClickListener {
        void onClick(String num);
    }
}
