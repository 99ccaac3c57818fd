/*
 * Runs the ranking request through RankingModel and turns the string response into view calls. A
 * code of "0" is parsed into a BaseListEntity of ClassifyRankEntity and handed to
 * goods_goods_hot_list, and every other outcome goes to getError.
 */
package com.solrelio.shop.main.tab2.ranking;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.ClassifyRankEntity;

import java.lang.reflect.Type;

public class RankingPresenter extends RankingContract.Presenter {

    private RankingModel model = new RankingModel();
    private Context context;

    public RankingPresenter(Context context) {
        this.context = context;
    }


    /**
     * 栏目--商品列表
     */
    @Override
    public void goods_goods_hot_list(String id, String cate_id) {
        // bindLifecycle is called without a null check, so a view must be attached when the
        // request starts. The callbacks check mView again because it may be gone when the response
        // arrives.
        model.goods_goods_hot_list(context, id, cate_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String mString) {
                if (mView != null) {
                    if (getCode(mString).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<ClassifyRankEntity>>() {
                        }.getType();
                        BaseListEntity mBaseListEntity = getObject(mString, type);
                        mView.goods_goods_hot_list(mBaseListEntity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A parse failure counts as type 2, the same as a non-"0" code. Any other
                    // throwable is type 1.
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
