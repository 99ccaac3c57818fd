/*
 * RecyclerView adapter for a grid of picked media. While fewer than selectMax items are picked, an
 * add cell follows the last picture. Item count and view type are both derived from the list size,
 * so the add cell, when present, sits at position list.size(). Taps on the add cell go to the
 * listener given to the constructor. Taps on pictures go to the optional OnItemClickListener, with
 * the holder's current position.
 */
package com.solrelio.shop.widget.pictureSelector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.solrelio.shop.R;
import com.solrelio.shop.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片九宫格：显示选中的图片，不满 9 张时最后一格是“添加图片”。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;//添加图片
    private static final int TYPE_PICTURE = 2;//图片

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap of 9: once the list holds 9 or more items, the add cell is no longer counted.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击“添加图片”
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Keeps the caller's list object itself. Nothing is notified here, so the grid only redraws
     * when the caller notifies the adapter.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures give 4 cells, the last being the add cell. 9 pictures give 9 cells
        // and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the list is the add cell. When the list is full, that
        // position is never asked for, because getItemCount stops before it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both cell kinds inflate one layout; binding decides which of its two views is shown.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Both visibilities are set on every bind, so the cell never depends on the layout's
            // default state.
            holder.mIvImage.setVisibility(View.GONE);
            holder.mTvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add listener is called without a null check, so the constructor needs a
                    // non-null one.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.mTvAdd.setVisibility(View.GONE);
            holder.mIvImage.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(list.get(position).getPath())
                    .centerCrop()
                    .placeholder(R.drawable.picture_image_placeholder)
                    .into(holder.mIvImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read from the holder at click time rather than captured
                        // at bind time, so it stays right after items move. During a pending
                        // layout it can be RecyclerView.NO_POSITION.
                        mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvImage;
        TextView mTvAdd;

        ViewHolder(View view) {
            super(view);
            mIvImage = view.findViewById(R.id.widget_iv_grid_image);
            mTvAdd = view.findViewById(R.id.widget_tv_grid_add);
        }
    }
}
