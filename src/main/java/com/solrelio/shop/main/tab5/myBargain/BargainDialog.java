/*
 * Shows a dialog after a bargain action. It loads an avatar and an amount, and the isCut flag
 * chooses its wording. Values come in through the constructor and are applied to the views once
 * the layout is inflated in onCreate. The share button runs an optional callback and then closes
 * the dialog, while the close icon only closes it.
 */
package com.solrelio.shop.main.tab5.myBargain;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrelio.shop.R;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

public class BargainDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView mTvTitleText, mTvMoney, mTvText, mTvShare;
    private CircleImageView mIvHead;
    /**
     * The value "0" hides the price row and selects the first text of each pair below. Any other
     * value shows the row and selects the second text of each pair.
     */
    private String isCut = "";//是否可砍
    private String initial_price = "";//砍的金额
    private String portrait = "";//头像
    private ClickListener mClickListener;
    private LinearLayout mLayPrice;

    public BargainDialog(Context context, String isCut, String portrait, String initial_price) {
        super(context, R.style.dialogStyles);
        this.context = context;
        this.isCut = isCut;
        this.portrait = portrait;
        this.initial_price = initial_price;
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener looks up views in the inflated layout, so it has to run after
        // setContentView.
        setContentView(R.layout.dialog_bargain);
        initListener();
    }

    private void initListener() {
        mIvHead = findViewById(R.id.mIvHead);
        mTvTitleText = findViewById(R.id.mTvTitleText);
        mTvMoney = findViewById(R.id.mTvMoney);

        mTvText = findViewById(R.id.mTvText);
        mTvShare = findViewById(R.id.mTvShare);

        mLayPrice = findViewById(R.id.mLayPrice);
        mLayPrice.setVisibility(isCut.equals("0")?View.GONE:View.VISIBLE);

        // The head icon is shown while the portrait loads and stays as the fallback if loading
        // fails.
        GlideApp.with(context)
                .load(portrait)
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into(mIvHead);

        mTvMoney.setText(initial_price);

        mTvTitleText.setText(isCut.equals("0")?"发起砍价成功":"谢谢您帮我砍掉");
        mTvText.setText(isCut.equals("0")?"马上分享给您好友帮忙砍价！":"您还可以分享给您好友帮我砍价！");
        mTvShare.setText(isCut.equals("0")?"分享邀请给好友帮忙砍价":"分享邀请给好友帮TA砍价");

        findViewById(R.id.mTvShare).setOnClickListener(this);
        findViewById(R.id.mIvClose).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvShare:
                // The callback is optional, and the dialog dismisses whether or not one was set.
                if (null != mClickListener) {
                    mClickListener.onClick();
                }
                dismiss();
                break;
            case R.id.mIvClose:
                dismiss();
                break;
        }
    }

    /**
     * The caller implements this to react to the share button and registers it through
     * setClickListener.
     */
    public interface ClickListener {
        void onClick();
    }

}
