/*
 * Screen where a user prepares a live broadcast: pick a cover image, accept the service agreement
 * and start a room. Picking a cover runs from openPic through onActivityResult to luban, which
 * compresses the file, base64-encodes it and hands it to the presenter; the presenter's
 * files_upload callback then stores the returned URL in image_url and shows it. Starting needs
 * isAgree and a non-empty image_url; the presenter creates the room, and room_create_room opens
 * the anchor screen and closes this one. Each onResume re-fetches the selected-goods count, so it
 * reflects changes made in AddShopActivity.
 */
package com.solrelio.shop.main.tab3.openLive;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.main.tab3.openLive.addShop.AddShopActivity;
import com.solrelio.shop.tcglobal.TCCameraAnchorActivity;
import com.solrelio.shop.utils.BitmapUtils;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.pictureSelector.GlideEngine;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OpenLiveActivity extends BaseActivity<OpenLiveContract.View, OpenLiveContract.Presenter> implements OpenLiveContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.mTvShopNum)
    TextView mTvShopNum;
    @BindView(R.id.mIvAgree)
    ImageView mIvAgree;

    /**
     * Agreement tick state. It starts checked, flips on each tap of mIvAgree and is checked before
     * a room is started.
     */
    private boolean isAgree = true;
    /**
     * URL of the uploaded cover. It stays empty until files_upload gets a response with a non-null
     * entity, and while it is empty a room cannot be started.
     */
    private String image_url = "";
    /**
     * Goods ids from the latest room_get_select_goods response, overwritten on each refresh.
     */
    private String select_goods_ids = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_open_live;
    }

    @Override
    public OpenLiveContract.Presenter createPresenter() {
        return new OpenLivePresenter(mContext);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Alongside the immersion bar setup, this configures the toolbar: the back icon finishes the
     * screen and the title gets fixed text.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我要直播");
    }

    /**
     * Dispatches taps by view id; any id without a case is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvAgree: {
                // The icon is swapped on the same tap, so after each tap it matches the new value
                // of isAgree.
                isAgree = !isAgree;
                mIvAgree.setImageResource(isAgree ? R.mipmap.icon_login_agree : R.mipmap.icon_login_un_agree);
                break;
            }
            case R.id.mIvCover: {
                openPic();
                break;
            }
            case R.id.mLayAddShop: {
                startActivity(AddShopActivity.class);
                break;
            }
            case R.id.mTvAgreement: {
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", Api.HOST_H5 + "/h5/index/get_category_data?id=25"));
                break;
            }
            // Checks run in order, agreement first and then cover. Each failure shows a toast and
            // returns without calling the presenter.
            case R.id.mTvStartLive: {
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读直播服务协议并勾选");
                    return;
                }
                if (TextUtils.isEmpty(image_url)) {
                    ToastUtil.showShortToast("请上传封面图");
                    return;
                }
                // Sends an empty goods id string and the uploaded cover URL; the result comes back
                // in room_create_room(NumEntity).
                mPresenter.room_create_room("", image_url);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on every return, for example back from AddShopActivity, so
        // mTvShopNum is refreshed each time, using room id "0".
        mPresenter.room_get_select_goods("0");
    }

    /**
     * Opens the gallery for exactly one image, with the camera allowed, cropped to 3:4. The result
     * returns through onActivityResult with request code PictureConfig.CHOOSE_REQUEST, which must match there.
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
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(getImageFormat())
                .isEnableCrop(true)
                .compressQuality(60)
                .synOrAsy(false)
                .withAspectRatio(3, 4)
                .recordVideoSecond(60)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .videoQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks the picker's PNG format constant by OS level. On API 29 (Q) or newer it returns PNG_Q,
     * and below that it returns PNG.
     */
    private String getImageFormat() {
        String imageFormat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageFormat = PictureMimeType.PNG_Q;
        } else {
            imageFormat = PictureMimeType.PNG;
        }
        return imageFormat;
    }

    /**
     * Cancelled results and null data are ignored. For CHOOSE_REQUEST only the first selected
     * entry is read, which relies on the single-image picker setup; the cropped path is compressed
     * when the entry was cut, otherwise the real path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> selectList;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST: {  // 单图选择
                selectList = PictureSelector.obtainMultipleResult(data);
                luban(selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getRealPath());
                break;
            }
        }
    }

    /**
     * Compresses the picked image with Luban before upload. Files of 100 KB or less are left as
     * they are (ignoreBy). On success the file is base64-encoded and sent through the presenter;
     * on failure a toast is shown and nothing is uploaded.
     */
    private void luban(String filePath) {
        Luban.with(mContext).load(filePath).ignoreBy(100).putGear(3).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Excludes empty paths and GIFs from compression. Example: "/x/a.GIF" lowercases
                // to a name ending in ".gif", so apply returns false.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String file_base64 = BitmapUtils.fileToBase64(file);
                mPresenter.files_upload(file_base64);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast("图片压缩失败");
            }
        }).launch();
    }


    @Override
    public void getError(int errorCode) {
    }

    @Override
    public OpenLiveContract.View createView() {
        return this;
    }

    /**
     * Lets the presenter tie each request to this activity's lifecycle through the base class's
     * bindToLifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Stores the URL before loading it, so Start Live can use it. The add icon is shown while
     * loading and when loading fails. A null entity leaves both the previous cover and the
     * previous URL unchanged.
     */
    @Override
    public void files_upload(UploadEntity entity) {
        if (entity != null) {
            image_url = entity.getPic_url();
            GlideApp.with(mContext).load(image_url).error(R.mipmap.icon_live_add).placeholder(R.mipmap.icon_live_add).into(mIvCover);
        }
    }

    /**
     * On success this opens the camera anchor screen with room, user and cover extras, then
     * finishes so that Back does not return here. The room title falls back to the stored nickname
     * when mTvTitle is empty.
     */
    @Override
    public void room_create_room(NumEntity entity) {
        if(entity!=null) {
            Intent intent = new Intent(this, TCCameraAnchorActivity.class);
            intent.putExtra("room_title", TextUtils.isEmpty(mTvTitle.getText().toString()) ? PreferencesManager.getInstance().getNickname() : mTvTitle.getText().toString());
            intent.putExtra("user_id", PreferencesManager.getInstance().getUserId());
            intent.putExtra("user_nick", PreferencesManager.getInstance().getNickname());
            intent.putExtra("user_headpic", PreferencesManager.getInstance().getPortrait());
            intent.putExtra("cover_pic", image_url);
            intent.putExtra("user_location", "上海市徐汇区");
            intent.putExtra("room_id", entity.getRoom_id());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Keeps the selected goods ids and shows the count exactly as returned; a null entity leaves
     * both unchanged.
     */
    @Override
    public void room_get_select_goods(NumEntity entity) {
        if(entity!=null){
            select_goods_ids = entity.getSelect_goods_ids();
            mTvShopNum.setText(entity.getSelect_nums());
        }
    }
}
