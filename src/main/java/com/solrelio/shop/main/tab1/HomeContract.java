/*
 * Defines the contract between the home tab's screen and its presenter. Each no-argument presenter
 * request has a view callback of the same name that takes that request's result entity. The
 * presenter is typed on this View through BasePresenter.
 */
package com.solrelio.shop.main.tab1;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.BannerEntity;
import com.solrelio.shop.entity.HomeAdvertisingEntity;

import io.reactivex.ObservableTransformer;

public interface HomeContract {
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void banner_get_ad_list(BaseListEntity object);

        void banner_get_banner_list(BannerEntity object);

        void banner_get_board_list(BaseListEntity object);

        void banner_get_advertising_list(BaseListEntity object);

        /**
         * Only this callback and banner_get_banner_list take a specific entity; the other
         * callbacks all take BaseListEntity.
         */
        void banner_get_activity_screen(HomeAdvertisingEntity object);

        void banner_get_activity_list(BaseListEntity object);

        void goods_get_parent_category_list(BaseListEntity object);

        void goods_get_home_goods_list(BaseListEntity object);

    }

    abstract class Presenter extends BasePresenter<HomeContract.View> {

        public abstract void banner_get_ad_list();

        public abstract void banner_get_banner_list();

        public abstract void banner_get_board_list();

        public abstract void banner_get_advertising_list();

        public abstract void banner_get_activity_screen();

        public abstract void banner_get_activity_list();

        public abstract void goods_get_parent_category_list();

        /**
         * The only request with arguments; the page number and page size are passed as strings.
         */
        public abstract void goods_get_home_goods_list(String currentPage, String mPageSize);

    }
}
