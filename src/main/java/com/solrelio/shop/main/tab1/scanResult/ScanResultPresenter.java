/*
 * Forwards page requests from the view to the model and turns successful raw responses into a
 * ScanResultEntity with Gson before passing it back to the view. Only responses whose code is "0"
 * reach the view.
 */
package com.solrelio.shop.main.tab1.scanResult;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.ScanResultEntity;

public class ScanResultPresenter extends ScanResultContract.Presenter{

    private Context context;
    private ScanResultModel model;

    public ScanResultPresenter(Context context) {
        model = new ScanResultModel();
        this.context = context;
    }



    @Override
    public void goods_get_search_sku(final String search, final String pageNo) {
        // mView.bindLifecycle() is read when the request starts, so the view must be attached at
        // that point.
        model.goods_get_search_sku(context, search, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // A response that arrives after the view is detached is dropped.
                if (mView != null) {
                    String code = getCode(s);
                    // getCode and getData pull the status code and the payload from the raw
                    // string; any code other than "0" produces no view callback.
                    if (code.equals("0")) {
                        ScanResultEntity data = new Gson().fromJson(getData(s), ScanResultEntity.class);
                        mView.goods_get_search_sku(data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
