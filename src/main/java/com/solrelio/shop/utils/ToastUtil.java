package com.solrelio.shop.utils;

import android.widget.Toast;

import com.solrelio.shop.App;

/**
 * Toasts with the application context, so presenters and observers can show them.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
