/*
 * Binds reply rows under a question with content text, replier avatar, nickname, time, like count
 * and like state. Replies aimed at another user are prefixed with 回复 and that user's nickname,
 * tinted text_bg. The like icon and the count colour follow is_like, where only the string "1"
 * counts as liked.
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
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IssueDetailsEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class IssueInfoAdapter extends BaseQuickAdapter<IssueDetailsEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {

    public IssueInfoAdapter(List<IssueDetailsEntity.DatalistBean> data) {
        super(R.layout.item_tab2_issue_details, data);
        // Taps on the like area and on the reply label are sent to the child click listener, so
        // the host screen decides what liking or replying does.
        addChildClickViewIds(R.id.mLayZan, R.id.mTvReply);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IssueDetailsEntity.DatalistBean data) {
        TextView mTvContents = holder.getView(R.id.mTvContents);
        // An empty to_user_id means a direct reply, shown without any prefix.
        if (TextUtils.isEmpty(data.getTo_user_id())) {
            mTvContents.setText(data.getContents());
        } else {
            String mName = data.getTo_user_nickname(); // 被评论人的名字
            String part = " " + data.getContents(); // 评论内容
            // Example: name "Ann" and contents "hi" give "回复Ann hi", and the span below covers
            // indices 2 to 5, just the name.
            String allText = "回复" + mName + part; //拼接字符串
            SpannableStringBuilder builder = new SpannableStringBuilder(allText); //实例化一个构建器
            ForegroundColorSpan nameSpan = new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_bg)); //给被评论人的名字设置颜色
            //偏移2个字符，跳过开头的“回复”
            builder.setSpan(nameSpan, 2, mName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvContents.setText(builder);
        }
        GlideApp.with(getContext())
                .load(data.getAnswer_reply_portrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView)holder.getView(R.id.mIvHead));
        holder.setText(R.id.mTvNickname, data.getAnswer_reply_nickname())
                .setText(R.id.mTvTime,  data.getCreate_time())
                .setText(R.id.mTvZan, data.getLike_count());
        // Both the icon and the count colour test is_like against "1"; any other value, null
        // included, shows the not-liked state.
        holder.setImageResource(R.id.mIvZan,TextUtils.equals("1",data.getIs_like())? R.mipmap.icon_zan:R.mipmap.icon_un_zan);
        holder.setTextColor(R.id.mTvZan, TextUtils.equals("1",data.getIs_like())?getContext().getResources().getColor(R.color.text_bg):getContext().getResources().getColor(R.color.c_666));

    }
}
