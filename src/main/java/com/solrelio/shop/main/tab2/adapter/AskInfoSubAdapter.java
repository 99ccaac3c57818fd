/*
 * Shows each reply as one line of text: the replier's nickname with a full-width colon, then the
 * contents, with the nickname part in grey.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AskInfoEntity;

import java.util.List;

public class AskInfoSubAdapter extends BaseQuickAdapter<AskInfoEntity.DatalistBean.AnswerReplyBean, BaseViewHolder> {

    public AskInfoSubAdapter(@Nullable List<AskInfoEntity.DatalistBean.AnswerReplyBean> data) {
        super(R.layout.item_tab2_ask_info_sub, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AskInfoEntity.DatalistBean.AnswerReplyBean item) {
        TextView mTvContents = helper.getView(R.id.mTvContents);
        // A null nickname is joined in as the text "null".
        String answer_reply_nickname = item.getAnswer_reply_nickname() + "：";
        String contents = answer_reply_nickname + item.getContents();
        SpannableStringBuilder builder = new SpannableStringBuilder(contents);
        ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_666));
        // The span covers only the prefix. For nickname "Ann" the prefix "Ann：" has length 4, so
        // characters 0 to 3 take c_666 and the contents keep the view's own color.
        builder.setSpan(span, 0, answer_reply_nickname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvContents.setText(builder);
    }
}
