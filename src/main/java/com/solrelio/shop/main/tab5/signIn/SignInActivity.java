/*
 * Runs the daily sign-in screen, where the presenter's results fill a calendar, a status header
 * and a web view. On start it sets the title and today's date, then requests the sign-in
 * explanation and the list of signed days. The explanation and sign-in results both pass through
 * setData, which stores type. A type of "2" shows the signed-in state and makes the sign button
 * only toast. A successful sign-in also adds today to the shared list, redraws the calendar and
 * opens SignInDialog with the reward from the explanation.
 */
package com.solrelio.shop.main.tab5.signIn;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.SignInDaysEntity;
import com.solrelio.shop.entity.SignInEntity;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.calendar.BaseDateEntity;
import com.solrelio.shop.widget.calendar.CalendarRecycleView;
import com.solrelio.shop.widget.calendar.DateEntity;
import com.solrelio.shop.widget.calendar.OnCalendarDateListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignInActivity extends BaseActivity<SignInContract.View, SignInContract.Presenter> implements SignInContract.View, View.OnClickListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvSign)
    TextView mTvSign;
    @BindView(R.id.mTvSign_count)
    TextView mTvSign_count;
    @BindView(R.id.mTvDay)
    TextView mTvDay;
    @BindView(R.id.mTvBasics)
    TextView mTvBasics;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mTvShow)
    TextView mTvShow;

    @BindView(R.id.recycle_view)
    CalendarRecycleView rcDate;
    /**
     * Signed-day records shown on the calendar; it is not cleared here, so each list response and
     * each successful sign-in appends and the whole list is passed again to the calendar.
     */
    private ArrayList<BaseDateEntity> list;
    private int year;//년
    private int month;//월
    private int day;//일

    /**
     * Sign-in state from the last SignInEntity; it stays "" until the first response, and any
     * value other than "2" lets a click send the sign-in action.
     */
    private String type = "";
    /**
     * Reward amount from the explanation response, shown later in the success dialog; it stays ""
     * if the action result arrives before the explanation.
     */
    private String basics = "";

    @Override
    public SignInContract.View createView() {
        return this;
    }

    @Override
    public SignInContract.Presenter createPresenter() {
        return new SignInPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_sign_in;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("签到有礼");

    }


    @Override
    public void initViews() {
        list = new ArrayList<BaseDateEntity>();

        final Calendar instance = Calendar.getInstance();
        year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-12 month used in the header and in
        // the record for today, e.g. 0 becomes 1.
        month = instance.get(Calendar.MONTH) + 1;
        day = instance.get(Calendar.DAY_OF_MONTH);

        mTvShow.setText(year + "年" + month + "月");

        Log.e("SignInActivity",year+"年"+month+"月"+day);

    }

    @Override
    public void initListeners() {
        rcDate.setOnCalendarDateListener(new OnCalendarDateListener() {
            @Override
            public void onDateChange(Point calendarstarttime, int startTemp, int endTemp, boolean isfirst, boolean islast) {

                // The point carries the year in x and the month in y, so paging the calendar
                // rewrites the "year/month" header the same way initViews did.
                mTvShow.setText(calendarstarttime.x + "年" + calendarstarttime.y + "月");
            }

            @Override
            public void onDateItemClick(DateEntity entity) {

            }
        });

    }

    @Override
    public void initData() {
        mPresenter.signin_get_sign_explain();
        // An empty day is sent as the list request's "day" parameter.
        mPresenter.signin_get_sign_list("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSign:
                // Signing in a second time on the same day only shows a toast and sends no
                // request.
                if (type.equals("2")) {
                    ToastUtil.showShortToast("今日已签到");
                } else {
                    mPresenter.signin_get_sign_action();
                }

                break;
        }

    }

    @Override
    public void signin_get_sign_list(BaseListEntity<SignInDaysEntity> entity) {
        // Each server record holds year, month and day as strings, and parseInt turns them into
        // ints, e.g. "7" becomes 7; a non-numeric value throws NumberFormatException. An empty or
        // null list leaves the calendar untouched.
        List<SignInDaysEntity> datalist = entity.getData().getDatalist();
        if (datalist!=null&& datalist.size()>0) {
            for (int i = 0; i < datalist.size(); i++) {
                list.add(new BaseDateEntity(
                        Integer.parseInt(datalist.get(i).getYear()),
                        Integer.parseInt(datalist.get(i).getMonth()),
                        Integer.parseInt(datalist.get(i).getDay()),
                        datalist.get(i).getType()));
            }
            rcDate.initRecordList(list);
        }

    }

    @Override
    public void signin_get_sign_explain(SignInEntity entity) {
        if (entity != null) {
            basics = entity.getBasics();
            setData(entity);

        }
    }

    @Override
    public void signin_get_sign_action(SignInEntity entity) {
        if (entity != null) {
            // The dialog shows basics from the explanation response, not from the action response.
            new SignInDialog(mContext, basics).show();

            //签到成功添加当前日期
            list.add(new BaseDateEntity(year, month,day, entity.getGift_type()));

            rcDate.initRecordList(list);
            setData(entity);
        }
    }

    private void setData(SignInEntity entity) {
        // Every view below branches on this same value, so the button, label, colour and amount
        // change together between the signed and unsigned looks.
        type = entity.getType();
        mTvSign_count.setText("已连续签到 " + entity.getSign_count() + " 天");
        mTvDay.setText(type.equals("2") ? "明日签到 获得 " : "今日签到 获得 ");
        mTvBasics.setText(entity.getBasics() + "金砂");
        mTvBasics.setTextColor(type.equals("2")? this.getResources().getColor(R.color.black):this.getResources().getColor(R.color.price_bg));
        mTvSign.setText(type.equals("2") ? "已签到" : "立即签到");
        mTvSign.setBackgroundResource(type.equals("2")? R.drawable.button_gray_bg2:R.drawable.pay_button_bg);
        // Opens the H5 page URL from the response, so the web view reloads on every setData call.
        mWebView.loadUrl(entity.getH5_url());
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter a transformer tied to this activity's lifecycle, which it passes to
        // every model request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int code) {

    }

}
