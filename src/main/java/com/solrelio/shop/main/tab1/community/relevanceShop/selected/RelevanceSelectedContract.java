package com.solrelio.shop.main.tab1.community.relevanceShop.selected;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * Links the selected-goods screen of a post and its presenter. Delete and sort carry no payload.
 */
public interface RelevanceSelectedContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void community_get_goods_list(BaseListEntity entity);

        void community_delete_select_goods();

        void community_update_goods_sort();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * page_no is a 1-based page index sent as text.
         */
        public abstract void community_get_goods_list(String community_id, String type, String key_word, String page_no);

        /**
         * goods_ids is one string of ids, each followed by a comma.
         */
        public abstract void community_delete_select_goods(String community_id, String goods_ids);

        public abstract void community_update_goods_sort(String community_id, String goods_ids);
    }
}
