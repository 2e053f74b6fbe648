/*
 * ButterKnife binder that ButterKnife.bind(activity) resolves by class name for
 * PicDownloadActivity: bind looks up each widget by resource id in the source and stores it in the
 * matching field of the target, and unbind clears those same fields. The two methods work as a
 * pair, so every field bound in one must be nulled in the other, and each field must stay
 * non-private in the activity for these direct assignments to compile.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.ddop_seller.R;

public class PicDownloadActivity$$ViewBinder<T extends PicDownloadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes binding throw
   * instead of leaving a field null. castView then casts the found view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

          // The quoted text is only the description ButterKnife puts into its error message when
          // the view is missing or has the wrong type. It does not affect which field is assigned,
          // so it can differ from the Java field name, as it does on most lines here.
          target.restCount = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.rest_count, "field 'restCount'"), R.id.rest_count, "field 'restCount'");
            target.restDownloadCount = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.etv_rest_download_count, "field 'mRestDownloadCount'"), R.id.etv_rest_download_count, "field 'mRestDownloadCount'");
            target.restBuyTimes = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_rest_buy_times, "field 'mRestBuyTimes'"), R.id.tv_rest_buy_times, "field 'mRestBuyTimes'");
            target.restDownloadContainer = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_rest_download_container, "field 'mRestDownloadContainer'"), R.id.ll_rest_download_container, "field 'mRestDownloadContainer'");
            target.alredyDownSelectAll = (CheckBox)finder.castView((View) finder.findRequiredView(source, R.id.cb_alredy_down_select_all, "field 'mAlredyDownSelectAll'"), R.id.cb_alredy_down_select_all, "field 'mAlredyDownSelectAll'");
            target.alredyDownBuyAgain = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_alredy_down_buy_times, "field 'mAlredyDownBuyAgain'"), R.id.tv_alredy_down_buy_times, "field 'mAlredyDownBuyAgain'");
            target.alredyDownClear = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_alredy_down_clear, "field 'mAlredyDownClear'"), R.id.tv_alredy_down_clear, "field 'mAlredyDownClear'");
            target.alredyDownEditContainer = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_alredy_down_edit_container, "field 'mAlredyDownEditContainer'"), R.id.ll_alredy_down_edit_container, "field 'mAlredyDownEditContainer'");
            target.downloadingSelectAll = (CheckBox)finder.castView((View) finder.findRequiredView(source, R.id.cb_downloading_select_all, "field 'mDownloadingSelectAll'"), R.id.cb_downloading_select_all, "field 'mDownloadingSelectAll'");
            target.allDownloadSelectAll = (CheckBox)finder.castView((View) finder.findRequiredView(source, R.id.cb_all_download_select_all, "field 'mAllDownloadSelectAll'"), R.id.cb_all_download_select_all, "field 'mAllDownloadSelectAll'");
            target.downloadingDelete = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_downloading_delete, "field 'mDownloadingDelete'"), R.id.tv_downloading_delete, "field 'mDownloadingDelete'");
            target.downloadingEditContainer = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_downloading_edit_container, "field 'mDownloadingEditContainer'"), R.id.ll_downloading_edit_container, "field 'mDownloadingEditContainer'");
            target.allDownloadEditContainer = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_all_download_edit_container, "field 'mAllDownloadingEditContainer'"), R.id.ll_all_download_edit_container, "field 'mAllDownloadingEditContainer'");

            target.firstTab = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_first, "field 'mFirst'"), R.id.tv_first, "field 'mFirst'");
            target.firstCount = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.etv_first_count, "field 'mFirstCount'"), R.id.etv_first_count, "field 'mFirstCount'");
            target.firstTimes = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_first_times, "field 'mFirstTimes'"), R.id.tv_first_times, "field 'mFirstTimes'");
            target.firstContainer = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_first_container, "field 'mFirstContainer'"), R.id.ll_first_container, "field 'mFirstContainer'");
            // The divider field is declared as a plain View, so no castView step is needed here.
            // Only the required-view lookup applies.
            target.downloadDivider = (View) finder.findRequiredView(source, R.id.v_download, "field 'vDownload'");
            target.tabLayout = (SlidingTabLayout)finder.castView((View) finder.findRequiredView(source, R.id.stl_my_download, "field 'mTabLayout'"), R.id.stl_my_download, "field 'mTabLayout'");
            target.viewPager = (ViewPager)finder.castView((View) finder.findRequiredView(source, R.id.vp_my_download, "field 'mViewPager'"), R.id.vp_my_download, "field 'mViewPager'");
    // Bound last, after the tab layout and pager, but order does not matter because every lookup
    // is independent of the others.
    target.allComDownText=(TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_all_download, "field 'mAllComDownText'"), R.id.tv_all_download, "field 'mAllComDownText'");

  }

  /**
   * Sets every field assigned in bind back to null so the target no longer holds references to its
   * views. The list must mirror bind exactly, including the divider and the batch-download text.
   */
  @Override public void unbind(T target) {
          target.restCount = null;
        target.restDownloadCount = null;
        target.restBuyTimes = null;
        target.restDownloadContainer = null;
        target.alredyDownSelectAll = null;
        target.alredyDownBuyAgain = null;
        target.alredyDownClear = null;
        target.alredyDownEditContainer = null;
        target.downloadingSelectAll = null;
        target.allDownloadSelectAll = null;
        target.downloadingDelete = null;
        target.downloadingEditContainer = null;
        target.allDownloadEditContainer = null;
        target.firstTab = null;
        target.firstCount = null;
        target.firstTimes = null;
        target.firstContainer = null;
          target.downloadDivider=null;
        target.tabLayout = null;
        target.viewPager = null;
        target.allComDownText=null;
  }
}
