/*
 * Singleton that parses the province, city and district tree on first use and, on each
 * showCityPicker call, opens a bottom dialog with three list columns. The three index fields are
 * the shared selection state: a click in a column sets its index, resets the lower indices to 0
 * and refills the lower columns through showCities and showDistricts, and confirm reads the three
 * indices back out of provinceList. setConfig and setOnCityItemClickListener must be called before
 * showCityPicker, since the adapters read the config when they are built and the buttons call the
 * listener without a null check.
 */
package com.solrelio.shop.widget.cityPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.R;
import com.solrelio.shop.widget.cityPicker.bean.CityBean;
import com.solrelio.shop.widget.cityPicker.bean.DistrictBean;
import com.solrelio.shop.widget.cityPicker.bean.ProvinceBean;
import com.solrelio.shop.widget.cityPicker.utils.CityConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择器：底部弹框，省、市、区三列，点击上一级刷新下一级，确定时回调选中的三项。
 * 数据来自 assets/city_data.json。
 */
public class CityPickerView {

    private static final String CITY_DATA = "city_data.json";

    /**
     * getInstance has no locking, so it relies on being called from one thread; every caller
     * shares this one instance along with its config and listener.
     */
    private static CityPickerView instance;

    /**
     * Supplies the item layout and text view id for every column; it is read when each NameAdapter
     * is built and on every getView.
     */
    private CityConfig config;
    private OnCityItemClickListener onCityItemClickListener;
    /**
     * Parsed once and cached for the life of the singleton; later calls reuse it even when they
     * pass a different Context.
     */
    private List<ProvinceBean> provinceList;

    /**
     * Current selection; each index points into the list chosen one level up, so cityIndex indexes
     * the cities of the province at provinceIndex.
     */
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    private CityPickerView() {
    }

    public static CityPickerView getInstance() {
        if (instance == null) {
            instance = new CityPickerView();
        }
        return instance;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.onCityItemClickListener = onCityItemClickListener;
    }

    public void showCityPicker(Context context) {
        // The asset is read and parsed on the calling thread the first time the picker is shown.
        if (provinceList == null) {
            provinceList = loadData(context);
        }
        // Every opening starts at the first province, city and district instead of the previous
        // choice.
        provinceIndex = 0;
        cityIndex = 0;
        districtIndex = 0;

        final Dialog dialog = new Dialog(context, R.style.widget_dialog);
        dialog.setContentView(R.layout.widget_city_picker);
        Window window = dialog.getWindow();
        // Bottom gravity plus full width makes the dialog sit along the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView lvProvince = dialog.findViewById(R.id.widget_lv_province);
        ListView lvCity = dialog.findViewById(R.id.widget_lv_city);
        ListView lvDistrict = dialog.findViewById(R.id.widget_lv_district);

        final NameAdapter provinceAdapter = new NameAdapter(context);
        final NameAdapter cityAdapter = new NameAdapter(context);
        final NameAdapter districtAdapter = new NameAdapter(context);
        lvProvince.setAdapter(provinceAdapter);
        lvCity.setAdapter(cityAdapter);
        lvDistrict.setAdapter(districtAdapter);

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : provinceList) {
            provinceNames.add(province.getName());
        }
        // Filling the province column and then calling showCities fills all three columns for the
        // indices 0, 0, 0.
        provinceAdapter.setNames(provinceNames, provinceIndex);
        showCities(cityAdapter, districtAdapter);

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                // Lower levels go back to 0 before the refill, since the old city index may not
                // exist in the newly chosen province.
                cityIndex = 0;
                districtIndex = 0;
                provinceAdapter.setSelected(position);
                showCities(cityAdapter, districtAdapter);
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                districtIndex = 0;
                cityAdapter.setSelected(position);
                showDistricts(districtAdapter);
            }
        });
        lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
                districtAdapter.setSelected(position);
            }
        });

        dialog.findViewById(R.id.widget_tv_city_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first and the listener is called after, so a null
                // listener throws NullPointerException once the dialog has closed.
                onCityItemClickListener.onCancel();
            }
        });
        dialog.findViewById(R.id.widget_tv_city_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A province with no cities or a city with no districts makes get(0) throw here.
                ProvinceBean province = provinceList.get(provinceIndex);
                CityBean city = province.getCityList().get(cityIndex);
                DistrictBean district = city.getDistrictList().get(districtIndex);
                onCityItemClickListener.onSelected(province, city, district);
            }
        });
        dialog.show();
    }

    private void showCities(NameAdapter cityAdapter, NameAdapter districtAdapter) {
        List<String> names = new ArrayList<>();
        // This method reads the cities of the selected province and leaves cityIndex as the caller
        // set it.
        for (CityBean city : provinceList.get(provinceIndex).getCityList()) {
            names.add(city.getName());
        }
        cityAdapter.setNames(names, cityIndex);
        // Refreshing the city column always refreshes the districts too, so the third column stays
        // in step with the second.
        showDistricts(districtAdapter);
    }

    private void showDistricts(NameAdapter districtAdapter) {
        List<String> names = new ArrayList<>();
        for (DistrictBean district : provinceList.get(provinceIndex).getCityList().get(cityIndex).getDistrictList()) {
            names.add(district.getName());
        }
        districtAdapter.setNames(names, districtIndex);
    }

    private List<ProvinceBean> loadData(Context context) {
        // try-with-resources closes the asset stream even when parsing fails; the file is read as
        // UTF-8 and must hold a JSON array of provinces.
        try (InputStream in = context.getAssets().open(CITY_DATA)) {
            return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception that propagates out of
            // showCityPicker.
            throw new RuntimeException(e);
        }
    }

    /**
     * 一列名称，使用配置的 item 布局，选中项红色显示
     */
    private class NameAdapter extends ArrayAdapter<String> {

        /**
         * Position drawn in red; both setNames and setSelected update it.
         */
        private int selected;

        NameAdapter(Context context) {
            // As an inner class it can read the picker's config, which must be set before this
            // line runs or it throws NullPointerException.
            super(context, config.getCustomItemLayout(), config.getCustomItemTextViewId(), new ArrayList<String>());
        }

        void setNames(List<String> names, int selected) {
            this.selected = selected;
            // With auto-notify off, clear and addAll land as one change followed by a single
            // notifyDataSetChanged.
            setNotifyOnChange(false);
            clear();
            addAll(names);
            notifyDataSetChanged();
        }

        void setSelected(int selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base getView inflates or reuses the configured layout and sets the name; the
            // color is set on every call, so a reused row never keeps an old highlight.
            View view = super.getView(position, convertView, parent);
            TextView textView = view.findViewById(config.getCustomItemTextViewId());
            textView.setTextColor(position == selected ? Color.parseColor("#E53935") : Color.parseColor("#333333"));
            return view;
        }
    }
}
