/*
 * Renders the shopping cart as groups. Each outer row shows a group's tag text and rule, picks its
 * header, gift strip and buttons by activity type, and hosts a nested RecyclerView of that group's
 * goods driven by ShopCarGoodsAdapter. Taps inside the nested list are translated here: a goods
 * row opens ShopDetailsActivity, the select icon calls OnRefreshListener, and quantity, find,
 * collect, delete and number taps go to OnEditClickListener with a type code. Both listeners are
 * set by the owner and null-checked, so an unset listener drops the event.
 */
package com.solrelio.shop.main.tab4.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopCarEntity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarEntity.DatalistBean, BaseViewHolder> {
    public ShopCarAdapter(List<ShopCarEntity.DatalistBean> data) {
        super(R.layout.item_tab4_shop_car, data);

        // Outer-row taps on visit again, select and delete go to the owner's
        // OnItemChildClickListener, separate from the nested goods taps handled in convert.
        addChildClickViewIds(R.id.mTvVisit_again, R.id.mIvSelect, R.id.mTvDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopCarEntity.DatalistBean item) {

        // getTag_info() must be non-null here and in case 3, which also dereferences its gift
        // info.
        helper.setText(R.id.mTvText, item.getTag_info().getText())
                .setText(R.id.mTvRule_text, item.getTag_info().getRule_text());

        LinearLayout mLayTop = helper.getView(R.id.mLayTop);
        View mViewTop = helper.getView(R.id.mViewTop);
        LinearLayout mLayBottom = helper.getView(R.id.mLayBottom);
        TextView mTvVisit_again = helper.getView(R.id.mTvVisit_again);
        TextView mTvDelete = helper.getView(R.id.mTvDelete);
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);
        // Selected "1" shows the checked icon, and anything else, including null, shows the
        // unchecked one.
        mIvSelect.setImageResource(TextUtils.equals(item.getSelected(), "1") ? R.mipmap.icon_address_select :
                R.mipmap.icon_un_select);

        // A switch on a String throws NullPointerException when the activity type is null, so each
        // group needs one. Every case sets all six views, since a recycled holder may carry the
        // previous group's visibility.
        switch (item.getActivity_type()) {
            case "1":
                mLayTop.setVisibility(View.GONE);
                mViewTop.setVisibility(View.GONE);
                mLayBottom.setVisibility(View.GONE);
                mIvSelect.setVisibility(View.GONE);
                mTvVisit_again.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);
                break;
            case "2":
                mLayTop.setVisibility(View.VISIBLE);
                mViewTop.setVisibility(View.VISIBLE);
                mLayBottom.setVisibility(View.GONE);
                mIvSelect.setVisibility(View.GONE);
                mTvVisit_again.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);
                break;
            case "3":
                mLayTop.setVisibility(View.VISIBLE);
                mViewTop.setVisibility(View.VISIBLE);
                // The gift strip appears only when the gift title is non-empty, and its count is
                // prefixed with x, so num 2 reads x2.
                if (TextUtils.isEmpty(item.getTag_info().getGift_info().getTitle())) {
                    mLayBottom.setVisibility(View.GONE);
                } else {
                    mLayBottom.setVisibility(View.VISIBLE);
                    helper.setText(R.id.mTvGiftTitle, item.getTag_info().getGift_info().getTitle())
                            .setText(R.id.mTvGiftNum, "x" + item.getTag_info().getGift_info().getNum());
                }
                mIvSelect.setVisibility(View.GONE);
                mTvVisit_again.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);
                break;
            case "4":
                mLayTop.setVisibility(View.VISIBLE);
                mViewTop.setVisibility(View.VISIBLE);
                mLayBottom.setVisibility(View.GONE);
                mIvSelect.setVisibility(View.GONE);
                mTvVisit_again.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);
                break;
            case "5":
                mLayTop.setVisibility(View.VISIBLE);
                mViewTop.setVisibility(View.VISIBLE);
                mLayBottom.setVisibility(View.GONE);
                // For activity type 5, a group whose set meal flag is "1" swaps visit again for
                // delete and hides selection; otherwise it keeps visit again and shows the select
                // icon.
                if (TextUtils.equals(item.getIs_delete_set_meal(), "1")) {/** 套餐已删除*/
                    mTvVisit_again.setVisibility(View.GONE);
                    mTvDelete.setVisibility(View.VISIBLE);
                    mIvSelect.setVisibility(View.GONE);
                } else {/** 可正常购买*/
                    mTvVisit_again.setVisibility(View.VISIBLE);
                    mTvDelete.setVisibility(View.GONE);
                    mIvSelect.setVisibility(View.VISIBLE);
                }
                break;
            default:
                mLayTop.setVisibility(View.GONE);
                mViewTop.setVisibility(View.GONE);
                mLayBottom.setVisibility(View.GONE);
                mIvSelect.setVisibility(View.GONE);
                mTvVisit_again.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);
        }

        // A new inner adapter and layout manager are created on every bind, so the goods list,
        // activity type and click listener must all be attached again here each time.
        RecyclerView rv = helper.getView(R.id.rvShop);
        ShopCarGoodsAdapter adapter = new ShopCarGoodsAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setList(item.getGoods_list());
        // The inner adapter reads this value when it binds goods rows, where type 5 hides the
        // per-goods select icon and quantity stepper.
        adapter.setActivity_type(item.getActivity_type());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Inside the callback, adapter and position refer to the inner goods list, while
                // helper.getAdapterPosition() gives the outer group's position, so the edit
                // callback receives both.
                List<ShopCarEntity.DatalistBean.GoodsListBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        getContext().startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                                .putExtra("id", data.get(position).getGoods_id())
                                .putExtra("activity_id", data.get(position).getActivity_id())
                                .putExtra("activity_type", data.get(position).getActivity_type()));
                        break;
                    // The select tap passes only the goods entry id to onRefresh and changes no
                    // local state.
                    case R.id.mIvSelect:
                        /** 刷新整个购物车数据*/
                        if (mOnRefreshListener != null)
                            mOnRefreshListener.onRefresh(data.get(position).getId());
                        break;
                    case R.id.mIvSubtract:
                        // A quantity of 1 or less blocks subtract with a toast and sends no event,
                        // so this button never asks to go below 1; the inner row also grays the
                        // icon at that count.
                        if (data.get(position).getNum() <= 1) {
                            ToastUtil.showShortToast("数量不能小于1");
                            return;
                        }
                        // num is the quantity before the change, e.g. subtract on a goods at 3
                        // sends type 2 with num 3, leaving the new value to the listener.
                        if (mOnEditClickListener != null)
                            mOnEditClickListener.onEditClick(helper.getAdapterPosition(), data.get(position).getId(), data.get(position).getGoods_id(),
                                    "2", data.get(position).getNum(), view);
                        break;
                    case R.id.mIvAdd:
                        if (mOnEditClickListener != null)
                            mOnEditClickListener.onEditClick(helper.getAdapterPosition(), data.get(position).getId(), data.get(position).getGoods_id(),
                                    "1", data.get(position).getNum(), view);
                        break;
                    case R.id.mTvFind:
                        if (mOnEditClickListener != null)
                            mOnEditClickListener.onEditClick(helper.getAdapterPosition(), data.get(position).getId(), data.get(position).getGoods_id(),
                                    "3", data.get(position).getNum(), view);
                        break;
                    case R.id.mTvCollect:
                        if (mOnEditClickListener != null)
                            mOnEditClickListener.onEditClick(helper.getAdapterPosition(), data.get(position).getId(), data.get(position).getGoods_id(),
                                    "4", data.get(position).getNum(), view);
                        break;
                    case R.id.mTvDelete:
                        if (mOnEditClickListener != null)
                            mOnEditClickListener.onEditClick(helper.getAdapterPosition(), data.get(position).getId(), data.get(position).getGoods_id(),
                                    "5", data.get(position).getNum(), view);
                        break;
                    case R.id.mTvNumber:
                        if (mOnEditClickListener != null)
                            mOnEditClickListener.onEditClick(helper.getAdapterPosition(), data.get(position).getId(), data.get(position).getGoods_id(),
                                    "6", data.get(position).getNum(), view);
                        break;
                }
            }
        });


    }

    /**
     * Receives goods edits from the nested lists: the outer group position, the cart entry id, the
     * goods id, a type code, the current quantity and the tapped view.
     */
    public interface OnEditClickListener {
        void onEditClick(int adapterPosition, String id, String goods_id, String type, int num, View view);/** 1增加2减少3查找同款4收藏5删除6手动输入*/
    }

    /**
     * Null until setOnEditClickListener is called, and every edit branch checks it before use.
     */
    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
    }

    /**
     * Receives the id of the goods entry whose select icon was tapped.
     */
    public interface OnRefreshListener {
        void onRefresh(String id);
    }

    /**
     * Null until setRefreshListener is called, and the select branch skips the call while null.
     */
    private OnRefreshListener mOnRefreshListener;

    public void setRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }
}
