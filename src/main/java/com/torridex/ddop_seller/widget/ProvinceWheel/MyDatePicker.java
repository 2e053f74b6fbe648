/*
 * Builds a bottom PopupWindow from popup_date_picker and fills its DatePicker and 24-hour
 * TimePicker from a start-time string. On confirm it writes the chosen minute back to the target
 * EditText. Each call creates one Calendar and one SimpleDateFormat, and the parsing step, the
 * pickers and the confirm handler all share them.
 */
package com.torridex.ddop_seller.widget.ProvinceWheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.torridex.ddop_seller.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择（年月日 + 时分），确定后把 "yyyy-MM-dd HH:mm:00" 写入输入框。
 */
public class MyDatePicker {
    private final Context mContext;

    public MyDatePicker(Context context) {
        mContext = context;
    }

    /**
     * @param anchor    窗口显示在它所在窗口的底部
     * @param startTime 初始时间 "yyyy-MM-dd HH:mm:ss"，解析不了时从现在开始
     */
    public void showDatePicker(final EditText target, View anchor, String startTime) {
        // The same pattern parses startTime and formats the result. A fixed locale keeps the
        // output independent of device settings.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        try {
            // On a ParseException the calendar keeps the current time from getInstance, so the
            // pickers open at now.
            calendar.setTime(format.parse(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        View view = View.inflate(mContext, R.layout.popup_date_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dp_date);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.tp_time);
        // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
        // unchanged in both directions.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));

        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        view.findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.tv_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seconds are forced to 0, so the text always ends in ":00" whatever the seconds
                // of the start time were.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute(), 0);
                target.setText(format.format(calendar.getTime()));
                window.dismiss();
            }
        });
        // The anchor only supplies the window. Gravity.BOTTOM with zero offsets places the popup
        // at the bottom of that window.
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
