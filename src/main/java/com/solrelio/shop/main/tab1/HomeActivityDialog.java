/*
 * Shows a popup with a single image loaded from a URL and a close control. The image is loaded and
 * both click handlers are attached in onCreate, so nothing is bound until the dialog is first
 * shown. Tapping the image runs the optional callback and then dismisses, while tapping close only
 * dismisses.
 */
package com.solrelio.shop.main.tab1;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrelio.shop.R;
import com.solrelio.shop.utils.GlideApp;

public class HomeActivityDialog extends Dialog implements View.OnClickListener {
    private String Image_url = "";
    private ImageView mIvPic;
    private Context context;


    public HomeActivityDialog(Context context, String imageUrl) {
        super(context, R.style.dialogStyles);
        this.context = context;
        Image_url = imageUrl;
    }

    private ClickListener mClickListener;

    /**
     * Optional; if left unset, tapping the image simply dismisses the dialog.
     */
    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_home_activity);

        initListener();
    }


    private void initListener() {
        mIvPic = findViewById(R.id.mIvPic);

        // The default banner shows while the image loads and stays if loading fails.
        GlideApp.with(context)
                .load(Image_url)
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .into(mIvPic);

        mIvPic.setOnClickListener(this);
        findViewById(R.id.mIvClose).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;

            case R.id.mIvPic:
                // The callback runs before dismiss, so it runs while the dialog is still open.
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick();
    }
}
