/*
 * Sends the shop requests through the model and turns the JSON string each returns into entities
 * for the view. A response counts as success only when getCode gives "0". Goods list failures
 * reach the view as getError(2) for a non-zero code or a JSON syntax error, and as getError(1) for
 * other errors. Network errors for the banner and user data are dropped. Each request reads
 * mView.bindLifecycle() when it is sent, so the view must be set at that point.
 */
package com.solrelio.shop.main.tab1.integralShop;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.IntegralBannerEntity;
import com.solrelio.shop.entity.IntegralShopEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.utils.ToastUtil;

public class IntegralShopPresenter extends IntegralShopContract.Presenter {

    private IntegralShopModel model = new IntegralShopModel();
    private Context context;

    public IntegralShopPresenter(Context context) {
        this.context = context;
    }
    //金砂商城-商品列表
    @Override
    public void integral_get_integral_goods_list(String type, String exchange, String integral, String goodsName, String page) {
        model.integral_get_integral_goods_list(context, type, exchange, integral, goodsName, page, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String jsonObject) {
                // Responses that arrive when mView is null are dropped.
                if (mView == null) {
                    return;
                }
                if (getCode(jsonObject).equals("0")) {
                    // The anonymous TypeToken subclass keeps the element type, so Gson fills the
                    // list with IntegralShopEntity objects.
                    BaseListEntity<IntegralShopEntity> entity = getObject(jsonObject, new TypeToken<BaseListEntity<IntegralShopEntity>>() {}.getType());
                    mView.integral_get_integral_goods_list(entity);
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }
    //金砂商城-轮播图
    @Override
    public void integral_get_integral_banner_list() {
        model.integral_get_integral_banner_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String jsonObject) {
                if (mView == null) {
                    return;
                }
                // A non-zero code is ignored, which leaves the banner empty.
                if (getCode(jsonObject).equals("0")) {
                    BaseListEntity<IntegralBannerEntity> entity = getObject(jsonObject, new TypeToken<BaseListEntity<IntegralBannerEntity>>() {}.getType());
                    mView.integral_get_integral_banner_list(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
    //个人信息
    @Override
    public void user_get_data() {
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String jsonObject) {
                if (mView != null && getCode(jsonObject).equals("0")) {
                    // Only the data part of the response is parsed into the user entity. When the
                    // code is not "0" or mView is null, the server message is shown as a toast
                    // instead.
                    UserEntity entity = new Gson().fromJson(getData(jsonObject), UserEntity.class);
                    mView.user_get_data(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(jsonObject));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
