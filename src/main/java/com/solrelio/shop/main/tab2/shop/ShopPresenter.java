/*
 * Starts the shop screen's requests through ShopModel and turns each JSON string reply into View
 * calls. Each listener first returns if mView is null, because a reply can arrive after the view
 * has been detached. A body is parsed only when getCode returns "0"; it is then read into a
 * BaseListEntity of the matching entity type through a Gson TypeToken and passed to the View
 * method with the same name. Failures are reported differently per request: getError with 1 or 2
 * for goods_get_list, getError with 3 for the tab bar, null with "1" for search, and nothing for
 * hot search and price list. Each public method calls mView.bindLifecycle() when it starts, so a
 * view must be attached before any request.
 */
package com.solrelio.shop.main.tab2.shop;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.SearchEntity;
import com.solrelio.shop.entity.ShopEntity;
import com.solrelio.shop.entity.ShopScreenEntity;

import java.lang.reflect.Type;

public class ShopPresenter extends ShopContract.Presenter {
    /**
     * A single model serves every request from this presenter.
     */
    private ShopModel model;
    /**
     * Passed to every model call, which forwards it to subscribe.
     */
    private Context context;

    public ShopPresenter(Context context) {
        model = new ShopModel();
        this.context = context;
    }

    @Override
    public void goods_get_list(String goods_name, String type, String type_sort, String category_three_id, String min_price, String max_price, String json, String brand_id, String type_zong, String page_no) {
        // The result of mView.bindLifecycle() is taken at call time; if it were taken after the
        // view detached, that call would throw.
        model.goods_get_list(context, goods_name,type,type_sort,category_three_id,min_price,max_price,json,brand_id,type_zong,page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                // Replies can outlive the view, so each callback checks mView again before using
                // it.
                if (mView == null) {
                    return;
                }
                // "0" is the only success code. Any other code skips parsing entirely.
                if (getCode(result).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // ShopEntity items rather than untyped maps.
                    Type type = new TypeToken<BaseListEntity<ShopEntity>>() {
                    }.getType();
                    BaseListEntity<ShopEntity> entity = getObject(result, type);
                    mView.goods_get_list(entity);
                } else {
                    // A non-zero code is reported as error 2, the same code used for an unparsable
                    // body.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // A body that cannot be parsed gives 2. Any other failure, such as a network
                // error, gives 1.
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void goods_get_hot_search_list() {
        model.goods_get_hot_search_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView == null) {
                    return;
                }
                // A non-zero code is ignored here, so the view gets no call at all.
                if (getCode(result).equals("0")) {
                    Type type = new TypeToken<BaseListEntity<SearchEntity>>() {
                    }.getType();
                    BaseListEntity<SearchEntity> entity = getObject(result, type);
                    mView.goods_get_hot_search_list(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void goods_get_search_list(String goods_name) {
        model.goods_get_search_list(context, goods_name,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView == null) {
                    return;
                }
                if (getCode(result).equals("0")) {
                    Type type = new TypeToken<BaseListEntity<SearchEntity>>() {
                    }.getType();
                    BaseListEntity<SearchEntity> entity = getObject(result, type);
                    // The "0" code tells the view that the entity is valid.
                    mView.goods_get_search_list(entity,"0");
                } else {
                    // A server-side failure and a transport error both reach the view as a null
                    // entity with "1", so the view must handle null.
                    mView.goods_get_search_list(null,"1");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                mView.goods_get_search_list(null,"1");
            }
        });
    }

    @Override
    public void goods_get_tabbar_list(String goods_name, String type, String type_sort, String category_three_id, String min_price, String max_price, String json, String brand_id, String type_zong) {
        model.goods_get_tabbar_list(context,goods_name,type,type_sort,category_three_id,min_price,max_price,json,brand_id,type_zong, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView == null) {
                    return;
                }
                if (getCode(result).equals("0")) {
                    Type type = new TypeToken<BaseListEntity<ShopScreenEntity>>() {
                    }.getType();
                    BaseListEntity<ShopScreenEntity> entity = getObject(result, type);
                    mView.goods_get_tabbar_list(entity);
                }else{
                    // Tab bar failures use error 3, whether the server rejected the request or the
                    // request itself failed.
                    mView.getError(3);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                mView.getError(3);
            }
        });
    }

    @Override
    public void goods_get_price_list(String goods_name,String category_three_id) {
        model.goods_get_price_list(context, goods_name,category_three_id,mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (mView == null) {
                    return;
                }
                if (getCode(result).equals("0")) {
                    // Price ranges are parsed into ShopScreenEntity, the same type used for the
                    // tab bar list.
                    Type type = new TypeToken<BaseListEntity<ShopScreenEntity>>() {
                    }.getType();
                    BaseListEntity<ShopScreenEntity> entity = getObject(result, type);
                    mView.goods_get_price_list(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
