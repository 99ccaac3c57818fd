/*
 * Pairs each request on Presenter with a callback of the same name on View. For example,
 * room_get_goods_list is sent by the presenter and its parsed result returns through
 * View.room_get_goods_list.
 */
package com.solrelio.shop.main.tab3.openLive.addShop;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface AddShopContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void room_get_goods_list(BaseListEntity result);

        void room_select_goods(NumEntity result);

        void room_get_select_goods(NumEntity result);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * All arguments are strings; page is a 1-based page number already converted to text.
         */
        public abstract void room_get_goods_list(String room_id, String type,String key_word, String page);

        public abstract void room_select_goods(String live_id, String goods_id);

        public abstract void room_get_select_goods(String live_id);
    }
}
