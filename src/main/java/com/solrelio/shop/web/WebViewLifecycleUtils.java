/*
 * Static helpers that carry Activity onResume, onPause and onDestroy over to a WebView; call each
 * one from the matching Activity callback.
 */
package com.solrelio.shop.web;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 让 WebView 跟随 Activity 的生命周期
 */
public class WebViewLifecycleUtils {

    public static void onResume(WebView webView) {
        webView.onResume();
        // resumeTimers and pauseTimers affect every WebView in the process, not only this one.
        webView.resumeTimers();
    }

    public static void onPause(WebView webView) {
        webView.onPause();
        webView.pauseTimers();
    }

    /**
     * 从界面上移除并销毁 WebView
     */
    public static void onDestroy(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
