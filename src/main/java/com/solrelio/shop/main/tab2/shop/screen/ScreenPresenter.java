/*
 * Connects the filter view to ScreenModel: each public method starts a request and, when the
 * response code is "0", parses it into a BaseListEntity of ShopScreenEntity and passes it to the
 * matching view callback. The context given to the constructor is forwarded to every model call.
 */
package com.solrelio.shop.main.tab2.shop.screen;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.ShopScreenEntity;

/**
 * 筛选
 */
public class ScreenPresenter extends ScreenContract.Presenter {

    private ScreenModel model;
    private Context context;

    public ScreenPresenter(Context context) {
        this.context = context;
        model = new ScreenModel();
    }

    @Override
    public void goods_get_tabbar_list(String goods_name, String three_id) {
        // A view must already be attached, because bindLifecycle is called on mView before the
        // request starts.
        model.goods_get_tabbar_list(this.context, goods_name, three_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // mView is checked again when the response arrives, so a response that comes back
                // with no view is dropped, as is any non-zero code.
                if (mView != null && getCode(s).equals("0")) {
                    BaseListEntity baseEntity = getObject(s,
                            new TypeToken<BaseListEntity<ShopScreenEntity>>() {
                            }.getType());
                    mView.goods_get_tabbar_list(baseEntity);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void goods_get_price_list(String goods_name, String three_id) {
        // Same flow as the tab-bar request, but it ends in the view's price-list callback.
        model.goods_get_price_list(this.context, goods_name, three_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    BaseListEntity baseEntity = getObject(s,
                            new TypeToken<BaseListEntity<ShopScreenEntity>>() {
                            }.getType());
                    mView.goods_get_price_list(baseEntity);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

}
