/*
 * Connects the task-record view to the model by forwarding list and delete requests with the
 * view's lifecycle transformer. It reads the code from each JSON reply and reports back to the
 * view. A code of "0" counts as success, and list replies are parsed into BaseListEntity of
 * TaskRecordEntity.
 */
package com.solrelio.shop.main.tab5.taskRecord;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.TaskRecordEntity;
import com.solrelio.shop.utils.ToastUtil;

import java.lang.reflect.Type;

/**
 * description: 任务记录
 */
public class TaskRecordPresenter extends TaskRecordContract.Presenter {
    private TaskRecordModel model;
    private Context context;

    public TaskRecordPresenter(Context context) {
        model = new TaskRecordModel();
        this.context = context;
    }

    @Override
    public void user_get_user_task_list(String status, String page_no) {
        // bindLifecycle is called on mView when the request starts, so the view must already be
        // attached.
        model.user_get_user_task_list(context, status, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String json) {
                if (mView != null) {
                    if (getCode(json).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<TaskRecordEntity>>() {
                        }.getType();
                        // Parses with the TypeToken so that the data list holds TaskRecordEntity
                        // objects.
                        BaseListEntity entity = getObject(json, type);
                        mView.user_get_user_task_list(entity);
                    } else {
                        // A reply with a non-zero code is treated like an empty result: error type
                        // 2 leads to the no-data view.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON syntax error is reported as type 2. Any other throwable is reported
                    // as type 1, which shows the error view.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
    @Override
    public void user_get_task_delete(String id) {
        model.user_get_task_delete(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String json) {
                // The row is only removed on code "0" while a view is attached. Otherwise the
                // server's message is shown as a toast, including when the view is gone.
                if (mView != null && getCode(json).equals("0")) {
                    mView.user_get_task_delete();
                } else {
                    ToastUtil.showShortToast(getMessage(json));
                }
            }

            // A failed delete calls nothing: no toast appears and the view is not told.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
