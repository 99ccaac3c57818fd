/*
 * Success popup that shows the earned reward amount and closes when its confirm view is tapped.
 */
package com.solrelio.shop.main.tab5.signIn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrelio.shop.R;

public class SignInDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView mTvIntegral;
    /**
     * Holds the amount text from the constructor until onCreate puts it into the layout.
     */
    private String integral = "";

    public SignInDialog(Context context, String basics) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.integral = basics;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_success);
        // Must follow setContentView, since findViewById in initListener returns null before the
        // layout exists.
        initListener();

    }


    private void initListener() {
        mTvIntegral = findViewById(R.id.mTvIntegral);
        mTvIntegral.setText("签到奖励：获得"+integral+"金砂");

        findViewById(R.id.mTvKnow).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvKnow:
                dismiss();
                break;
        }
    }


}
