/*
 * Creates or edits a delivery address with the recipient's name, phone with dial code,
 * province-city-district, detail line, label, ID number and two ID card photos. initData picks the
 * mode from the "id" extra. With an id it loads the saved address, whose callback sets label_id
 * and then requests the labels so the saved label is marked; without one it requests the labels
 * directly. The dial-code popup, region picker, address-text recognition and photo upload each
 * write into shared fields that submit validates and sends in one save call. A successful save
 * returns result code 1026 and closes the screen.
 */
package com.solrelio.shop.main.tab5.address.details;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AddressDetailsEntity;
import com.solrelio.shop.entity.AddressInfoEntity;
import com.solrelio.shop.entity.AreaCodeEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.main.tab1.adapter.SelectMobileAdapter;
import com.solrelio.shop.main.tab5.adapter.AddressLabelAdapter;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.utils.StringUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.FlowLayoutManager;
import com.solrelio.shop.widget.cityPicker.CityPickerView;
import com.solrelio.shop.widget.cityPicker.OnCityItemClickListener;
import com.solrelio.shop.widget.cityPicker.bean.CityBean;
import com.solrelio.shop.widget.cityPicker.bean.DistrictBean;
import com.solrelio.shop.widget.cityPicker.bean.ProvinceBean;
import com.solrelio.shop.widget.cityPicker.utils.CityConfig;
import com.solrelio.shop.widget.pictureSelector.GlideEngine;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class AddressDetailsActivity extends BaseActivity<AddressDetailsContract.View, AddressDetailsContract.Presenter> implements AddressDetailsContract.View, View.OnClickListener {
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvSelect)
    ImageView mIvSelect;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtAddress)
    EditText mEtAddress;
    @BindView(R.id.mTvSelectAddress)
    TextView mTvSelectAddress;
    @BindView(R.id.mEtIdentity_no)
    EditText mEtIdentity_no;
    @BindView(R.id.mIvIdCard1)
    ImageView mIvIdCard1;
    @BindView(R.id.mIvIdCard2)
    ImageView mIvIdCard2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEtAreaName)
    EditText mEtAreaName;
    @BindView(R.id.mEtDiscern)
    EditText mEtDiscern;
    @BindView(R.id.mTvDiscern)
    TextView mTvDiscern;
    @BindView(R.id.mLayDiscern)
    LinearLayout mLayDiscern;
    @BindView(R.id.rvLabel)
    RecyclerView rvLabel;
    @BindView(R.id.popupwindow)
    LinearLayout popupwindow;
    /**
     * Shows the dial codes in the popup; filled by sms_get_area_code and filtered through the
     * search field.
     */
    private SelectMobileAdapter selectMobileAdapter;
    /**
     * URL of the uploaded portrait side of the ID card, shown in mIvIdCard1; set by an upload with
     * select_type "1" or by loading a saved address, and required by submit.
     */
    private String position_the = "";
    /**
     * URL of the uploaded emblem side, shown in mIvIdCard2; set by any upload whose select_type is
     * not "1" or by loading a saved address, and required by submit.
     */
    private String position_just = "";
    /**
     * Records which card image was tapped before the picker opens, so files_upload, which arrives
     * after the pick and upload, knows which field and view to fill: "1" for the first image, "2"
     * for the second.
     */
    private String select_type = "";
    /**
     * Whether the address-recognition panel is shown; starts closed and flips on each tap of
     * mIvSelect.
     */
    private boolean isOpen = false;
    /**
     * Empty for a new address and the saved id when editing; sent unchanged as the first argument
     * of the save call.
     */
    private String address_id = "";
    /**
     * The three region names are set together by the picker, by recognition or by a loaded
     * address; submit only checks province_name and relies on them being set as a group.
     */
    private String province_name = "";
    private String city_name = "";
    private String area_name = "";//地区
    /**
     * Id of the chosen label, kept in step with the single selected item in labelAdapter; empty
     * when none is chosen.
     */
    private String label_id = "";
    /**
     * Replaced when a row in the dial-code list is tapped or an address is loaded for editing, and
     * shown with a leading "+".
     */
    private String area_code = "86";
    /**
     * Label chips laid out by FlowLayoutManager; the click handler allows one selected at a time.
     */
    private AddressLabelAdapter labelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_address_details;
    }

    @Override
    public AddressDetailsContract.Presenter createPresenter() {
        return new AddressDetailsPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        ViewGroup.LayoutParams layoutParams = mIvIdCard1.getLayoutParams();
        // The two card images sit side by side: each takes half the screen width left after 50dp,
        // and the height keeps a 245:156 ratio. For a 1080px-wide screen where 50dp is 150px,
        // (1080 - 150) / 2 = 465px wide and 465 * 156 / 245 = 296px high after integer division.
        layoutParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50)) / 2;
        layoutParams.height = layoutParams.width * 156 / 245;
        mIvIdCard1.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = mIvIdCard2.getLayoutParams();
        layoutParams1.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50)) / 2;
        // Uses the first image's width, computed the same way, so both cards get the same height.
        layoutParams1.height = layoutParams.width * 156 / 245;
        mIvIdCard2.setLayoutParams(layoutParams1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; sms_get_area_code fills it.
        selectMobileAdapter = new SelectMobileAdapter(null);
        mRecyclerView.setAdapter(selectMobileAdapter);

        rvLabel.setLayoutManager(new FlowLayoutManager(mContext,true));
        labelAdapter = new AddressLabelAdapter(null);
        rvLabel.setNestedScrollingEnabled(false);
        rvLabel.setAdapter(labelAdapter);
    }

    @Override
    public void initListeners() {
        mEtDiscern.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The recognize button looks active only while the paste field holds text; the
                // click handler trims and checks again, so whitespace-only text looks active but
                // is still rejected.
                if (s.toString().length() > 0) {
                    mTvDiscern.setBackgroundResource(R.drawable.confirm_button_bg);
                } else {
                    mTvDiscern.setBackgroundResource(R.drawable.button_d0_bg);
                }
            }
        });
        selectMobileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AreaCodeEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The chosen dial code replaces area_code and the popup closes; the phone
                        // number field is left as it is.
                        area_code = data.get(position).getPhonecode();
                        mTvPhone.setText("+" + area_code);
                        popupwindow.setVisibility(View.GONE);
                        break;
                }
            }
        });
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvLabel:
                        // Clears every item before marking the tapped one to keep a single
                        // selection, then redraws the whole list since more than one row can
                        // change.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        label_id = data.get(position).getId();
                        labelAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, which TextUtils.isEmpty treats
        // like an empty id.
        address_id = getIntent().getStringExtra("id");
        mTvTitle.setText(TextUtils.isEmpty(address_id) ? "新增收货地址" : "编辑收货地址");
        // The dial-code list is requested with an empty filter on every opening, in both modes.
        getCodeList("");
        if (!TextUtils.isEmpty(address_id)) {
            // In edit mode the labels are requested later, from user_address_get_address_data,
            // once label_id holds the saved value.
            mPresenter.user_address_get_address_data(address_id);
        } else {
            // Replaces a possible null with "" so submit always sends a string id, and a new
            // address starts with no label.
            address_id = "";
            label_id = "";
            mPresenter.user_address_get_address_label();
        }
    }

    private void getCodeList(String name) {
        mPresenter.sms_get_area_code(name);
    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard before every action, including opening the popup or the region
        // picker.
        hideSoftKeyBoard();
        switch (v.getId()) {
            case R.id.mTvSubmit:
                submit();
                break;
            case R.id.mIvIdCard1:
                select_type = "1";
                openPic();
                break;
            case R.id.mIvIdCard2:
                select_type = "2";
                openPic();
                break;
            case R.id.mIvSelect:
                // Each tap flips the panel: open shows it with the open icon, closed hides it with
                // the closed icon.
                isOpen = !isOpen;
                mIvSelect.setImageResource(isOpen ? R.mipmap.icon_order_open : R.mipmap.icon_order_close);
                mLayDiscern.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                break;
            case R.id.mTvPhone:
                popupwindow.setVisibility(View.VISIBLE);
                break;
            case R.id.mView:
                popupwindow.setVisibility(View.GONE);
                break;
            case R.id.mTvClean:
                mEtDiscern.setText("");
                break;
            case R.id.mTvDiscern:
                // The trimmed paste text goes to the server; the parsed result comes back in
                // user_address_get_address_info.
                String discern = mEtDiscern.getText().toString().trim();
                if (TextUtils.isEmpty(discern)) {
                    ToastUtil.showShortToast("请输入或粘贴地址文本");
                    return;
                }
                mPresenter.user_address_get_address_info(discern);
                break;
            case R.id.mTvSearch:
                // Sends the trimmed search text as the filter; an empty box requests the list with
                // an empty filter, as on opening.
                getCodeList(mEtAreaName.getText().toString().trim());
                break;
            case R.id.mTvSelectAddress:
                selectCity(mTvSelectAddress);
                break;
        }
    }

    private void submit() {
        // Checks run in screen order and stop at the first missing value with a toast: name,
        // phone, region, detail line, ID number, portrait photo, emblem photo. area_code and
        // label_id are not checked, so label_id may still be empty.
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        String identity_no = mEtIdentity_no.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入收货人真实姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入收货人联系电话");
            return;
        }
        if (TextUtils.isEmpty(province_name)) {
            ToastUtil.showShortToast("请选择省、市、区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShortToast("请输入收货人详细地址");
            return;
        }
        if (TextUtils.isEmpty(identity_no)) {
            ToastUtil.showShortToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(position_the)) {
            ToastUtil.showShortToast("请上传身份证人像面");
            return;
        }
        if (TextUtils.isEmpty(position_just)) {
            ToastUtil.showShortToast("请上传身份证国徽面");
            return;
        }
        // The server's answer comes back in user_address_address_action; a failure leaves the
        // screen open.
        mPresenter.user_address_address_action(address_id, name, phone, area_code, province_name, city_name, area_name, address, label_id, identity_no, position_the, position_just);
    }

    private void selectCity(TextView textView) {
        // Sets the config and listener on the shared CityPickerView instance each time before
        // showing it, so every opening writes back into this activity's fields.
        CityConfig config = new CityConfig.Builder(mContext)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();
        CityPickerView.getInstance().setConfig(config);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A selection missing any level is ignored, so the three names are only ever set
                // together.
                if (province == null || city == null || district == null) {
                    return;
                }
                province_name = province.getName();
                city_name = city.getName();
                area_name = district.getName();
                // Shown as "province-city-district", the same format used when an address is
                // loaded or recognized.
                textView.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
            }

            @Override
            public void onCancel() {
            }
        });
        CityPickerView.getInstance().showCityPicker(this);
    }

    @Override
    public void sms_get_area_code(BaseListEntity entity) {
        // entity.getData() must be non-null here; a null or empty list clears the adapter so codes
        // from an earlier search do not remain.
        List<AreaCodeEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            selectMobileAdapter.setList(list);
        } else {
            selectMobileAdapter.setList(null);
        }
    }

    @Override
    public void files_upload(UploadEntity entity) {
        if (entity != null) {
            // select_type still holds the value from the tap that opened the picker; any value
            // other than "1" fills the emblem side. A null entity leaves both photos as they were.
            if (select_type.equals("1")) {
                position_the = entity.getPic_url();
            } else {
                position_just = entity.getPic_url();
            }
            if (select_type.equals("1")) {
                GlideApp.with(mContext)
                        .load(position_the)
                        .into(mIvIdCard1);
            } else {
                GlideApp.with(mContext)
                        .load(position_just)
                        .into(mIvIdCard2);
            }
        }
    }

    @Override
    public void user_address_get_address_info(AddressInfoEntity entity) {
        // Fills only the name, phone, region and detail line from the recognized text; dial code,
        // ID number, photos and label stay as they were.
        if (entity != null) {
            mEtName.setText(entity.getName());
            mEtPhone.setText(entity.getMobile());
            province_name = entity.getProvince_name();
            city_name = entity.getCity_name();
            area_name = entity.getArea_name();
            mTvSelectAddress.setText(province_name + "-" + city_name + "-" + area_name);
            mEtAddress.setText(entity.getInfo());
        }
    }

    @Override
    public void user_address_get_address_label(BaseListEntity entity) {
        List<CategoryEntity> data = entity.getData().getDatalist();
        if (data != null && data.size() > 0) {
            labelAdapter.setList(data);
            // Marks the item whose id equals label_id, which user_address_get_address_data sets
            // before requesting labels; each item's getId is dereferenced, so it must be non-null.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId().equals(label_id)) {
                    labelAdapter.getData().get(i).setSelect(true);
                }
            }
        } else {
            labelAdapter.setList(null);
        }
    }

    @Override
    public void user_address_get_address_data(AddressDetailsEntity data) {
        // A null result leaves the form empty and skips the label request.
        if (data != null) {
            mEtName.setText(data.getName());
            mEtPhone.setText(data.getPhone());
            area_code = data.getArea_code();
            mTvPhone.setText("+" + area_code);
            mEtIdentity_no.setText(data.getBody_number());
            // Loading the saved photo URLs lets submit pass its photo checks without new uploads.
            position_the = data.getPosition_the();
            position_just = data.getPosition_just();
            province_name = data.getProvince();
            city_name = data.getCity();
            area_name = data.getArea();
            mTvSelectAddress.setText(province_name + "-" + city_name + "-" + area_name);
            mEtAddress.setText(data.getAddress());
            // The blank card artwork shows while loading and if the URL fails to load.
            GlideApp.with(mContext)
                    .load(position_the)
                    .error(R.mipmap.icon_id_card1)
                    .placeholder(R.mipmap.icon_id_card1)
                    .into(mIvIdCard1);
            GlideApp.with(mContext)
                    .load(position_just)
                    .error(R.mipmap.icon_id_card2)
                    .placeholder(R.mipmap.icon_id_card2)
                    .into(mIvIdCard2);
            // Set before the label request so user_address_get_address_label can mark the saved
            // label when the list arrives.
            label_id = data.getLabel_id();
            mPresenter.user_address_get_address_label();
        }
    }

    @Override
    public void user_address_address_action() {
        // Sends result code 1026 back with the launching intent, then closes.
        setResult(1026,getIntent());
        finish();
    }

    @Override
    public AddressDetailsContract.View createView() {
        return this;
    }

    @Override
    public void getError(int type) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to the base activity; the presenter passes this transformer into every
        // request.
        return bindToLifecycle();
    }

    /**
     * Single-image pick from the gallery or camera. The result arrives in onActivityResult with
     * request code PictureConfig.CHOOSE_REQUEST.
     */
    private void openPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isUseCustomCamera(false)
                .isWithVideoImage(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(-1)
                .selectionMode(2)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(getImageFormat())
                .isEnableCrop(false)
                .compressQuality(60)
                .synOrAsy(false)
                .recordVideoSecond(60)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .videoQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private String getImageFormat() {
        // From Android 10 (Q) the picker gets a MIME type; on older versions it gets a file
        // suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "image/png";
        }
        return ".png";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled pick or missing data does nothing, leaving select_type and the
                // images as they were.
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used, matching maxSelectNum(1); its file is
                    // read from the real path and converted to a string with
                    // StringUtils.imageToBase64 before upload, and the answer arrives in
                    // files_upload.
                    String path = StringUtils.imageToBase64(list.get(0).getRealPath());
                    mPresenter.files_upload(path);
                }
                break;
        }
    }
}
