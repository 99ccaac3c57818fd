/*
 * Runs each live-room request through OpenLiveModel and turns the string response into a view
 * callback. In every onNext a code of "0" means success: the data part is parsed with Gson into
 * the entity type and passed to the view. Any other code, or a detached view, shows the response
 * message as a toast instead.
 */
package com.solrelio.shop.main.tab3.openLive;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.utils.ToastUtil;

public class OpenLivePresenter extends OpenLiveContract.Presenter {
    private OpenLiveModel model;
    private Context context;

    /**
     * Keeps the context for the model calls. One model instance serves all three requests of this
     * presenter.
     */
    public OpenLivePresenter(Context context) {
        this.model = new OpenLiveModel();
        this.context = context;
    }


    @Override
    public void files_upload(String file_contents) {
        // mView.bindLifecycle() is called before any null check, so a view must be attached when
        // this runs; the same holds for the other two requests.
        model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String stringBaseResponse) {
                // Example: a response with code "0" has its data parsed to an UploadEntity and
                // delivered to mView.files_upload, while code "1" only shows the response message.
                if (mView != null && getCode(stringBaseResponse).equals("0")) {
                    UploadEntity entity = new Gson().fromJson(getData(stringBaseResponse), UploadEntity.class);
                    mView.files_upload(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(stringBaseResponse));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void room_create_room(String goods_ids, String image_url) {
        model.room_create_room(context, goods_ids, image_url, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String stringBaseResponse) {
                if (mView != null && getCode(stringBaseResponse).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(stringBaseResponse), NumEntity.class);
                    mView.room_create_room(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(stringBaseResponse));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void room_get_select_goods(String room_id) {
        model.room_get_select_goods(context, room_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String stringBaseResponse) {
                if (mView != null && getCode(stringBaseResponse).equals("0")) {
                    // The selected-goods request reuses NumEntity, which carries both the ids and
                    // the count shown by the view.
                    NumEntity entity = new Gson().fromJson(getData(stringBaseResponse), NumEntity.class);
                    mView.room_get_select_goods(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(stringBaseResponse));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
