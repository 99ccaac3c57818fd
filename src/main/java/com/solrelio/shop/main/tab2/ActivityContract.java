/*
 * Declares paired calls for the activities tab. Each no-argument presenter request has a view
 * callback of the same name that takes the loaded banner or list entity, and bindLifecycle gives a
 * transformer tied to the view's lifecycle.
 */
package com.solrelio.shop.main.tab2;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.BannerEntity;

import io.reactivex.ObservableTransformer;

public interface ActivityContract {

    interface View extends BaseView {

        void banner_get_banner_list(BannerEntity data);

        void activity_get_list(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void banner_get_banner_list();

        public abstract void activity_get_list();

    }

}
