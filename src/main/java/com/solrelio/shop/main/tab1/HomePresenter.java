/*
 * Connects the home screen to HomeModel: each method starts one request and turns a successful
 * reply into a typed object for the view method of the same name. A method reads
 * mView.bindLifecycle() when it is called, so the view must already be attached before any request
 * starts. When the reply arrives, the result is dropped if mView is null by then. A response
 * counts as successful only when getCode returns "0". List replies are parsed into BaseListEntity
 * through getObject with a TypeToken, and single objects are parsed from getData with Gson.
 * Non-zero codes and onError produce no view call.
 */
package com.solrelio.shop.main.tab1;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.BannerEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.HomeActivityEntity;
import com.solrelio.shop.entity.HomeAdvertisingEntity;
import com.solrelio.shop.entity.HomeInfoEntity;
import com.solrelio.shop.entity.HomePicEntity;
import com.solrelio.shop.entity.HomeShopEntity;

import java.lang.reflect.Type;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * Raw type, so T in HomeModel is unchecked. The listener's onNext always receives a String
     * here.
     */
    private HomeModel model;
    private Context context;

    /**
     * The context is kept for the whole life of the presenter and passed to every model call.
     */
    public HomePresenter(Context context){
        model = new HomeModel();
        this.context = context;
    }


    @Override
    public void goods_get_home_goods_list(String type ,String page_no) {
        // bindLifecycle() is called on mView right away, so this method must not be called while
        // mView is null.
        model.goods_get_home_goods_list(context, type, page_no,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // This check covers a view that detached while the request was running; the
                // callback can arrive after that.
                if(mView!=null){
                    if (getCode(s).equals("0")) {
                        // An anonymous TypeToken subclass keeps the full generic type
                        // BaseListEntity<HomeShopEntity>, which a plain class literal loses to
                        // type erasure.
                        Type type = new TypeToken<BaseListEntity<HomeShopEntity>>() {
                        }.getType();
                        BaseListEntity<HomeShopEntity> object = getObject(s,type );
                        mView.goods_get_home_goods_list(object);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void banner_get_banner_list() {
        model.banner_get_banner_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if(mView!=null){
                    if (getCode(s).equals("0")) {
                        // The banner reply is a single object, so only the data part of the
                        // response is parsed, straight into BannerEntity, with no list wrapper.
                        BannerEntity entity = new Gson().fromJson(getData(s), BannerEntity.class);
                        mView.banner_get_banner_list(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void goods_get_parent_category_list() {
        model.goods_get_parent_category_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if(mView!=null){
                    if (getCode(s).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType();
                        BaseListEntity<CategoryEntity> object = getObject(s,type );
                        mView.goods_get_parent_category_list(object);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void banner_get_activity_list() {
        model.banner_get_activity_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if(mView!=null){
                    if (getCode(s).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<HomeActivityEntity>>() {
                        }.getType();
                        BaseListEntity<HomeActivityEntity> object = getObject(s,type );
                        mView.banner_get_activity_list(object);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void banner_get_advertising_list() {
        model.banner_get_advertising_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if(mView!=null){
                    if (getCode(s).equals("0")) {
                        // The advertising list is parsed as HomeActivityEntity, the same element
                        // type used for the activity list.
                        Type type = new TypeToken<BaseListEntity<HomeActivityEntity>>() {
                        }.getType();
                        BaseListEntity<HomeActivityEntity> object = getObject(s,type );
                        mView.banner_get_advertising_list(object);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void banner_get_ad_list() {
        model.banner_get_ad_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if(mView!=null){
                    if (getCode(s).equals("0")) {
                        // Ad slots are parsed as HomeInfoEntity items, and the board list below as
                        // HomePicEntity items.
                        Type type = new TypeToken<BaseListEntity<HomeInfoEntity>>() {
                        }.getType();
                        BaseListEntity<HomeInfoEntity> object = getObject(s,type );
                        mView.banner_get_ad_list(object);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });


    }

    @Override
    public void banner_get_board_list() {
        model.banner_get_board_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if(mView!=null){
                    if (getCode(s).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<HomePicEntity>>() {
                        }.getType();
                        BaseListEntity<HomePicEntity> object = getObject(s,type );
                        mView.banner_get_board_list(object);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    @Override
    public void banner_get_activity_screen() {
        model.banner_get_activity_screen(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
               // Only this callback catches exceptions. Any failure in getCode, Gson parsing or
               // the view call is logged under the tag "error: " instead of being thrown.
               try {
                   if(mView!=null){
                       if (getCode(value).equals("0")) {
                           HomeAdvertisingEntity entity = new Gson().fromJson(getData(value), HomeAdvertisingEntity.class);
                           mView.banner_get_activity_screen(entity);
                       }
                   }
               }catch (Exception e){
                   Log.e("error: ", e.toString());
               }
            }
            // As in the other methods, a failed request leaves the view unchanged.
            @Override
            public void onError(Throwable e) {
            }
        });

    }


}
