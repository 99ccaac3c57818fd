/*
 * Lets the user rate a purchased item, write an evaluation and attach images, then sends it
 * through the presenter. initData reads the order and goods details from the launching intent. The
 * add-picture cell opens a gallery picker, and its result replaces the adapter list in
 * onActivityResult. On submit, each selected image is compressed, converted to Base64 and uploaded
 * on its own. files_upload counts the replies and calls submit() once the count equals the
 * selection size; submit() then joins the returned URLs with ";". comment_comment_action refreshes
 * an open web view, returns result code 1026 and closes.
 */
package com.solrelio.shop.main.tab5.order.addEvaluate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.utils.BitmapUtils;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.widget.pictureSelector.GlideEngine;
import com.solrelio.shop.widget.pictureSelector.GridImageAdapter;
import com.solrelio.shop.widget.pictureSelector.ImageInfoEntity;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddEvaluateActivity  extends BaseActivity<AddEvaluateContract.View, AddEvaluateContract.Presenter> implements
        AddEvaluateContract.View, View.OnClickListener {

  @BindView(R.id.mToolbar)
  Toolbar mToolbar;
  @BindView(R.id.mTvTitle)
  TextView mTvTitle;
  @BindView(R.id.mRatingBar)
  MaterialRatingBar mRatingBar;
  @BindView(R.id.mIvCover)
  ImageView mIvCover;
  @BindView(R.id.mTvGoods_name)
  TextView mTvGoods_name;
  @BindView(R.id.mTvAttributes_value)
  TextView mTvAttributes_value;
  @BindView(R.id.mEtContents)
  EditText mEtContents;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  private List<ImageInfoEntity> mDataList = null;//图片的数据
  private GridImageAdapter mImageGridAdapter;

  private String order_id = "";
  private String goods_id = "";
  private String contents = "";
  private String attributes_value = "";

  private String type = "";
  private  String event_id = "";
  private String activity_type = "";

  /**
   * Minimum gap in milliseconds between two accepted submit taps.
   */
  private static final int FAST_CLICK_DELAY_TIME = 3000;  // 快速点击的时间间隔
  private long lastClickTime = 0;

  /**
   * Upload replies received for the current submit. It is reset to 0 before each batch and
   * compared with the adapter's data size.
   */
  private int mUploadCount = 0;
  /**
   * Picture URLs in the order the upload replies arrive, which is not necessarily the order the
   * images were selected, because each image is compressed and uploaded asynchronously.
   */
  private List<String> mUploadUrls = new ArrayList<>();

  @Override
  public AddEvaluateContract.View createView() {
    return this;
  }

  @Override
  public AddEvaluateContract.Presenter createPresenter() {
    return new AddEvaluatePresenter(mContext);
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    // titleBar keeps the toolbar clear of the status bar, and keyboardEnable lets the layout
    // adjust when the soft keyboard opens over the text field.
    mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
    mToolbar.setNavigationIcon(R.mipmap.icon_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTvTitle.setText("商品评价");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tab5_add_evaltate;
  }

  @Override
  public void initViews() {
    // The dialog set up here is shown while images upload and dismissed when the batch completes
    // or any step fails.
    initProgressDialog(null, false, "正在加载");
    // The rating starts at 5, so the zero-rating check in onClick only fires if the user clears
    // the stars.
    mRatingBar.setProgress(5);
    mDataList = new ArrayList<>();
    //添加默认的选择图片按钮
    ImageInfoEntity imageInfoEntity = new ImageInfoEntity(true);
    mDataList.add(imageInfoEntity);

    GridLayoutManager manager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(manager);
    // The guard stops a second spacing decoration being added if initViews runs again, which would
    // double every gap.
    if (mRecyclerView.getItemDecorationCount() == 0) {
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
    }
  }

  @Override
  public void initListeners() {

    mImageGridAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
      @Override
      public void onAddPicClick() {
        // The result comes back in onActivityResult under request code PictureConfig.CHOOSE_REQUEST. Passing the current
        // adapter data keeps earlier picks selected in the picker.
        PictureSelector.create(AddEvaluateActivity.this)
                .openGallery(PictureMimeType.ofImage())//只选择图片
                .imageEngine(GlideEngine.createGlideEngine())
                .isUseCustomCamera(false)//true就是用自定义相机，false就是用系统自带相机
                .isWithVideoImage(false)
                .maxSelectNum(9)// 可选择图片的数量9
                .minSelectNum(1)// 最小选择数量为1
                .maxVideoSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(2)// 多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(getImageFormat())
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//异步压缩
                .selectionData(mImageGridAdapter.getData())// 当下已选图片的数据
                .recordVideoSecond(60)
                .cutOutQuality(90)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .videoQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
      }
    });

    // Tapping a picked item opens a full-screen preview at that position over the whole selection;
    // video items open nothing.
    mImageGridAdapter.setOnItemClickListener((v, position1) -> {
      List<LocalMedia> selectList = mImageGridAdapter.getData();
      // 视频（类型 2）不预览，其余按图片预览
      if (selectList.size() > 0 && PictureMimeType.getMimeType(selectList.get(position1).getMimeType()) != PictureConfig.TYPE_VIDEO) {
        PictureSelector.create(AddEvaluateActivity.this)
                .themeStyle(R.style.picture_default_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position1, selectList);
      }
    });

    mRecyclerView.setAdapter(mImageGridAdapter);
  }

  //图片的格式
  private  String getImageFormat() {
    // Returns a MIME type on Android 10 (Q) and later, and a bare file suffix on older versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return "image/png";
    } else {
      return ".png";
    }
  }

  @Override
  public void initData() {
    // getStringExtra returns null for a missing extra, so these fields lose their "" defaults and
    // null values are passed on to the request.
    type = getIntent().getStringExtra("type");
    order_id = getIntent().getStringExtra("order_id");
    goods_id = getIntent().getStringExtra("goods_id");
    String goods_img = getIntent().getStringExtra("goods_img");
    String goods_name = getIntent().getStringExtra("goods_name");
    attributes_value = getIntent().getStringExtra("attributes_value");

    event_id =  getIntent().getStringExtra("event_id");
    activity_type =  getIntent().getStringExtra("activity_type");

    //设置圆角
    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
    requestOptions.transform(new CenterCrop(), new RoundedCorners(10));
    GlideApp.with(mContext).load(goods_img).apply(requestOptions)
            .placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
    mTvGoods_name.setText(goods_name);
    mTvAttributes_value.setText(attributes_value);
  }

  @Override
  public void getError(int code) {
    // A failed upload ends the wait, so the evaluation can be sent again.
    dismissProgressDialog();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mTvSubmit://提交
        // A tap less than 3000 ms after the last accepted one is dropped. For example, taps at 0
        // ms and 2500 ms send once. The timestamp is stored before validation, so a tap stopped by
        // a toast still starts the 3 s wait.
        if(System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
        {
          return;
        }

        lastClickTime = System.currentTimeMillis();

        if (mRatingBar.getProgress() <= 0) {
          ToastUtil.showShortToast("请选择您的评分");
          return;
        }

        contents = mEtContents.getText().toString();
        if (TextUtils.isEmpty(contents)) {
          ToastUtil.showShortToast("评价内容不能为空");
          return;
        }

        // With no images, submit() runs at once and pic_url is sent as an empty string.
        if (mImageGridAdapter.getData().size() == 0) {
          //不用上传图片
          submit();
        } else {
          //需要先上传图片
          showProgressDialog();
          // Resetting both the counter and the URL list keeps a partly uploaded earlier attempt
          // from adding stale URLs to this batch.
          mUploadCount = 0;
          mUploadUrls.clear();
          for (LocalMedia localMedia : mImageGridAdapter.getData()) {
            // The real file path is the compression source; each image starts its own asynchronous
            // compress-and-upload.
            String newPath = localMedia.getRealPath();
            luban(newPath);
          }
        }
        break;
    }
  }

  //图片压缩，压缩后转为Base64上传
  private void luban(String path) {
    // ignoreBy(100) leaves files under 100 KB uncompressed.
    Luban.with(mContext).load(path)
            .ignoreBy(100)
            .putGear(3)//设定压缩档次
            .filter(new CompressionPredicate() {
              @Override
              public boolean apply(String path) {
                // Returning false for an empty path or a .gif name tells Luban not to compress
                // that file.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
              }
            })
            .setCompressListener(new OnCompressListener() {
              @Override
              public void onStart() {

              }

              @Override
              public void onSuccess(File file) {
                //这个file就是压缩后的图片文件，转为Base64编码后上传
                String fileToBase64 = BitmapUtils.fileToBase64(file);
                // Each compressed file sends its own upload request, and its reply reaches
                // files_upload.
                mPresenter.files_upload(fileToBase64);
              }

              @Override
              public void onError(Throwable e) {
                // After a compression failure the counter can never reach the selection size, so
                // submit() is not called and the user has to tap submit again.
                dismissProgressDialog();
                ToastUtil.showShortToast("图片压缩失败，请重新选择图片");
              }
            }).launch();
  }

  @Override
  public void comment_comment_action() {
    ToastUtil.showShortToast("提交成功");
    //刷新我的订单
    if (MyWebViewActivity.sMyWebViewActivity != null) {
      MyWebViewActivity.sMyWebViewActivity.loadUrl();
    }

    Intent intent = getIntent();
    intent.putExtra("id", "");
    // The launching intent goes back with an empty "id" extra under result code 1026 to whoever
    // started this screen for a result.
    setResult(1026, intent);
    finish();
  }

  @Override
  public void files_upload(UploadEntity entity) {
    // Each successful reply counts once. When the count equals the selected image count, every
    // upload has returned and the evaluation is sent.
    mUploadCount = mUploadCount + 1;
    mUploadUrls.add(entity.getPic_url());

    if (mUploadCount == mImageGridAdapter.getData().size()) {
      dismissProgressDialog();
      submit();
    }
  }

  private void submit() {
    String uploadUrls = "";
    // Join example: ["a","b"] builds "a;b;", and the substring drops the trailing ";" to give
    // "a;b". An empty list stays "".
    if (mUploadUrls.size() > 0) {
      for (int i = 0; i < mUploadUrls.size(); i++) {
        uploadUrls = uploadUrls + mUploadUrls.get(i) + ";";
      }
      uploadUrls = uploadUrls.substring(0,uploadUrls.length()-1);
    }

    // The rating progress is sent as text; for example, 4 stars gives "4".
    mPresenter.comment_comment_action(order_id, goods_id, attributes_value, mRatingBar.getProgress()+"",
           contents, uploadUrls,type,event_id,activity_type);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker returns a different result code and leaves the current selection
    // unchanged.
    if (resultCode == RESULT_OK) {
      if (data == null) {
        return;
      }

      // Request code 1001 is accepted but does nothing here.
      if (requestCode == 1001) {
        //拍照
      } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
        // 图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Earlier picks are passed to the picker through selectionData, so it returns the whole
        // selection. Replacing the list instead of appending avoids duplicates.
        mImageGridAdapter.setList(selectList);
        mImageGridAdapter.notifyDataSetChanged();
      }
    }
  }
}
