package com.solrelio.shop.base;

/**
 * Told when the user cancels the progress dialog.
 */
public interface ProgressCancelListener {

    void onCancelProgress();
}
