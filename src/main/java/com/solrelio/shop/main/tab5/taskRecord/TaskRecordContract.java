/*
 * Declares a presenter that loads a user's task list by app user id and status and deletes a task
 * by id, and a view that receives the list, confirms a deletion and supplies the lifecycle
 * transformer for requests.
 */
package com.solrelio.shop.main.tab5.taskRecord;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface TaskRecordContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_user_task_list(String app_user_id, String status);

        public abstract void user_get_task_delete(String id);
    }

    interface View extends BaseView {
        void user_get_user_task_list(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_task_delete();
    }
}
