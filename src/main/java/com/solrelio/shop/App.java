package com.solrelio.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.user.LoginActivity;
import com.solrelio.shop.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: its context for static helpers, the signed-in user and the state shared by
 * the pay screens.
 */
public class App extends Application {

    private static Context context;

    /** 1 shows the community entries */
    public static int isShow = 1;
    /** which screen a WeChat pay result goes to: "0" settlement ... "5" order search */
    public static String WxPayType = "";
    /** errCode of the last WeChat pay result */
    public static int WxPayErrCode;
    public static Activity fromActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** true when NO user is signed in */
    public static boolean isLoggedOut() {
        return TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId());
    }

    public static void goLogin() {
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** keeps the signed-in user */
    public static void saveAsPerson(UserEntity entity) {
        PreferencesManager manager = PreferencesManager.getInstance();
        manager.setAppUserId(entity.getApp_user_id());
        manager.setUserId(entity.getId());
        manager.setNickname(entity.getNickname());
        manager.setPortrait(entity.getPortrait());
        manager.setPhone(entity.getPhone());
        manager.setEmail(entity.getEmail());
        manager.setIs_vip(entity.getIs_vip());
        manager.setIs_anchor(entity.getIs_anchor());
        manager.setIs_sign(entity.getIs_sign());
    }

    /** "2" is a VIP */
    public static boolean Is_Vip() {
        return "2".equals(PreferencesManager.getInstance().getIs_vip());
    }

    /** the rows of the screens that list no data of their own (seckill, coupons, reminders) */
    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        return list;
    }
}
