package com.solrelio.shop.main.tab3.openLive.selectedShop;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * MVP contract for the goods already chosen for a live room: SelectedShopActivity is the View and
 * SelectedShopPresenter the Presenter. Delete and sort carry no payload.
 */
public interface SelectedShopContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void room_get_goods_list(BaseListEntity result);

        void room_delete_select_goods();

        void room_update_goods_sort();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * page is the 1-based page number as text.
         */
        public abstract void room_get_goods_list(String room_id, String type, String key_word, String page);

        /**
         * goods_ids is one string of ids, each followed by a comma.
         */
        public abstract void room_delete_select_goods(String room_id, String goods_ids);

        public abstract void room_update_goods_sort(String room_id, String goods_ids);
    }
}
