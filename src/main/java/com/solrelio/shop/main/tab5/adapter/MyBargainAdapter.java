/*
 * Binds one bargain record to each row of a paged list. Each row shows a cover image, start time,
 * status text and color, prices in both currencies and a status note. The status switch then picks
 * the header background, which of the buy, delete and look-order controls is visible, and the
 * progress value. Taps on those three controls and on mLayout reach the child-click listener with
 * the row position.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MyBargainEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class MyBargainAdapter extends BaseQuickAdapter<MyBargainEntity, BaseViewHolder> implements LoadMoreModule {

    public MyBargainAdapter(List<MyBargainEntity> list) {
        super(R.layout.item_tab5_my_bargain,list);
        addChildClickViewIds(R.id.mTvGoBuy,R.id.mTvDelete,R.id.mLayLookOrder,R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBargainEntity item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The cover options request 300x300 with a center crop and radius-10 corners, and the
        // default list icon shows while loading and after a failure.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext())
                .load(item.getOriginal_img())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        // Prices are joined as received, so buy_price_rmb 50 and buy_price 1000 give CNY50人民币
        // JPY1000日元 after the label. Color.parseColor throws IllegalArgumentException when
        // status_color is not a color string it accepts, such as #RRGGBB.
        helper.setText(R.id.mTvTime,"发起时间：" + item.getCreate_time())
                .setText(R.id.mTvStatus_str, item.getStatus_str())
                .setTextColor(R.id.mTvStatus_str, Color.parseColor(item.getStatus_color()))
                .setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvNow_price, item.getNow_price())
                .setText(R.id.mTvNow_price_rmb, item.getNow_price_rmb())
                .setText(R.id.mTvBuy_price, "砍价要求CNY" + item.getBuy_price_rmb()+"人民币" + " JPY" + item.getBuy_price()+"日元")
                .setText(R.id.mTvBaseline_price, "砍价底线CNY" + item.getBaseline_price_rmb()+"人民币" + " JPY" + item.getBaseline_price()+"日元")
                .setText(R.id.mTvStatus_centent, item.getStatus_centent());

        LinearLayout mLayTop = helper.getView(R.id.mLayTop);
        TextView mTvGoBuy = helper.getView(R.id.mTvGoBuy);
        TextView mTvDelete = helper.getView(R.id.mTvDelete);
        LinearLayout mLayLookOrder = helper.getView(R.id.mLayLookOrder);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // Every branch sets all three controls and the progress because rows are recycled, and a
        // control left unset would keep another row's state.
        switch (item.getStatus()){
            // Status "1" shows the buy control with the 继续砍价 text, and progress follows ratio.
            case "1":
                mLayTop.setBackgroundResource(R.drawable.bargain_bg1);
                mTvGoBuy.setVisibility(View.VISIBLE);
                mTvGoBuy.setText("继续砍价");
                mTvDelete.setVisibility(View.GONE);
                mLayLookOrder.setVisibility(View.GONE);
                progressBar.setProgress(item.getRatio());
                break;
            // Statuses "2" and "3" both show the buy control with the 立即购买 text. They differ only
            // in background and in a fixed progress of 92 or 100.
            case "2":
                mLayTop.setBackgroundResource(R.drawable.bargain_bg2);
                mTvGoBuy.setVisibility(View.VISIBLE);
                mTvGoBuy.setText("立即购买");
                mTvDelete.setVisibility(View.GONE);
                mLayLookOrder.setVisibility(View.GONE);
                progressBar.setProgress(92);
                break;
            case "3":
                mLayTop.setBackgroundResource(R.drawable.bargain_bg3);
                mTvGoBuy.setVisibility(View.VISIBLE);
                mTvGoBuy.setText("立即购买");
                mTvDelete.setVisibility(View.GONE);
                mLayLookOrder.setVisibility(View.GONE);
                progressBar.setProgress(100);
                break;
            // Status "4" shows only the delete control, with progress taken from ratio.
            case "4":
                mLayTop.setBackgroundResource(R.drawable.bargain_bg5);
                mTvGoBuy.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.VISIBLE);
                mLayLookOrder.setVisibility(View.GONE);
                progressBar.setProgress(item.getRatio());
                break;
            // Status "5" shows only the look-order link, with the bar at 100.
            case "5":
                mLayTop.setBackgroundResource(R.drawable.bargain_bg4);
                mTvGoBuy.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
                mLayLookOrder.setVisibility(View.VISIBLE);
                progressBar.setProgress(100);
                break;
            // Any other status hides all three controls and uses the bargain_bg5 background with
            // progress from ratio, the same as status "4" minus the delete control.
            default:
                mLayTop.setBackgroundResource(R.drawable.bargain_bg5);
                mTvGoBuy.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
                mLayLookOrder.setVisibility(View.GONE);
                progressBar.setProgress(item.getRatio());
                break;
        }
    }
}
