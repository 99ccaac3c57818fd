package com.solrelio.shop.main.tab1.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.solrelio.shop.R;

public class VideoHolder extends RecyclerView.ViewHolder {


    public StandardGSYVideoPlayer player;

    public VideoHolder(View itemView) {
        super(itemView);
        // The item layout must contain R.id.player as a StandardGSYVideoPlayer, or this assignment
        // throws ClassCastException.
        player = itemView.findViewById(R.id.player);
    }
}
