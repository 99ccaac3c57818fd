/*
 * Renders one nested answer as a single text line that starts with the replier's nickname and a
 * full-width colon, with that prefix shown in grey.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CommunityReplyEntity;

import java.util.List;

public class CommunityDetailsSubAdapter extends BaseQuickAdapter<CommunityReplyEntity.DatalistBean.AnswerReplyBean, BaseViewHolder> {


    public CommunityDetailsSubAdapter(List<CommunityReplyEntity.DatalistBean.AnswerReplyBean> data) {
        super(R.layout.item_tab2_ask_info_sub, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommunityReplyEntity.DatalistBean.AnswerReplyBean item) {
        TextView mTvContents = helper.getView(R.id.mTvContents);
        String s = item.getAnswer_reply_nickname() + "：";
        // Example: nickname "abc" and contents "ok" give "abc：ok", and the span covers the first 4
        // characters, the nickname plus the colon.
        String trim = s + item.getContents();
        SpannableStringBuilder builder = new SpannableStringBuilder(trim);
        ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_666));
        // With EXCLUSIVE_INCLUSIVE, text later inserted at the end of the prefix would also turn
        // grey, but text inserted at its start would not.
        builder.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvContents.setText(builder);
    }


}
