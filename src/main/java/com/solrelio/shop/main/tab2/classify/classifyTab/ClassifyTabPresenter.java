/*
 * Carries out the category tab's requests through ClassifyTabModel and turns each string response
 * into a typed BaseListEntity for the view. A response counts as success when getCode returns "0".
 * Its body is then parsed with a TypeToken for the matching entity type and passed to the view
 * callback of the same name. In the parent and sub-category requests, failures map to getError
 * codes: 2 for a JsonSyntaxException or a sub-category response with a non-"0" code, and 1 for any
 * other exception.
 */
package com.solrelio.shop.main.tab2.classify.classifyTab;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.ClassifyEntity;
import com.solrelio.shop.entity.ClassifyRankEntity;

public class ClassifyTabPresenter extends ClassifyTabContract.Presenter {
    /**
     * Raw type, so the transformer from mView.bindLifecycle() is accepted unchecked.
     */
    private ClassifyTabModel model;
    private Context context;

    public ClassifyTabPresenter(Context context) {
        model = new ClassifyTabModel();
        this.context = context;
    }

    @Override
    public void goods_get_parent_category_list() {
        // mView is dereferenced here when the request starts, so a view must be attached before
        // calling. The callbacks check mView again before using it.
        model.goods_get_parent_category_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                // For the parent and hot lists, a non-"0" code is dropped without telling the
                // view; the hot list also drops an error.
                if (getCode(response).equals("0")) {
                    // The anonymous TypeToken subclass keeps the generic element type, so list
                    // items parse as CategoryEntity rather than generic maps.
                    BaseListEntity<CategoryEntity> baseEntity = getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType());
                    mView.goods_get_parent_category_list(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);//数据解析异常
                    } else {
                        mView.getError(1);//接口访问异常
                    }
                }
            }
        });
    }

    @Override
    public void goods_goods_hot_list(String city_id,String province_id) {
        // If this request fails, the view is told nothing, so the fragment's rankList keeps its
        // last value.
        model.goods_goods_hot_list(context, city_id,province_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    BaseListEntity<ClassifyRankEntity> baseEntity = getObject(response, new TypeToken<BaseListEntity<ClassifyRankEntity>>() {
                    }.getType());
                    mView.goods_goods_hot_list(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void goods_get_sub_category_list(String id) {
        model.goods_get_sub_category_list(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView == null) return;
                if (getCode(response).equals("0")) {
                    BaseListEntity<ClassifyEntity> baseEntity = getObject(response, new TypeToken<BaseListEntity<ClassifyEntity>>() {
                    }.getType());
                    mView.goods_get_sub_category_list(baseEntity);
                }else{
                    // Unlike the other two requests, a non-"0" code here is reported to the view
                    // as a data error.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);//数据解析异常
                    } else {
                        mView.getError(1);//接口访问异常
                    }
                }
            }
        });
    }
}
