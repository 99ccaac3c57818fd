/*
 * Runs the personal-center loads through MineModel and passes the parsed results to the view. Each
 * callback checks that the view is still attached and that the response code is "0" before
 * parsing. Other responses are handled differently per load: the goods list drops them silently,
 * user data sends the user to login only on the user-not-found message, and earnings toasts the
 * server message. Network errors are ignored in all three.
 */
package com.solrelio.shop.main.tab5;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.App;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.EarningsEntity;
import com.solrelio.shop.entity.HomeShopEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * ================================================
 * 描述:个人中心
 * <p>
 * ================================================
 */
public class MinePresenter extends MineContract.Presenter {
    private MineModel model;
    private Context context;

    public MinePresenter(Context context) {
        this.model = new MineModel();
        this.context = context;
    }

    @Override
    public void user_get_user_goods_list() {
        // Failures of this load produce neither a toast nor a view callback.
        model.user_get_user_goods_list(context, mView.bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (null != mView && getCode(o.toString()).equals("0")) {
                    // The TypeToken carries the element type HomeShopEntity into getObject, which
                    // a plain class literal cannot express for a generic list.
                    BaseListEntity o1 = getObject(o.toString(), new TypeToken<BaseListEntity<HomeShopEntity>>() {
                    }.getType());
                    // The raw type matches the view method.
                    mView.user_get_user_goods_list(o1);

                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取用户数据，用户不存在时重新登录
     */
    @Override
    public void user_get_data() {
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (null != mView && getCode(o.toString()).equals("0")) {
                    UserEntity model = new Gson().fromJson(getData(o.toString()), UserEntity.class);
                    mView.user_get_data(model);

                } else if (TextUtils.equals(getMessage(o.toString()), "用户不存在，请重新登录")) {
                    ToastUtil.showShortToast(getMessage(o.toString()));
                    App.goLogin();
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取用户收益数据
     */
    @Override
    public void user_get_user_earnings_data() {
        model.user_get_user_earnings_data(context, mView.bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (null != mView && getCode(o.toString()).equals("0")) {
                    EarningsEntity model = new Gson().fromJson(getData(o.toString()), EarningsEntity.class);
                    mView.user_get_user_earnings_data(model);

                } else {
                    ToastUtil.showShortToast(getMessage(o.toString()));
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
