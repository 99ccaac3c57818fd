/*
 * Lets a user write a new community post or edit an existing one, choose a category and up to 9
 * images, then send it through the presenter. initData loads the categories first. Only when an
 * "id" extra is present does that callback then load the post's current data. onResume refreshes
 * the linked goods each time the screen shows. On submit the fields are checked, then either the
 * stored picture string is sent as is, or each picked image is compressed and uploaded one at a
 * time, with each upload callback starting the next, until submit can build the picture string.
 */
package com.solrelio.shop.main.tab1.community.addCommunity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.CommunityInfoEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.main.tab1.adapter.AddCommunityAdapter;
import com.solrelio.shop.main.tab1.community.relevanceShop.RelevanceShopActivity;
import com.solrelio.shop.tcglobal.dialog.LiveOverDialog;
import com.solrelio.shop.utils.BitmapUtils;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.FlowLayoutManager;
import com.solrelio.shop.widget.pictureSelector.GlideEngine;
import com.solrelio.shop.widget.pictureSelector.GridImageAdapter;
import com.solrelio.shop.widget.pictureSelector.ImageInfoEntity;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布帖子
 */
public class AddCommunityActivity extends BaseActivity<AddCommunityContract.View, AddCommunityContract.Presenter> implements View.OnClickListener, AddCommunityContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEtTitle)
    EditText mEtTitle;
    @BindView(R.id.mEtContents)
    EditText mEtContents;
    @BindView(R.id.mTvTextNum)
    TextView mTvTextNum;
    @BindView(R.id.mTvSelect)
    TextView mTvSelect;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mTvShopNum)
    TextView mTvShopNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built again on every showSelectDialog call; a click on its root layout dismisses it.
     */
    private PopupWindow selectPopupWindow;

    /**
     * Index into mTypeList of the chosen category; set from the loaded post or from a tap in the
     * picker, and used to preselect an entry when the picker opens.
     */
    private int selectPosition = 0;
    /**
     * Empty means no category has been chosen, which stops submit with a toast.
     */
    private String category_id = "";
    /**
     * Goods ids returned by community_get_select_goods, passed unchanged to the create call.
     */
    private String goods_ids = "";
    private String title = "";
    private String contents = "";
    /**
     * Null or empty for a new post, the post id when editing; the goods calls get "0" in place of
     * an empty id.
     */
    private String id = "";
    /**
     * Picture string of the loaded post, sent back unchanged when the images were not picked
     * again.
     */
    private String picurls = "";
    private List<CategoryEntity> mTypeList = new ArrayList<>();
    //图片适配器
    private GridImageAdapter mImageGridAdapter;
    //图片数据
    private List<ImageInfoEntity> mDataList = null;
    /**
     * Becomes true only after the picker returns a result; it decides between resending picurls
     * and uploading every grid image.
     */
    private boolean isEdit = false;

    @Override
    public AddCommunityContract.Presenter createPresenter() {
        return new AddCommunityPresenter(mContext);
    }

    @Override
    public AddCommunityContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Passes the base class's bindToLifecycle transformer through, so the presenter can apply
        // it to its requests.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorCode) {
        // A failed upload ends the wait, so the post can be sent again.
        dismissProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_add_community;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        //点击返回
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("发布帖子");
    }

    @Override
    public void initViews() {
        // The progress dialog is set up here but shown only while images upload.
        initProgressDialog(null, false, "正在加载");
        mDataList = new ArrayList<>();
        //添加图片图标
        mDataList.add(new ImageInfoEntity(true));
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The guard keeps a second spacing decoration from stacking on the same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
    }

    @Override
    public void initListeners() {
        mEtContents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 1000; for example, 30 typed characters give
                // "970/1000".
                mTvTextNum.setText((1000 - s.length()) + "/1000");

            }
        });
        mImageGridAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // selectionData pre-checks the images already in the grid, and the picker's result
                // replaces the whole grid in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(AddCommunityActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .isUseCustomCamera(false)//是否使用自定义拍照功能  true or false
                        .isWithVideoImage(false)//图片和视频是否可同选,只在ofAll模式下有效
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .maxVideoSelectNum(1) // 视频最大选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕旋转自适应
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .imageFormat(getImageFormat())// 拍照保存图片格式后缀,默认jpeg
                        .compressQuality(60)
                        .synOrAsy(false)
                        .selectionData(mImageGridAdapter.getData())
                        .recordVideoSecond(60)
                        .cutOutQuality(90)// 裁剪输出质量 默认100
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .videoQuality(1)//视频录制质量 0 or 1
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });
        // Video items are ignored; any other item opens a full-screen preview of the whole list,
        // starting at the tapped position.
        mImageGridAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> selectList = mImageGridAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        break;
                    case PictureConfig.TYPE_IMAGE:
                    default:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(AddCommunityActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕旋转自适应
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;

                }
            }
        });
        mRecyclerView.setAdapter(mImageGridAdapter);
    }

    /**
     * 获取图片后缀
     */
    private String getImageFormat() {
        String imageFormat = ".png";

        // On Q and later a MIME type string is returned in place of a file suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageFormat = "image/png";
        }
        return imageFormat;
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // Categories load first, and their callback then requests the post's data, so
        // selectPosition is matched against a filled mTypeList.
        mPresenter.community_get_community_category_list("1");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from RelevanceShopActivity, so the goods ids
        // and count reflect what was linked there.
        mPresenter.community_get_select_goods(TextUtils.isEmpty(id) ? "0" : id);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSelect:
                //选择话题
                showSelectDialog();
                break;
            case R.id.mTvRelevanceShop:
                //关联商品
                startActivity(new Intent(mContext, RelevanceShopActivity.class)
                        .putExtra("community_id", TextUtils.isEmpty(id) ? "0" : id));
                break;
            case R.id.mTvSubmit:
                // Taps within 3000 ms of the last accepted tap are ignored; the time is stamped
                // before the checks, so a tap rejected with a toast also starts a new window.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                title = mEtTitle.getText().toString().trim();
                contents = mEtContents.getText().toString().trim();
                // The checks run in the order category, title, content; text that is only
                // whitespace counts as empty after trim.
                if (TextUtils.isEmpty(category_id)) {
                    ToastUtil.showShortToast("请选择帖子版块");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showShortToast("请输入帖子标题");
                    return;
                }
                if (TextUtils.isEmpty(contents)) {
                    ToastUtil.showShortToast("请输入帖子详细内容");
                    return;
                }
                //上传图片 ，没有则直接提交
                if (mImageGridAdapter.getData().size() == 0 || !isEdit) {
                    submit();
                } else {
                    showProgressDialog();
                    // Reset before each run, so the URLs and sizes loaded for an edited post don't
                    // mix with the new uploads.
                    mUploadCount = 0;
                    mUploadUrls.clear();
                    picSizeList.clear();
                    // Sizes are read from the uncompressed originals in grid order, so entry i of
                    // picSizeList matches the URL of upload i.
                    for (LocalMedia media : mImageGridAdapter.getData()) {
                        Log.e("getImageWidthHeight", getImageWidthHeight(media.getRealPath()));
                        picSizeList.add(getImageWidthHeight(media.getRealPath()));
                    }
                    // Only the first image starts here; files_upload chains the rest.
                    luban(mImageGridAdapter.getData().get(0).getRealPath());
                }
                break;
        }
    }

    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 3000;

    /**
     * 鲁班压缩
     *
     * @param path
     */
    private void luban(String path) {
        // Files under 100 KB, and paths the filter rejects (empty, or ending in .gif in any case),
        // are left uncompressed.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .putGear(Luban.THIRD_GEAR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //将图片转化成Base64字符串
                        String imageStr = BitmapUtils.fileToBase64(file);
                        // Each image goes up as one Base64 string; the presenter's answer arrives
                        // in files_upload.
                        mPresenter.files_upload(imageStr);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure stops the chain; URLs already uploaded stay in
                        // mUploadUrls until the next submit clears them.
                        dismissProgressDialog();
                        ToastUtil.showShortToast("图片压缩失败");
                    }
                }).launch();
    }

    //上传次数
    private int mUploadCount = 0;
    //已上传的图片URL
    private List<String> mUploadUrls = new ArrayList<>();
    private List<String> picSizeList = new ArrayList<>();

    @Override
    public void files_upload(UploadEntity entity) {
        // The count and URL are updated before the comparison. With 3 images, the third callback
        // makes the count 3, equal to the grid size, and submits; otherwise the image at index
        // mUploadCount is compressed next.
        mUploadCount++;
        mUploadUrls.add(entity.getPic_url());
        if (mUploadCount == mImageGridAdapter.getData().size()) {
            //上传完成
            dismissProgressDialog();
            submit();
        } else {
            luban(mImageGridAdapter.getData().get(mUploadCount).getRealPath());
        }
    }

    /**
     * 创建修改社区
     */
    private void submit() {
        // Builds "url|W*H" entries joined by ";"; for example, URLs a and b with sizes 100*200 and
        // 300*400 give "a|100*200;b|300*400" once the trailing ";" is cut. picSizeList must hold
        // at least as many entries as mUploadUrls.
        String picstr = "";
        if (mUploadUrls.size() > 0) {
            for (int i = 0; i < mUploadUrls.size(); i++) {
                picstr += mUploadUrls.get(i) + "|" + picSizeList.get(i) + ";";
            }
            picstr = picstr.substring(0, picstr.length() - 1);
        }
        Log.e("aaaaa", picstr);
        // The built string goes out only after images were picked again; otherwise picurls is
        // sent.
        mPresenter.community_community_create(category_id, title, contents, !isEdit ? picurls : picstr, goods_ids, id);
    }

    @Override
    public void community_community_create() {
        // The dialog can't be cancelled, so its button is the only way out: it returns result code
        // 1026 with an empty "id" extra and closes the screen.
        LiveOverDialog dialog = new LiveOverDialog(mContext, "发布成功,请等待后台审核通过即可展示");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClickListener(new LiveOverDialog.ClickListener() {

            @Override
            public void onClick(String type) {
                Intent intent = getIntent();
                intent.putExtra("id", "");
                setResult(1026, intent);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void community_get_community_info(CommunityInfoEntity entity) {
        //回显数据
        if (entity != null) {
            mTvSelect.setText(entity.getCategory_name());
            category_id = entity.getCategory_id();
            mEtTitle.setText(entity.getTitle());
            mEtContents.setText(entity.getContents());
            //不修改会传原来的图片字符串
            picurls = entity.getPic_url();
            // Finds the category's index by id; if several match, the last one wins.
            for (int i = 0; i < mTypeList.size(); i++) {
                if (mTypeList.get(i).getId().equals(category_id)) {
                    selectPosition = i;
                }
            }
            //pic_url_arr
            if (entity.getPic_url_arr().size() > 0) {
                // Server images go into the grid as LocalMedia whose real path and path are both
                // the image URL.
                List<LocalMedia> localMedia = new ArrayList<>();
                for (int i = 0; i < entity.getPic_url_arr().size(); i++) {
                    picSizeList.add(entity.getPic_url_arr().get(i).getWidth() + "*" + entity.getPic_url_arr().get(i).getHeight());
                    mUploadUrls.add(entity.getPic_url_arr().get(i).getPic_url());
                    LocalMedia media = new LocalMedia();
                    media.setRealPath(entity.getPic_url_arr().get(i).getPic_url());
                    media.setPath(entity.getPic_url_arr().get(i).getPic_url());
                    localMedia.add(media);
                }
                mImageGridAdapter.setList(localMedia);
                mImageGridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void community_get_select_goods(NumEntity entity) {
        // A null result leaves the previous goods ids and count in place.
        if (entity != null) {
            goods_ids = entity.getSelect_goods_ids();
            mTvShopNum.setText(entity.getSelect_nums());
        }
    }

    /**
     * Reads only the image header, so no pixels are decoded; a 1080 by 1920 file gives
     * "1080*1920".
     */
    public static String getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds为true，可以不对像素进行解码，这里可以获得一些参数
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 获得宽度和高度
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        return imageWidth + "*" + imageHeight;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Results for request 1001 are accepted but change nothing.
                case 1001:
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    // Replaces the grid and marks the images as picked again, so the next submit
                    // uploads every grid item.
                    isEdit = true;
                    mImageGridAdapter.setList(selectListPic);
                    mImageGridAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void community_get_community_category_list(BaseListEntity entity) {
        // Replaces the list; with a non-empty id the post's data is requested next, otherwise a
        // null id becomes "".
        mTypeList = entity.getData().getDatalist();
        if (!TextUtils.isEmpty(id)) {
            mPresenter.community_get_community_info(id);
        } else {
            id = "";
        }
    }


    private void showSelectDialog() {
        // With no categories loaded there is nothing to show, so the tap is ignored.
        if (mTypeList == null || mTypeList.isEmpty()) {
            return;
        }
        int window_height = ScreenUtils.getScreenHeight();
        int window_width = ScreenUtils.getScreenWidth();
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_address, null, false);
        LinearLayout llPopupWindow = view.findViewById(R.id.popupwindow);
        TextView mTvWindowText = view.findViewById(R.id.mTvWindowText);
        mTvWindowText.setText("选择发帖版块");
        RecyclerView rvAddress = view.findViewById(R.id.rvAddress);
        AddCommunityAdapter addCommunityAdapter = new AddCommunityAdapter(null);
        rvAddress.setLayoutManager(new FlowLayoutManager(mContext, true));
        rvAddress.setAdapter(addCommunityAdapter);
        addCommunityAdapter.setList(mTypeList);
        // Opening the picker already selects the entry at selectPosition, index 0 by default. This
        // sets category_id without a tap.
        addCommunityAdapter.getData().get(selectPosition).setSelect(true);
        category_id = addCommunityAdapter.getData().get(selectPosition).getId();
        mTvSelect.setText(addCommunityAdapter.getData().get(selectPosition).getCategory_name());
        // Tapping an entry clears every flag, marks the tapped one, and updates category_id and
        // the label at once, without closing the popup.
        addCommunityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mTvText:
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        category_id = data.get(position).getId();
                        mTvSelect.setText(data.get(position).getCategory_name());
                        addCommunityAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // The dim overlay shows with the popup and is hidden again by the dismiss listener.
        mViewTranslucent.setVisibility(View.VISIBLE);
        llPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPopupWindow.dismiss();
            }
        });
        // Full-screen and focusable, with a BitmapDrawable background, shown at the bottom of the
        // window's decor view.
        selectPopupWindow = new PopupWindow(view, window_width, window_height, true);
        // 设置软键盘
        selectPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        selectPopupWindow.setAnimationStyle(R.style.popupAnimationBottom);//设置动画效果
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        selectPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        selectPopupWindow.setClippingEnabled(false);
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }

        });
        selectPopupWindow.update();
    }
}
