/*
 * Lets the seller choose the start and end of a business closure with date pickers, checks both
 * times, and asks SetCloseBusinessPresenter to save them. Tapping either edit opens MyDatePicker.
 * Confirm parses both texts as yyyy-MM-dd HH:mm:ss and requires both to be after the current time,
 * the end after the begin, and at most 90 days apart. Only then does it show the loading dialog
 * and call setCloseBusiness. showCloseResult then posts UpdateMyShopEvent and closes the screen.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.event.UpdateMyShopEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISetCloseBusinessPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.SetCloseBusinessPresenter;
import com.torridex.ddop_seller.mvp.view.home.ISetCloseBusinessView;
import com.torridex.ddop_seller.utils.DateUtils;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.ProvinceWheel.MyDatePicker;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**设置歇业界面*/
public class SetCloseBusinessActivity extends BaseActivity implements ISetCloseBusinessView {

    @Bind(R.id.et_begin_time) EditText beginTimeEdit;
    @Bind(R.id.et_end_time) EditText endTimeEdit;
    @Bind(R.id.tv_set_comfirm) TextView confirmButton;
    private Dialog loadingDialog;

    /**
     * The presenter comes from showLoading2, which builds a SetCloseBusinessPresenter with this
     * activity as its view.
     */
    @Override protected Presenter createPresenter() {
        return showLoading2();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setclosebusiness);
        ButterKnife.bind(this);
        setupListeners();
        findTitleBar().setTitle(getString(R.string.set_close_time));
    }

    private void setupListeners() {
        beginTimeEdit.setOnClickListener(this);
        // With focus in touch mode off, a tap does not focus the edit for typing but reaches
        // onClick, which opens the date picker.
        beginTimeEdit.setFocusableInTouchMode(false);
        endTimeEdit.setOnClickListener(this);
        endTimeEdit.setFocusableInTouchMode(false);
        confirmButton.setOnClickListener(this);
    }

    protected ISetCloseBusinessPresenter showLoading2() {
        return new SetCloseBusinessPresenter(this);
    }

    @Override public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
        loadingDialog.show();
    }

    @Override public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override public void showRetry() {

    }

    @Override public void hideRetry() {

    }

    @Override public void showError(String message) {
        // Empty messages are dropped, so no blank toast appears.
        if (!android.text.TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override public Context getContext() {
        return this;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            //打开日期选择器
            case R.id.et_begin_time:
                openDatePicker(beginTimeEdit, beginTimeEdit.getText().toString().trim());

                break;

            case R.id.et_end_time:
                // An empty end time opens the picker at the begin time, and openDatePicker falls
                // back to the current time if that is empty too.
                String endtime = endTimeEdit.getText().toString().trim();
                if (android.text.TextUtils.isEmpty(endtime)) {
                    endtime = beginTimeEdit.getText().toString().trim();
                }
                //打开日期选择器
                openDatePicker(endTimeEdit, endtime);
                break;

            case R.id.tv_set_comfirm:
                String beginT = beginTimeEdit.getText().toString().trim();
                String endT = endTimeEdit.getText().toString().trim();
                if (android.text.TextUtils.isEmpty(beginT)) {
                    showError(getString(R.string.please_set_begintiem));
                    break;
                }
                if (android.text.TextUtils.isEmpty(endT)) {
                    showError(getString(R.string.please_set_endtiem));
                    break;
                }
                // All three times go through the same seconds-precision format, so the current
                // time is compared on the same footing as the picked ones.
                String localTime = DateUtils.getCurrentTime();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar c1 = Calendar.getInstance();
                Calendar c2 = Calendar.getInstance();
                Calendar c3 = Calendar.getInstance();
                try {
                    c1.setTime(df.parse(beginT));
                    c2.setTime(df.parse(endT));
                    c3.setTime(df.parse(localTime));
                } catch (ParseException e) {
                    System.err.println("格式不正确");
                }
                // compareTo gives a negative, zero or positive value; zero or less means a time is
                // not after now, and both checks below reject that.
                int result1 = c1.compareTo(c3);
                int result2 = c2.compareTo(c3);
                if (result1 <= 0) {//开始时间不晚于当前时间
                    showError("歇业的开始时间不能早于当前时间");
                    break;
                }
                if (result2 <= 0) {//结束时间不晚于当前时间
                    showError("歇业的结束时间不能早于当前时间");
                    break;
                }

                int result = c1.compareTo(c2);
                // Equal times and a reversed order give the same message; only an end strictly
                // later than the begin continues.
                if (result == 0) {
                    showError(getString(R.string.endtime_ago_begintime));
                    break;
                } else if (result < 0) {
                    // The limit is 90 x 24 x 3600 x 1000 = 7,776,000,000 ms, which is above the
                    // int range, so the L suffix keeps the product a long; a span of exactly 90
                    // days passes, because the test is strictly greater.
                    if (c2.getTimeInMillis() - c1.getTimeInMillis() > 90L * 24 * 3600 * 1000) {
                        showError("歇业的时间不可超过三个月");
                        break;
                    }
                    // The loading dialog goes up before the request, which passes a fixed "1" with
                    // the two time strings.
                    showLoading();
                    ((ISetCloseBusinessPresenter) presenter).setCloseBusiness("1", beginT, endT);
                } else {
                    showError(getString(R.string.endtime_ago_begintime));
                    break;
                }

                break;
            default:

                break;
        }
    }

    /**
     * Opens the picker on tv at startTime, or at DateUtils.getCurrentTime() when startTime is
     * empty; the picker also receives confirmButton.
     */
    private void openDatePicker(EditText tv, String startTime) {
        MyDatePicker picker = new MyDatePicker(this);
        if (!android.text.TextUtils.isEmpty(startTime)) {
            picker.showDatePicker(tv, confirmButton, startTime);
        } else {
            picker.showDatePicker(tv, confirmButton, DateUtils.getCurrentTime());
        }
    }

    /**
     * The result text is not shown; UpdateMyShopEvent is posted on the default EventBus for its
     * subscribers, then the screen closes.
     */
    @Override public void showCloseResult(String result) {
        EventBus.getDefault().post(new UpdateMyShopEvent());
        finish();
    }
}
