/*
 * Static helpers that read screen and system-bar sizes and convert between dp, sp and px, mostly
 * through the App context's resources and the default display. Some values live only in
 * platform-internal classes or properties: the status-bar height, the main-keys override and the
 * real display metrics. For those the code uses reflection and falls back to a fixed result on
 * failure, which is -1, null or 0. hasNavBar combines the platform config flag with that override,
 * and getNavigationBarHeight relies on it to decide whether to look up a height at all.
 */
package com.solrelio.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.solrelio.shop.App;

import java.lang.reflect.Method;

/**
 * 屏幕 相关
 */
public class ScreenUtils {

    /**
     * Throwing here blocks instantiation even through reflection, so the class is used only
     * through its static methods.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }



    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        // Display.getMetrics reports the area available to apps, which can leave out system
        // decoration such as a navigation bar, so this can be smaller than the real size read in
        // getScreenDpi.
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Returns the status bar height in pixels, or -1 when the internal resource cannot be reached.
     */
    public static int getStatusHeight() {
        int statusHeight = -1;
        try {
            // The resource id is read by reflection as a field of the platform's internal dimen
            // class; any failure along the way, such as a missing class or field, lands in the
            // catch and leaves -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = App.getContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * dp转px
     */
    public static int dp2px(float dpVal) {
        // The float result is truncated by the cast, not rounded: at density 2.75, 10dp gives 27.5
        // and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, App.getContext().getResources().getDisplayMetrics());
    }


    /**
     * sp转px
     */
    public static int sp2px(float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, App.getContext().getResources().getDisplayMetrics());
    }

    /**
     * px转dp
     */
    public static float px2dp(float pxVal) {
        // Plain division by density without rounding: 300px at density 3.0 gives 100.0.
        DisplayMetrics dm = App.getContext().getResources().getDisplayMetrics();
        return pxVal / dm.density;
    }

    /**
     * px转sp
     */
    public static float px2sp(float pxVal) {
        // scaledDensity includes the user's font scale, so the same pixels give a smaller sp value
        // when larger text is set.
        return pxVal / App.getContext().getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Returns 0 both when no navigation bar is detected and when the platform has no
     * navigation_bar_height dimen, so callers can't tell these two cases apart.
     */
    public static int getNavigationBarHeight() {
        if (hasNavBar()) {
            Resources resources = App.getContext().getResources();

            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            //获取NavigationBar的高度
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }


    public static boolean hasNavBar() {
        Resources resources = App.getContext().getResources();
        // getIdentifier returns 0 when the platform defines no such bool, which sends control to
        // the menu-key fallback below.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = resources.getBoolean(id);
            String sNavBarOverride = getNavBarOverride();
            // The override wins over the config value: "1" means hardware keys, so no bar; "0"
            // forces a bar; null or any other value keeps the config value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // Without the config flag, a device with no permanent menu key is taken to show an
            // on-screen navigation bar.
            return !ViewConfiguration.get(App.getContext()).hasPermanentMenuKey();
        }
    }

    /**
     * Reads the qemu.hw.mainkeys system property by calling the hidden SystemProperties.get
     * through reflection. It returns null below KitKat or on any error, which hasNavBar treats as
     * no override.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }


    /**
     * Fills a JDisplayMetrics from the given context rather than the App context, taking width and
     * height from the display itself and density, pixel sizes and scaledDensity from the
     * resources, so the two size pairs come from different sources.
     */
    public static JDisplayMetrics getDisplayMetrics(Context context){
        JDisplayMetrics metrics = new JDisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        metrics.displayWidth = display.getWidth();
        metrics.displayHeight = display.getHeight();

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        metrics.density = dm.density;
        metrics.widthPixels = dm.widthPixels;
        metrics.heightPixels = dm.heightPixels;
        metrics.scaledDensity = dm.scaledDensity;

        return metrics;
    }


    /**
     * 获取屏幕的真实高度(像素)
     *
     * @return 屏幕真实高度，获取失败时为0
     */
    public static int getScreenDpi(Activity activity) {
        final Display display = activity.getWindowManager().getDefaultDisplay();

        final DisplayMetrics dm = new DisplayMetrics();

        int dpi = 0;

        // getRealMetrics is looked up and invoked by reflection, so a missing method or a failed
        // invoke lands in the catch and leaves dpi at 0; on success the value kept is
        // heightPixels, which includes system bars.
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            final Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dpi;

    }


    /**
     * Returns Display.getHeight of the activity's display, the app-area height, not the real
     * height that getScreenDpi reads.
     */
    public static int getScreenDpis(Activity activity) {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }





}
