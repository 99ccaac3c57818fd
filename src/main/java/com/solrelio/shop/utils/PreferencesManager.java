/*
 * Lazily created singleton over one private SharedPreferences file named "shop" that stores the
 * user's profile fields and search history under fixed keys. Every getter and setter pair goes
 * through the private get and set helpers, so each stored value is a String, including flag-like
 * fields such as the vip or sign status.
 */
package com.solrelio.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrelio.shop.App;

/**
 * The signed-in user's values, kept in SharedPreferences. Every getter defaults to "" and never to
 * null, so callers may compare with equals directly.
 */
public class PreferencesManager {

    private static PreferencesManager instance;
    private final SharedPreferences sp;

    private PreferencesManager() {
        // App.getContext() must return a usable Context by the first getInstance call, because the
        // preferences handle is fixed for the rest of the process after that.
        sp = App.getContext().getSharedPreferences("shop", Context.MODE_PRIVATE);
    }

    /**
     * The method is synchronized so that two threads arriving at once cannot both see null and
     * build two instances.
     */
    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    private String get(String key) {
        return sp.getString(key, "");
    }

    private void set(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after set sees the new value, but the write reports no success or failure.
        sp.edit().putString(key, value).apply();
    }

    public String getAppUserId() {
        return get("app_user_id");
    }

    public void setAppUserId(String appUserId) {
        set("app_user_id", appUserId);
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        set("user_id", userId);
    }

    public String getNickname() {
        return get("nickname");
    }

    public void setNickname(String nickname) {
        set("nickname", nickname);
    }

    public String getPortrait() {
        return get("portrait");
    }

    public void setPortrait(String portrait) {
        set("portrait", portrait);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String phone) {
        set("phone", phone);
    }

    public String getEmail() {
        return get("email");
    }

    public void setEmail(String email) {
        set("email", email);
    }

    /**
     * The flag is kept as text, so callers must compare against the same string form that was
     * stored, and an unset flag reads as "" rather than as any false value.
     */
    public String getIs_anchor() {
        return get("is_anchor");
    }

    public void setIs_anchor(String is_anchor) {
        set("is_anchor", is_anchor);
    }

    public String getIs_vip() {
        return get("is_vip");
    }

    public void setIs_vip(String is_vip) {
        set("is_vip", is_vip);
    }

    public String getIs_sign() {
        return get("is_sign");
    }

    public void setIs_sign(String is_sign) {
        set("is_sign", is_sign);
    }

    /** the search history as a JSON array text, "" for none */
    public String getHistoryList() {
        return get("history_list");
    }

    /**
     * The text is stored unchanged; building and parsing the JSON array is left to callers.
     */
    public void setHistoryList(String historyList) {
        set("history_list", historyList);
    }
}
