package com.solrelio.shop.widget.tc;

import android.app.DialogFragment;

/**
 * 直播间出错时的提示框。
 */
public class ErrorDialogFragment extends DialogFragment {
}
