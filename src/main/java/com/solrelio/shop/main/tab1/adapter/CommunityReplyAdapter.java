/*
 * Renders the replies in a reply thread with avatar, nickname, time and like state. When a reply
 * addresses another user, "回复" and that user's nickname come before the text. Taps on the like
 * area and the reply button are reported as child clicks. LoadMoreModule supports paging.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CommunityReplyDetailsEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class CommunityReplyAdapter extends BaseQuickAdapter<CommunityReplyDetailsEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {


    public CommunityReplyAdapter(List<CommunityReplyDetailsEntity.DatalistBean> data) {
        super(R.layout.item_tab2_issue_details, data);
        addChildClickViewIds(R.id.mLayZan, R.id.mTvReply);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommunityReplyDetailsEntity.DatalistBean item) {
        TextView mTvContents = helper.getView(R.id.mTvContents);
        // An empty to_user_id or "0" marks a plain reply, which is shown without the prefix.
        if (!TextUtils.isEmpty(item.getTo_user_id()) && !TextUtils.equals(item.getTo_user_id(), "0")) {
            //回复了谁
            String to_user_nickname = item.getTo_user_nickname();
            String content = " " + item.getContents();
            // Example: target nickname "abc" and contents "hi" give "回复abc hi".
            String s = "回复" + to_user_nickname + content;
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            //设置字体颜色
            ForegroundColorSpan span = new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_bg));
            // The span starts at index 2, just after the two-character "回复", and covers only the
            // nickname; for "abc" it spans characters 2 to 5.
            builder.setSpan(span, 2, 2 + to_user_nickname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvContents.setText(builder);
        } else {
            mTvContents.setText(item.getContents());
        }

        // The avatar comes from answer_reply_portrait, with the default head image shown while
        // loading and on failure.
        GlideApp.with(getContext()).load(item.getAnswer_reply_portrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));

        helper.setText(R.id.mTvNickname, item.getAnswer_reply_nickname()).setText(R.id.mTvTime, item.getCreate_time()).setText(R.id.mTvZan, item.getLike_count());

        // is_like "1" selects the liked icon and the text_bg colour for the count; any other
        // value, including null, selects the unliked icon and c_666.
        helper.setImageResource(R.id.mIvZan, TextUtils.equals("1", item.getIs_like()) ? R.mipmap.icon_zan : R.mipmap.icon_un_zan);
        helper.setTextColor(R.id.mTvZan, TextUtils.equals("1", item.getIs_like()) ? getContext().getResources().getColor(R.color.text_bg) : getContext().getResources().getColor(R.color.c_666));


    }


}
