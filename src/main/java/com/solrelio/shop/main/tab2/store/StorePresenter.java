/*
 * Drives the store screen by calling StoreModel with the view's lifecycle transformer and turning
 * each JSON string response into entities for the view. A response counts as success only when
 * getCode returns "0". The goods list request reports failures to the view through getError. The
 * detail request shows a toast on a non-zero code, and the other two ignore failures. Callbacks
 * check mView for null because a response can arrive after the view is gone.
 */
package com.solrelio.shop.main.tab2.store;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.ShopEntity;
import com.solrelio.shop.entity.ShopScreenEntity;
import com.solrelio.shop.entity.StoreEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * 品牌馆
 */
public class StorePresenter extends StoreContract.Presenter {
    /**
     * One model instance serves every request from this presenter.
     */
    private StoreModel model = new StoreModel();
    /**
     * Passed to the model on each subscribe call.
     */
    private Context context;

    public StorePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void brand_get_brand_data(String brand_id) {
        // mView.bindLifecycle() is called before any null check, so a view must be attached before
        // this or any other request method runs.
        model.brand_get_brand_data(context, brand_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if(mView != null && getCode(response).equals("0")) {
                    // Parses only the data part of the response with plain Gson, since StoreEntity
                    // needs no type argument.
                    StoreEntity shopEntity = new Gson().fromJson(getData(response), StoreEntity.class);
                    mView.brand_get_brand_data(shopEntity);
                }else {
                    // Runs for any non-zero code and also when the view is already gone, showing
                    // the response message as a toast.
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void brand_get_brand_goods_list(String brand_id, String type, String type_sort, String min_price, String max_price, String json, String page_no) {
        model.brand_get_brand_goods_list(context, brand_id, type, type_sort, min_price, max_price, json, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // The TypeToken keeps the ShopEntity type argument, which a plain class
                    // literal would lose.
                    BaseListEntity<ShopEntity> shopEntity = getObject(response, new TypeToken<BaseListEntity<ShopEntity>>() {
                    }.getType());
                    mView.brand_get_brand_goods_list(shopEntity);
                } else if (mView != null) mView.getError(2);
            }

            @Override
            public void onError(Throwable e) {
                // A JSON parse failure maps to error 2, the same code a non-zero response gets.
                // Any other failure maps to 1.
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) mView.getError(2);
                    else mView.getError(1);
                }
            }
        });
    }

    @Override
    public void brand_get_tabbar_list(String brand_id) {
        model.brand_get_tabbar_list(context, brand_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A non-zero code or a failed request leaves the view untouched.
                if(mView != null && getCode(response).equals("0")) {
                    BaseListEntity<ShopScreenEntity> shopScreenEntity = getObject(response, new TypeToken<BaseListEntity<ShopScreenEntity>>(){}.getType());
                    mView.brand_get_tabbar_list(shopScreenEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void goods_get_price_list(String goods_name, String category_three_id) {
        model.goods_get_price_list(context, goods_name, category_three_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if(mView != null && getCode(response).equals("0")) {
                    BaseListEntity<ShopScreenEntity> shopScreenEntity = getObject(response, new TypeToken<BaseListEntity<ShopScreenEntity>>(){}.getType());
                    // Price entries reuse the ShopScreenEntity list type that the tab bar uses.
                    mView.goods_get_price_list(shopScreenEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
