/*
 * Size and clearing walk the same directories: the internal cache always, and the external cache
 * only while external storage is mounted. getFolderSize adds up file lengths recursively and
 * getFormatSize turns the total into text. deleteDir empties a directory recursively. The version
 * helpers read this package's PackageInfo and fall back to "" or 0.
 */
package com.solrelio.shop.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小、清除缓存，以及本应用的版本
 */
public class DataCleanManager {

    /**
     * 内部缓存和外部缓存的总大小，如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null even when storage is mounted. getFolderSize
            // counts null as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除内部缓存和外部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 删除目录里的文件和子目录，目录本身保留
     */
    private static void deleteDir(File dir) {
        // A null or a plain file passed here is left untouched.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A child directory is emptied before its own delete, since File.delete does not
                // remove a non-empty directory.
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A missing path counts 0 and a plain file counts its length. If listFiles returns null,
        // the directory adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数转成 KB / MB / GB，保留两位小数；不足 1KB 时为 "0KB"
     */
    private static String getFormatSize(double size) {
        // Example: 1,310,720 bytes is 1280 KB, which is not below 1024, so it becomes 1.25 MB and
        // "1.25MB". By contrast, 1000 bytes is about 0.98 KB, which gives "0KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the printed decimal rather than the binary
            // fraction, so 2.345 KB becomes "2.35KB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Totals of 1 GB or more are shown in GB, since no larger unit is used.
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
