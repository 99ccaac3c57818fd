/*
 * Pairs the live-room screen's callbacks with its presenter. The presenter takes raw inputs
 * (base64 file text, goods ids, cover URL, room id) and reports parsed UploadEntity or NumEntity
 * results back through the View methods of the same names.
 */
package com.solrelio.shop.main.tab3.openLive;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface OpenLiveContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void files_upload(UploadEntity entity);

        void room_create_room(NumEntity entity);

        void room_get_select_goods(NumEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void files_upload(String file_contents);

        public abstract void room_create_room(String goods_ids, String image_url);

        public abstract void room_get_select_goods(String room_id);
    }
}
