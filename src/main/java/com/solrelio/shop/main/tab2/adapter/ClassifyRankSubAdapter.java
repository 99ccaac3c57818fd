/*
 * Binds one sub-ranking: its category name and a strip of product cover images taken from
 * goods_list. When that list is null or empty, the picture area is made invisible. Otherwise the
 * area is shown and the three image slots are filled from the goods in order, with the default
 * list icon in any slot left without a good. Taps on mLayout are reported as child clicks, which
 * ClassifyRankAdapter turns into opening the ranking screen.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ClassifyRankEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class ClassifyRankSubAdapter extends BaseQuickAdapter<ClassifyRankEntity.CateListBean, BaseViewHolder> {
    public ClassifyRankSubAdapter(List<ClassifyRankEntity.CateListBean> data) {
        super(R.layout.item_tab2_classify_rank_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyRankEntity.CateListBean cateListBean) {
        baseViewHolder.setText(R.id.mTvCategory_name, cateListBean.getCategory_name());
        RelativeLayout mRlyPic = baseViewHolder.getView(R.id.mRlyPic);
        // Null is checked before size, so a missing list goes to the else branch instead of
        // throwing.
        if (cateListBean.getGoods_list() != null && cateListBean.getGoods_list().size() > 0) {
            mRlyPic.setVisibility(View.VISIBLE);
            ImageView mIvCover1 = baseViewHolder.getView(R.id.mIvCover1);
            ImageView mIvCover2 = baseViewHolder.getView(R.id.mIvCover2);
            ImageView mIvCover3 = baseViewHolder.getView(R.id.mIvCover3);
            // The branch follows the exact size: 3 goods fill all slots, 2 goods fill slots one
            // and two with the icon in slot three, and 1 good fills slot one with icons in slots
            // two and three.
            if (cateListBean.getGoods_list().size() == 3) {
                GlideApp.with(getContext()).load(cateListBean.getGoods_list().get(0).getFace_img())
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover1);
                GlideApp.with(getContext()).load(cateListBean.getGoods_list().get(1).getFace_img())
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover2);
                GlideApp.with(getContext()).load(cateListBean.getGoods_list().get(2).getFace_img())
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover3);
            } else if (cateListBean.getGoods_list().size() == 2) {
                GlideApp.with(getContext()).load(cateListBean.getGoods_list().get(0).getFace_img())
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover1);
                GlideApp.with(getContext()).load(cateListBean.getGoods_list().get(1).getFace_img())
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover2);
                // The icon is loaded explicitly rather than leaving the slot alone, so a recycled
                // view does not keep a cover from a sub-ranking bound earlier.
                GlideApp.with(getContext()).load(R.mipmap.icon_default_list)
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover3);
            } else if (cateListBean.getGoods_list().size() == 1) {
                GlideApp.with(getContext()).load(cateListBean.getGoods_list().get(0).getFace_img())
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover1);
                GlideApp.with(getContext()).load(R.mipmap.icon_default_list)
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover2);
                GlideApp.with(getContext()).load(R.mipmap.icon_default_list)
                        .error(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover3);
            }

        } else {
            // INVISIBLE rather than GONE keeps the picture area's space in the layout.
            mRlyPic.setVisibility(View.INVISIBLE);
        }
    }
}
