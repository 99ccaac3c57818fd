/*
 * Builds the "mine" tab from presenter callbacks and a direct message-count request. On each
 * resume with a non-empty stored app user id, it asks for the profile and earnings and fetches the
 * unread message count. user_get_data fills the header, badges and cached URLs and amounts, and
 * builds one or two pages of shortcut buttons; rvButton and rvIndicator both show these pages, and
 * a scroll listener keeps the indicator on the visible page. Clicks open activities or web pages
 * using values stored by the callbacks. The listeners in initListeners use adapters created in
 * initViews, so initViews must come first.
 */
package com.solrelio.shop.main.tab5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.EarningsEntity;
import com.solrelio.shop.entity.HomeShopEntity;
import com.solrelio.shop.entity.MessageCenterEntity;
import com.solrelio.shop.entity.MineButtonEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab1.adapter.HomeTabAdapter;
import com.solrelio.shop.main.tab1.community.CommunityActivity;
import com.solrelio.shop.main.tab1.integralShop.IntegralShopActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab5.adapter.MineButtonAdapter;
import com.solrelio.shop.main.tab5.adapter.MineIndicatorAdapter;
import com.solrelio.shop.main.tab5.address.AddressActivity;
import com.solrelio.shop.main.tab5.afterSale.AfterSaleActivity;
import com.solrelio.shop.main.tab5.balance.BalanceActivity;
import com.solrelio.shop.main.tab5.balance.recharge.RechargeActivity;
import com.solrelio.shop.main.tab5.browsing.BrowsingActivity;
import com.solrelio.shop.main.tab5.collect.CollectActivity;
import com.solrelio.shop.main.tab5.earnings.EarningsActivity;
import com.solrelio.shop.main.tab5.growthValue.GrowthValueActivity;
import com.solrelio.shop.main.tab5.integral.IntegralActivity;
import com.solrelio.shop.main.tab5.message.MessageActivity;
import com.solrelio.shop.main.tab5.myBargain.MyBargainActivity;
import com.solrelio.shop.main.tab5.myCommunity.MyCommunityActivity;
import com.solrelio.shop.main.tab5.myGroup.MyGroupActivity;
import com.solrelio.shop.main.tab5.order.OrderActivity;
import com.solrelio.shop.main.tab5.person.PersonActivity;
import com.solrelio.shop.main.tab5.setting.SettingActivity;
import com.solrelio.shop.main.tab5.signIn.SignInActivity;
import com.solrelio.shop.main.tab5.taskRecord.TaskRecordActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.web.ServiceWebViewActivity;
import com.solrelio.shop.widget.CircleImageView;
import com.solrelio.shop.widget.pageNavigationView.RoundMessageView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<MineContract.View, MineContract.Presenter> implements MineContract.View {

    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    @BindView(R.id.rvIndicator)
    RecyclerView rvIndicator;
    @BindView(R.id.rvButton)
    RecyclerView rvButton;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mIvTop)
    ImageView mIvTop;
    @BindView(R.id.mLayTitle)
    LinearLayout mLayTitle;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;
    /**
     * Filled by user_get_data with the prefix "成长值: " in front of the server value; a tap opens
     * GrowthValueActivity.
     */
    @BindView(R.id.mTvGrowth_value)
    TextView mTvGrowth_value;//成长值
    @BindView(R.id.mTvCollect_count)
    TextView mTvCollect_count; //收藏
    @BindView(R.id.mTvIntegral)
    TextView mTvIntegral;//积分
    @BindView(R.id.mTvCoupon)
    TextView mTvCoupon;//优惠券
    @BindView(R.id.mTvCommunity_count)
    TextView mTvCommunity_count;//社区
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;//余额
    /**
     * This text and the other amount texts paired with an eye icon below are written only by the
     * toggle cases in onViewClicked. Until their icon is first tapped, they show whatever the
     * layout gives them.
     */
    @BindView(R.id.mTvWithdrawal)
    TextView mTvWithdrawal;
    @BindView(R.id.mIvWithdrawal)
    ImageView mIvWithdrawal;
    @BindView(R.id.mTvFrozen)
    TextView mTvFrozen;
    @BindView(R.id.mIvFrozen)
    ImageView mIvFrozen;
    @BindView(R.id.mTvTotal)
    TextView mTvTotal;
    @BindView(R.id.mIvTotal)
    ImageView mIvTotal;
    @BindView(R.id.mTvIncome)
    TextView mTvIncome;
    @BindView(R.id.mIvIncome)
    ImageView mIvIncome;
    @BindView(R.id.mTvCan_withdraw_amount)
    TextView mTvCan_withdraw_amount;
    @BindView(R.id.mIvCan_withdraw_amount)
    ImageView mIvCan_withdraw_amount;
    @BindView(R.id.mTvFreeze_amount)
    TextView mTvFreeze_amount;
    @BindView(R.id.mIvFreeze_amount)
    ImageView mIvFreeze_amount;
    /**
     * Each of mMessage1 to mMessage5 is made visible only when its count from user_get_data is
     * above zero, and that count is also written onto the badge.
     */
    @BindView(R.id.mMessage1)
    RoundMessageView mMessage1;//待付款
    @BindView(R.id.mMessage2)
    RoundMessageView mMessage2;//待发货
    @BindView(R.id.mMessage3)
    RoundMessageView mMessage3;//待收货
    @BindView(R.id.mMessage4)
    RoundMessageView mMessage4;//待评价
    @BindView(R.id.mMessage5)
    RoundMessageView mMessage5;//已完成
    @BindView(R.id.mLayShop)
    LinearLayout mLayShop;

    /**
     * Gets the same portrait as mIvHead. It is seen only while mLayPersonTitle is visible, which
     * is once the page is scrolled 255 px or more.
     */
    @BindView(R.id.mIvHeadTitle)
    CircleImageView mIvHeadTitle;//悬浮在父布局
    @BindView(R.id.mTvNicknameTitle)
    TextView mTvNicknameTitle;//悬浮在父布局
    /**
     * Shown by the scroll listener at scrollY of 255 or more and hidden below that. A tap opens
     * PersonActivity, the same as mLayPerson.
     */
    @BindView(R.id.mLayPersonTitle)
    LinearLayout mLayPersonTitle; //个人信息栏（悬浮在父布局）
    @BindView(R.id.mLayOther)
    LinearLayout mLayOther;
    @BindView(R.id.mLayCommunity)
    LinearLayout mLayCommunity;
    @BindView(R.id.mViewCommunity)
    View mViewCommunity;
    @BindView(R.id.mTvCommercialCollege)
    TextView mTvCommercialCollege;
    @BindView(R.id.mTvEarnings)
    TextView mTvEarnings;
    @BindView(R.id.mTvStatistics)
    TextView mTvStatistics;
    @BindView(R.id.mTvSignIn)
    TextView mTvSignIn;
    /**
     * Written by getMessageNum, which hides it when the message-center count is zero or less.
     */
    @BindView(R.id.mTvNum)
    TextView mTvNum;//消息数量
    /**
     * The VIP icon and mTvMember are never both visible: user_get_data shows at most one of them.
     */
    @BindView(R.id.mIvVip)
    ImageView mIvVip;
    @BindView(R.id.mTvMember)
    TextView mTvMember;

    /**
     * Two-column product grid. Its data is set by user_get_user_goods_list, and a tap on an item's
     * mLayout child opens ShopDetailsActivity.
     */
    private HomeTabAdapter mAdapter;
    /**
     * Holds one MineButtonEntity per button page; its select flags mark which page of rvButton is
     * showing.
     */
    private MineIndicatorAdapter indicatorAdapter;
    /**
     * Amounts cached from user_get_data for the eye toggles. They stay empty strings until the
     * first profile arrives, so a toggle before then shows "CNY人民币".
     */
    private String withdrawal = "";//已提现
    private String frozen = ""; //冻结
    private String total = "";      // 总收益
    private String income = "";     //提成收益
    /**
     * Each flag is true while its amount is shown in plain text and false while it is masked as
     * "****". Each flips on every tap of its eye icon.
     */
    private boolean is_withdrawal = false;
    private boolean is_frozen = false;
    private boolean is_total = false;
    private boolean is_income = false;
    private boolean is_can_withdraw_amount = false;
    private boolean is_freeze_amount = false;
    /**
     * Cached from user_get_user_earnings_data rather than from the profile.
     */
    private String can_withdraw_amount = "";
    private String freeze_amount = "";
    /**
     * Kept as a field so onScrolled can read the first visible page of rvButton.
     */
    private LinearLayoutManager layoutManager4;
    /**
     * Index of the rvButton page last reported by onScrolled. user_get_data also uses it when it
     * rebuilds the pages, so the indicator keeps the page last scrolled to.
     */
    private int selectPosition = 0;//当前页位置
    private int visibleItemCount = 0;
    private int totalItemCount = 0;
    /**
     * Copied from the profile and passed to SettingActivity as the "is_password" extra.
     */
    private String is_password = "";//是否设置过密码
    private String is_unionid = "";//是否绑定了微信
    private MineButtonAdapter buttonAdapter;
    /**
     * Web page addresses taken from the profile. They are empty until user_get_data runs, and the
     * matching buttons pass them to MyWebViewActivity as they are.
     */
    private String url_coupon_center = ""; //优惠券领券中心
    private String url_coupon_list = ""; //用户优惠券列表
    private String statistics_url = "";
    private String busniess_url = "";    //商学院
    /**
     * role_id is parsed from the profile. Only ids 2–6, 8–10 and 12–16 unlock the shop tools, such
     * as the statistics, college and earnings entries.
     */
    private String role_name = "";
    private int role_id = 0;
    /**
     * Time in milliseconds of the last accepted product tap, compared against
     * FAST_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0;                   //记录最后一次点击的时间
    /**
     * Window in milliseconds: a second product tap within this time after the last accepted one is
     * ignored.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_mine;
    }

    @Override
    public MineContract.Presenter createPresenter() {
        // The presenter gets the fragment's context; its results come back through the
        // MineContract.View methods below.
        return new MinePresenter(mContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ButterKnife bindings are expected to be in place by now, since mLayTitle is used right
        // after.
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        // ImmersionBar.setTitleBar pads mLayTitle by the status bar height, so the title row sits
        // below the status bar instead of under it.
        ImmersionBar.setTitleBar(getActivity(), mLayTitle);
        mImmersionBar.statusBarView(mLayTitle)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
        // The title background starts fully transparent; the scroll listener raises its alpha as
        // the page scrolls.
        mLayTitle.getBackground().setAlpha(0);
    }

    @Override
    public MineContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        // App.isShow equal to 1 is the condition checked throughout this class before showing
        // community, shop, group-buy and similar entries.
        mViewCommunity.setVisibility(App.isShow == 1 ? View.VISIBLE : View.GONE);
        mLayCommunity.setVisibility(App.isShow == 1 ? View.VISIBLE : View.GONE);
        // Adapters start with no data; presenter callbacks fill them later.
        mAdapter = new HomeTabAdapter(null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvShop.setLayoutManager(staggeredGridLayoutManager);
        // With nested scrolling off, the grid scrolls as part of the outer NestedScrollView. That
        // keeps scrollY there as the only input for the title fade and the back-to-top button.
        rvShop.setNestedScrollingEnabled(false);
        rvShop.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIndicator.setLayoutManager(layoutManager);
        indicatorAdapter = new MineIndicatorAdapter(null);
        rvIndicator.setAdapter(indicatorAdapter);

        layoutManager4 = new LinearLayoutManager(mContext);
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvButton.setLayoutManager(layoutManager4);
        // PagerSnapHelper settles on one page per fling. That makes findFirstVisibleItemPosition
        // in onScrolled equal to the page index shown by the indicator.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvButton);
        buttonAdapter = new MineButtonAdapter(null);
        rvButton.setAdapter(buttonAdapter);
    }

    @Override
    public void initListeners() {
        // Two thresholds on the outer scroll offset: past 1000 px the back-to-top image appears,
        // and from 255 px the floating person row appears and the title background is fully
        // opaque.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The visibility checks avoid calling setVisibility again when the state is
                // already right.
                if (scrollY > 1000) {
                    if (mIvTop.getVisibility() == View.GONE)
                        mIvTop.setVisibility(View.VISIBLE);
                } else {
                    if (mIvTop.getVisibility() == View.VISIBLE)
                        mIvTop.setVisibility(View.GONE);
                }

                // scrollY is used as the background alpha, which runs from 0 to 255. For example,
                // scrollY 120 gives alpha 120 (about half opaque), and scrollY 600 is clamped to
                // 255, fully opaque.
                if (scrollY >= 255) {
                    if (mLayPersonTitle.getVisibility() == View.GONE)
                        mLayPersonTitle.setVisibility(View.VISIBLE);
                    //滚动到该位置后,标题栏背景完全不透明
                    scrollY = 255;
                } else {
                    if (mLayPersonTitle.getVisibility() == View.VISIBLE)
                        mLayPersonTitle.setVisibility(View.GONE);
                }
                mLayTitle.getBackground().setAlpha(scrollY);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data list holds HomeShopEntity items, so the position can be used
                // to index it directly.
                List list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        //防止快速多次点击重复打开详情
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                            return;
                        // Example: a tap at t=5000 opens details and stores 5000; a tap at t=5400
                        // is dropped (400 < 1000); a tap at t=6200 is accepted.
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", ((HomeShopEntity) list.get(position)).getId()));
                        break;
                }
            }
        });

        // The goods grid is requested here only for a non-empty stored app user id; initData
        // requests it without that check.
        if (!TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId()))
            mPresenter.user_get_user_goods_list();
        rvButton.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the scroll settles, every select flag is cleared and only the page at
                // selectPosition is marked. For example, after swiping to the second page,
                // selectPosition is 1 and the second dot is lit.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (int i = 0; i < indicatorAdapter.getData().size(); i++) {
                        indicatorAdapter.getData().get(i).setSelect(false);
                    }
                    indicatorAdapter.getData().get(selectPosition).setSelect(true);
                    // A full redraw is needed because the select flags of two entries can change
                    // at once.
                    indicatorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled refreshes selectPosition on every scroll step, but the indicator is
                // only updated when the scroll becomes idle.
                visibleItemCount = layoutManager4.getChildCount();
                totalItemCount = layoutManager4.getItemCount();
                selectPosition = layoutManager4.findFirstVisibleItemPosition();
            }
        });

        buttonAdapter.setOnEditClickListener(new MineButtonAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, String id) {
                // The ids match the ListBean ids built in user_get_data. Buttons "4" (我的店铺 or
                // 所在店铺) share one target, and "11" appears either on the second page or at the end
                // of the first page.
                switch (id) {
                    case "1":
                        startActivity(TaskRecordActivity.class);
                        break;
                    case "2":
                        startActivity(MyGroupActivity.class);
                        break;
                    case "3":
                        startActivity(MyBargainActivity.class);
                        break;
                    case "5":
                        // If the profile has not loaded yet, url_coupon_center is still an empty
                        // string.
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", url_coupon_center));
                        break;
                    case "6":
                        startActivity(IntegralShopActivity.class);
                        break;
                    case "7":
                        startActivity(new Intent(getActivity(), AddressActivity.class));
                        break;
                    case "8":
                        startActivity(BrowsingActivity.class);
                        break;
                    case "9":
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/common_problem"));
                        break;
                    case "10":
                        // This case opens a fixed support-desk address in ServiceWebViewActivity
                        // instead of MyWebViewActivity.
                        Intent intent = new Intent(mContext, ServiceWebViewActivity.class).putExtra("url", "http://kf.support-desk.example/s/59048bu9z");
                        startActivity(intent);
                        break;
                    case "11":
                        startActivity(SignInActivity.class);
                        break;
                    case "12":
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", statistics_url));
                        break;
                    case "13":
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", busniess_url));
                        break;
                    case "14":
                        startActivity(EarningsActivity.class);
                        break;
                    case "15":
                        startActivity(CommunityActivity.class);
                        break;
                    case "4":
                        // The shop page URL carries the stored user id as a query parameter, e.g.
                        // id 42 gives HOST_H5 + "/m/my/shop.html?app_user_id=42".
                        startActivity(new Intent(mContext, MyWebViewActivity.class)
                                .putExtra("url", Api.HOST_H5 + "/m/my/shop.html?app_user_id=" + PreferencesManager.getInstance().getAppUserId()));
                        break;
                }
            }
        });
    }

    public void initData() {
        // Requests the goods list without checking the stored app user id.
        mPresenter.user_get_user_goods_list();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from an order, settings or message screen refreshes
        // the profile, badges, earnings and message count. The goods list is not requested here.
        super.onResume();
        if (!TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId())) {
            mPresenter.user_get_data();
            mPresenter.user_get_user_earnings_data();
            getMessageNum();
        }
    }

    /**
     * 获取消息中心数量
     */
    public void getMessageNum() {
        // The app user id is both encoded into the URL by Api.getUrl and passed as a separate
        // argument to the service call.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.message_get_message_center, params);
        // The network work runs on the io scheduler and the result is delivered on the main
        // thread, so the views can be touched inside onNext.
        Api.getApiService().message_get_message_center(url, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String data) {
                        // JsonElement.toString is compared with "0". A numeric code 0 matches,
                        // while a string "0" prints with its quotes and does not match, and the
                        // count is then left unchanged.
                        if (new JsonParser().parse(data).getAsJsonObject().get("code").toString().equals("0")) {
                            MessageCenterEntity entity = new Gson().fromJson(new JsonParser().parse(data).getAsJsonObject().get("data").toString(), MessageCenterEntity.class);
                            // all_message_count must be an integer string. For example, "3" shows
                            // the badge with 3, and "0" hides it.
                            int num = Integer.parseInt(entity.getAll_message_count());
                            if (num > 0) {
                                mTvNum.setVisibility(View.VISIBLE);
                                mTvNum.setText(num + "");
                            } else {
                                mTvNum.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Failures are ignored, so the badge keeps its previous state.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter RxLifecycle's bindToLifecycle transformer, so its subscriptions are
        // ended with the fragment's lifecycle.
        return this.bindToLifecycle();
    }


    @Override
    public void getError(int code) {
    }

    @Override
    public void user_get_user_goods_list(BaseListEntity entity) {
        // A null or empty list clears the grid through setList(null); otherwise the whole grid is
        // replaced.
        List<HomeShopEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0)
            mAdapter.setList(list);
        else mAdapter.setList(null);

    }

    @Override
    public void user_get_data(UserEntity entity) {
        if (entity != null) {
            // Status "2" sends the user to login and returns before anything is stored or shown.
            if (TextUtils.equals(entity.getStatus(), "2")) {
                App.goLogin();
                return;
            }
            // Profile values are saved to PreferencesManager, where other screens can read them.
            PreferencesManager.getInstance().setPhone(entity.getPhone());
            PreferencesManager.getInstance().setEmail(entity.getEmail());
            PreferencesManager.getInstance().setNickname(entity.getNickname());
            PreferencesManager.getInstance().setIs_anchor(entity.getIs_anchor());
            PreferencesManager.getInstance().setIs_vip(entity.getIs_vip());
            PreferencesManager.getInstance().setIs_sign(entity.getIs_sign());//是否显示签到有礼模块
            // The new amounts are only cached. A text already shown in plain form keeps its old
            // value until its eye icon is tapped again.
            withdrawal = entity.getWithdrawal();
            frozen = entity.getFrozen();
            total = entity.getTotal();
            income = entity.getIncome();
            is_password = entity.getIs_password();
            is_unionid = entity.getIs_unionid();
            url_coupon_center = entity.getUrl_coupon_center();
            url_coupon_list = entity.getUrl_coupon_list();
            statistics_url = entity.getStatistics_url();//统计链接
            busniess_url = entity.getBusniess_url();//商学院
            //头像
            GlideApp.with(mContext).load(entity.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(mIvHead);
            GlideApp.with(mContext).load(entity.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(mIvHeadTitle);
            mTvNickname.setText(entity.getNickname());
            mTvNicknameTitle.setText(entity.getNickname());
            // role_id must be an integer string, because Integer.parseInt throws on anything else.
            this.role_id = Integer.parseInt(entity.getRole_id());
            role_name = entity.getRole_name();
            // When App.isShow is 1, a VIP value of "2" shows the VIP icon; otherwise the role name
            // is shown if it is non-empty. When App.isShow is not 1, both are hidden.
            if (App.isShow == 1) {
                if (entity.getIs_vip().equals("2")) {
                    mIvVip.setVisibility(View.VISIBLE);
                    mTvMember.setVisibility(View.GONE);
                } else {
                    mIvVip.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(role_name)) {
                        mTvMember.setVisibility(View.VISIBLE);
                        mTvMember.setText(role_name);
                    } else {
                        mTvMember.setVisibility(View.GONE);
                    }
                }
            } else {
                mIvVip.setVisibility(View.GONE);
                mTvMember.setVisibility(View.GONE);
            }

            // Ids 2–6, 8–10 and 12–16 pass this check; 0, 1, 7, 11 and 17 or more fail it. For
            // example, role 5 shows the shop row and three tools, and role 7 hides them.
            if ((role_id > 1 && role_id < 7) ||
                    (role_id > 7 && role_id < 11) ||
                    (role_id > 11 && role_id < 17)) {
                mLayOther.setVisibility(View.GONE);
                if (App.isShow == 1)
                    mLayShop.setVisibility(View.VISIBLE);
                else mLayShop.setVisibility(View.GONE);
                mTvCommercialCollege.setVisibility(View.VISIBLE);
                mTvEarnings.setVisibility(View.VISIBLE);
                mTvStatistics.setVisibility(View.VISIBLE);
            } else {
                mLayOther.setVisibility(View.GONE);
                mLayShop.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the space of these three texts, so the views
                // beside them do not move.
                mTvCommercialCollege.setVisibility(View.INVISIBLE);
                mTvEarnings.setVisibility(View.INVISIBLE);
                mTvStatistics.setVisibility(View.INVISIBLE);
            }

            mTvGrowth_value.setText("成长值: " + entity.getUser_growth());
            mTvCollect_count.setText(entity.getCollect_count() + "");//收藏
            mTvIntegral.setText(entity.getUser_integral());//积分
            mTvCoupon.setText(entity.getCoupon());//优惠券
            mTvCommunity_count.setText(entity.getCommunity_count());//社区
            mTvBalance.setText(entity.getUser_money());//余额
            //普通消息提示(小红点)
            mMessage1.setVisibility(entity.getWait_delivery() > 0 ? View.VISIBLE : View.GONE);
            mMessage1.setMessageNumber(entity.getWait_delivery());
            mMessage2.setVisibility(entity.getDeliver_goods() > 0 ? View.VISIBLE : View.GONE);
            mMessage2.setMessageNumber(entity.getDeliver_goods());
            mMessage3.setVisibility(entity.getWait_confirm() > 0 ? View.VISIBLE : View.GONE);
            mMessage3.setMessageNumber(entity.getWait_confirm());
            mMessage4.setVisibility(entity.getWait_comment() > 0 ? View.VISIBLE : View.GONE);
            mMessage4.setMessageNumber(entity.getWait_comment());
            mMessage5.setVisibility(entity.getComplete_order() > 0 ? View.VISIBLE : View.GONE);
            mMessage5.setMessageNumber(entity.getComplete_order());


            // list becomes the first button page and listBeans3 the second. indicatorList gets one
            // MineButtonEntity per page.
            List<MineButtonEntity> indicatorList = new ArrayList<>();
            List<MineButtonEntity.ListBean> list = new ArrayList<>();
            List<MineButtonEntity.ListBean> listBeans3 = new ArrayList<>();

            if (App.isShow == 1) {
                // The task entry passes the profile's is_task_open value; all other buttons pass
                // 0.
                list.add(new MineButtonEntity.ListBean("1", "任务记录", R.mipmap.icon_mine22, entity.getIs_task_open()));
                list.add(new MineButtonEntity.ListBean("2", "我的拼团", R.mipmap.icon_mine12, 0));
                list.add(new MineButtonEntity.ListBean("3", "我的砍价", R.mipmap.icon_mine13, 0));
            }

            // 签到
            if (entity.getIs_sign().equals("1") && App.isShow == 1 ) {
                listBeans3.add(new MineButtonEntity.ListBean("11", "签到有礼", R.mipmap.icon_mine11,0));
            }

            if (App.isShow == 1) {

                // The same role ranges as above decide the shop entry. Qualifying roles get "我的店铺"
                // plus statistics, college and earnings on page two; others get "所在店铺". Both use
                // id "4".
                if ((role_id > 1 && role_id < 7)
                        || (role_id > 7 && role_id < 11)
                        || (role_id > 11 && role_id < 17)) {
                    list.add(new MineButtonEntity.ListBean("4", "我的店铺", R.mipmap.icon_mine14, 0));
                    listBeans3.add(new MineButtonEntity.ListBean("12", "数据统计", R.mipmap.icon_mine23, 0));
                    listBeans3.add(new MineButtonEntity.ListBean("13", "商学院", R.mipmap.icon_mine24, 0));
                    listBeans3.add(new MineButtonEntity.ListBean("14", "我的收入", R.mipmap.icon_mine21, 0));
                } else {
                    list.add(new MineButtonEntity.ListBean("4", "所在店铺", R.mipmap.icon_mine14, 0));
                }
                // Whenever App.isShow is 1, the community button is added, so listBeans3 is never
                // empty and two pages are built.
                listBeans3.add(new MineButtonEntity.ListBean("15", "社区", R.mipmap.icon_mine25, 0));
            }

            // 领券中心
            list.add(new MineButtonEntity.ListBean("5", "领券中心", R.mipmap.icon_mine15, 0));
            if(App.isShow == 1)
                list.add(new MineButtonEntity.ListBean("6", "金砂商城", R.mipmap.icon_mine16, 0));
            list.add(new MineButtonEntity.ListBean("7", "收货地址", R.mipmap.icon_mine17, 0));
            list.add(new MineButtonEntity.ListBean("8", "浏览记录", R.mipmap.icon_mine18, 0));
            list.add(new MineButtonEntity.ListBean("9", "常见问题", R.mipmap.icon_mine19, 0));
            list.add(new MineButtonEntity.ListBean("10", "美美客服", R.mipmap.icon_mine20, 0));

            if(App.isShow != 1)
                list.add(new MineButtonEntity.ListBean("11", "签到有礼", R.mipmap.icon_mine11,0));

            // Example: with App.isShow 1, count is 2 and the indicator is shown. With any other
            // value, listBeans3 stays empty, count is 1 and the indicator is hidden.
            int count = 1;
            if (listBeans3.size() > 0) {
                rvIndicator.setVisibility(View.VISIBLE);
                count = 2;
            } else {
                rvIndicator.setVisibility(View.GONE);
            }

            for (int i = 0; i < count; i++) {
                indicatorList.add(new MineButtonEntity());
                if (i == 0) {
                    indicatorList.get(i).setList(list);
                } else {
                    // This check only guards i == 1, which is reached only when listBeans3 is
                    // non-empty.
                    if (listBeans3.size() > 0)
                        indicatorList.get(i).setList(listBeans3);
                }
            }
            // Both adapters receive the same indicatorList, so the pages in rvButton and the
            // indicator dots line up one to one.
            indicatorAdapter.setList(indicatorList);
            // Restores the selected dot from selectPosition; onScrollStateChanged keeps it in step
            // afterwards.
            indicatorAdapter.getData().get(selectPosition).setSelect(true);
            buttonAdapter.setList(indicatorList);
        }
    }

    @Override
    public void user_get_user_earnings_data(EarningsEntity entity) {
        if (entity != null) {
            // These two amounts feed the eye toggles for can_withdraw_amount and freeze_amount in
            // onViewClicked.
            can_withdraw_amount = entity.getCan_withdraw_amount();
            freeze_amount = entity.getFreeze_amount();
        }
    }

    /**
     * ButterKnife routes every listed view id here. Ids without a case fall to default and do
     * nothing.
     */
    @OnClick({R.id.mLayPerson, R.id.mTvNickname, R.id.mLayStore, R.id.mTvEarnings, R.id.mLayCollect, R.id.mLayIntegral, R.id.mLayCoupon, R.id.mLayCommunity, R.id.mLayEarnings,
            R.id.mFly1, R.id.mFly2, R.id.mFly3, R.id.mFly4, R.id.mFly5, R.id.mIvSetting, R.id.mTvAddress, R.id.mTvProblem, R.id.mTvStatistics,
            R.id.mTvCoupon, R.id.mTvSignIn, R.id.mTvCommercialCollege, R.id.mTvBrowsing, R.id.mTvCouponCenter, R.id.mTvIntegralShop, R.id.mIvFrozen,
            R.id.mTvGrowth_value, R.id.mLayOrder, R.id.mLayPersonTitle, R.id.mTvMyBargain, R.id.mTvMyGroup, R.id.mTvTask, R.id.mTvReChange, R.id.mTvDetails,
            R.id.mIvWithdrawal, R.id.mIvCan_withdraw_amount, R.id.mIvFreeze_amount, R.id.mIvTotal, R.id.mIvIncome, R.id.mIvTop, R.id.mRlyMessage})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mFly1:
                // mFly1 to mFly4 open OrderActivity with "count" from "1" to "4". mLayOrder opens
                // it with no extra, and mFly5 goes to AfterSaleActivity instead.
                intent = (new Intent(mContext, OrderActivity.class).putExtra("count", "1"));
                startActivity(intent);
                break;
            case R.id.mFly2:
                intent = (new Intent(mContext, OrderActivity.class).putExtra("count", "2"));
                startActivity(intent);
                break;
            case R.id.mFly3:
                intent = (new Intent(mContext, OrderActivity.class).putExtra("count", "3"));
                startActivity(intent);
                break;
            case R.id.mFly4:
                intent = (new Intent(mContext, OrderActivity.class).putExtra("count", "4"));
                startActivity(intent);
                break;
            case R.id.mLayOrder:
                intent = (new Intent(getActivity(), OrderActivity.class));
                startActivity(intent);
                break;
            case R.id.mLayPerson:
            case R.id.mLayPersonTitle:
                startActivity(PersonActivity.class);
                break;
            case R.id.mLayIntegral://积分
                startActivity(IntegralActivity.class);
                break;
            case R.id.mLayCommunity://动态
                startActivity(MyCommunityActivity.class);
                break;
            case R.id.mLayCollect://收藏
                startActivity(CollectActivity.class);
                break;
            case R.id.mLayCoupon://优惠券
                intent = (new Intent(mContext, MyWebViewActivity.class).putExtra("url", url_coupon_list));
                startActivity(intent);
                break;
            case R.id.mTvCouponCenter: //领券中心
                intent = (new Intent(mContext, MyWebViewActivity.class).putExtra("url", url_coupon_center));
                startActivity(intent);
                break;
            case R.id.mTvIntegralShop://积分商城
                startActivity(IntegralShopActivity.class);
                break;
            case R.id.mTvAddress:
                intent = (new Intent(getActivity(), AddressActivity.class));
                startActivity(intent);
                break;
            case R.id.mTvBrowsing:
                startActivity(BrowsingActivity.class);
                break;
            case R.id.mIvSetting:
                // SettingActivity gets the cached is_password flag, which is an empty string
                // before the first profile.
                intent = (new Intent(getActivity(), SettingActivity.class).putExtra("is_password", is_password));
                startActivity(intent);
                break;
            case R.id.mTvProblem:
                intent = (new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/index/common_problem"));
                startActivity(intent);
                break;
            case R.id.mTvSignIn:
                startActivity(SignInActivity.class);
                break;
            case R.id.mTvTask:
                startActivity(TaskRecordActivity.class);
                break;
            case R.id.mTvMyGroup:
                startActivity(MyGroupActivity.class);
                break;
            case R.id.mTvMyBargain:
                startActivity(MyBargainActivity.class);
                break;
            case R.id.mTvStatistics:
                intent = (new Intent(mContext, MyWebViewActivity.class).putExtra("url", statistics_url));
                startActivity(intent);
                break;
            // The store row, the earnings row and the earnings text all open EarningsActivity.
            case R.id.mLayStore:
            case R.id.mLayEarnings://收益
            case R.id.mTvEarnings:
                startActivity(EarningsActivity.class);
                break;
            case R.id.mTvCommercialCollege:
                intent = (new Intent(mContext, MyWebViewActivity.class).putExtra("url", busniess_url));
                startActivity(intent);
                break;
            case R.id.mTvReChange:
                startActivity(RechargeActivity.class);
                break;
            case R.id.mTvDetails:
                startActivity(BalanceActivity.class);
                break;
            case R.id.mTvGrowth_value:
                startActivity(GrowthValueActivity.class);
                break;
            // Each eye case flips its flag, swaps the icon and rewrites the text. For example,
            // with frozen "12.50" the first tap shows "CNY12.50人民币" and the next shows "****".
            case R.id.mIvFrozen:
                is_frozen = !is_frozen;
                mIvFrozen.setImageResource(is_frozen ? R.mipmap.icon_mine_eye_open : R.mipmap.icon_mine_eye_close);
                mTvFrozen.setText(is_frozen ? "CNY" + frozen + "人民币" : "****");
                break;
            case R.id.mIvWithdrawal:
                is_withdrawal = !is_withdrawal;
                mIvWithdrawal.setImageResource(is_withdrawal ? R.mipmap.icon_mine_eye_open : R.mipmap.icon_mine_eye_close);
                mTvWithdrawal.setText(is_withdrawal ? "CNY" + withdrawal + "人民币" : "****");
                break;
            case R.id.mIvTotal:
                is_total = !is_total;
                mIvTotal.setImageResource(is_total ? R.mipmap.icon_mine_eye_open : R.mipmap.icon_mine_eye_close);
                mTvTotal.setText(is_total ? "CNY" + total + "人民币" : "****");
                break;
            case R.id.mIvIncome:
                is_income = !is_income;
                mIvIncome.setImageResource(is_income ? R.mipmap.icon_mine_eye_open : R.mipmap.icon_mine_eye_close);
                mTvIncome.setText(is_income ? "CNY" + income + "人民币" : "****");
                break;
            // This amount comes from user_get_user_earnings_data, so it stays empty until that
            // callback delivers a non-null entity.
            case R.id.mIvCan_withdraw_amount:
                is_can_withdraw_amount = !is_can_withdraw_amount;
                mIvCan_withdraw_amount.setImageResource(is_can_withdraw_amount ? R.mipmap.icon_mine_eye_open : R.mipmap.icon_mine_eye_close);
                mTvCan_withdraw_amount.setText(is_can_withdraw_amount ? "CNY" + can_withdraw_amount + "人民币" : "****");
                break;
            case R.id.mIvFreeze_amount:
                is_freeze_amount = !is_freeze_amount;
                mIvFreeze_amount.setImageResource(is_freeze_amount ? R.mipmap.icon_mine_eye_open : R.mipmap.icon_mine_eye_close);
                mTvFreeze_amount.setText(is_freeze_amount ? "CNY" + freeze_amount + "人民币" : "****");
                break;
            case R.id.mIvTop:
                // As the offset drops, the scroll listener hides this button below 1000 px and
                // fades the title back toward transparent.
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.mRlyMessage:
                // Opening the message list does not reset mTvNum here; getMessageNum updates it on
                // the next resume.
                startActivity(MessageActivity.class);
                break;
            case R.id.mFly5: //退款/售后
                startActivity(AfterSaleActivity.class);
                break;
            default:
                break;
        }
    }
}
