/*
 * Edits the end time of an existing closure period, and shows the begin time without changing it.
 * Both times arrive as intent extras. Tapping the end field opens a date picker. The confirm
 * button checks the times before passing them to the presenter's setCloseBusiness. When the
 * presenter reports back through showCloseResult, an UpdateMyShopEvent is posted and the screen
 * closes.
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

/*
修改歇业，仅可修改结束时间
 */
public class UpdateCloseBusinessActivity extends BaseActivity implements ISetCloseBusinessView{
    @Bind(R.id.tv_begin_text)
    TextView beginTextView;
    @Bind(R.id.tv_end_text)
    TextView endTextView;
    @Bind(R.id.et_begin_time)
    TextView beginTimeView;
    @Bind(R.id.et_end_time)
    EditText endTimeEdit;
    @Bind(R.id.tv_set_comfirm)
    TextView confirmView;
    private Dialog loadingDialog;
    /**
     * Filled from the "begintime" extra. It is sent to the presenter unchanged and must parse with
     * the "yyyy-MM-dd HH:mm:ss" pattern used on confirm.
     */
    private String beginTime;
    private String endTime;
    @Override
    protected Presenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.update_close_time));
        setContentView(R.layout.activity_updateclosebusiness);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to the bound views.
        stopRefresh();
    }

    private void stopRefresh() {
        beginTime = getIntent().getStringExtra("begintime");
        endTime = getIntent().getStringExtra("endtime");
        if(!TextUtils.isEmpty(beginTime)){
            beginTimeView.setText(beginTime);
        }
        if(!TextUtils.isEmpty(endTime)){
            endTimeEdit.setText(endTime);
        }
        confirmView.setOnClickListener(this);
        endTimeEdit.setOnClickListener(this);
        // With touch focus off, a tap on the field becomes a click that opens the picker instead
        // of a keyboard.
        endTimeEdit.setFocusableInTouchMode(false);

    }

    protected ISetCloseBusinessPresenter initPresenter() {
        return new SetCloseBusinessPresenter(UpdateCloseBusinessActivity.this);
    }


    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        // Empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_end_time:
                String endTimeStr = endTimeEdit.getText().toString().trim();
                if(TextUtils.isEmpty(endTimeStr)){
                    // An empty end field falls back to the displayed begin time, so the picker
                    // opens at the start of the closure.
                    endTimeStr = beginTimeView.getText().toString().trim();
                }
                showDatePicker(endTimeEdit,endTimeStr);
                break;
            case R.id.tv_set_comfirm:
                String endTime1 = endTimeEdit.getText().toString().trim();
                if(TextUtils.isEmpty(endTime1)){
                    showError(getString(R.string.please_set_endtiem));
                    return;
                }
//                表示设置歇业
                String currentTime = DateUtils.getCurrentTime();
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar beginCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                Calendar nowCalendar = Calendar.getInstance();
                try {
                    // A missing begin extra goes to the same format error as an unparsable string,
                    // which stops the save.
                    if (beginTime == null) {
                        throw new ParseException("begintime", 0);
                    }
                    beginCalendar.setTime(simpleDateFormat.parse(beginTime));
                    endCalendar.setTime(simpleDateFormat.parse(endTime1));
                    nowCalendar.setTime(simpleDateFormat.parse(currentTime));
                } catch (ParseException e) {
                    showError("格式不正确");
                    return;
                }
                int beginresult = beginCalendar.compareTo(nowCalendar);
                int endresult = endCalendar.compareTo(nowCalendar);
                // The end time must be strictly after the parsed DateUtils.getCurrentTime() value. Equal is
                // rejected too.
                if(endresult<=0){
                    showError("歇业的结束时间不能早于当前时间");
                    return;
                }
                // Begin must be strictly before end. An equal or a later begin gives the same
                // message.
                int result = beginCalendar.compareTo(endCalendar);
                if(result == 0){
                    showError(getString(R.string.endtime_ago_begintime));
                    return;
                } else if(result < 0){
                    // The span limit is 90L * 24 * 3600 * 1000 = 7,776,000,000 ms. It needs the
                    // long literal because the value exceeds the int maximum of 2,147,483,647.
                    if(endCalendar.getTimeInMillis() - beginCalendar.getTimeInMillis() > 90L * 24 * 3600 * 1000){
                        showError("歇业的时间不可超过三个月");
                        return;
                    }
                    // Only this branch reaches the presenter. Every other path has already
                    // returned with an error message.
                    showLoading();
                    ((ISetCloseBusinessPresenter) presenter).setCloseBusiness("1",beginTime,endTime1);
                } else if(result > 0){
                    showError(getString(R.string.endtime_ago_begintime));
                    return;
                }

                break;
            default:
                break;
        }
    }

    /**
     * The picker is preset to startTime, or to DateUtils.getCurrentTime() when startTime is empty.
     */
    private void showDatePicker(EditText endTimeEdit, String startTime) {
        MyDatePicker selectPicker = new MyDatePicker(this);
        if(!TextUtils.isEmpty(startTime)){
            selectPicker.showDatePicker(endTimeEdit, confirmView, startTime);
        }else{
            selectPicker.showDatePicker(endTimeEdit, confirmView, DateUtils.getCurrentTime());
        }
    }

    @Override
    public void showCloseResult(String result) {
        // The result string is not used. Success is signalled only by posting UpdateMyShopEvent
        // and closing the screen.
        EventBus.getDefault().post(new UpdateMyShopEvent());
        finish();
    }
}
