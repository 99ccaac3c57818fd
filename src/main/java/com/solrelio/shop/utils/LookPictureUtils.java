/*
 * Turns a list of image URLs into picture-selector media entries and opens the library's
 * full-screen external preview, using the app theme and a Glide-backed image engine.
 */
package com.solrelio.shop.utils;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrelio.shop.R;
import com.solrelio.shop.widget.pictureSelector.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class LookPictureUtils {

    /**
     * 全屏预览网络图片，从第 position 张开始，可左右滑动
     */
    public static void priviewPhoto(Context context, List<String> list, int position) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : list) {
            // Each URL becomes a network media entry typed as JPEG, in list order, so position
            // indexes that same order.
            medias.add(LocalMedia.parseHttpLocalMedia(url, PictureMimeType.ofJPEG()));
        }
        // The cast means context must be an Activity; any other Context throws ClassCastException.
        PictureSelector.create((Activity) context)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, medias);
    }
}
