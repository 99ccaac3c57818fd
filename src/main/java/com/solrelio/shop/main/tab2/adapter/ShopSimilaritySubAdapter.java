/*
 * Binds one product card in the similar-products grid. Each card has a square cover sized to a
 * third of the screen, a brand logo, the name, the brand, the shop price with its rmb value, and a
 * horizontal strip of at most three labels. Clicks on mLayout are reported to the child-click
 * listener that ShopSimilarityAdapter attaches.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.SimilarityShopEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class ShopSimilaritySubAdapter extends BaseQuickAdapter<SimilarityShopEntity.ListBean, BaseViewHolder> {
    public ShopSimilaritySubAdapter(List<SimilarityShopEntity.ListBean> data) {
        super(R.layout.item_tab2_shop_similarity_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarityShopEntity.ListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // override(300, 300) makes Glide load the cover at 300 by 300 px, independent of the
        // view's measured size.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40)).override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));

        ViewGroup.LayoutParams mIvCoverLayoutParams = mIvCover.getLayoutParams();
        // Each of the three grid columns gets a third of the screen width less 20 px, for example
        // 1080 / 3 - 20 = 340 px. The height matches for a square cover.
        mIvCoverLayoutParams.width = ScreenUtils.getScreenWidth() / 3 - 20;
        mIvCoverLayoutParams.height = mIvCoverLayoutParams.width;
        mIvCover.setLayoutParams(mIvCoverLayoutParams);

        GlideApp.with(getContext())
                .load(item.getList_pic())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
        GlideApp.with(getContext())
                .load(item.getBrand_img())
                .into((ImageView) helper.getView(R.id.mIvBrand_img));
        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb());

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A new label adapter is created on every bind, so a recycled card never shows the
        // previous product's labels.
        ShopSimilarityLabelAdapter mAdapterLabel = new ShopSimilarityLabelAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapterLabel);
        // subList(0, 3) is a view of the first three labels: a product with five labels shows only
        // the first three.
        if (item.getLabel().size() > 3) {
            mAdapterLabel.setList(item.getLabel().subList(0, 3));
        } else {
            mAdapterLabel.setList(item.getLabel());
        }
    }
}
