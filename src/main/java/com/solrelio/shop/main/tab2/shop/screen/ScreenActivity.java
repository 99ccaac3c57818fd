/*
 * Shows a filter screen whose option grids are loaded from the price-list service, lets the user
 * pick options and a price range, and hands the choices back to the caller as activity result
 * extras. onCreate runs initViews, then initListeners, then initData; initData seeds the price
 * boxes from the launching intent and starts getPriceList, whose response fills the "美美为您筛选" and
 * "价格" grids. Selection state lives in each list item's select flag, which the click listeners
 * flip and onClick later reads. Confirm serializes the selections into a JSON array string and
 * returns it with result code 1026; reset returns empty values with the same code.
 */
package com.solrelio.shop.main.tab2.shop.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.ShopScreenEntity;
import com.solrelio.shop.main.tab2.adapter.ScreenAdapter;
import com.solrelio.shop.main.tab2.adapter.ScreenPrettyAdapter;
import com.solrelio.shop.main.tab2.adapter.ScreenPriceAdapter;
import com.solrelio.shop.utils.PreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选界面
 */
public class ScreenActivity extends Activity implements View.OnClickListener {

    private RecyclerView rvPretty;//美美为您筛选（RecyclerView）
    private RecyclerView rvPrice;//价格（RecyclerView）
    private EditText mEtMinPrice;//最低价格
    private EditText mEtMaxPrice;//最高价格
    private ImageView mIvMore;
    private RecyclerView mRecyclerView;//竖向RecyclerView

    private ScreenPrettyAdapter prettyAdapter;
    private ScreenPriceAdapter priceAdapter;
    private String TAG = ScreenActivity.class.getSimpleName();
    /**
     * Toggled by the mLayMore click; drives both the arrow icon and whether the price grid is
     * visible.
     */
    private boolean isShow = false;//是否展开
    /**
     * Its groups, each with a title and an item list, are serialized one JSON object per group on
     * confirm.
     */
    private ScreenAdapter screenAdapter;
    private String min_price = "";//最低价
    private String max_price = "";//最高价
    /**
     * Filter JSON passed in by the caller; it is only logged, because confirm rebuilds the
     * outgoing JSON from the current selections.
     */
    private String json="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab2_screen);
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        rvPretty = findViewById(R.id.rvPretty);
        rvPrice = findViewById(R.id.rvPrice);
        mEtMinPrice = findViewById(R.id.mEtMinPrice);
        mEtMaxPrice = findViewById(R.id.mEtMaxPrice);
        mIvMore = findViewById(R.id.mIvMore);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        rvPretty.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvPretty.setNestedScrollingEnabled(false);
        // Adapters start with no data; getPriceList fills the pretty and price grids once the
        // response arrives.
        prettyAdapter = new ScreenPrettyAdapter(null);
        rvPretty.setAdapter(prettyAdapter);

        // The price grid starts collapsed and is shown only after mLayMore expands it.
        rvPrice.setVisibility(View.GONE);
        rvPrice.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvPrice.setNestedScrollingEnabled(false);
        priceAdapter = new ScreenPriceAdapter(null);
        rvPrice.setAdapter(priceAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        screenAdapter = new ScreenAdapter(null);
        mRecyclerView.setAdapter(screenAdapter);
    }

    private void initListeners() {
        //美美为您筛选
        prettyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Multi-select: each tap flips only the tapped item, so any number of these
                // options can be selected at once.
                List<ShopScreenEntity.ListBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (data.get(position).isSelect()) {
                            data.get(position).setSelect(false);
                        } else {
                            data.get(position).setSelect(true);
                        }
                        prettyAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        //价格
        priceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Single-select: every item is cleared before the tapped one is set, so at most
                // one price range is marked.
                List<ShopScreenEntity.ListBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvText:

                        for (int j = 0; j < data.size(); j++) {
                            data.get(j).setSelect(false);
                        }
                        data.get(position).setSelect(true);

                        // The chosen range is copied into the edit boxes, and confirm reads the
                        // boxes rather than the selection, so a manual edit after tapping wins.
                        mEtMinPrice.setText(data.get(position).getMin_price());
                        mEtMaxPrice.setText(data.get(position).getMax_price());
                        priceAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void initData() {
        // goods_name and three_id are read here but not used further in this method.
        String goods_name = getIntent().getStringExtra("goods_name");
        String three_id = getIntent().getStringExtra("three_id");
        min_price = getIntent().getStringExtra("min_price");
        max_price = getIntent().getStringExtra("max_price");
        json = getIntent().getStringExtra("json");
        if (TextUtils.isEmpty(goods_name)) {
        }
        if (TextUtils.isEmpty(three_id)) {
        }
        // Missing extras are normalised to "" so later code never sees null; non-empty values
        // pre-fill the price boxes.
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
        if (TextUtils.isEmpty(json)) {
            json = "";
        }else {
            Log.e(TAG,json);
        }
        getPriceList();
    }

    /**
     * 价格列表
     */
    private void getPriceList() {
        // The request sends empty goods name and category id, so the lists returned do not depend
        // on the extras read in initData.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("goods_name", ""));
        params.add(new BasicNameValuePair("category_three_id", ""));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().goods_get_price_list(Api.getUrl(Api.WsMethod.goods_get_price_list, params),
                "", "", PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(this, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String info) {
                        JsonObject array = new JsonParser().parse(info).getAsJsonObject();
                        // Gson's toString keeps quotes on JSON strings, so this matches only when
                        // code is the bare number 0, not the string "0".
                        String code = array.get("code").toString();
                        if (code.equals("0")) {
                            Type type = new TypeToken<ArrayList<ShopScreenEntity>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // getJson returns "" when data or datalist is absent or malformed;
                            // Gson yields null for that input, which the following null check
                            // covers.
                            List<ShopScreenEntity> datalist = gson.fromJson(getJson(info, "datalist"), type);
                            if (datalist != null && datalist.size() > 0) {
                                for (int i = 0; i < datalist.size(); i++) {
                                    // Sections are routed by their exact title text; a section
                                    // with any other title is skipped.
                                    if (datalist.get(i).getTitle().equals("美美为您筛选")) {
                                        prettyAdapter.setList(datalist.get(i).getList());
                                    } else if (datalist.get(i).getTitle().equals("价格")) {
                                        priceAdapter.setList(datalist.get(i).getList());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Parses info, reads its data field as a nested JSON string, and returns the value under key1
     * from it, or "" when key1 holds JSON null or any parse step fails.
     */
    public String getJson(String info, String key1) {
        JSONObject jsonObject = null;
        String dataJson = "";
        try {
            jsonObject = new JSONObject(info);
            dataJson = jsonObject.getString("data");
            Log.w("dataJson: ", dataJson);
            JSONObject mdata = new JSONObject(dataJson);
            // getString throws when key1 is missing, so a missing key goes straight to the catch
            // and ends in "".
            Log.w("dataJson: ", mdata.getString(key1));
            if (!mdata.isNull(key1)) {
                return mdata.getString(key1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayMore:
                isShow = !isShow;
                // One tap expands (up icon, grid visible), the next collapses (down icon, grid
                // gone).
                mIvMore.setImageResource(isShow ? R.mipmap.icon_screen_up : R.mipmap.icon_screen_down);
                rvPrice.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case R.id.mTvConfirm:
                //确定
                JSONArray jsonArray = new JSONArray();
                // For each group the selected item titles are concatenated with a trailing comma:
                // selecting "A" and "B" gives "A,B,", and selecting nothing gives "".
                for (int i = 0; i < screenAdapter.getData().size(); i++) {
                    JSONObject objectSon = new JSONObject();
                    String title = "";
                    for (int j = 0; j < screenAdapter.getData().get(i).getList().size(); j++) {
                        if (screenAdapter.getData().get(i).getList().get(j).isSelect()) {
                            title += screenAdapter.getData().get(i).getList().get(j).getTitle() + ",";
                        }
                    }
                    try {
                        objectSon.put("name", screenAdapter.getData().get(i).getTitle());
                        objectSon.put("title", title);
                        jsonArray.put(objectSon);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //美美为您筛选
                JSONObject objectSon = new JSONObject();
                String prettyTitle = "";
                for (int i = 0; i < prettyAdapter.getData().size(); i++) {
                    if (prettyAdapter.getData().get(i).isSelect()) {
                        prettyTitle += prettyAdapter.getData().get(i).getTitle() + ",";
                    }
                }
                try {
                    objectSon.put("name", "美美为您筛选");
                    objectSon.put("title", prettyTitle);
                    jsonArray.put(objectSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String str = jsonArray.toString();
                Log.e(TAG, str);

                // Both bounds are trimmed text and may be empty; no numeric check or min/max
                // ordering is applied.
                min_price = mEtMinPrice.getText().toString().trim();
                max_price = mEtMaxPrice.getText().toString().trim();
                // Reusing the launching intent means its other extras, such as goods_name and
                // three_id, go back to the caller alongside the new values.
                Intent intent = getIntent();
                intent.putExtra("min_price", min_price);
                intent.putExtra("max_price", max_price);
                intent.putExtra("json", str);
                // The caller is expected to recognise result code 1026; reset below uses the same
                // code with empty values.
                setResult(1026, intent);
                // Like reset, this returns the extras and finishes.
                finish();
                break;
            case R.id.mTvResit:
                // Clearing the flags and boxes before finishing keeps the screen consistent with
                // the empty values it returns.
                mEtMinPrice.setText("");
                mEtMaxPrice.setText("");
                for (int i = 0; i < prettyAdapter.getData().size(); i++) {
                    prettyAdapter.getData().get(i).setSelect(false);
                }
                prettyAdapter.notifyDataSetChanged();

                for (int i = 0; i < priceAdapter.getData().size(); i++) {
                    priceAdapter.getData().get(i).setSelect(false);
                }
                priceAdapter.notifyDataSetChanged();

                Intent intent1 = getIntent();
                intent1.putExtra("min_price", "");
                intent1.putExtra("max_price", "");
                intent1.putExtra("json", "");
                setResult(1026, intent1);
                finish();
                break;
            case R.id.mView:
                // Finishing without setResult returns RESULT_CANCELED with no data, so the caller
                // keeps its previous filter.
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        /******************* 后退按钮   *******************/
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Returning true consumes the back release, so the default handling in super.onKeyUp
            // does not run; the activity is finished here instead.
            if (keyCode == KeyEvent.KEYCODE_BACK) {//后退按钮
                finish();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
