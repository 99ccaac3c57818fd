/*
 * Handler bound to the main looper, so the dialog is created, shown and dismissed on the UI thread
 * whichever thread sends the message. SHOW builds and shows one dialog with the stored message and
 * cancel setting, and further SHOW messages do nothing while that dialog exists. DISMISS closes it
 * and drops the reference, so a later SHOW builds a new one.
 */
package com.solrelio.shop.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) the progress dialog of one request on the main
 * thread. Cancelling the dialog tells the ProgressCancelListener.
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private Context context;
    private boolean cancelable;
    private String msg;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable, String msg) {
        // Uses the main looper rather than the caller's, since dialogs must be handled on the UI
        // thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.msg = msg;
    }

    private void initProgressDialog() {
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage(msg);
            pd.setCancelable(cancelable);
            // The cancel listener is only set when the dialog can be cancelled; cancelling it then
            // reaches onCancelProgress.
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing pd lets the next SHOW build a new dialog; a second DISMISS finds null and
            // does nothing.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
