/*
 * Binds one picture tile for each entry of a home section. Each tile is sized so that pic_num
 * tiles fill the screen width while keeping the picture's own aspect ratio, and the image is then
 * loaded with Glide. The column count arrives through setPicNum, which the owning section adapter
 * calls before handing over the list, so each bind divides by that section's count. A tap reads
 * the entry's type string and starts the matching screen, passing activity_id or detail_url as an
 * extra.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.HomePicEntity;
import com.solrelio.shop.main.tab1.community.CommunityActivity;
import com.solrelio.shop.main.tab1.groupBooking.GroupBookingActivity;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab2.shop.ShopActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.store.StoreActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.web.MyWebViewActivity;

import java.util.List;

public class HomePicAdapter extends BaseQuickAdapter<HomePicEntity.PicListBean, BaseViewHolder> {
    public HomePicAdapter(List<HomePicEntity.PicListBean> data) {
        super(R.layout.item_tab1_home_pic, data);
    }

    /**
     * Number of tiles per row. It holds 0 until setPicNum runs, and convert divides by it, so it
     * must be set before setList makes rows bind.
     */
    private int pic_num = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePicEntity.PicListBean item) {
        ImageView mIvPic = helper.getView(R.id.mIvPic);
        int item_width = item.getWidth();
        int item_height = item.getHeight();
        ViewGroup.LayoutParams params =
                mIvPic.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // Example: a 1080 px screen with pic_num 3 gives tiles 360 px wide, and a 750 by 500
        // picture then gets 360 * 500 / 750 = 240 px high; integer division rounds each step down.
        params.width = params.width / pic_num;
        params.height = params.width * item_height / item_width;
        mIvPic.setLayoutParams(params);

        // The same default picture shows while loading and after a failed load.
        GlideApp.with(getContext()).load(item.getPic_url())
                .placeholder(R.mipmap.icon_default_activity)
                .error(R.mipmap.icon_default_activity)
                .into(mIvPic);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type string outside "1" to "8" matches no case, so tapping that tile does
                // nothing.
                switch (item.getType()) {
//                            类型：1浏览器2商品3详情
                    case "1"://浏览器，链接为activity_id

                        getContext().startActivity(new Intent(getContext(), MyWebViewActivity.class)
                                .putExtra("url", item.getActivity_id()));
                        break;
                    case "2"://根据activity_id跳商品详情
                        getContext().startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                                .putExtra("id", item.getActivity_id()));

                        break;
                    case "3"://内容详情detail_url
                        getContext().startActivity(new Intent(getContext(), MyWebViewActivity.class)
                                .putExtra("url", item.getDetail_url()));
                        break;
                    case "4"://店铺页
                        // An empty or "0" id means no particular store, so the classify screen
                        // opens instead, with count set to "1".
                        if (TextUtils.isEmpty(item.getActivity_id()) || TextUtils.equals(item.getActivity_id(), "0")) {
                            getContext().startActivity(new Intent(getContext(), ClassifyActivity.class)
                                    .putExtra("count", "1"));//判断可是跳转时选中第一个
                        } else
                            getContext().startActivity(new Intent(getContext(), StoreActivity.class)
                                    .putExtra("id", item.getActivity_id()));
                        break;
                    case "5"://分类
                        // Only the exact id "0" drops the id extra; any other value, empty
                        // included, is passed on as "id".
                        if (TextUtils.equals(item.getActivity_id(), "0"))
                            getContext().startActivity(new Intent(getContext(), ClassifyActivity.class));
                        else
                            getContext().startActivity(new Intent(getContext(), ClassifyActivity.class)
                                    .putExtra("id", item.getActivity_id()));
                        break;
                    case "6":
                        getContext().startActivity(new Intent(getContext(), GroupBookingActivity.class));
                        break;
                    case "7":
                        // Type 7 needs a signed-in user: a logged-out user is sent to login and
                        // the community screen is not opened.
                        if (App.isLoggedOut())
                            App.goLogin();
                        else
                            getContext().startActivity(new Intent(getContext(), CommunityActivity.class));
                        break;
                    case "8":
                        getContext().startActivity(new Intent(getContext(), ShopActivity.class)
                                .putExtra("three_id", item.getActivity_id()));
                        break;
                }
            }
        });
    }

    /**
     * Sets the column count used for tile width. Call it before setList so that bound rows use the
     * new value.
     */
    public void setPicNum(int num) {
        this.pic_num = num;

    }
}
