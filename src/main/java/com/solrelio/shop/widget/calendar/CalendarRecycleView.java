/*
 * Grid RecyclerView whose constructor builds a fixed list for the current month: startTemp null
 * cells followed by one DateEntity per day. The adapter shows the seven weekday headers first and
 * then that list, so adapter position p maps to dateList index p - 7. initRecordList flags
 * matching days in dateList and rebinds, and setOnCalendarDateListener reports the month span and
 * stores the listener that day clicks go to.
 */
package com.solrelio.shop.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrelio.shop.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历：显示当前月份，第一行是星期，日期按 1 号是星期几空出前面的格子，一行 7 天。
 * 有记录（已签到）的日期加圆形背景。
 */
public class CalendarRecycleView extends RecyclerView {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private int year;
    private int month;//从 1 开始
    private int today;
    private int startTemp;//1 号前空出的格数
    private final List<DateEntity> dateList = new ArrayList<>();//null 为空格
    private OnCalendarDateListener onCalendarDateListener;

    public CalendarRecycleView(Context context) {
        this(context, null);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Year, month and today are read once here, so the view keeps showing that month even if
        // it stays open past the end of the month.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        today = calendar.get(Calendar.DAY_OF_MONTH);

        // Moving to the 1st keeps the same month and lets the next lines read its weekday and its
        // length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Example: if the 1st is a Wednesday, DAY_OF_WEEK 4 minus SUNDAY 1 gives 3 blank cells.
        startTemp = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < startTemp; i++) {
            dateList.add(null);
        }
        for (int i = 1; i <= days; i++) {
            dateList.add(new DateEntity(year, month, i));
        }

        // Seven columns line up under the seven weekday headers, so each row runs from Sunday to
        // Saturday.
        setLayoutManager(new GridLayoutManager(context, 7));
        setAdapter(new DateAdapter());
    }

    public void setOnCalendarDateListener(OnCalendarDateListener onCalendarDateListener) {
        // The listener is called back at once with dateList indices: with 3 blanks and 31 days it
        // gets 3 for the 1st and endTemp = 34 - 1 = 33 for the last day. Adapter positions are
        // these values plus 7, and passing null throws NullPointerException on that call.
        this.onCalendarDateListener = onCalendarDateListener;
        //只显示当前月份，设置监听时告知显示的月份
        onCalendarDateListener.onDateChange(new Point(year, month), startTemp, dateList.size() - 1, true, true);
    }

    /**
     * 传入全部记录，当月有记录的日期标记出来
     */
    public void initRecordList(ArrayList<BaseDateEntity> list) {
        for (BaseDateEntity record : list) {
            if (record.getYear() == year && record.getMonth() == month) {
                // Day d sits at index startTemp + d - 1, so day 1 is at index 3 when three cells
                // are blank; records for other months are skipped, and the day must be a valid day
                // of the shown month.
                DateEntity date = dateList.get(startTemp + record.getDay() - 1);
                // Flags are only ever set in this class and never cleared, so a second call adds
                // to the earlier marks.
                date.setSign(true);
                date.setType(record.getType());
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    private class DateAdapter extends RecyclerView.Adapter<DateHolder> {

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_item_calendar, parent, false);
            return new DateHolder(view);
        }

        @Override
        public void onBindViewHolder(DateHolder holder, int position) {
            TextView mTvDay = holder.mTvDay;
            // The listener, background and text are reset first because holders are reused between
            // header, blank and day cells.
            mTvDay.setOnClickListener(null);
            mTvDay.setBackground(null);
            // Positions 0 to 6 are the weekday headers, Sunday first.
            if (position < WEEKS.length) {
                mTvDay.setText(WEEKS[position]);
                mTvDay.setTextColor(Color.parseColor("#999999"));
                return;
            }
            // Subtracting the seven headers maps the position back to dateList; position 10 with
            // three blanks is index 3, which is day 1.
            final DateEntity entity = dateList.get(position - WEEKS.length);
            if (entity == null) {
                mTvDay.setText("");
                return;
            }
            mTvDay.setText(String.valueOf(entity.getDay()));
            // A signed day shows the sign background with white text; today gets red text only
            // when it is not signed.
            if (entity.isSign()) {
                mTvDay.setBackgroundResource(R.drawable.widget_calendar_sign);
                mTvDay.setTextColor(Color.WHITE);
            } else if (entity.getDay() == today) {
                mTvDay.setTextColor(Color.parseColor("#E53935"));
            } else {
                mTvDay.setTextColor(Color.parseColor("#333333"));
            }
            // The click passes this cell's DateEntity, including its sign flag and type.
            mTvDay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCalendarDateListener != null) {
                        onCalendarDateListener.onDateItemClick(entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is seven headers plus the blank cells and the days; three blanks and 31
            // days give 41 cells.
            return WEEKS.length + dateList.size();
        }
    }

    private static class DateHolder extends RecyclerView.ViewHolder {

        TextView mTvDay;

        DateHolder(View itemView) {
            super(itemView);
            mTvDay = itemView.findViewById(R.id.widget_tv_calendar_day);
        }
    }
}
