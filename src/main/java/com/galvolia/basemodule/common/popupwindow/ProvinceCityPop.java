/*
 * Provides a bottom popup with three linked wheels, province, city and area, filled from the
 * region.json asset. The asset is a JSON array of provinces, each holding a children array of
 * cities, and each city a children array of areas; every node has a name and an id. Selecting a
 * province refills the city and area wheels. Selecting a city refills the area wheel. Each change
 * keeps the chosen names in area and their ids in id_2, always reset to the first child.
 * Confirming hands both arrays to the IviewProvinceCity callback. Showing the popup dims the host
 * activity until it is dismissed.
 */
package com.galvolia.basemodule.common.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvolia.basemodule.R;
import com.galvolia.basemodule.common.utils.MyUtils;
import com.galvolia.basemodule.common.view.IviewProvinceCity;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceCityPop extends PopupWindow implements View.OnClickListener  {
    private WheelView wv_province, wv_city, wv_area;
    private List<String> provinceList, cityList, areaList;
    /**
     * Runs parallel to areaList: the id at index i belongs to the area name at index i. The area
     * listener reads both lists at the same position.
     */
    private List<String> idAreaList;
    /**
     * Index 0 is province, 1 is city and 2 is area, both for names here and for ids in id_2.
     */
    private String area[] = new String[]{"", "", ""};
    private String[] id_2 = new String[]{"", "", ""};
    private TextView cancle_tv, sure_tv;
    private Context context;
    private View mview;
    private IviewProvinceCity iviewProvinceCity;
    public ProvinceCityPop(Context context,IviewProvinceCity iviewProvinceCity){
        super(context);
        this.context = context;
        this.iviewProvinceCity = iviewProvinceCity;
        init();
    }

    /**
     * The constructor's context must be an AppCompatActivity, because the cast further down would
     * throw otherwise.
     */
    void init() {
        mview = LayoutInflater.from(context).inflate(R.layout.province_city_pop, null);
        setContentView(mview);
        wv_province = (WheelView) mview.findViewById(R.id.wv_province);
        wv_city = (WheelView) mview.findViewById(R.id.wv_city);
        wv_area = (WheelView) mview.findViewById(R.id.wv_area);
        cancle_tv = (TextView) mview.findViewById(R.id.cancle_tv);
        sure_tv = (TextView) mview.findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);

        wv_province.setVisibleItems(5);
        wv_city.setVisibleItems(5);
        wv_area.setVisibleItems(5);
        wv_province.setShowDivider(true);
        wv_city.setShowDivider(true);
        wv_area.setShowDivider(true);
        wv_province.setTextSize(45);
        wv_city.setTextSize(45);
        wv_area.setTextSize(45);
        wv_province.setDividerColor(Color.parseColor("#EC325A"));
        wv_city.setDividerColor(Color.parseColor("#EC325A"));
        wv_area.setDividerColor(Color.parseColor("#EC325A"));
        wv_province.setResetSelectedPosition(true);
        wv_city.setResetSelectedPosition(true);
        wv_area.setResetSelectedPosition(true);
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();
        idAreaList = new ArrayList<>();
        String address = MyUtils.getJson(context, "region.json");
        try {
            JSONArray jSONArray = new JSONArray(address);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jsonObject = jSONArray.getJSONObject(i);
                provinceList.add(jsonObject.getString("name"));
                // Only the first province's id is stored, because province 0 is the initial
                // selection.
                if (i == 0) {
                    id_2[0] = jsonObject.getString("id");
                }
            }
            wv_province.setData(provinceList);
            // cities of the first province
            JSONArray option1 = jSONArray.getJSONObject(0).getJSONArray("children");
            for (int i = 0; i < option1.length(); i++) {
                JSONObject jSONObjects = (JSONObject) option1.get(i);
                cityList.add(jSONObjects.getString("name"));
                // Only the first city's areas are loaded, because city 0 is the initial selection.
                // Other cities are read when the city wheel changes.
                if (i == 0) {
                    id_2[1] = jSONObjects.getString("id");
                    JSONArray option2 = jSONObjects.getJSONArray("children");
                    for (int k = 0; k < option2.length(); k++) {
                        JSONObject object = option2.getJSONObject(k);
                        areaList.add(object.getString("name"));
                        idAreaList.add(object.getString("id"));
                        // The initial area id is the first area's id, matching area[2]. The wheel
                        // handlers below set both from the same index.
                        if (k == 0) {
                            id_2[2] = object.getString("id");
                        }
                    }
                }
            }
            wv_city.setData(cityList);
            wv_area.setData(areaList);

            area[0] = provinceList.get(0);
            area[1] = cityList.get(0);
            area[2] = areaList.get(0);

            // City listener for the first province, used until the province wheel changes.
            wv_city.setOnItemSelectedListener(cityListener(option1));

            // On a province change, the city and area lists are rebuilt from that province's
            // children, with city 0 and its areas as the new selection. For example, picking
            // position 3 reads jSONArray[3], sets id_2[0] to its id and fills cityList with its
            // cities.
            wv_province.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelView view, Object data, int position) {
                    cityList.clear();
                    areaList.clear();
                    idAreaList.clear();
                    area[0] = provinceList.get(position);
                    try {
                        // position indexes jSONArray in the same order the names were added to
                        // provinceList.
                        JSONObject jSONObjects = (JSONObject) jSONArray.get(position);
                        id_2[0] = jSONObjects.getString("id");
                        JSONArray option1 = jSONObjects.getJSONArray("children");
                        for (int j = 0; j < option1.length(); j++) {
                            JSONObject jsonObject1 = option1.getJSONObject(j);
                            jsonObject1.getString("name");
                            cityList.add(jsonObject1.getString("name"));
                            if (j == 0) {
                                id_2[1] = jsonObject1.getString("id");
                                JSONArray option2 = jsonObject1.getJSONArray("children");
                                for (int k = 0; k < option2.length(); k++) {
                                    JSONObject jsonObject2 = option2.getJSONObject(k);
                                    areaList.add(jsonObject2.getString("name"));
                                    idAreaList.add(jsonObject2.getString("id"));
                                    if (k == 0) {
                                        id_2[2] = jsonObject2.getString("id");
                                    }
                                }
                            }
                        }
                        wv_city.setData(cityList);
                        wv_area.setData(areaList);

                        area[1] = cityList.get(0);
                        area[2] = areaList.get(0);
                        // The city listener is bound to a specific children array. Without
                        // rebinding, a city pick would read cities of the previously selected
                        // province.
                        wv_city.setOnItemSelectedListener(cityListener(option1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // This listener reads the areaList and idAreaList fields, which are cleared and
            // refilled in place. It therefore stays correct after province or city changes.
            wv_area.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelView view, Object data, int position) {
                    area[2] = areaList.get(position);
                    id_2[2] = idAreaList.get(position);
                }
            });
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getWidth();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, focusable and outside-touchable settings together let a touch
        // outside the popup dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.DetailAnimation);
        setFocusable(true);
        this.setOutsideTouchable(true);
    }

    /**
     * The city wheel's listener for one province's cities: it fills the area wheel from the chosen
     * city and selects its first area.
     */
    private WheelView.OnItemSelectedListener cityListener(final JSONArray option1) {
        return new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView view, Object data, int position) {
                areaList.clear();
                area[1] = cityList.get(position);
                idAreaList.clear();
                try {
                    // position matches cityList, because both were filled from option1 in the same
                    // order.
                    JSONObject cityName = (JSONObject) option1.get(position);
                    id_2[1] = cityName.getString("id");
                    JSONArray option2 = cityName.getJSONArray("children");
                    for (int i = 0; i < option2.length(); i++) {

                        // This local variable hides the area field only inside the loop. After the
                        // loop, area again refers to the field array.
                        JSONObject area = (JSONObject) option2.get(i);
                        areaList.add(area.getString("name"));
                        idAreaList.add(area.getString("id"));
                    }

                    wv_area.setData(areaList);
                    area[2] = areaList.get(0);
                    id_2[2] = idAreaList.get(0);

                    // Replaces the area listener with one that has the same behavior; it reads the
                    // same shared lists.
                    wv_area.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(WheelView view, Object data, int position) {
                            area[2] = areaList.get(position);
                            id_2[2] = idAreaList.get(position);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Anchors the popup to the bottom center of the window that holds parent, then dims the host
     * activity.
     */
    public void showAtScreenBottom(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popOutShadow();
    }
    // dims the activity window while the popup is shown
    private void popOutShadow() {
        // The context must also be an Activity, because the cast throws otherwise.
        final Window window = ((Activity)context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        // Each call replaces any earlier dismiss listener. Every dismissal, whether from cancel,
        // confirm or an outside touch, restores full opacity.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sure_tv) {
            // The receiver gets the live arrays, not copies. Later wheel changes will show through
            // any reference it keeps.
            iviewProvinceCity.getProvinceAndCity(area, id_2);
            dismiss();
        } else if (id == R.id.cancle_tv) {
            dismiss();
        }
    }
}
