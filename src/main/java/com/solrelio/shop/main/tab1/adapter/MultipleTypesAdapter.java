/*
 * Feeds a looping banner whose pages are either images or videos. The page type comes from
 * CategoryEntity.getViewType: 1 selects the image layout and 2 the video layout. getItemViewType
 * maps the banner's looped position back to the data index so that the holder created always
 * matches its item. For video pages, the player gets the item's video URL, progress-bar drawables
 * and a thumbnail view.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.utils.GlideApp;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<CategoryEntity, RecyclerView.ViewHolder> {
    /**
     * The Context passed in is used for every Glide load and resource lookup in onBindView.
     */
    private Context context;

    public MultipleTypesAdapter(Context context, List<CategoryEntity> listData) {
        super(listData);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: //FIRST_TYPE
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 2: //SECOND_TYPE
                return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The banner's positions include its looping pages, so getRealPosition converts the
        // position to an index in the data list before the type is read.
        return getData(getRealPosition(position)).getViewType();
    }


    @Override
    public void onBindView(RecyclerView.ViewHolder holder, CategoryEntity data, int position, int size) {
        // The holder's own type is read rather than the item's, because the cast to ImageHolder or
        // VideoHolder must match the layout that onCreateHolder built.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1: //FIRST_TYPE
                ImageHolder imageHolder = (ImageHolder) holder;
                // Glide loads the string returned by getCategory_name as the image source.
                GlideApp.with(context)
                        .load(data.getCategory_name())
                        .error(R.mipmap.icon_default_details)
                        .placeholder(R.mipmap.icon_default_details)
                        .into(imageHolder.imageView);
                break;

            case 2: //SECOND_TYPE
                VideoHolder videoHolder = (VideoHolder) holder;
                // The player is set up with the item's video URL, and its back button is hidden
                // inside the banner.
                videoHolder.player.setUp(data.getVideo_url(), true, null);
                videoHolder.player.getBackButton().setVisibility(View.GONE);
                //显示进度条
                videoHolder.player.setBottomProgressBarDrawable(context.getResources().getDrawable(R.drawable.pinkprogress));
                videoHolder.player.setBottomShowProgressBarDrawable(context.getResources().getDrawable(R.drawable.pinkprogress), null);
                // A new ImageView is created for each bind and passed to the player as its
                // thumbnail, with its image loaded from the same getCategory_name value used for
                // image pages.
                ImageView imageView = new ImageView(context);
                //设置视频图片
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                GlideApp.with(context)
                        .load(data.getCategory_name())
                        .error(R.mipmap.icon_default_details)
                        .placeholder(R.mipmap.icon_default_details)
                        .into(imageView);
                videoHolder.player.setThumbImageView(imageView);

                break;
        }
    }
}
