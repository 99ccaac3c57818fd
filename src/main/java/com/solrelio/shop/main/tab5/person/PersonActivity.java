/*
 * Shows and edits the user's profile. initData builds the picker data and asks the presenter for
 * the profile, and user_get_data fills the views from the reply. Each edit path (sex picker,
 * birthday picker, nickname editor, avatar picker plus upload) writes its new value into a view or
 * into portrait and then calls update_data. update_data resends all four editable fields as they
 * are currently displayed, so the views act as the working copy of the profile. Phone and email
 * changes happen in child screens, and a reload is triggered when they finish. WeChat binding goes
 * through a two-step UMShareAPI flow and ends in user_do_band_wechat.
 */
package com.solrelio.shop.main.tab5.person;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab5.person.changeEmail.ChangeEmailActivity;
import com.solrelio.shop.main.tab5.person.changePhone.ChangePhoneActivity;
import com.solrelio.shop.main.tab5.person.setPhone.SetPhoneActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.StringUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;
import com.solrelio.shop.widget.pictureSelector.GlideEngine;

import io.reactivex.ObservableTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PersonActivity extends BaseActivity<PersonContract.View, PersonContract.Presenter> implements PersonContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;
    @BindView(R.id.mTvSex)
    TextView mTvSex;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mTvEmail)
    TextView mTvEmail;
    @BindView(R.id.mTvBirthday)
    TextView mTvBirthday;
    @BindView(R.id.mTvBinding)
    TextView mTvBinding;
    @BindView(R.id.mTvUnBinding)
    TextView mTvUnBinding;
    /**
     * Display strings for the sex picker, filled once in initData; the picker returns an index
     * into this list.
     */
    private List<String> mSexList = new ArrayList<>();

    /**
     * Birthday picker bounds: initData sets startDate to 1900-01-01 and endDate to the current
     * day.
     */
    private Calendar endDate, startDate;// 可选结束时间
    /**
     * Current avatar URL, taken from the loaded profile or from the latest upload, and sent with
     * every update_data call.
     */
    private String portrait = "";
    /**
     * is_unionid is "1" when WeChat is bound; before the profile loads it is "", so a tap then
     * starts authorization. update_data declares a local nickname that hides this field, so the
     * WeChat name never reaches a profile update.
     */
    private String is_unionid = "", unionid = "", nickname = "", head = "";

    @Override
    public PersonContract.Presenter createPresenter() {
        return new PersonPresenter(mContext);
    }

    @Override
    public PersonContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("个人资料");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_person;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Only the names of these entries are used; they become the strings in mSexList.
        List<CategoryEntity> sexList = new ArrayList<>();
        sexList.add(new CategoryEntity("男", ""));
        sexList.add(new CategoryEntity("女", ""));
        for (int i = 0; i < sexList.size(); i++) {
            mSexList.add(sexList.get(i).getCategory_name());
        }
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR); //获取当前年
        int month = now.get(Calendar.MONTH); //获取当前月份
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so month 0 is January.
        startDate.set(1900, 0, 1);
        endDate.set(year, month, day);
        // Asynchronous request; the reply arrives in user_get_data, which fills every field.
        mPresenter.user_get_data();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayHead:
                openPic();
                break;
            case R.id.mLayWeChat:
                if (is_unionid.equals("1")) {
                    ToastUtil.showShortToast("您已绑定微信");
                } else {
                    doOauth(SHARE_MEDIA.WEIXIN);
                }

                break;

            case R.id.mTvSex:
                selectType(mTvSex, mSexList);
                break;
            case R.id.mTvPhone:
                // An empty phone opens the set-phone screen in mode "1"; otherwise the change
                // screen gets the current number. Both use request code 1026.
                if (TextUtils.isEmpty(mTvPhone.getText().toString())) {
                    startActivityForResult(new Intent(mContext, SetPhoneActivity.class)
                            .putExtra("type", "1"), 1026);
                } else {
                    startActivityForResult(new Intent(mContext, ChangePhoneActivity.class)
                            .putExtra("phone", mTvPhone.getText().toString().trim()), 1026);
                }
                break;
            case R.id.mTvEmail:
                // With no email yet, the same set-phone screen is reused in mode "2".
                if (TextUtils.isEmpty(mTvEmail.getText().toString())) {
                    startActivityForResult(new Intent(mContext, SetPhoneActivity.class)
                            .putExtra("type", "2"), 1026);
                } else {
                    startActivityForResult(new Intent(mContext, ChangeEmailActivity.class)
                            .putExtra("email", mTvEmail.getText().toString().trim()), 1026);
                }
                break;
            case R.id.mTvBirthday:
                selectTime(mTvBirthday, "选择出生日期");
                break;
            case R.id.mTvNickname:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("content", mTvNickname.getText().toString());
                // Type "1" puts EdittextActivity in nickname mode, limited to 8 characters,
                // prefilled with the current nickname. Its reply comes back as result code 301.
                startActivityForResult(EdittextActivity.class, 301, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * First step of WeChat binding: once authorization completes, this fetches the profile, whose
     * unionid, name and iconurl go to the presenter. The bind reply lands in user_do_band_wechat.
     * Any authorization error shows the same toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            UMShareAPI.get(mContext).getPlatformInfo(PersonActivity.this, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.e("unionid", String.valueOf(map.get("unionid")));
                    unionid = map.get("unionid");
                    nickname = map.get("name");
                    head = map.get("iconurl");
                    mPresenter.user_do_band_wechat(head, nickname, unionid);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    ToastUtil.showShortToast("获取微信信息失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.showShortToast("您的手机没有安装该应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.showShortToast("您取消了授权");
        }
    };

    private void doOauth(SHARE_MEDIA share_media) {
        UMShareAPI.get(mContext).doOauthVerify(this, share_media, authListener);
    }

    /**
     * 条件选择
     */
    private void selectType(final TextView textView, final List<String> list) {
        // options1 is the selected index in list. The text is written to the view before
        // update_data, because update_data reads the value back from the view.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = list.get(options1);
                textView.setText(tx);
                update_data();
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择")//标题
                .setSubCalSize(20)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .build();

        pvOptions.setPicker(list);//添加数据源
        pvOptions.show();
    }

    /**
     * 时间选择
     */

    private void selectTime(final TextView textView, String title) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                // Formats the picked date as yyyy-MM-dd (for example 1990-05-03), the form
                // update_data then sends as the birthday.
                textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                update_data();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleText(title)//标题文字
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTextColorOut(getResources().getColor(R.color.c_999))//未选中项的颜色
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项的颜色
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.text_bg))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
        // The picker always opens on today, not on the stored birthday.
        pvTime.setDate(Calendar.getInstance());//默认选中当前时间
        pvTime.show();
    }

    /**
     * 打开相册，选取头像
     */
    private void openPic() {
        // Picks or shoots exactly one image, cropped square. The result comes back under request
        // code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                /** 使用自定义相机 */
                .isUseCustomCamera(false)
                /**  开启视频和图片同选 */
                .isWithVideoImage(false)
                /** 最多选择图片数 */
                .maxSelectNum(1)
                /** 最少选择图片数 */
                .minSelectNum(1)
                /** 最多视频选择数量 */
                .maxVideoSelectNum(1)
                /** 每行显示个数 */
                .imageSpanCount(4)
                /** 未选择时是否可返回 */
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(getImageFormat())// 拍照保存图片格式
                .isEnableCrop(true)// 是否裁剪
                .compressQuality(60)// 设置压缩率
                .synOrAsy(false)//同步或异步压缩
                .withAspectRatio(1, 1)// 裁剪比列
                .recordVideoSecond(60)// 录制视频秒数
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .videoQuality(1)// 视频录制质量 0 or 1
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Passed to the picker as the format for saved camera shots: a MIME type ("image/png") on
     * Android Q and above, a file extension (".png") below that.
     */
    private String getImageFormat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "image/png";
        }
        return ".png";
    }

    /**
     * 修改
     */

    private void update_data() {
        // All four values are read from what is shown now, so one edit also resends the others
        // unchanged. Before the profile loads, they would go out as empty strings.
        String nickname = mTvNickname.getText().toString().trim();
        String sex = mTvSex.getText().toString().trim();
        String birthday = mTvBirthday.getText().toString().trim();
        mPresenter.user_update_data(portrait, nickname, sex, birthday);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under RESULT_OK only the image picker's request code is handled; other successful
        // results are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // Index 0 is always present because the picker requires exactly one image.
                LocalMedia media = localMedias.get(0);
                // The cropped file is preferred when cropping happened. The image is sent as
                // Base64, and the upload reply arrives in files_upload.
                String base64 = StringUtils.imageToBase64(media.isCut() ? media.getCutPath() : media.getRealPath());
                mPresenter.files_upload(base64);
            }
        } else if (resultCode == 301 && data != null) {
            // Showing the new nickname first matters, because update_data reads it from this view.
            mTvNickname.setText(data.getStringExtra("content"));
            update_data();
        } else if (resultCode == 1026) {
            mPresenter.user_get_data();
        }
    }

    @Override
    public void user_get_data(UserEntity entity) {
        // A null entity leaves every view and portrait as they were.
        if (null != entity) {
            portrait = entity.getPortrait();
            GlideApp.with(mContext).load(portrait)
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .into(mIvHead);
            mTvNickname.setText(entity.getNickname());
            mTvSex.setText(entity.getSex());
            mTvPhone.setText(entity.getPhone());
            mTvEmail.setText(entity.getEmail());
            mTvBirthday.setText(entity.getBirthday());
            // Drives both the bound/unbound labels and whether a WeChat tap starts authorization.
            is_unionid = entity.getIs_unionid();
            if (is_unionid.equals("1")) {
                mTvBinding.setVisibility(View.VISIBLE);
                mTvUnBinding.setVisibility(View.GONE);
            } else {
                mTvBinding.setVisibility(View.GONE);
                mTvUnBinding.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void user_update_data() {

    }

    @Override
    public void files_upload(UploadEntity entity) {
        // portrait must be updated before update_data, which sends this field as the avatar.
        portrait = entity.getPic_url();
        GlideApp.with(mContext).load(portrait).into(mIvHead);
        update_data();
    }

    @Override
    public void user_do_band_wechat() {
        ToastUtil.showShortToast("绑定成功");
        is_unionid = "1";
        mTvBinding.setVisibility(View.VISIBLE);
        mTvUnBinding.setVisibility(View.GONE);
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter side the base activity's lifecycle transformer through the View
        // contract.
        return bindToLifecycle();
    }
}
