/*
 * A statistics tab page that inflates listview_layout and sets its title from the tab_statistics
 * string. It has no presenter and no left button, and its loading, retry, error and click
 * callbacks are all empty.
 */
package com.torridex.ddop_seller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.mvp.Presenter;

/****
 * 统计子分类fragment
 *
 */
public class StatisticsFragment extends BaseFragment {
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.listview_layout, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here is paired with the unbind in onDestroyView. This class declares no @Bind
        // fields, so the calls have no fields to assign.
        ButterKnife.bind(this, view);
        setTitleText(getString(R.string.tab_statistics));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    protected boolean hasLeftButton() {
        // The title bar shows no left/back button for this tab.
        return false;
    }
}
