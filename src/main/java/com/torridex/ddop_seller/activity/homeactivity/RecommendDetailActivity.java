/*
 * Shows one recommendation's details and lets the merchant delete it. onCreate reads the id and
 * list position from the intent, shows a loading dialog and asks the presenter to load. The
 * presenter answers with showRecommendDetail, which fills the views, reveals contentRoot and hides
 * the loading dialog. Delete calls cancelRecommend; when showRecommendError receives code '000',
 * it returns the position to the caller and finishes. Member lists of more than ten names are
 * folded, and MemberListToggleListener switches the adapter between the folded and full lists.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.RecommendDetailShowNameAdapter;
import com.torridex.ddop_seller.adapter.ShowRecordHistoryGoodsAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.MemberList;
import com.torridex.ddop_seller.domain.RecommendDetailBean;
import com.torridex.ddop_seller.domain.RecommendHistoryBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IRecommendDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.RecommendDetailPresenter;
import com.torridex.ddop_seller.mvp.view.home.IRecommendDetailView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.FlowTag.FlowTagLayout;
import com.torridex.ddop_seller.widget.WCLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;

public class RecommendDetailActivity extends BaseActivity implements IRecommendDetailView {


    @Bind(R.id.tv_detail_goodsnum)
    TextView goodsNumText;

    @Bind(R.id.rv_show_goods)
    RecyclerView goodsPicView;

    @Bind(R.id.tv_detail_remark_text)
    TextView remarkTitle;

    @Bind(R.id.tv_detail_remark)
    TextView remarkText;

    @Bind(R.id.tv_detail_peoplenum)
    TextView peopleNumText;

    @Bind(R.id.tv_detail_time)
    TextView timeText;

    @Bind(R.id.tv_delete)
    TextView deleteButton;

    @Bind(R.id.ll_content_root)
    LinearLayout contentRoot;

    @Bind(R.id.show_people)
    FlowTagLayout showNameLayout;

    /**
     * True when the member list has more than ten names and is shown folded; the value is passed
     * to the adapter.
     */
    boolean expanded;
    /**
     * The full member list plus a trailing '收回' entry. It is the bean's own list, not a copy, so
     * that entry is appended to the bean's list too.
     */
    List<MemberList> allMembers;

    RecommendDetailShowNameAdapter nameAdapter = null;
    /**
     * The folded view: the first ten members, followed by a '显示更多' entry at index 10.
     */
    List<MemberList> displayedMembers = new ArrayList<>();

    private String recommendId;
    private Dialog loadingDialog;
    /**
     * Position of this recommendation in the caller's list, or -1 when the intent has none; it is
     * sent back after a delete.
     */
    private int position;

    @Override
    protected Presenter createPresenter() {
        return createRecommendDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.recommend_good_title));
        setContentView(R.layout.activity_recommenddetail);
        ButterKnife.bind(this);
        recommendId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", -1);
        // With no id, nothing is loaded and only an error toast appears. The delete button is
        // still wired up, and onClick checks the id again.
        if (!TextUtils.isEmpty(recommendId)) {
            showLoading();
            ((IRecommendDetailPresenter) presenter).loadRecommendDetail(recommendId);
        } else {
            showError("数据异常，稍后重试...");
        }
        setDeleteClickListener();
    }

    private void setDeleteClickListener() {
        deleteButton.setOnClickListener(this);
    }

    protected IRecommendDetailPresenter createRecommendDetailPresenter() {
        return new RecommendDetailPresenter(this);
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and keeps only the newest one, which is the one
        // hideLoading dismisses.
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
        // An empty or null message shows nothing.
        if (!TextUtils.isEmpty(message))
            showLongToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // The delete result comes back through showRecommendError.
                if (!TextUtils.isEmpty(recommendId)) {
                    showLoading();
                    ((IRecommendDetailPresenter) presenter).cancelRecommend(recommendId);
                } else {
                    showError("数据异常，稍后重试...");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRecommendDetail(RecommendDetailBean.DetailData data) {
        // A missing goods count shows as 0, and the member count below is handled the same way.
        if (!TextUtils.isEmpty(data.goodsNum)) {
            goodsNumText.setText(data.goodsNum + getString(R.string.kuan));
        } else {
            goodsNumText.setText("0" + getString(R.string.kuan));
        }

        // With no pictures, the list is given no adapter.
        if (data.goodsPicList.size() != 0) {
            WCLinearLayoutManager manager = new WCLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Starts scrolled near the middle; for example, five pictures give position 5 / 2 + 1
            // = 3.
            manager.scrollToPosition(data.goodsPicList.size() / 2 + 1);
            goodsPicView.setHasFixedSize(true);
            goodsPicView.setLayoutFrozen(false);
            ShowRecordHistoryGoodsAdapter adapter = new ShowRecordHistoryGoodsAdapter(getContext(), data.goodsPicList);
            goodsPicView.setAdapter(adapter);
            goodsPicView.setLayoutManager(manager);
        }

        if (!TextUtils.isEmpty(data.content)) {
            remarkText.setText(data.content);
        } else {
            remarkText.setText("");
        }

        if (!TextUtils.isEmpty(data.memberNum)) {
            peopleNumText.setText(data.memberNum + getString(R.string.people));
        } else {
            peopleNumText.setText("0" + getString(R.string.people));
        }

        if (!TextUtils.isEmpty(data.createDate)) {
            timeText.setText(data.createDate);
        } else {
            timeText.setText("");
        }

        if (data.recommendMemberList.size() != 0) {
            // For example, 13 names give allMembers 14 entries, with '收回' at index 13, and
            // displayedMembers 11 entries, with '显示更多' at index 10.
            if (data.recommendMemberList.size() > 10) {
                allMembers = data.recommendMemberList;
                MemberList expandMember = new MemberList();
                expandMember.nickName = "收回";
                allMembers.add(expandMember);
                // Clearing first keeps a second call from adding to an older folded list.
                displayedMembers.clear();
                // Indices 0 to 9 are copied, so "显示更多" lands at index 10, the position
                // MemberListToggleListener checks for.
                for (int i = 0; i < 10; i++) {
                    displayedMembers.add(data.recommendMemberList.get(i));
                }

                MemberList foldMember = new MemberList();
                foldMember.nickName = "显示更多";
                displayedMembers.add(foldMember);
                expanded = true;

                nameAdapter = new RecommendDetailShowNameAdapter(getContext(), displayedMembers, expanded);

                nameAdapter.setOnItemClickListener(new MemberListToggleListener(this));

            } else {
                // Ten names or fewer are shown whole, with no toggle entries and no click
                // listener.
                expanded = false;
                nameAdapter = new RecommendDetailShowNameAdapter(getContext(), data.recommendMemberList, expanded);
            }

            showNameLayout.setAdapter(nameAdapter);
            showNameLayout.setTagCheckedMode(0);
            nameAdapter.notifyDataSetChanged();
        }

        // The content stays hidden until the details are filled in.
        contentRoot.setVisibility(View.VISIBLE);

        hideLoading();
    }

    @Override
    public void showRecommendError(String result) {

        // Only code '000' is handled; any other result leaves the screen open with no message.
        if ("000".equals(result)) {
            showError("删除成功");
            Intent intent = new Intent();
            intent.putExtra("position", position);
            // The result carries this recommendation's position for the caller.
            setResult(0, intent);
            finish();
        }
    }

    private ArrayList<String> extractPicUrls(List<RecommendHistoryBean.GoodsPicList> picList) {
        ArrayList<String> picUrls = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            picUrls.add(picList.get(i).picUrl);
        }
        return picUrls;
    }

    /**
     * Toggles the member names on tag taps: index 10 shows the full list, and the last index of
     * the full list shows the folded one.
     */
    static class MemberListToggleListener implements OnItemClickListener {
        final RecommendDetailActivity activity;

        MemberListToggleListener(RecommendDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View view, int position, Object item) {
            // In the folded list, index 10 is '显示更多'; in the full list it is the eleventh member,
            // and tapping it shows the same full list again.
            if (10 == position) {
                this.activity.nameAdapter.refreshData(this.activity.allMembers);
            } else if (position == this.activity.allMembers.size() - 1) {
                // With 13 members, tapping index 13, the '收回' entry, returns to the folded list.
                this.activity.nameAdapter.refreshData(this.activity.displayedMembers);
            }
        }
    }
}
