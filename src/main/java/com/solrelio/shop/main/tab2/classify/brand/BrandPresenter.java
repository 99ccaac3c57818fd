/*
 * Runs the two brand requests for a BrandContract view and turns each JSON response into that
 * view's callback or an error code. A response code of "0" is parsed into a BaseListEntity of the
 * matching entity type and delivered. Any other code becomes error 2. A failed request becomes
 * error 2 for malformed JSON and error 1 otherwise.
 */
package com.solrelio.shop.main.tab2.classify.brand;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.BrandHotListEntity;
import com.solrelio.shop.entity.BrandListEntity;

/**
 * 功能介绍：品牌
 */
public class BrandPresenter extends BrandContract.Presenter {

    private Context context;
    private BrandModel model;

    public BrandPresenter(Context context) {
        this.context = context;
        model = new BrandModel();
    }

    @Override
    public void goods_get_letter_brand_list() {
        // mView.bindLifecycle() is read when the request starts, so a view must already be
        // attached when this is called.
        model.goods_get_letter_brand_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // The view may detach before the response arrives, and every callback is skipped
                // when mView is null.
                if (mView != null) {
                    // Code "0" means success. Anything else is sent as error 2, which the views
                    // show as the no-data state.
                    if (getCode(result).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds BrandListEntity items and not plain maps.
                        TypeToken<BaseListEntity<BrandListEntity>> typeToken = new TypeToken<BaseListEntity<BrandListEntity>>() {
                        };
                        BaseListEntity brandListEntity = getObject(result, typeToken.getType());
                        mView.goods_get_letter_brand_list(brandListEntity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Malformed JSON maps to 2 (no data). Any other failure, such as a network
                    // error, maps to 1 (error view).
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void goods_get_brand_list_default() {
        model.goods_get_brand_list_default(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null) {
                    if (getCode(result).equals("0")) {
                        // The hot list is parsed into BrandHotListEntity items, which is the type
                        // that BrandHotFragment reads.
                        TypeToken<BaseListEntity<BrandHotListEntity>> typeToken = new TypeToken<BaseListEntity<BrandHotListEntity>>() {
                        };
                        BaseListEntity brandHotListEntity = getObject(result, typeToken.getType());
                        mView.goods_get_brand_list_default(brandHotListEntity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
