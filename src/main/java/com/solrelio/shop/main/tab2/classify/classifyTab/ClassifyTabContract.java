/*
 * Pairs the view and presenter of the category tab. The presenter exposes one request per list
 * (parent categories, hot list, sub-categories). The view exposes one callback per list that
 * receives the parsed BaseListEntity, plus bindLifecycle, whose transformer each request is tied
 * to.
 */
package com.solrelio.shop.main.tab2.classify.classifyTab;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ClassifyTabContract {

    interface View extends BaseView{
        void goods_get_parent_category_list(BaseListEntity entity);

        void goods_get_sub_category_list(BaseListEntity entity);

        void goods_goods_hot_list(BaseListEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void goods_get_parent_category_list();

        public abstract void goods_goods_hot_list(String city_id, String province_id);

        public abstract void goods_get_sub_category_list(String id);
    }
}
