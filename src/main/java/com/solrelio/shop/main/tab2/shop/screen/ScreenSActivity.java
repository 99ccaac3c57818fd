/*
 * Runs a filter screen for a shop's goods. initData reads earlier filter values from the launching
 * Intent, puts any price bounds into the two text fields, and asks the presenter for the price
 * groups and the tab bar groups. The presenter's goods_get_price_list and goods_get_tabbar_list
 * callbacks fill the three adapters. Taps change the selected flags on the list items. Confirm
 * turns those flags and the price fields into extras and finishes with result code 1026. Reset
 * clears the fields and selections and returns empty extras.
 */
package com.solrelio.shop.main.tab2.shop.screen;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.ShopScreenEntity;
import com.solrelio.shop.main.tab2.adapter.ScreenAdapter;
import com.solrelio.shop.main.tab2.adapter.ScreenPrettyAdapter;
import com.solrelio.shop.main.tab2.adapter.ScreenPriceAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//店铺商品筛选
public class ScreenSActivity extends BaseActivity<ScreenContract.View, ScreenContract.Presenter>
        implements ScreenContract.View, View.OnClickListener {

    @BindView(R.id.rvPretty)
    RecyclerView rvPretty;
    @BindView(R.id.rvPrice)
    RecyclerView rvPrice;
    @BindView(R.id.mEtMinPrice)
    EditText mEtMinPrice;
    @BindView(R.id.mEtMaxPrice)
    EditText mEtMaxPrice;
    @BindView(R.id.mIvMore)
    ImageView mIvMore;
    @BindView(R.id.rvScreenWindow)
    RecyclerView rvScreenWindow;

    private String TAG = ScreenSActivity.class.getSimpleName();
    private ScreenPrettyAdapter prettyAdapter;
    private ScreenPriceAdapter priceAdapter;
    private ScreenAdapter screenAdapter;
    /**
     * Whether the price grid is expanded. mLayMore flips it, and it picks both the arrow icon and
     * the visibility of rvPrice.
     */
    private boolean isShow = false;
    /**
     * Set from the Intent in initData and from the trimmed price fields on confirm. A null or
     * empty value becomes "".
     */
    private String min_price = "";
    private String max_price = "";
    private String json = "";

    @Override
    public ScreenContract.Presenter createPresenter() {
        return new ScreenPresenter(mContext);
    }

    @Override
    public ScreenContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_screen;
    }

    @Override
    public void initViews() {
        StaggeredGridLayoutManager prettyManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPretty.setLayoutManager(prettyManager);
        rvPretty.setNestedScrollingEnabled(false);
        // All three adapters start with null data. The presenter callbacks fill them later, so a
        // confirm before any data arrives gives only the pretty group, with an empty title.
        prettyAdapter = new ScreenPrettyAdapter(null);
        rvPretty.setAdapter(prettyAdapter);

        // Hidden at first. The mLayMore branch of onClick is the only place that shows it.
        rvPrice.setVisibility(View.GONE);
        StaggeredGridLayoutManager priceManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPrice.setLayoutManager(priceManager);
        rvPrice.setNestedScrollingEnabled(false);
        priceAdapter = new ScreenPriceAdapter(null);
        rvPrice.setAdapter(priceAdapter);

        rvScreenWindow.setLayoutManager(new LinearLayoutManager(mContext));
        rvScreenWindow.setNestedScrollingEnabled(false);
        screenAdapter = new ScreenAdapter(null);
        rvScreenWindow.setAdapter(screenAdapter);
    }

    @Override
    public void initListeners() {
        // Pretty items are multi-select: each tap on mLayout flips only that item's flag and
        // leaves the others as they are.
        prettyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<ShopScreenEntity.ListBean> bean = (List<ShopScreenEntity.ListBean>) adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (bean.get(position).isSelect()) {
                            bean.get(position).setSelect(false);
                        } else {
                            bean.get(position).setSelect(true);
                        }
                        prettyAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });


        // Price items are single-select: every flag is cleared before the tapped one is set. The
        // item's bounds are then copied into the text fields, and confirm reads those fields
        // rather than the selected item.
        priceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<ShopScreenEntity.ListBean> bean = (List<ShopScreenEntity.ListBean>) adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvText:
                        for (int j = 0; j < bean.size(); j++) {
                            bean.get(j).setSelect(false);
                        }
                        bean.get(position).setSelect(true);
                        mEtMinPrice.setText(bean.get(position).getMin_price());
                        mEtMaxPrice.setText(bean.get(position).getMax_price());
                        priceAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        String goods_name = getIntent().getStringExtra("goods_name");
        String three_id = getIntent().getStringExtra("three_id");
        min_price = getIntent().getStringExtra("min_price");
        max_price = getIntent().getStringExtra("max_price");
        json = getIntent().getStringExtra("json");
        if (TextUtils.isEmpty(goods_name)) {
            goods_name = "";
        }
        if (TextUtils.isEmpty(three_id)) {
            three_id = "";
        }
        //已输入价格 弹窗直接显示
        if (TextUtils.isEmpty(min_price)) {
            min_price = "";
        } else {
            mEtMinPrice.setText(min_price);
        }
        if (TextUtils.isEmpty(max_price)) {
            max_price = "";
        } else {
            mEtMaxPrice.setText(max_price);
        }
        // The stored json is only logged here. Selections are not restored from it, so the group
        // lists start from whatever the server returns.
        if (TextUtils.isEmpty(json)) {
            json = "";
        } else {
            Log.e(TAG, json);
        }
        // The price groups are requested with empty arguments. Only the tab bar groups depend on
        // goods_name and three_id.
        mPresenter.goods_get_price_list("", "");
        mPresenter.goods_get_tabbar_list(goods_name, three_id);
    }

    @Override
    public void getError(int errorCode) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mView:
                finish();
                break;
            case R.id.mTvConfirm:
                JSONArray mArray = new JSONArray();
                JSONObject jsonObject;

                // Builds one object per tab bar group: name is the group title, and title joins
                // the selected item titles with a comma after each. For example, if items "A" and
                // "C" are selected the title is "A,C,"; if none are, it is "". A group is added
                // even when nothing in it is selected.
                for (int j = 0; j < screenAdapter.getData().size(); j++) {
                    jsonObject = new JSONObject();
                    String mTitle = "";
                    for (int k = 0; k < screenAdapter.getData().get(j).getList().size(); k++) {
                        if (screenAdapter.getData().get(j).getList().get(k).isSelect()) {
                            mTitle = mTitle + screenAdapter.getData().get(j).getList().get(k).getTitle() + ",";
                        }
                    }

                    try {
                        jsonObject.put("name", screenAdapter.getData().get(j).getTitle());
                        jsonObject.put("title", mTitle);
                        mArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The pretty selections go last, as their own object. Its fixed name is the same
                // title that goods_get_price_list matches to fill prettyAdapter.
                jsonObject = new JSONObject();
                String prettyName = "美美为您筛选";
                String mTitle = "";
                for (int j = 0; j < prettyAdapter.getData().size(); j++) {
                    if (prettyAdapter.getData().get(j).isSelect()) {
                        mTitle = mTitle + prettyAdapter.getData().get(j).getTitle() + ",";
                    }
                }
                try {
                    jsonObject.put("name", prettyName);
                    jsonObject.put("title", mTitle);
                    mArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonStr = mArray.toString();
                Log.e(TAG, jsonStr);

                // The returned bounds are the trimmed text of the fields, so a value typed by hand
                // counts the same as one picked from the price grid.
                min_price = mEtMinPrice.getText().toString().trim();
                max_price = mEtMaxPrice.getText().toString().trim();

                // The result reuses the launching Intent, so any other extras it carried, such as
                // goods_name, go back to the caller too.
                Intent intent = getIntent();
                intent.putExtra("min_price", min_price);
                intent.putExtra("max_price", max_price);
                intent.putExtra("json", jsonStr);
                // Confirm and reset both use 1026. After a reset the caller sees empty strings for
                // min_price, max_price and json.
                setResult(1026, intent);
                finish();
                break;
            case R.id.mTvResit:
                // The Intent extras are overwritten with "" below, so the next launch with this
                // result's extras starts with no filters.
                mEtMinPrice.setText("");
                mEtMaxPrice.setText("");
                for (int j = 0; j < prettyAdapter.getData().size(); j++) {
                    prettyAdapter.getData().get(j).setSelect(false);
                }
                prettyAdapter.notifyDataSetChanged();
                for (int j = 0; j < priceAdapter.getData().size(); j++) {
                    priceAdapter.getData().get(j).setSelect(false);
                }
                priceAdapter.notifyDataSetChanged();
                Intent intent2 = getIntent();
                intent2.putExtra("min_price", "");
                intent2.putExtra("max_price", "");
                intent2.putExtra("json", "");
                setResult(1026, intent2);
                finish();
                break;
            case R.id.mLayMore:
                // Both the icon and the visibility are read from the new value, so the two stay in
                // step after any number of taps.
                isShow = !isShow;
                mIvMore.setImageResource(isShow ? R.mipmap.icon_screen_up : R.mipmap.icon_screen_down);
                rvPrice.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void goods_get_tabbar_list(BaseListEntity entity) {
        // A null or empty datalist calls setList(null), which empties the tab bar list rather than
        // keeping the old groups.
        List<ShopScreenEntity> data = entity.getData().getDatalist();
        if (null != data && data.size() > 0) {
            screenAdapter.setList(data);
        } else {
            screenAdapter.setList(null);
        }
    }

    @Override
    public void goods_get_price_list(BaseListEntity entity) {
        // Groups are sent to adapters by an exact match on the title. Groups with other titles are
        // dropped, and an empty or null list leaves both adapters as they were.
        List<ShopScreenEntity> data = entity.getData().getDatalist();
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getTitle().equals("美美为您筛选")) {
                    prettyAdapter.setList(data.get(i).getList());
                } else if (data.get(i).getTitle().equals("价格")) {
                    priceAdapter.setList(data.get(i).getList());
                }
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
