/*
 * Connects the group-buying view to GroupBookingModel: each view request becomes a model call with
 * the view's lifecycle transformer and a listener for the JSON string result. A result whose code
 * is "0" is parsed with Gson into a BaseListEntity of categories or of group-buying items and
 * handed to the matching view method. Every callback first returns if mView is null, so responses
 * arriving with no view attached are dropped.
 */
package com.solrelio.shop.main.tab1.groupBooking;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.GroupBookingEntity;

/**
 * 拼团
 */
public class GroupBookingPresenter extends GroupBookingContract.Presenter {
    private GroupBookingModel model = new GroupBookingModel<>();
    private Context context;

    /**
     * The context is kept and passed to the model with each request.
     */
    public GroupBookingPresenter(Context context) {
        this.context = context;
    }

    //拼团分类
    @Override
    public void group_get_group_category() {
        model.group_get_group_category(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView == null) {
                    return;
                }
                if (getCode(result).equals("0")) {
                    BaseListEntity data = getObject(result, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType());
                    mView.group_get_group_category(data);
                }
            }

            // Failures of the category request are passed to the view like those of the list.
            @Override
            public void onError(Throwable error) {
                if (mView == null) {
                    return;
                }
                // Gson parse errors map to type 2, which the view shows as no data; any other
                // error maps to type 1, shown as the error view.
                if (error instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    //拼团列表
    @Override
    public void group_get_list(String category_one_id, String page_no) {
        model.group_get_list(context, category_one_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView == null) {
                    return;
                }
                if (getCode(result).equals("0")) {
                    BaseListEntity data = getObject(result, new TypeToken<BaseListEntity<GroupBookingEntity>>() {
                    }.getType());
                    mView.group_get_list(data);
                } else {
                    // A list response with a code other than "0" is reported like a parse error,
                    // so the view shows no data rather than the error screen.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (mView == null) {
                    return;
                }
                if (error instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }
}
