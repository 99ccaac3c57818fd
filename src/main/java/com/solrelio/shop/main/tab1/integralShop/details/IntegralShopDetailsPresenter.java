/*
 * Fetches goods details through the model and hands them to the view. The raw response string is
 * checked with getCode. Only code "0" with a view still attached is parsed by Gson from getData
 * into an IntegralShopDetailsEntity. In every other case the getMessage text is shown as a toast.
 * The view must be attached before the request, because mView.bindLifecycle() is called without a
 * null check.
 */
package com.solrelio.shop.main.tab1.integralShop.details;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;
import com.solrelio.shop.utils.ToastUtil;

public class IntegralShopDetailsPresenter extends IntegralShopDetailsContract.Presenter {

    /**
     * Raw type: the model's T is left unbound, so any transformer the view returns is accepted.
     */
    private IntegralShopDetailsModel model = new IntegralShopDetailsModel();
    private Context mContext;

    public IntegralShopDetailsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void integral_get_integral_goods_data(String id) {
        model.integral_get_integral_goods_data(mContext, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // If the view has detached, this falls to the else branch and still shows the
                // response message.
                if (mView != null && getCode(o).equals("0")) {
                    IntegralShopDetailsEntity entity = new Gson().fromJson(getData(o), IntegralShopDetailsEntity.class);
                    mView.integral_get_integral_goods_data(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
