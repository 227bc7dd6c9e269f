/*
 * Fills three NumberPickers as a cascade from the area data that Gson parses out of the raw
 * area.json resource. Picker values are indexes into the province, city and area lists, and
 * province() and city() read them back that way. Changing the province refills the cities and
 * areas from their first entries; changing the city refills only the areas. The OK button passes
 * the names and region ids of the current pick to the listener as one comma-joined string, and
 * both buttons dismiss the dialog.
 */
package com.jt.junying.view.choosearea;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.jt.junying.R;
import com.jt.junying.bean.ProvinceCityBean;

import java.io.InputStreamReader;
import java.util.List;

/**
 * Picks a province, a city and an area from the area list the app ships (res/raw/area.json).
 */
public class AreaChooseDialog extends Dialog implements NumberPicker.OnValueChangeListener, View.OnClickListener {
    public ProvinceCityBean areaData;
    private final AreaChooseListener listener;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;

    /** type 1: down to the area. */
    public AreaChooseDialog(Context context, int themeResId, AreaChooseListener listener, int type) {
        super(context, themeResId);
        this.listener = listener;
        areaData = new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.area)), ProvinceCityBean.class);
        setContentView(R.layout.dialog_area_choose);
        provincePicker = (NumberPicker) findViewById(R.id.area_province);
        cityPicker = (NumberPicker) findViewById(R.id.area_city);
        areaPicker = (NumberPicker) findViewById(R.id.area_area);
        provincePicker.setOnValueChangedListener(this);
        cityPicker.setOnValueChangedListener(this);
        findViewById(R.id.area_ok).setOnClickListener(this);
        findViewById(R.id.area_cancel).setOnClickListener(this);
        // Names are kept in list order so picker value i is index i of getProvince_list, which
        // province() relies on.
        String[] provinces = new String[areaData.getProvince_list().size()];
        for (int i = 0; i < provinces.length; i++) provinces[i] = areaData.getProvince_list().get(i).getProvince_name();
        setNames(provincePicker, provinces, 0);
        showCities(0, 0);
    }

    public void showDialog() {
        show();
    }

    /**
     * The province is set first because showCities reads the city list through the province
     * picker; setValue does not call onValueChange, so the lists are refilled here.
     */
    public void showWithSelection(int province, int city, int area) {
        provincePicker.setValue(province);
        showCities(city, area);
        show();
    }

    private ProvinceCityBean.ProvinceListEntity province() {
        return areaData.getProvince_list().get(provincePicker.getValue());
    }

    private ProvinceCityBean.ProvinceListEntity.CityListEntity city() {
        return province().getCity_list().get(cityPicker.getValue());
    }

    private void showCities(int city, int area) {
        List<ProvinceCityBean.ProvinceListEntity.CityListEntity> cities = province().getCity_list();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) names[i] = cities.get(i).getCity_name();
        // The city picker is set before showAreas because city() reads its new value.
        setNames(cityPicker, names, city);
        showAreas(area);
    }

    private void showAreas(int area) {
        List<ProvinceCityBean.ProvinceListEntity.CityListEntity.AreaListEntity> areas = city().getArea_list();
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) names[i] = areas.get(i).getArea_name();
        setNames(areaPicker, names, area);
    }

    private static void setNames(NumberPicker picker, String[] names, int value) {
        // Clearing the names before changing the range keeps the picker from pairing a wider range
        // with the shorter old array, for example 3 old names with a new maximum of 9, which would
        // index past the array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == provincePicker) {
            // Only the province and city pickers report here, so anything other than the province
            // picker is a city change.
            showCities(0, 0);
        } else {
            showAreas(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.area_ok) {
            ProvinceCityBean.ProvinceListEntity.CityListEntity.AreaListEntity area = city().getArea_list().get(areaPicker.getValue());
            listener.onAreaSelected(province().getProvince_name() + "," + city().getCity_name() + "," + area.getArea_name()
                    + "," + province().getRegion_id() + "," + city().getRegion_id() + "," + area.getRegion_id());
        }
        dismiss();
    }
}
