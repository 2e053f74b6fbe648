/*
 * Builds a three-wheel province, city and county picker in a popup, filled from the area tree
 * returned by initProvinceUtils.getAreaTree. MWheelOptions links the three LoopViews. Its change
 * callback keeps the title showing the names currently scrolled to. Cancel and confirm both
 * dismiss the window. Only confirm with a selected county reports the three selected items to the
 * listener.
 */
package com.torridex.ddop_seller.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.initProvinceUtils;
import com.zennoro.districtpicker.AreaInfoBean;
import com.zennoro.districtpicker.LoopView;
import com.zennoro.districtpicker.MWheelOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省市区三级选择窗口，数据来自本地地区表（initProvinceUtils.getAreaTree）。
 * 标题显示当前滚到的地区；点确定且三级都已选中时回调 OnOptionsSelectListener。
 */
public class OptionsWindowHelper {

    /**
     * Called with the province, city and county selected on the three wheels.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelected(AreaInfoBean item0, AreaInfoBean item1, AreaInfoBean item2);
    }

    /**
     * Returns the window without showing it; the caller chooses where to show it.
     */
    public static PopupWindow createOptionsWindow(Activity activity, final OnOptionsSelectListener listener) {
        View view = View.inflate(activity, R.layout.popup_options_picker, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);

        final LoopView province = (LoopView) view.findViewById(R.id.wv_option1);
        final LoopView city = (LoopView) view.findViewById(R.id.wv_option2);
        final LoopView county = (LoopView) view.findViewById(R.id.wv_option3);
        final TextView title = (TextView) view.findViewById(R.id.tv_options_title);

        // The nested map becomes three parallel lists. Index i in all three refers to the same
        // province. For that province, the city list and the county lists both come from the same
        // inner map, as its keys and its values.
        List<AreaInfoBean> provinces = new ArrayList<>();
        List<List<AreaInfoBean>> cities = new ArrayList<>();
        List<List<List<AreaInfoBean>>> counties = new ArrayList<>();
        for (Map.Entry<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>> entry : initProvinceUtils.getAreaTree().entrySet()) {
            provinces.add(entry.getKey());
            cities.add(new ArrayList<>(entry.getValue().keySet()));
            counties.add(new ArrayList<>(entry.getValue().values()));
        }
        new MWheelOptions(province, city, county).setPicker(provinces, cities, counties,
                new MWheelOptions.OnItemChangeListener() {
                    @Override
                    public void onItemChange(AreaInfoBean item1, AreaInfoBean item2, AreaInfoBean item3) {
                        // Joins the non-null names with spaces and trims the result, so items "A",
                        // "B" and null give the title "A B".
                        StringBuilder sb = new StringBuilder();
                        for (AreaInfoBean item : new AreaInfoBean[]{item1, item2, item3}) {
                            if (item != null) {
                                sb.append(item.getName()).append(' ');
                            }
                        }
                        title.setText(sb.toString().trim());
                    }
                });

        // Shared by both buttons; the id check decides whether the listener is called.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                AreaInfoBean item2 = (AreaInfoBean) county.getSelectedItem();
                // A null county selection means confirm closes the window without reporting
                // anything.
                if (v.getId() == R.id.tv_options_confirm && item2 != null) {
                    listener.onOptionsSelected((AreaInfoBean) province.getSelectedItem(),
                            (AreaInfoBean) city.getSelectedItem(), item2);
                }
            }
        };
        view.findViewById(R.id.tv_options_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_options_confirm).setOnClickListener(clickListener);
        return window;
    }
}
