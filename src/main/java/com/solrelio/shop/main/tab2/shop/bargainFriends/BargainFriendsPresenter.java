/*
 * Requests a bargain's friend list through BargainFriendsModel and turns the raw string response
 * into a view call. A code of "0" parses the data part into BargainFriendsEntity; any other
 * outcome goes to getError.
 */
package com.solrelio.shop.main.tab2.shop.bargainFriends;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.BargainFriendsEntity;

public class BargainFriendsPresenter extends BargainFriendsContract.Presenter {

    private BargainFriendsModel model = new BargainFriendsModel();

    private Context context;

    public BargainFriendsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void goods_get_bargain_list(String bargain_id) {
        // mView must be attached before this runs, because bindLifecycle is read from it when the
        // request starts. The callbacks check mView again because the view may detach before the
        // reply arrives.
        model.goods_get_bargain_list(context, bargain_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        Gson gson = new Gson();
                        BargainFriendsEntity mData = gson.fromJson(getData(response), BargainFriendsEntity.class);
                        mView.goods_get_bargain_list(mData);
                    }else{
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null){
                    // A JSON parse failure maps to the same error 2 as a non-"0" code; every other
                    // throwable maps to 1.
                    if(e instanceof JsonSyntaxException){
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }

        });
    }
}
