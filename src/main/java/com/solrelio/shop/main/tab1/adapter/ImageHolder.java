/*
 * Holds a banner page whose root view is itself an ImageView, and exposes it as imageView so
 * binding code can load into it directly.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        // The view passed in must be an ImageView, or this cast throws ClassCastException.
        this.imageView = (ImageView) view;
    }
}
