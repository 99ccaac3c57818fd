/*
 * Relays the fragment's requests to the model and turns each raw JSON string response into a view
 * callback. For the list, only response code "0" is parsed and delivered. Any other code, or a
 * JSON parse failure, becomes getError(2), and other failures become getError(1). For confirm and
 * delete, code "0" reaches the view, and other responses show the server message as a toast.
 * Responses can arrive after the view is gone, so each callback checks mView before using it.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.IntegralShopRecordEntity;
import com.solrelio.shop.utils.ToastUtil;

import java.lang.reflect.Type;

public class IntegralShopRecordPresenter extends IntegralShopRecordContract.Presenter {

	private Context mContext;
	/**
	 * Raw model type, so the generic transformer argument is not checked against T.
	 */
	private IntegralShopRecordModel mModel = new IntegralShopRecordModel();

	public IntegralShopRecordPresenter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void integral_get_user_integral_order_list(String word, String status, String page_no) {
		mModel.integral_get_user_integral_order_list(mContext, word, status, page_no, mView.bindLifecycle(),
			new ObserverResponseListener<String>() {
				@Override
				public void onNext(String s) {
					if (mView != null) {
						if (getCode(s).equals("0")) {
							// A TypeToken keeps the generic element type that Gson needs to build
							// BaseListEntity of IntegralShopRecordEntity.
							Type type = new TypeToken<BaseListEntity<IntegralShopRecordEntity>>() {
							}.getType();
							BaseListEntity<IntegralShopRecordEntity> listEntity=getObject(s, type);
							mView.integral_get_user_integral_order_list(listEntity);
						}else {
							mView.getError(2);
						}
					}
				}

				@Override
				public void onError(Throwable e) {
					if (mView != null) {
						// A malformed body is shown like empty data (2), while network and other
						// errors show the error view (1).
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
	public void integral_confirm_order(String id) {
		mModel.integral_confirm_order(mContext, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
			@Override
			public void onNext(String s) {
				// Success is reported to the view without a payload; the fragment then removes the
				// row or reloads.
				if (mView != null && getCode(s).equals("0")) {
					mView.integral_confirm_order();
				} else {
					ToastUtil.showShortToast(getMessage(s));
				}
			}

			@Override
			public void onError(Throwable e) {

			}
		});
	}

	@Override
	public void integral_delete_order(String id) {
		mModel.integral_delete_order(mContext, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
			@Override
			public void onNext(String s) {
				if (mView != null && getCode(s).equals("0")) {
					mView.integral_delete_order();
				} else {
					ToastUtil.showShortToast(getMessage(s));
				}
			}

			@Override
			public void onError(Throwable e) {

			}
		});
	}
}
