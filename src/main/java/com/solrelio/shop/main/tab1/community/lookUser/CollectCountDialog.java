/*
 * Dialog that shows three count strings, handed to its constructor, in three text views and closes
 * when the confirm view is tapped. The strings are kept in fields until onCreate inflates
 * dialog_collect_count, because the text views do not exist before then.
 */
package com.solrelio.shop.main.tab1.community.lookUser;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrelio.shop.R;

/**
 * 收藏查看
 */
public class CollectCountDialog extends Dialog implements View.OnClickListener {

    private String count1 = "";
    private String count2 = "";
    private String count3 = "";
    private Context context;
    private TextView mTvCount3, mTvCount2, mTvCount1;

    /**
     * LookUserActivity passes the community, like and collect counts, in that order, as str1 to
     * str3.
     */
    public CollectCountDialog(Context context, String str1, String str2, String str3) {
        super(context, R.style.dialogStyle);
        this.context = context;
        count1 = str1;
        count2 = str2;
        count3 = str3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initListener, whose findViewById calls would otherwise
        // find no views.
        setContentView(R.layout.dialog_collect_count);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
        mTvCount1 = findViewById(R.id.mTvCount1);
        mTvCount2 = findViewById(R.id.mTvCount2);
        mTvCount3 = findViewById(R.id.mTvCount3);
        mTvCount1.setText(count1);
        mTvCount2.setText(count2);
        mTvCount3.setText(count3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm://确定
                dismiss();
                break;
        }
    }
}
