/*
 * Defines the contract between the address-details screen and its presenter. Each Presenter
 * request method has a View callback of the same name, which receives the parsed result when the
 * request succeeds. bindLifecycle lets the view supply the transformer that every request is
 * composed with.
 */
package com.solrelio.shop.main.tab5.address.details;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.AddressDetailsEntity;
import com.solrelio.shop.entity.AddressInfoEntity;
import com.solrelio.shop.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface AddressDetailsContract {

    interface View extends BaseView {
        void sms_get_area_code(BaseListEntity data);
        void files_upload(UploadEntity data);
        void user_address_get_address_info(AddressInfoEntity data);
        void user_address_get_address_label(BaseListEntity data);
        void user_address_get_address_data(AddressDetailsEntity data);
        /**
         * Takes no payload; it only signals that the save request returned a success code.
         */
        void user_address_address_action();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Implementations reach the attached view through BasePresenter and must produce exactly one
     * View callback per successful request.
     */
    abstract class Presenter extends BasePresenter<AddressDetailsContract.View> {
        public abstract void sms_get_area_code(String name);
        public abstract void files_upload(String file_contents);
        public abstract void user_address_get_address_info(String address);
        public abstract void user_address_get_address_label();
        public abstract void user_address_get_address_data(String tag);
        /**
         * The twelve strings are forwarded positionally, so this order must match the model's
         * method and every caller.
         */
        public abstract void user_address_address_action(String id,String name,String phone,String area_code,String province,String city,String area,String address,String label_id,String body_number,String position_the,String position_just);
    }
}
