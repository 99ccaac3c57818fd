/*
 * Checks how CalendarRecycleView lays out the current month. After initRecordList, the date-change
 * listener reports the start offset. Adapter positions from 7 up to 7 plus that offset are blank,
 * and day 1 follows. Day 2, which has a record, gets a background while day 1 does not. The cell
 * helper binds a fresh view holder at a position and returns its day text view.
 */
package com.solrelio.shop.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Point;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrelio.shop.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in calendar's month: blank cells before the 1st, signed days marked. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRecycleViewTest {

    /**
     * Filled from the listener's start argument. The assertions rely on the listener having run
     * before initRecordList returns.
     */
    private int offset;

    @Test
    public void monthStartsAfterItsWeekdayOffsetAndMarksSignedDays() {
        CalendarRecycleView view = new CalendarRecycleView(RuntimeEnvironment.getApplication());
        view.setOnCalendarDateListener(new OnCalendarDateListener() {
            @Override
            public void onDateChange(Point ym, int start, int end, boolean isFirst, boolean isLast) {
                offset = start;
            }

            @Override
            public void onDateItemClick(DateEntity date) {
            }
        });
        Calendar now = Calendar.getInstance();
        ArrayList<BaseDateEntity> records = new ArrayList<>();
        // One record on day 2 of the current month. The month here is 1-based, hence the + 1 on
        // Calendar.MONTH.
        records.add(new BaseDateEntity(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 2, "1"));
        view.initRecordList(records);

        now.set(Calendar.DAY_OF_MONTH, 1);
        // The offset is the 1st's weekday counted from Sunday. For a month starting on a
        // Wednesday, DAY_OF_WEEK gives 4 − 1 = 3 blank cells.
        assertEquals(now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, offset);
        // Checking starts at position 7, and positions 0 to 6 are left unchecked.
        for (int blank = 7; blank < 7 + offset; blank++) {
            assertEquals("", cell(view, blank).getText().toString());
        }
        assertEquals("1", cell(view, 7 + offset).getText().toString());
        // Day 1 has no record and so no background.
        assertNull(cell(view, 7 + offset).getBackground());
        assertEquals("2", cell(view, 7 + offset + 1).getText().toString());
        assertNotNull(cell(view, 7 + offset + 1).getBackground());
    }

    private static TextView cell(RecyclerView view, int position) {
        RecyclerView.Adapter adapter = view.getAdapter();
        // The FrameLayout only serves as the parent for inflation, and view type 0 is used for
        // every position this helper binds.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(view.getContext()), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.widget_tv_calendar_day);
    }
}
