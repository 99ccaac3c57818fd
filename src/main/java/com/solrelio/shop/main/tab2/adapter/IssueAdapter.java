/*
 * Binds question rows with a title, an answer count and a one-line answer preview whose leading
 * part is tinted c_999 through a ForegroundColorSpan.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IssueEntity;

import java.util.List;

public class IssueAdapter extends BaseQuickAdapter<IssueEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {

    public IssueAdapter(List<IssueEntity.DatalistBean> data) {
        super(R.layout.item_tab2_issue, data);
        // Taps on mLayout go to the child click listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IssueEntity.DatalistBean data) {
        holder.setText(R.id.mTvTitle, data.getTitle())
                .setText(R.id.mTvMore, "全部" + data.getCount() + "个回答");
        TextView textView = holder.getView(R.id.mTvAnswer);//需要使用ForegroundColorSpan类来进行设置字体前景色。
        String content1 = "";
        String content2 = "";
        // With no answer text, content1 holds the whole placeholder and content2 is empty, so the
        // span covers the entire line; otherwise only the nickname and the full-width colon are
        // tinted, e.g. "Ann：hi" tints its first 4 characters.
        if(TextUtils.isEmpty(data.getAnswer_contents())) {
            content1 = "暂无回答,答友们正飞速赶来";
            content2 = "";
        }else {
            content1 = data.getAnswer_nickname() + "：";
            content2 = data.getAnswer_contents();
        }
        String content = content1 + content2;
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_999));
        // SPAN_EXCLUSIVE_INCLUSIVE lets text later inserted at the span's end take the same
        // colour.
        style.setSpan(blueSpan, 0, content1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);

    }


}
