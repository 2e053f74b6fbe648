/*
 * Shows the express companies a seller can pick from and returns the chosen one as the activity
 * result. onCreate shows a loading dialog, asks the presenter to load companies and sets up an
 * Enter-key search. Once the companies arrive in showExpressCompanies, they become
 * ExpressCompanyModel objects, each with a sort letter taken from the pinyin of its name. That
 * method then sorts them, binds the adapter and attaches the letter side bar, the live text
 * filter, the pinned section header and the item click. A click wraps the chosen model with
 * PG.createParcelable under the extra "Data" and finishes with RESULT_OK.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.torridex.ddop_seller.adapter.ExpressCpmpanyAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.ExpressCompanyModel;
import com.torridex.ddop_seller.entity.ExpressInfo;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.commoditymodel.SelectExpressCompanyModel;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.ISelectExpressCompanyPresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.SelectExpressCompanyPresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.ISelectExpressCompanyView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.addresslistview.CharacterParser;
import com.torridex.ddop_seller.widget.addresslistview.ExpressCompanyPinyinComparator;
import com.torridex.ddop_seller.widget.addresslistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectExpressCompanyActivity extends BaseActivity implements ISelectExpressCompanyView {

    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialogTextView;
    @Bind(R.id.lv_buyerlist)
    ListView sortListView;
    @Bind(R.id.filter_edit)
    EditText filterEditText;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.top_char)
    TextView topCharText;

    /**
     * Kept so that showLoading reuses a dialog that is still showing instead of stacking a second
     * one.
     */
    private Dialog loadingDialog;

    /**
     * Set in showExpressCompanies before buildCompanyModels and filterCompanies use it to turn
     * company names into pinyin.
     */
    private CharacterParser characterParser;
    private ExpressCompanyPinyinComparator pinyinComparator;

    ExpressCpmpanyAdapter adapter;
    /**
     * Full sorted list. Every filter pass starts from this list, not from what the adapter
     * currently shows.
     */
    private List<ExpressCompanyModel> companyModels;
    public final static int EXPRESS_REQUEST_CODE = 0x50;

    @Override
    protected Presenter createPresenter() {
        return createSelectPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.select_expresscompany));
        setContentView(R.layout.activity_selectexpress);
        // Must run before showLoading2, which sets a listener on filterEditText.
        ButterKnife.bind(this);
        stopRefresh();
        showLoading2();
    }

    /**
     * Makes Enter in the search box hide the keyboard and filter on the trimmed text. Filtering
     * only happens once adapter exists, that is, after the list has loaded. Returning false leaves
     * the key event to the EditText's normal handling.
     */
    private void showLoading2() {

        filterEditText.setOnKeyListener(new View.OnKeyListener(){

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(SelectExpressCompanyActivity.this.getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //关键代码（搜索处理）

                    if (adapter != null) {
                        filterCompanies(filterEditText.getText().toString().trim());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shows the loading dialog and asks the presenter to load companies. The dialog is dismissed
     * by hideLoading near the end of showExpressCompanies.
     */
    private void stopRefresh() {
        showLoading();
        ((ISelectExpressCompanyPresenter) presenter).loadCompanies();
    }

    /**
     * The presenter gets this activity as its view and a new model. stopRefresh casts the
     * presenter field back to this interface to call loadCompanies.
     */
    protected ISelectExpressCompanyPresenter createSelectPresenter(){
        return new SelectExpressCompanyPresenter(this,new SelectExpressCompanyModel());
    }

    @Override
    public void showLoading() {
        // A new dialog is created only if there is none yet or the last one is no longer showing.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
            loadingDialog.show();
        }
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
        // Null or empty messages are dropped without a toast.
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

        }
    }

    @Override
    public void showExpressCompanies(List<ExpressInfo> expressInfos) {
        // An empty list counts as an error: the message is shown and nothing is bound.
        if(expressInfos.size() == 0){
            showError("数据异常");
            return;
        }

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new ExpressCompanyPinyinComparator();

        sideBar.setTextView(dialogTextView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = -1;
                if (adapter != null) {
                    // Jumps the list to the first row with the touched letter. A result of -1, or
                    // no adapter yet, is treated as "no such row", and the list stays where it is.
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        // Needs characterParser, which is set above.
        companyModels = buildCompanyModels(expressInfos);

        if (companyModels == null) {
            return;
        }
        // Sorted before the adapter is built. The side bar and the pinned header look up groups by
        // sort letter, and that assumes rows with the same letter sit next to each other.
        Collections.sort(companyModels, pinyinComparator);
        adapter = new ExpressCpmpanyAdapter(getContext(), companyModels);
        sortListView.setAdapter(adapter);

        filterEditText.addTextChangedListener(new TextWatcher() {

            // Filters on every edit using the untrimmed text, while Enter filters on the trimmed
            // text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterCompanies(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // The section is the character code of a sort letter. The next group starts at
                // the next row only if that row has another letter, whichever letter it is.
                int section = adapter.getSectionForPosition(firstVisibleItem);// 得到当前的item
                // 所在的组的位置
                int nextSectionPosition = (firstVisibleItem + 1 < totalItemCount
                        && adapter.getSectionForPosition(firstVisibleItem + 1) != section)
                        ? firstVisibleItem + 1 : -1;// 得到下一个组的位置


                // 判断当前位置是否被更新过
                if (firstVisibleItem != lastScrollPosition) {
                    // When the first visible row changes, the header goes back to its resting
                    // margin and shows the current group's letter, cast back from its character
                    // code; for example, section 65 shows "A".
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    topLayout.setLayoutParams(params);
                    topCharText.setText(String
                            .valueOf((char) section));
                }

                // 这里是控制悬浮标题如何跟随用户的上移下移的机制
                if (nextSectionPosition == firstVisibleItem + 1) {
                    // Only runs when the next row starts a new group, so the header is pushed only
                    // at a group boundary.
                    View childView = view.getChildAt(0);

                    if (childView != null) {
                        int titleHeight = topLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayout
                                .getLayoutParams();
                        if (bottom < titleHeight) {
                            // If the first row's bottom is above the header's height, the header
                            // moves up by the difference, so the next group appears to push it
                            // off. For example, a 60px header and a row bottom of 20 give a
                            // topMargin of -40.
                            float pushedDistance = bottom - titleHeight;
                            layoutParams.topMargin = (int) pushedDistance;
                            topLayout.setLayoutParams(layoutParams);
                        } else {
                            // Once the row is tall enough again, the margin is set back to 0.
                            // Layout params are only reapplied when the margin actually differs.
                            if (layoutParams.topMargin != 0) {
                                layoutParams.topMargin = 0;
                                topLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                // Remembered so the header text is reset only once for each new first row, not on
                // every scroll step.
                lastScrollPosition = firstVisibleItem;
            }
        });

        // Dismissed only after the adapter and all listeners are in place.
        hideLoading();
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current contents, which may be a filtered
                // list.
                ExpressCompanyModel model = (ExpressCompanyModel) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("Data",PG.createParcelable(model));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Copies the id, name and code of each ExpressInfo into a new model, keeping the input order,
     * and gives it a sort letter. The letter is the upper-cased first character of the name's
     * pinyin if it is A-Z or 0-9, otherwise "#". For example, pinyin starting with "s" gives "S",
     * and pinyin starting with a symbol gives "#". An empty name or empty pinyin leaves the sort
     * letter unset. Every input still yields a model, so the returned list is never null.
     */
    private List<ExpressCompanyModel> buildCompanyModels(List<ExpressInfo> expressInfos) {
        List<ExpressCompanyModel> companyModels = new ArrayList<>();
        ExpressCompanyModel model = null;
        for (int i = 0; i < expressInfos.size(); i++) {
            model = new ExpressCompanyModel();
            model.setId(expressInfos.get(i).getId());
            model.setCompanyName(expressInfos.get(i).getCompanyName());
            model.setCompanyCode(expressInfos.get(i).getCompanyCode());

            if (!TextUtils.isEmpty(expressInfos.get(i).getCompanyName())) {
                // 汉字转换成拼音
                String pinyin = characterParser.toPinyin(expressInfos.get
                        (i).getCompanyName());
                if (!TextUtils.isEmpty(pinyin)) {
                    String sortString = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母或数字
                    if (sortString.matches("[A-Z0-9]")) {
                        model.setSortLetters(sortString.toUpperCase());
                    } else {
                        model.setSortLetters("#");
                    }
                }
            }
            companyModels.add(model);
        }
        return companyModels;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterCompanies(String filterStr) {
        // An empty filter hands the same companyModels instance to the adapter, so the sort below
        // reorders the full list in place.
        List<ExpressCompanyModel> filterCompanyList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterCompanyList = companyModels;
        } else {
            filterCompanyList.clear();
            for (ExpressCompanyModel model : companyModels) {
                String name = model.getCompanyName();
                // A company matches if its name contains the filter anywhere or its pinyin starts
                // with it. The comparison uses the filter exactly as given, with case kept.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name)
                        .startsWith(filterStr.toString())) {
                    filterCompanyList.add(model);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterCompanyList, pinyinComparator);
        // adapter is non-null here, because the Enter handler checks for it and the text watcher
        // is only added after the adapter is created.
        adapter.updateListView(filterCompanyList);
    }

    /**
     * Starts at -1, which equals no row index, so the first onScroll always sets the header text.
     */
    private int lastScrollPosition = -1;
}
