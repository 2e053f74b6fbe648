/*
 * Screen for creating or editing a freight template: a name, a charge style of weight (0) or
 * pieces (1), a default first/continued value and price in the top form, and a list of extra rows,
 * each tied to a set of delivery areas. onCreate reads the update flag and the template from the
 * intent. loadTemplateData splits the template's settings between the top form and the list
 * adapter, and text watchers cap the digits and decimals each box accepts. Tapping a row opens
 * TemplateSelectAddress with every area already in use; the chosen areas come back as a
 * TemplateSelectAddressEvent on the event bus and replace that row. Saving checks the top form,
 * asks for confirmation, then turns every row plus the top form into setListBean entries for the
 * presenter, whose callbacks set a result code and finish.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.zennoro.districtpicker.AreaInfoBean;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.adapter.NewAddressTempAdapter;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.HandleSelectAddressEntity;
import com.torridex.ddop_seller.domain.TemplateEntity;
import com.torridex.ddop_seller.domain.TemplateInfoData;
import com.torridex.ddop_seller.domain.setListBean;
import com.torridex.ddop_seller.event.TemplateSelectAddressEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.AddNewTemplateActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IAddNewTemplateActivityPresenter;
import com.torridex.ddop_seller.mvp.view.home.IAddNewTemplateActivityView;
import com.torridex.ddop_seller.utils.KeyBoardUtils;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加新模版
 */
public class AddNewTemplateActivity extends BaseActivity implements IAddNewTemplateActivityView {

    /**
     * The fields below are filled by the generated ViewBinder during ButterKnife.bind in onCreate
     * and nulled by its unbind; they must stay non-private so it can reach them.
     */
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.tv_set_new_address)
    TextView setNewAddressView;
    @Bind(R.id.tv_save)
    TextView saveView;
    @Bind(R.id.listView_addnew)
    ListView newTempList;
    @Bind(R.id.tv_show_style)
    TextView showStyleView;
    @Bind(R.id.iv_show_icon)
    ImageView showStyleIcon;

    @Bind(R.id.tv_front)
    TextView frontLabel;//首重,首件
    /**
     * Holds either the first weight (up to 6 characters, decimals allowed) or the first piece
     * count (up to 3 digits), depending on chargeStyle; see resetForm.
     */
    @Bind(R.id.tv_front_value)
    EditText frontValueInput;
    @Bind(R.id.tv_front_unit)
    TextView frontUnitView;//kg,件
    /**
     * Price boxes use watcher type 0: at most 5 whole digits, or at most 2 decimals after a dot.
     */
    @Bind(R.id.tv_front_price)
    EditText frontPriceInput;

    @Bind(R.id.tv_after)
    TextView afterLabel; //续重,续件
    @Bind(R.id.tv_after_value)
    EditText afterValueInput;
    @Bind(R.id.tv_after_unit)
    TextView afterUnitView; //kg,件
    @Bind(R.id.tv_after_price)
    EditText afterPriceInput;

    @Bind(R.id.name)
    EditText templateNameInput;//模版名称
    @Bind(R.id.ll_linearlayout)
    LinearLayout linearLayout;
    @Bind(R.id.view_line)
    View dividerLine;

    // 弹窗
    private PopupWindow stylePopup;
    // 按重量还是件数 0 重量 1 件数
    int chargeStyle = 1;

    /**
     * Areas most recently returned by the area picker; they are copied into the replacement row.
     */
    private List<AreaInfoBean> selectedAreas;
    View selectedItemView;
    /**
     * The row index and entity are captured on item click, and onEventMainThread relies on them;
     * an event arriving before any row was tapped finds selectedEntity null.
     */
    int selectedPosition;
    TemplateEntity selectedEntity;

    /**
     * Main-thread handler used to delay the keyboard-hide animation and to scroll after the list
     * grows.
     */
    Handler handler = new Handler();

    private Dialog mLoadingDialog;
    /**
     * Rebuilt on every row click from the areas of all rows, so the picker can see which areas
     * rows already hold.
     */
    List<AreaInfoBean> allAreas = new ArrayList<>();

    NewAddressTempAdapter templateAdapter;
    /**
     * Template passed in with the "data" extra, null when creating; its settings prefill the
     * screen only when isUpdate is true.
     */
    TemplateInfoData editingTemplate;
    boolean isUpdate;

    /**
     * Result codes handed to setResult by the save callbacks.
     */
    public static final int RESULT_CODE_UPDATED = 0x3C;
    public static final int RESULT_CODE_ADDED = 0x50;

    /**
     * Title bar height in px, measured once in onCreate and subtracted in the keyboard offset
     * calculation.
     */
    int titleBarHeight;
    long elapsedTime;
    long currentTime;
    long lastToggleTime;
    /**
     * Set by the keyboard callbacks; the delayed hide check reads it so that the layout is not
     * reset if the keyboard reopened within 250 ms.
     */
    boolean keyboardShowing;
    private long savedTime;

    @Override
    protected Presenter createPresenter() {
        // Supplies a new AddNewTemplateActivityPresenter bound to this view; the save dialog later
        // casts the presenter to IAddNewTemplateActivityPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.set_freighttemplate));
        // The layout must be set before ButterKnife.bind, otherwise the required views are missing
        // and binding throws.
        setContentView(R.layout.activity_addnewtemplate);
        ButterKnife.bind(this);
        // Extras are read before loadTemplateData because it branches on isUpdate and
        // editingTemplate.
        isUpdate = getIntent().getBooleanExtra("update", false);
        editingTemplate = getIntent().getParcelableExtra("data");
        // Measured before the keyboard listener is registered, since onKeyboardShown subtracts it.
        titleBarHeight = UIUtils.measureHeight(findTitleBar());
        loadTemplateData();
        bindClickListeners();
        // Registration is what lets onEventMainThread receive area picks; onDestroy undoes it.
        eventBus.register(this);
        registerKeyboardListener();
    }

    /**
     * Moves the bottom form up when the keyboard opens over a low field, and slides it back when
     * the keyboard closes.
     */
    private void registerKeyboardListener() {
            KeyBoardUtils.observeSoftKeyboard(this, new KeyBoardUtils.OnResultCallBack() {
                @Override
                public void onKeyboardHidden() {
                    keyboardShowing = false;
                    // The 250 ms delay lets a quick hide-then-show while switching fields pass
                    // without the layout bouncing, because the runnable resets only if
                    // keyboardShowing is still false.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!keyboardShowing) {
                                linearLayout.animate().translationY(0).setDuration(200).start();
                            }
                        }
                    }, 250);
                }

                @Override
                public void onKeyboardShown(int frameHeight) {
                    keyboardShowing = true;
                    currentTime = System.currentTimeMillis();
                    elapsedTime = currentTime - lastToggleTime;
                    // 获取点击的控件的屏幕坐标
                    int[] location = new int[2];
                    View view = getCurrentFocus();
                    if (view != null) {
                        int id=view.getId();
                        // The four front/after value and price inputs never trigger the shift;
                        // only other focused views, such as the name box, can.
                        if (R.id.tv_front_value!=id&&R.id.tv_front_price!=id&&R.id.tv_after_value!=id&&R.id.tv_after_price!=id){
                            view.getLocationInWindow(location);
                            // Worked example: a view at window y 900 with a 100 px title bar gives
                            // y = 900/2 - 100 = 350.
                            int y=location[1]/2-titleBarHeight;
                            if (y>30){
                                int dimen=(int)getResources().getDimension(R.dimen.DIMEN_370_0PX);
                                // dimen - y <= y means y is at least half the dimension; with y =
                                // 350 this holds for any dimension up to 700 px, and the layout
                                // then moves up by the full dimension.
                                if ((dimen-y)<=y){
                                    //有编辑框,键盘显示
                                    linearLayout.animate().translationY(-getContext().getResources().getDimension(R.dimen.DIMEN_370_0PX)).setDuration(200).start();
                                }
                            }
                        }
                    }
                }
            });
    }

    /**
     * In update mode fills the screen from editingTemplate; in both modes sets up the watchers and
     * the list adapter. With no settings the form stays empty and the adapter starts with an empty
     * list.
     */
    private void loadTemplateData() {
        List<TemplateEntity> templateEntities = new ArrayList<TemplateEntity>();
        if (isUpdate&&(editingTemplate!=null && editingTemplate.settingList.size()>0)) {
            templateEntities.clear();
            templateNameInput.setText(editingTemplate.templateName);
            // type must be an integer string, or Integer.valueOf throws NumberFormatException; the
            // parsed value becomes chargeStyle for both the form and the adapter.
            chargeStyle = Integer.valueOf(editingTemplate.type);
            if ("0".equals(editingTemplate.type)) {
                showStyleView.setText("按重量");
            } else {
                showStyleView.setText("按件数");
            }
            for (int i = 0; i < editingTemplate.settingList.size(); i++) {
                // The setting with isDefault "0" goes into the top form, and every other setting
                // becomes a list row; if several settings are "0", the last one overwrites the
                // form.
                if ("0".equals(editingTemplate.settingList.get(i).isDefault)) {
                    if ("1".equals(editingTemplate.type)) {
                        frontLabel.setText("首件");
                        // Pieces get an integer keyboard and at most 3 characters; the weight
                        // branch below allows decimals and 6 characters.
                        frontValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        frontValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        frontUnitView.setText("件");
                        afterLabel.setText("续件");
                        afterValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        afterValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        afterUnitView.setText("件");
                        frontValueInput.setText(editingTemplate.settingList.get(i).frontQuantity);
                        afterValueInput.setText(editingTemplate.settingList.get(i).afterQuantity);
                    } else {
                        frontLabel.setText("首重");
                        frontValueInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
                        frontValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        frontUnitView.setText("kg");
                        afterLabel.setText("续重");
                        afterValueInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
                        afterValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        afterUnitView.setText("kg");
                        frontValueInput.setText(editingTemplate.settingList.get(i).frontWeight);
                        afterValueInput.setText(editingTemplate.settingList.get(i).afterWeight);
                    }
                    frontPriceInput.setText(editingTemplate.settingList.get(i).frontFreight);
                    afterPriceInput.setText(editingTemplate.settingList.get(i).afterFreight);
                } else {
                    TemplateEntity en = new TemplateEntity();
                    en.isDefault = editingTemplate.settingList.get(i).isDefault;
                    if ("1".equals(editingTemplate.type)) {
                        en.frontValue = editingTemplate.settingList.get(i).frontQuantity;
                        en.afterValue = editingTemplate.settingList.get(i).afterQuantity;
                    } else {
                        en.frontValue = editingTemplate.settingList.get(i).frontWeight;
                        en.afterValue = editingTemplate.settingList.get(i).afterWeight;
                    }
                    en.frontPrice = editingTemplate.settingList.get(i).frontFreight;
                    en.afterPrice = editingTemplate.settingList.get(i).afterFreight;
                    // Names are split on "、" and ids on "," and paired by index, so "A、B" with
                    // "11,12" gives A→11 and B→12; the ids need at least as many entries as the
                    // names, and each id must parse as an integer.
                    String strArr[] = editingTemplate.settingList.get(i).expressArea.split("、");
                    String strIds[] = editingTemplate.settingList.get(i).expressAreaId.split(",");
                    // Handles a TemplateEntity that starts with a list as well as one that starts
                    // with null.
                    if (en.data != null) {
                        en.data.clear();
                    } else {
                        en.data = new ArrayList<AreaInfoBean>();
                    }
                    for (int j = 0; j < strArr.length; j++) {
                        AreaInfoBean areaInfoBean = new AreaInfoBean();
                        areaInfoBean.setName(strArr[j]);
                        areaInfoBean.setId(Integer.valueOf(strIds[j]));
                        en.data.add(areaInfoBean);
                    }
                    templateEntities.add(en);
                }
            }
        }
        //输入框监听，控制金额
        addDecimalWatcher(frontValueInput,1);
        // Value boxes get watcher type 1 (up to 3 whole digits) and price boxes type 0 (up to 5);
        // both types allow at most 2 decimals.
        addDecimalWatcher(afterValueInput,1);
        addDecimalWatcher(frontPriceInput,0);
        addDecimalWatcher(afterPriceInput,0);

        // The first call creates the adapter with the loaded rows and the current chargeStyle; a
        // later call would only notify and keep the old rows.
        if (templateAdapter == null){
            templateAdapter = new NewAddressTempAdapter(this, templateEntities, chargeStyle);
        }else {
            templateAdapter.notifyDataSetChanged();
        }
        newTempList.setAdapter(templateAdapter);
        // A row click stores the row for onEventMainThread and opens the area picker with request
        // code 80.
        templateAdapter.setOnItemClickListener(new OnItemClickListener<TemplateEntity>() {
            @Override
            public void onItemClick(View view, int position, TemplateEntity item) {
                selectedItemView = view;
                selectedPosition = position;
                selectedEntity = item;
                // allAreas is rebuilt each time from every row's current areas, including the
                // clicked row's own; rows with null data add nothing.
                allAreas.clear();
                List<TemplateEntity> data = templateAdapter.getData();
                for (TemplateEntity templateEntity : data) {
                    if (templateEntity.data != null) {
                        allAreas.addAll(templateEntity.data);
                    }
                }
                Intent intent = new Intent(activity, TemplateSelectAddress.class);
                HandleSelectAddressEntity entity=new HandleSelectAddressEntity();
                entity.setSelect(item.data,allAreas);
                // The entity is wrapped with PG.createParcelable so it can travel as a Parcelable
                // extra.
                intent.putExtra("data", PG.createParcelable(entity));
                startActivityForResult(intent, 80);
            }
        });
    }
    //错误类型：0  保留2位小数,整数最多5位   1:保留2位小数,整数最多3位

    public static void addDecimalWatcher(final EditText editText, final int errorType) {
        // Attaches a watcher that trims the text on each change: type 0 allows 5 whole digits and
        // type 1 allows 3, both with at most 2 decimals; any other type gets only the leading-dot
        // and leading-zero fixes.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (errorType) {
                    case 0://保留2位小数
                        if (s.toString().contains(".")) {
                            // The number of digits after the dot is length - 1 - dotIndex; for
                            // "123.456" that is 7 - 1 - 3 = 3 > 2, so the text becomes
                            // subSequence(0, 6) = "123.45" and the cursor moves to the end.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                editText.setText(s);
                                editText.setSelection(s.length());
                            }
                        } else {
                            // Without a dot, "123456" is cut to "12345"; each setText fires this
                            // watcher again, and that second pass finds nothing to cut.
                            if (s.toString().length() > 5) {
                                s = s.toString().subSequence(0, 5);
                                editText.setText(s);
                                editText.setSelection(s.length());
                            }
                        }
                        break;
                    case 1:
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                editText.setText(s);
                                editText.setSelection(s.length());
                            }
                        } else {
                            if (s.toString().length() > 3) {
                                s = s.toString().subSequence(0, 3);
                                editText.setText(s);
                                editText.setSelection(s.length());
                            }
                        }
                        break;
                }
                // Only a text that is exactly "." matches; it becomes "0." with the cursor after
                // the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero not followed by a dot is cut down to "0", so "05" becomes "0"
                // while "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The activity itself handles these clicks in onClick.
     */
    private void bindClickListeners() {
        saveView.setOnClickListener(this);
        setNewAddressView.setOnClickListener(this);
        showStyleView.setOnClickListener(this);
    }

    protected IAddNewTemplateActivityPresenter newPresenter() {
        return new AddNewTemplateActivityPresenter(this);
    }

    @Override
    public void showLoading() {
        // A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(mLoadingDialog);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {


    }

    @Override
    public void showError(String msg) {
        // Empty or null messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            showLongToast(msg);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps toggle the style popup: close it if it is open, otherwise turn the arrow up and
            // open it.
            case R.id.tv_show_style:
                if (stylePopup != null && stylePopup.isShowing()) {
                    stopRefresh();
                } else {
                    showStyleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.template_up));
                    showLoading2();
                }
                break;
            case R.id.tv_set_new_address://添加新地址
                //  新增可配送区域
                dividerLine.setVisibility(View.VISIBLE);
                TemplateEntity newTemplate = new TemplateEntity();
                List<TemplateEntity> templateEntities = new ArrayList<TemplateEntity>();
                newTemplate.frontValue = "";
                newTemplate.frontPrice = "";
                newTemplate.afterValue = "";
                newTemplate.afterPrice = "";
                newTemplate.data = null;
                newTemplate.isDefault = "1";
                if (templateAdapter != null) {
                    List<TemplateEntity> entities = templateAdapter.getData();
                    if (entities.size() > 0) {
                        templateEntities.clear();
                        templateEntities.addAll(entities);
                        templateEntities.add(newTemplate);
                        templateAdapter.refreshData(templateEntities, chargeStyle);
                    } else {
                        templateEntities.add(newTemplate);
                        templateAdapter.refreshData(templateEntities, chargeStyle);
                    }
                } else {
                    templateEntities.add(newTemplate);
                    templateAdapter.refreshData(templateEntities, chargeStyle);
                }
                // Posted so that the scroll runs after the list has laid itself out again with the
                // new row.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.tv_save://保存
                // Checks run in the order name, first value, first price, continued value,
                // continued price; the first empty one shows its message and stops, so each tap
                // shows at most one error.
                String templateName=templateNameInput.getText().toString().trim();
                if ("".equals(templateName) || templateName == null) {
                    showError(getString(R.string.please_input_template_name));
                    break;
                }
                // The weight and pieces branches differ only in the messages for the two value
                // fields; list rows are not checked here.
                if (chargeStyle == 0) {//按重量
                    String frontWeight = frontValueInput.getText().toString().trim();
                    String frontFreight = frontPriceInput.getText().toString().trim();
                    String afterWeight = afterValueInput.getText().toString().trim();
                    String afterFreight = afterPriceInput.getText().toString().trim();
                    if ("".equals(frontWeight) || frontWeight == null) {
                        showError(getString(R.string.please_input_front_weight));
                        break;
                    }else if ("".equals(frontFreight) || frontFreight == null) {
                        showError(getString(R.string.please_input_front_price));
                        break;
                    }else if ("".equals(afterWeight) || afterWeight == null) {
                        showError(getString(R.string.please_input_after_weight));
                        break;
                    }else if ("".equals(afterFreight) || afterFreight == null) {
                        showError(getString(R.string.please_input_after_price));
                        break;
                    }
                } else {
                    String frontWeight = frontValueInput.getText().toString().trim();
                    String frontFreight = frontPriceInput.getText().toString().trim();
                    String afterWeight = afterValueInput.getText().toString().trim();
                    String afterFreight = afterPriceInput.getText().toString().trim();
                    if ("".equals(frontWeight) || frontWeight == null) {
                        showError(getString(R.string.please_input_front_piece));
                        break;
                    }else if ("".equals(frontFreight) || frontFreight == null) {
                        showError(getString(R.string.please_input_front_price));
                        break;
                    }else if ("".equals(afterWeight) || afterWeight == null) {
                        showError(getString(R.string.please_input_after_piece));
                        break;
                    }else if ("".equals(afterFreight) || afterFreight == null) {
                        showError(getString(R.string.please_input_after_price));
                        break;
                    }
                }
                // All checks passed; the confirmation dialog performs the actual save.
                stopLoadMore();
                break;
        }
    }

    /**
     * Builds a new popup below the style label on each call; either choice sets chargeStyle,
     * updates the label, closes the popup and resets the form for the new style.
     */
    public void showLoading2() {
        View rootView = View.inflate(getContext(), R.layout.popwindow_showtemplate_style, null);
        stylePopup = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stylePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stylePopup.setOutsideTouchable(false);
        stylePopup.showAsDropDown(showStyleView);
        TextView piece = (TextView) rootView.findViewById(R.id.tv_piece);
        TextView weight = (TextView) rootView.findViewById(R.id.tv_weight);
        piece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chargeStyle = 1;
                showStyleView.setText("按件数");
                stopRefresh();
                resetForm(chargeStyle);
            }
        });
        weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chargeStyle = 0;
                showStyleView.setText("按重量");
                stopRefresh();
                resetForm(chargeStyle);
            }
        });
    }

    /**
     * Switches the top form to weight (0) or pieces (any other value): clears every input and sets
     * the input type, length limit and unit, then blanks the values and prices of all list rows
     * (keeping their areas) and passes them to the adapter with the new style.
     */
    private void resetForm(int styleFlag) {
        if (styleFlag == 0) {
            frontLabel.setText("首重:");
            frontValueInput.setText("");
            frontValueInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
            frontValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            frontUnitView.setText("kg");
            frontPriceInput.setText("");
            afterLabel.setText("续重:");
            afterValueInput.setText("");
            afterValueInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
            afterValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            afterUnitView.setText("kg");
            afterPriceInput.setText("");
            addDecimalWatcher(frontValueInput,1);
            addDecimalWatcher(afterValueInput,1);
        } else {
            frontLabel.setText("首件:");
            frontValueInput.setText("");
            frontValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            frontValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            frontUnitView.setText("件");
            frontPriceInput.setText("");
            afterLabel.setText("续件:");
            afterValueInput.setText("");
            afterValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            afterValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            afterUnitView.setText("件");
            afterPriceInput.setText("");
        }
        addDecimalWatcher(frontPriceInput,0);
        addDecimalWatcher(afterPriceInput,0);
        if (templateAdapter != null) {
            List<TemplateEntity> templateEntities = new ArrayList<TemplateEntity>();
            List<TemplateEntity> entities = templateAdapter.getData();
            LogUtil.debug(className, "" + entities.size());
            if (entities.size() > 0) {
                templateEntities.clear();
                templateEntities.addAll(entities);
                for (TemplateEntity templateEntity : templateEntities) {
                    templateEntity.frontValue = "";
                    templateEntity.afterValue = "";
                    templateEntity.frontPrice = "";
                    templateEntity.afterPrice = "";
                }
                templateAdapter.refreshData(templateEntities, styleFlag);
                templateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes the popup only if it is showing, restores the down arrow, and drops the reference so
     * the next tap builds a new popup.
     */
    public void stopRefresh() {
        if (stylePopup != null && stylePopup.isShowing()) {
            stylePopup.dismiss();
            showStyleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.template_down));
            stylePopup = null;
        }
    }

    /**
     * Runs on the main thread when the area picker posts its result; replaces the row at
     * selectedPosition with a copy that keeps the clicked row's values, address id and default
     * flag but takes the new areas.
     */
    public void onEventMainThread(TemplateSelectAddressEvent event) {
        if (event != null) {
            selectedAreas = event.getAreas();
            TemplateEntity templateEntity = new TemplateEntity();
            List<TemplateEntity> templateEntities = new ArrayList<TemplateEntity>();
            templateEntity.data = selectedAreas;
            templateEntity.frontValue = selectedEntity.frontValue;
            templateEntity.frontPrice = selectedEntity.frontPrice;
            templateEntity.afterValue = selectedEntity.afterValue;
            templateEntity.afterPrice = selectedEntity.afterPrice;
            templateEntity.AddressId = selectedEntity.AddressId;
            templateEntity.isDefault = selectedEntity.isDefault;
            List<TemplateEntity> templateList = templateAdapter.getData();
            templateEntities.clear();
            templateEntities.addAll(templateList);
            // Removing and then adding at the same index keeps the row in place; selectedPosition
            // must still lie within the list.
            templateEntities.remove(selectedPosition);
            templateEntities.add(selectedPosition, templateEntity);
            templateAdapter.refreshData(templateEntities, chargeStyle);
            templateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        eventBus.unregister(AddNewTemplateActivity.this);
    }

    /**
     * Shows the save confirmation: cancel just closes it, and confirm gathers the rows and calls
     * the presenter.
     */
    public void stopLoadMore() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setShowTitle(false).setMessageGravity(Gravity.CENTER).setMessageColor(getResources().getColor(R.color.font_main_color))
                .setMessage(getString(R.string.do_you_save_template)).setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue),ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setCornerRadius(4f).setAnimStyle(R.style.myDialogAnim);
        // Touching outside does not dismiss, so the user has to choose one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                UIUtils.dismissDialog(dialog);
            }
        });
        dialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
                showLoading();
                // The top form becomes a row with isDefault "0" and an empty AddressId, appended
                // after all list rows, so the list sent ends with the default setting.
                List<TemplateEntity> templateEntities = new ArrayList<TemplateEntity>();
                List<TemplateEntity> entities = templateAdapter.getData();
                templateEntities.clear();
                templateEntities.addAll(entities);
                String templateName = templateNameInput.getText().toString().trim();
                TemplateEntity en = new TemplateEntity();
                en.isDefault = "0";
                en.frontValue = frontValueInput.getText().toString().trim();
                en.frontPrice = frontPriceInput.getText().toString().trim();
                en.afterValue = afterValueInput.getText().toString().trim();
                en.afterPrice = afterPriceInput.getText().toString().trim();
                en.AddressId = "";
                templateEntities.add(en);
                List<setListBean> dataBeen = new ArrayList<>();
                dataBeen.clear();
                for (int i = 0; i < templateEntities.size(); i++) {
                    setListBean dataBean = new setListBean();
                    // chargeStyle decides whether values go to the weight fields or the quantity
                    // fields; prices always go to the freight fields.
                    if (chargeStyle == 0) {
                        dataBean.frontWeight = templateEntities.get(i).frontValue;
                        dataBean.afterWeight = templateEntities.get(i).afterValue;
                        dataBean.frontFreight = templateEntities.get(i).frontPrice;
                        dataBean.afterFreight = templateEntities.get(i).afterPrice;
                    } else {
                        dataBean.frontQuantity = templateEntities.get(i).frontValue;
                        dataBean.afterQuantity = templateEntities.get(i).afterValue;
                        dataBean.frontFreight = templateEntities.get(i).frontPrice;
                        dataBean.afterFreight = templateEntities.get(i).afterPrice;
                    }
                    // expressArea takes the row's AddressId only when it is non-empty; the
                    // top-form row has none.
                    if (!TextUtils.isEmpty(templateEntities.get(i).AddressId)) {
                        dataBean.expressArea = templateEntities.get(i).AddressId;
                    }
                    dataBean.isDefault = templateEntities.get(i).isDefault;
                    dataBeen.add(dataBean);
                }
                // When a template was passed in, its id is sent; otherwise the id is empty.
                if (editingTemplate != null) {
                    ((IAddNewTemplateActivityPresenter) presenter).addTemplate(isUpdate, editingTemplate.id, templateName, chargeStyle, dataBeen);
                } else {
                    ((IAddNewTemplateActivityPresenter) presenter).addTemplate(isUpdate, "", templateName, chargeStyle, dataBeen);
                }
            }
        });
    }

    @Override
    public void showSaveSuccess(String message) {
        // Reports RESULT_CODE_ADDED to the caller and closes the screen.
        setResult(RESULT_CODE_ADDED);
        finish();
    }

    @Override
    public void showSaveError(String message) {
        Intent intent = new Intent();
        setResult(RESULT_CODE_UPDATED);
        finish();
    }
}
