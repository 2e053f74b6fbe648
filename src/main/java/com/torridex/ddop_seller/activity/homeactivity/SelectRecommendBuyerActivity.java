/*
 * Lists the merchant's recommended buyers, lets the user filter and tick them, and hands the ticks
 * plus the goods chosen earlier to a confirmation screen. onCreate sets the title, binds views,
 * turns the orderStatus extra into a status string and asks the presenter to search. The result
 * arrives in showReceiverList, which converts, sorts and shows the buyers, then wires the side
 * bar, search box, row clicks and scroll handling. Ticked buyers collect in selectedBuyers until
 * Next is pressed. A floating header over the list shows the current section letter and is pushed
 * up as the next section arrives.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.adapter.RecommendBuyerAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.domain.HandleSelectBuyerEntity;
import com.torridex.ddop_seller.domain.HandleSelectGoodsEntity;
import com.torridex.ddop_seller.domain.RecommendBuyerModel;
import com.torridex.ddop_seller.domain.RecommendReceiverListBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.SelectRecommendBuyerModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISelectRecommendBuyerPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.SelectRecommendBuyerPresenter;
import com.torridex.ddop_seller.mvp.view.home.ISelectRecommendBuyerView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.addresslistview.CharacterParser;
import com.torridex.ddop_seller.widget.addresslistview.RecommendPinyinComparator;
import com.torridex.ddop_seller.widget.addresslistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectRecommendBuyerActivity extends BaseActivity implements ISelectRecommendBuyerView {

    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.lv_buyerlist)
    ListView sortListView;
    @Bind(R.id.filter_edit)
    EditText mClearEditText;
    @Bind(R.id.tv_recommendnext)
    TextView mNext;
    @Bind(R.id.tv_noGoods)
    TextView mNoGoods;
    /**
     * Replaced by each showLoading call; hideLoading dismisses whichever dialog was made last.
     */
    private Dialog loadingDialog;
    @Bind(R.id.top_layout)
    LinearLayout xuanfuLayout;
    @Bind(R.id.top_char)
    TextView xuanfaText;

    /**
     * Kept so the same value can be passed on to the confirmation screen; it is -1 when the
     * starting intent has no such extra.
     */
    private int orderStatus;
    /**
     * Request code for the confirmation screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CONFIRM = 0x0a;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private RecommendPinyinComparator pinyinComparator;
    /**
     * The full sorted list, and the source that every filter pass reads from; it stays null until
     * a non-empty list arrives.
     */
    private List<RecommendBuyerModel> recommendBuyers;
    /**
     * Null until showReceiverList builds it; filterBuyers relies on that null to skip filtering
     * early.
     */
    RecommendBuyerAdapter adapter;
    private HandleSelectGoodsEntity selectGoods;
    private List<GoodslistEntity> goodsList;

    /**
     * Holds the same model objects that the adapter shows, so remove in the row click finds the
     * item by identity unless the model defines its own equals.
     */
    List<RecommendBuyerModel> selectedBuyers = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * The title is set before setContentView and the load starts only after ButterKnife.bind,
     * because the request shows a dialog and the later callback writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMerchantTitle();
        setContentView(R.layout.activity_recommend_selectbuyer);
        ButterKnife.bind(this);
        loadRecommendBuyers();
        initListeners();
    }

    /**
     * Only the Next button and the Enter key are wired here; the live text watcher is added once
     * data has arrived.
     */
    private void initListeners() {
        mNext.setOnClickListener(this);
        mClearEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter hides the keyboard and filters on the trimmed text. The text watcher, by
                // contrast, filters on the raw text after every change.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    filterBuyers(mClearEditText.getText().toString().trim());
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
    }

    private void loadRecommendBuyers() {
        selectGoods = (HandleSelectGoodsEntity) getIntent().getParcelableExtra("SelectList");
        orderStatus = getIntent().getIntExtra("orderStatus", -1);

        String status = null;
        // Maps the incoming index to the status string sent to the presenter. For example, 2 sends
        // "15", and a missing extra (-1) falls to the default and sends "30", the same as 0.
        switch (orderStatus) {
            case 0:
                status = "30";
                break;
            case 1:
                status = "20";
                break;
            case 2:
                status = "15";
                break;
            case 3:
                status = "0";
                break;
            default:
                status = "30";
                break;
        }
        // The loading dialog is shown before the request, so the reply path is expected to call
        // hideLoading.
        showLoading();
        ((ISelectRecommendBuyerPresenter) presenter).searchRecommendBuyers(status);
    }

    private void setMerchantTitle() {
        String merchantName = ZJSJApplication.getInstance().getUserBean().merchantName;
        findTitleBar().setTitle(merchantName);
    }


    /**
     * Builds a new presenter with a new model each time it is called; createPresenter goes through
     * it, and loadRecommendBuyers casts the inherited presenter back to this interface.
     */
    protected ISelectRecommendBuyerPresenter newPresenter() {
        return new SelectRecommendBuyerPresenter(this, new SelectRecommendBuyerModel());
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

    /**
     * Null or empty messages are dropped silently instead of showing a blank toast.
     */
    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Next proceeds only when at least one buyer is ticked. The goods from the incoming intent and
     * the ticked buyers are converted to Parcelables, then sent with orderStatus so the next
     * screen gets all three.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recommendnext:
                if (selectedBuyers.size() > 0) {
                    HandleSelectBuyerEntity selectbuyer = new HandleSelectBuyerEntity();
                    selectbuyer.setSelectBuyer(selectedBuyers);

                    Intent mIntent = new Intent(getContext(), ConfimRecommendActivity.class);
                    Parcelable selectGoodsE = PG.convertParcelable(selectGoods);
                    Parcelable selectBuyerE = PG.convertParcelable(selectbuyer);
                    mIntent.putExtra("selectgoods", selectGoodsE);
                    mIntent.putExtra("selectbuyer", selectBuyerE);
                    mIntent.putExtra("status", orderStatus);
                    startActivityForResult(mIntent, REQUEST_CODE_CONFIRM);
                } else {
                    showError(getString(R.string.please_select_recommend_buyer));
                }
                break;
        }
    }

    /**
     * With an empty list, the empty label is shown and Next is greyed out and made unclickable,
     * and no adapter is built. Otherwise the list is set up and every listener is attached here,
     * once per callback.
     */
    @Override
    public void showReceiverList(RecommendReceiverListBean model) {
        if (model.data.list.size() == 0) {
            mNoGoods.setVisibility(View.VISIBLE);
            mNext.setBackgroundColor(getResources().getColor(R.color.divider_line));
            mNext.setClickable(false);
        } else {
            // Must come before convertToModels, which uses characterParser to work out each
            // buyer's sort letter.
            characterParser = CharacterParser.getInstance();
            pinyinComparator = new RecommendPinyinComparator();

            sideBar.setTextView(dialog);

            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    // The side bar reports a letter string, and its first char is mapped to the
                    // first row of that section; -1 means no row has that letter, so the list
                    // stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }

                }
            });


            recommendBuyers = convertToModels(model.data.list);

            if (recommendBuyers != null) {
                // 根据a-z进行排序源数据
                Collections.sort(recommendBuyers, pinyinComparator);

                // The adapter wraps recommendBuyers itself, and filterBuyers later swaps in
                // filtered lists through updateListView.
                adapter = new RecommendBuyerAdapter(this, recommendBuyers);
                //向list view 添加数据
                sortListView.setAdapter(adapter);

                //根据输入框输入值的改变来过滤搜索
                mClearEditText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                        filterBuyers(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                        RecommendBuyerModel item = (RecommendBuyerModel) adapter.getItem(position);
                        // The row's ViewHolder is read from its tag so the checkbox can be toggled
                        // at once, without redrawing the list.
                        RecommendBuyerAdapter.ViewHolder holder = (RecommendBuyerAdapter.ViewHolder) view.getTag();

                        // The model's checked flag is the source of truth, so toggling flips it,
                        // the visible checkbox and membership in selectedBuyers together.
                        if (item.isChecked()) {
                            item.setChecked(false);
                            holder.checkBox.setChecked(false);
                            selectedBuyers.remove(item);
                        } else {
                            item.setChecked(true);
                            holder.checkBox.setChecked(true);
                            selectedBuyers.add(item);
                        }
                    }
                });

                sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // The section is a character code, which is why it is cast to char further
                        // down for the floating header.
                        int section = adapter.getSectionForPosition(firstVisibleItem);
                        // Set to the next row only when that row starts a new section; otherwise
                        // it is -1, and the push-up step below is skipped.
                        int nextSecPosition = (firstVisibleItem + 1 < totalItemCount
                                && adapter.getSectionForPosition(firstVisibleItem + 1) != section)
                                ? firstVisibleItem + 1 : -1;
                        // When the top row changes, the header is reset to margin 0 and
                        // relabelled. For example, scrolling from row 4 to row 5 in section 'B'
                        // sets the text to "B".
                        if (firstVisibleItem != lastFirstVisible) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) xuanfuLayout
                                    .getLayoutParams();
                            params.topMargin = 0;
                            xuanfuLayout.setLayoutParams(params);
                            xuanfaText.setText(String.valueOf((char) section));
                        }
                        // 下一分组的标题即将顶到悬浮标题时，把悬浮标题向上推
                        if (nextSecPosition == firstVisibleItem + 1) {
                            // The first visible child is the row whose bottom edge meets the
                            // header as the next section scrolls in.
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = xuanfuLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) xuanfuLayout
                                        .getLayoutParams();
                                // While that row's bottom is above the header's height, the header
                                // is shifted up by the difference. For example, bottom 25 and
                                // height 40 give topMargin -15.
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    xuanfuLayout.setLayoutParams(params);
                                } else {
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        xuanfuLayout.setLayoutParams(params);
                                    }
                                }
                            }
                        }
                        // Kept for the next onScroll call, so the relabel runs only when the top
                        // row actually changes.
                        lastFirstVisible = firstVisibleItem;
                    }
                });
            }
        }
    }

    int lastFirstVisible = -1;

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterBuyers(String filterStr) {
        // 列表尚未加载时不过滤
        if (adapter == null) {
            return;
        }
        // An empty filter reuses recommendBuyers itself, so the sort below reorders the master
        // list in place. It is already in that order.
        List<RecommendBuyerModel> filterDateList = new ArrayList<RecommendBuyerModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = recommendBuyers;
        } else {
            filterDateList.clear();
            for (RecommendBuyerModel sortModel : recommendBuyers) {
                String name = sortModel.getMemberName();
                // A buyer matches if the text appears anywhere in the member name, or if the
                // name's pinyin starts with the text. For example, "li" can match through pinyin
                // even when the name holds no Latin letters.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter is given the new list and redraws; the checked flags live on the shared
        // models, so ticks survive filtering.
        adapter.updateListView(filterDateList);
    }

    /**
     * Copies each server entry into a fresh model in the same order and gives it a sort letter. An
     * empty input yields an empty list.
     */
    private List<RecommendBuyerModel> convertToModels(List<RecommendReceiverListBean.BuyerList> list) {
        List<RecommendBuyerModel> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RecommendBuyerModel model = new RecommendBuyerModel();
            model.setMemberAccount(list.get(i).getMemberAccount());
            model.setMemberLevel(list.get(i).getMemberLevel());
            model.setMemberName(list.get(i).getMemberName());
            model.setMemberNo(list.get(i).getMemberNo());
            model.setNickName(list.get(i).getNickName());
            String pinyin = null;
            // 汉字转换成拼音
            if (!TextUtils.isEmpty(list.get(i).getNickName())) {
                // The sort letter comes from the nickname, else the member name, else the account.
                // The first non-empty one wins, and if all are empty no sort letter is set.
                pinyin = characterParser.toPinyin(list.get(i).getNickName());
            } else if (!TextUtils.isEmpty(list.get(i).getMemberName())) {
                pinyin = characterParser.toPinyin(list.get(i).getMemberName());
            } else if (!TextUtils.isEmpty(list.get(i).getMemberAccount())) {
                pinyin = characterParser.toPinyin(list.get(i).getMemberAccount());
            }

            if (!TextUtils.isEmpty(pinyin)) {
                // Only the first pinyin character is used. For example, "zhang" gives "Z", and any
                // first character outside A–Z or 0–9 becomes "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母或数字
                if (sortString.matches("[A-Z0-9]")) {
                    model.setSortLetters(sortString.toUpperCase());
                } else {
                    model.setSortLetters("#");
                }
            }
            data.add(model);
        }

        return data;
    }

    /**
     * A result code of 20 from the confirmation screen also closes this screen; any other code
     * returns the user to the list, with their ticks intact.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CONFIRM:
                if (20 == resultCode) {
                    finish();
                }
                break;
        }
    }
}
