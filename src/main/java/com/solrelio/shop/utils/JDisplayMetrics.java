/*
 * Plain holder of screen width, height and density values, with public fields and no logic.
 */
package com.solrelio.shop.utils;

/**
 * 屏幕尺寸与密度，由 ScreenUtils.getDisplayMetrics 填写
 */
public class JDisplayMetrics {

    public int displayWidth;
    public int displayHeight;
    public float density;
    public int widthPixels;
    public int heightPixels;
    public float scaledDensity;
}
