/*
 * Renders each TCChatEntity as a single TextView built in code, with no layout file. The list is
 * not copied, so the owner's appends show up on the next notifyDataSetChanged. That method is
 * overridden here to move the ListView to the final row after every refresh.
 */
package com.solrelio.shop.tcglobal.msg;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 直播间消息列表：每行为 "发送者：内容"，通知（进入、退出、点赞）与聊天的发送者颜色不同；
 * 有新消息时滚到最后一行
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private final Context mContext;
    private final ListView mListView;
    private final ArrayList<TCChatEntity> mList;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        this.mContext = context;
        this.mListView = listView;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift if rows are ever inserted before others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Views created below are always TextViews, so recycled ones pass this check. Styling is
        // applied only at creation, and reused views keep it.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            // 4 dp in pixels, for example 12 px at density 3.0. The horizontal padding is twice
            // that.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.WHITE);
            // ARGB black with alpha 0x66, about 40% opacity.
            textView.setBackgroundColor(0x66000000);
        }
        TCChatEntity entity = mList.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(entity.getSenderName()).append("：");
        // 聊天的发送者为黄色，通知为浅蓝色
        int nameColor = entity.getType() == 0 ? 0xFFFFD54F : 0xFF81D4FA;
        // The span ends at the current length, covering only the name and the colon.
        // EXCLUSIVE_EXCLUSIVE keeps the content appended next from taking the colour.
        text.setSpan(new ForegroundColorSpan(nameColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null content leaves just the name and the colon.
        if (entity.getContent() != null) {
            text.append(entity.getContent());
        }
        textView.setText(text);
        return textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs on every refresh, not only when a row was added, so the list always jumps to the
        // last index.
        mListView.setSelection(getCount() - 1);
    }
}
