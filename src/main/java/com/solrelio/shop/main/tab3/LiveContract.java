/*
 * Contract for the live tab. The presenter loads one page of rooms by a page-number string and
 * joins a room by id. The view receives the parsed list entity, a join-success signal, or error
 * callbacks declared in BaseView.
 */
package com.solrelio.shop.main.tab3;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface LiveContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void room_get_list(String pageNo);

        public abstract void room_join_room(String roomID);
    }

    interface View extends BaseView {
        //直播列表
        void room_get_list(BaseListEntity listEntity);

        //用于进入直播间
        void room_join_room();

        //用于组织框架绑定生命周期进行管理防止内存泄漏
        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
