/*
 * Links the scan-result screen with its presenter: the presenter requests a page of search results
 * and the view receives the parsed entity.
 */
package com.solrelio.shop.main.tab1.scanResult;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.ScanResultEntity;

import io.reactivex.ObservableTransformer;

public interface ScanResultContract {

    interface View extends BaseView {

        /**
         * Called only with a successfully parsed response; the view decides from pageNo whether to
         * replace or append.
         */
        void goods_get_search_sku(ScanResultEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Both the search key and the page number are passed as strings.
         */
        public abstract void goods_get_search_sku(String search, String pageNo);
    }
}
