/*
 * Couples the profile screen with its presenter through paired method names. PersonActivity calls
 * a Presenter request and renders the reply in the View method of the same name (user_get_data,
 * files_upload and so on).
 */
package com.solrelio.shop.main.tab5.person;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface PersonContract {
    interface View extends BaseView {
        void user_get_data(UserEntity entity);

        void user_do_band_wechat();

        void user_update_data();

        void files_upload(UploadEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Abstract base that PersonActivity creates as a PersonPresenter; it is typed to the View
     * below through BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_data();

        public abstract void user_do_band_wechat(String head, String nickname, String unionid);

        /**
         * Takes all four editable fields at once; PersonActivity always sends the full set, as
         * currently displayed.
         */
        public abstract void user_update_data(String portrait, String nickname, String sex, String birthday);

        /**
         * image is the Base64 text of the chosen file, as PersonActivity encodes it.
         */
        public abstract void files_upload(String image);
    }
}
