/*
 * Modal dialog that shows the current store name in an editable field and reports the user's
 * choice through two optional callbacks. The caller sets the listeners and calls show(), and
 * onCreate then inflates the layout and wires both buttons. Submitting an empty field keeps the
 * dialog open and shows a toast. A non-empty name goes to the submit callback, and then the dialog
 * dismisses itself.
 */
package com.solrelio.shop.main.tab2.store.inStore;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solrelio.shop.R;
import com.solrelio.shop.utils.ToastUtil;

public class EditStoreDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText mEtName;
    /**
     * Text placed in the field when the dialog is created; a null value leaves the field empty.
     */
    private String name;
    private ClickListener mClickListener;
    private CancleListener mCancleListener;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setCancleListener(CancleListener cancleListener) {
        mCancleListener = cancleListener;
    }

    public EditStoreDialog(Context context, String nam) {
        super(context, R.style.dialogStyles);
        mContext = context;
        name = nam;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_store);

        init();
    }

    private void init() {
        // Back presses and outside taps are ignored. The dismiss button does not close the dialog
        // by itself, so a cancel listener must call dismiss().
        setCancelable(false);
        mEtName = findViewById(R.id.mEtName);
        mEtName.setText(name);
        findViewById(R.id.mTvDismiss).setOnClickListener(this);
        findViewById(R.id.mTvSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvDismiss:
                if (mCancleListener != null) {
                    mCancleListener.onClick();
                }
                break;
            case R.id.mTvSubmit:
                // This local shadows the field and holds the edited text, not the initial name.
                // Whitespace-only input counts as non-empty here.
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("请输入店铺名");
                } else {
                    if (mClickListener != null) {
                        mClickListener.onClick(name);
                    }
                    dismiss();
                }

                break;
        }
    }


    public interface ClickListener {
        void onClick(String name);
    }

    public interface CancleListener {
        void onClick();
    }
}
