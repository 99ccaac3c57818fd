/*
 * String and file helpers: an MD5 hex digest, a sorted key=value string built from request
 * parameters, and Base64 encoding of a file's bytes. getSignSource orders parameters by name, so
 * the same set gives the same string whatever order it was added in.
 */
package com.solrelio.shop.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

public class StringUtils {
    /**
     * Hashes the UTF-8 bytes of str and returns 32 lowercase hex digits; each byte is zero-padded,
     * so 0x0A becomes "0a", not "a".
     */
    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // If the MD5 algorithm isn't available, the whole process exits here.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    /**
     * Returns "" for a null list; otherwise sorts the parameter names and joins the pairs as
     * name=value with "&", so b=2 then a=1 gives "a=1&b=2".
     */
    public static String getSignSource(List<NameValuePair> nameValuePair) {
        String val = "";
        if (nameValuePair != null) {
            String key_sort = "";
            for (int i = 0; i < nameValuePair.size(); i++) {
                key_sort = key_sort + nameValuePair.get(i).getName() + ",";
            }
            // Names are joined with commas and split again; String.split drops the trailing empty
            // piece, so the array holds one entry per name.
            String[] keys = key_sort.split(",");
            Arrays.sort(keys);
            val = "";
            for (int i = 0; i < keys.length; i++) {
                for (int j = 0; j < nameValuePair.size(); j++) {
                    NameValuePair nvp = nameValuePair.get(j);
                    if (keys[i].toString().equals(nvp.getName())) {
                        // val is still the initial "" literal only before the first append, so
                        // this test singles out the first pair and leaves off the leading "&".
                        if (val == "")
                            val = val + nvp.getName() + "=" + nvp.getValue();
                        else
                            val = val + "&" + nvp.getName() + "=" + nvp.getValue();
                    }
                }
            }
        }
        return val;
    }

    public static String encodeBase64File(String fileName) throws Exception {
        File file = new File(fileName);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized from the file length and filled by a single read; Base64.DEFAULT
        // wraps the encoded output with line breaks.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer,Base64.DEFAULT);
    }

    /**
     * Returns null for a null or empty path and for any read or encode error; once the stream has
     * been opened, it is closed in finally.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            // available() is taken as the file size, to size the buffer for one read.
            data = new byte[is.available()];
            is.read(data);
            result = Base64.encodeToString(data,Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
