/*
 * Shows the shopping cart as a pull-to-refresh list of goods groups, with a bottom bar for
 * select-all, delete, add to collection and checkout. Taps from three sources become presenter
 * requests: the adapter's edit listener, its item-child clicks, and the bound click handler. Every
 * contract callback that carries a ShopCarEntity ends in setData, which replaces the list and
 * rewrites the totals, the checkout count and the select-all icon. The callbacks without an entity
 * reload instead through initList. The list reloads on every pull-down, and in onResume only when
 * App.isLoggedOut() is false; is_manage switches the bottom bar between checkout and edit mode.
 */
package com.solrelio.shop.main.tab4;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.App;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.ShopCarEntity;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab4.adapter.ShopCarAdapter;
import com.solrelio.shop.main.tab4.settlement.SettlementActivity;
import com.solrelio.shop.main.tab4.similarity.SimilarityActivity;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Acts as both the MVP view and the fragment, so createView hands itself to the base class and
 * mPresenter issues the cart requests.
 */
public class ShopCarFragment extends BaseFragment<ShopCarContract.View, ShopCarContract.Presenter> implements ShopCarContract.View {
    private static String TAG = ShopCarFragment.class.getSimpleName();

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mIvAllSelect)
    ImageView mIvAllSelect;
    @BindView(R.id.mLayBottom)
    LinearLayout mLayBottom;
    @BindView(R.id.mTvDelete)
    TextView mTvDelete;
    @BindView(R.id.mLayAddCollect)
    LinearLayout mLayAddCollect;
    @BindView(R.id.mLayPrice)
    LinearLayout mLayPrice;
    @BindView(R.id.mTvGoBuy)
    TextView mTvGoBuy;
    @BindView(R.id.mTvAllPrice)
    TextView mTvAllPrice;
    @BindView(R.id.mTvAllPriceRmb)
    TextView mTvAllPriceRmb;
    @BindView(R.id.mTvShipping_text)
    TextView mTvShipping_text;
    @BindView(R.id.mLayAllSelect)
    LinearLayout mLayAllSelect;

    /**
     * Read only in onViewCreated, so setTitle has an effect only if called before the view is
     * created.
     */
    private boolean showTitle = false;

    private ShopCarAdapter mAdapter;
    /**
     * True while the bottom bar is in edit mode (delete and collect shown), false in checkout mode
     * (price and checkout button shown).
     */
    private boolean is_manage = false;
    private int lostPosition = 0;
    /**
     * Holds the adapter position of the most recent item-child click.
     */
    private int selectPosition = 0;

    @Override
    public ShopCarContract.Presenter createPresenter() {
        return new ShopCarPresenter(mContext);
    }

    public void setTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        // Pads the toolbar below the status bar; the dark-font status bar then suits the light
        // title area.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        mTvTitle.setText("购物车");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("编辑");

        // The back arrow appears only when a host asked for a title via setTitle; pressing it
        // closes the whole hosting activity.
        if (showTitle) {
            mToolbar.setNavigationIcon(R.mipmap.icon_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive later through setData once the cart list request
        // returns.
        mAdapter = new ShopCarAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        //设置 Header 为 经典 样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh");
                initList();
            }
        });
        // Only pull-down is used, because initList always fetches the whole cart in one request.
        refreshLayout.setEnableLoadMore(false);
        // The adapter reports each row action as a string code from "1" to "6"; any other code is
        // ignored.
        mAdapter.setOnEditClickListener(new ShopCarAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, String id, String itemId, String type, int num, View view) {
                if (type.equals("1")) {//增加数量
                    mPresenter.cart_add_num(id, "1");
                } else if (type.equals("2")) {//减少数量
                    mPresenter.cart_minus_num(id, "1");
                } else if (type.equals("3")) {//比较同类商品
                    startActivity(new Intent(mContext, SimilarityActivity.class).putExtra("id", itemId));
                } else if (type.equals("4")) {//加入收藏
                    mPresenter.cart_create_collection_cart(id);
                } else if (type.equals("5")) {//删除
                    // Marks this as a single-row delete; edit sets "3" for a batch delete, and
                    // cart_delete_cart switches on this mark.
                    delete_type = "4";
                    mPresenter.cart_delete_cart(id);
                } else if (type.equals("6")) {//修改Cart item的数量
                    // The dialog is prefilled with the current quantity as text, e.g. 3 becomes
                    // "3"; the confirmed value is sent unchanged, and the cart_update_cart_number
                    // callback reloads the whole list.
                    ChangeNumDialog dialog = new ChangeNumDialog(mContext, num + "");
                    dialog.setClickListener(new ChangeNumDialog.ClickListener() {
                        @Override
                        public void onClick(String num) {
                            mPresenter.cart_update_cart_number(id, num);
                        }
                    });
                    // Editing the number can raise the soft keyboard, so dismissal hides it
                    // through the row view the adapter passed in.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            HideKeyboard(view);
                        }
                    });
                    dialog.show();
                }
            }
        });
        mAdapter.setRefreshListener(new ShopCarAdapter.OnRefreshListener() {
            @Override
            public void onRefresh(String is_selected) {
                // Forwards the adapter's select state as is; the returned entity redraws the list
                // and select-all icon through cart_do_select.
                mPresenter.cart_do_select(is_selected);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopCarEntity.DatalistBean> list = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mTvDelete:
                        // Group-level actions key on the group's activity id rather than a goods
                        // id, and their replies arrive in the separate cart_delete_cart2 and
                        // cart_do_select2 callbacks.
                        mPresenter.cart_delete_cart2(list.get(position).getActivity_id());
                        break;
                    case R.id.mIvSelect:
                        mPresenter.cart_do_select2(list.get(position).getActivity_id(),list.get(position).getSelected());
                        break;
                    case R.id.mTvVisit_again:
                        // Opens the group's tag link in the in-app web view.
                        startActivity(new Intent(mContext, MyWebViewActivity.class)
                                .putExtra("url", list.get(position).getTag_info().getLink_url()));
                        break;
                }
            }
        });

        // Same App.isLoggedOut() check as the reload in onResume.
        if (!App.isLoggedOut()) {
            initData();
        }
    }

    //隐藏键盘
    public static void HideKeyboard(View v) {
        // Uses the view's window token, so any view attached to the same window works; it does
        // nothing when the input method is not active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the cart current after returning from settlement,
        // similarity or another screen that changed it.
        if (!App.isLoggedOut()) {
            initList();
        }
    }

    /**
     * The ShopCarFragment_ViewBinding class attaches this handler to each listed id.
     */
    @OnClick({R.id.mLayAllSelect, R.id.mLayAddCollect, R.id.mTvConfirm, R.id.mTvDelete, R.id.mTvGoBuy,R.id.mLayPackageMail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayAllSelect:
                // Select-all on an empty cart sends nothing; otherwise it sends "0" and
                // cart_do_select redraws from the reply.
                if (mAdapter.getData().size() <= 0) {
                    return;
                }
                mPresenter.cart_do_select("0");
                break;
            case R.id.mTvConfirm:
                // Each tap flips the mode, e.g. from false to true: the label becomes "完成", delete
                // and collect appear, and price and checkout hide; the next tap restores them.
                is_manage = !is_manage;
                mTvConfirm.setText(is_manage ? "完成" : "编辑");
                mTvDelete.setVisibility(is_manage ? View.VISIBLE : View.GONE);
                mLayAddCollect.setVisibility(is_manage ? View.VISIBLE : View.GONE);
                mLayPrice.setVisibility(is_manage ? View.GONE : View.VISIBLE);
                mTvGoBuy.setVisibility(is_manage ? View.GONE : View.VISIBLE);
                break;
            case R.id.mTvDelete:
                edit("2");
                break;
            case R.id.mLayAddCollect:
                edit("1");
                break;
            case R.id.mTvGoBuy:
                edit("3");
                break;
            case R.id.mLayPackageMail: //包邮专区
                startActivity(ClassifyActivity.class);
                break;

        }

    }

    /**
     * Builds ids_cart by joining the id of every goods item whose selected flag equals "1", across
     * all groups, each followed by a comma. For example, groups [A selected, B not] and [C
     * selected] give "A,C,". If nothing is selected, the string stays empty, a prompt toast is
     * shown and no request is made. Type "1" adds the ids to the collection, "2" deletes them, and
     * "3" passes the same comma string as the "id" extra to settlement.
     */
    private void edit(String type) {
        String ids_cart = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            List<ShopCarEntity.DatalistBean.GoodsListBean> list = mAdapter.getData().get(i).getGoods_list();
            for (int j = 0; j < list.size(); j++) {
                if (TextUtils.equals(list.get(j).getSelected(), "1")) {
                    ids_cart += list.get(j).getId() + ",";
                }
            }
        }
        if (TextUtils.isEmpty(ids_cart)) {
            ToastUtil.showShortToast("请选择商品");
            return;
        }
        switch (type) {
            case "1":
                mPresenter.cart_create_collection_cart(ids_cart);
                break;
            case "2":
                delete_type = "3";
                mPresenter.cart_delete_cart(ids_cart);
                break;
            case "3":
                startActivity(new Intent(mContext, SettlementActivity.class)
                        .putExtra("id", ids_cart));
                break;
        }
    }

    private void initList() {
        // Every full reload goes through this single request; its result returns through
        // cart_get_cart_list_v2.
        mPresenter.cart_get_cart_list_v2();
    }

    @Override
    public void cart_get_cart_list_v2(ShopCarEntity entity) {
        if (entity != null) {
            setData(entity);
        }
    }

    /**
     * Replaces the whole list from one response. A null or empty datalist clears the rows, shows
     * the no-data view, and hides select-all, the bottom bar and the edit button; a non-empty one
     * shows them again.
     */
    private void setData(ShopCarEntity entity) {
        List<ShopCarEntity.DatalistBean> datalist = entity.getDatalist();
        if (datalist != null && datalist.size() > 0) {
            mAdapter.setList(datalist);
            mLayAllSelect.setVisibility(View.VISIBLE);
            mLayBottom.setVisibility(View.VISIBLE);
            mTvConfirm.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setList(null);
            mLayAllSelect.setVisibility(View.GONE);
            mAdapter.setEmptyView(mNoDataView);
            mLayBottom.setVisibility(View.GONE);
            mTvConfirm.setVisibility(View.GONE);
        }
        // Runs on both branches, so a pull-down spinner stops whichever way the data came back.
        refreshLayout.finishRefresh();

        // Totals are shown as returned, only prefixed with the currency code, e.g. JPY1200 and
        // CNY60.
        mTvAllPrice.setText("JPY" + entity.getTotal_amount());
        mTvAllPriceRmb.setText("CNY" + entity.getTotal_amount_rmb());
        mTvGoBuy.setText("结算(" + entity.getTotal_num() + ")");
        mTvShipping_text.setText(entity.getShipping_text());

        // The select-all icon shows the selected state only when is_selected is exactly "1"; null
        // or any other value shows it unselected.
        mIvAllSelect.setImageResource(TextUtils.equals(entity.getIs_selected(), "1") ? R.mipmap.icon_address_select : R.mipmap.icon_un_select);
    }

    @Override
    public void cart_delete_cart(ShopCarEntity entity) {
        if (entity != null) {
            setData(entity);
            // Refreshes the cart count held by the main activity after a delete; this step is
            // skipped when that static instance is null.
            if (MainActivity.instence != null) {
                MainActivity.instence.getCarNum();
            }
            switch (delete_type) {
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
            }
        }
    }

    private String ids = "";
    private String delete_type = "1";

    @Override
    public void cart_add_num(ShopCarEntity entity) {
        if (entity != null) {
            setData(entity);
        }
    }

    @Override
    public void cart_minus_num(ShopCarEntity entity) {
        if (entity != null) {
            setData(entity);
        }
    }

    @Override
    public void cart_get_cart_item_update() {
        initList();
    }

    @Override
    public void cart_create_collection_cart() {
        ToastUtil.showShortToast("添加成功");
        initList();
        mPresenter.cart_get_cant_buy_list();
    }

    @Override
    public void cart_do_select(ShopCarEntity entity) {
        if (entity != null) {
            setData(entity);
        }
    }

    @Override
    public void cart_update_cart_number() {
        initList();
    }

    @Override
    public void cart_do_select2(ShopCarEntity entity) {
        if (entity != null) {
            setData(entity);
        }
    }

    @Override
    public void cart_delete_cart2(ShopCarEntity entity) {
        if (entity != null) {
            setData(entity);
            if (MainActivity.instence != null) {
                MainActivity.instence.getCarNum();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base fragment's lifecycle transformer, so requests that apply it are tied to
        // this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int code) {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);

        mLayBottom.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.GONE);

        if (code == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void cart_get_cant_buy_list(BaseListEntity entity, String message) {

    }

    @Override
    public ShopCarContract.View createView() {
        return this;
    }

    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_shop_car;
    }
}
