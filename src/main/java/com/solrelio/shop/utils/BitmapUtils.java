/*
 * One helper that reads a whole file into memory and returns it as unwrapped Base64 text.
 */
package com.solrelio.shop.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片文件转换
 */
public class BitmapUtils {

    /**
     * 文件内容转成 Base64 字符串（不换行），用于 files_upload；读取失败时为 null
     */
    public static String fileToBase64(File file) {
        // file.length() is 0 for a missing file. Opening the stream then throws
        // FileNotFoundException, an IOException, so null is returned.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than requested, so it loops until the buffer is full. If
            // the stream ends early, the unread tail of the buffer stays zero.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
