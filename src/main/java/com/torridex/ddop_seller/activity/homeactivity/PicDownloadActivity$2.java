package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v4.view.ViewPager;

import com.torridex.ddop_seller.fragment.AllDownloadFragment;
import com.torridex.ddop_seller.fragment.AlreadyDownloadFragment;
import com.torridex.ddop_seller.fragment.DownloadingFragment;

/**
 * Updates the bar for the newly selected page and clears selection and edit mode on the other two
 * pages.
 */
class PicDownloadActivity$2 implements ViewPager.OnPageChangeListener {
  final  PicDownloadActivity activity;
    PicDownloadActivity$2(PicDownloadActivity activity) {
    this.activity = activity;
  }
@Override
public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

@Override
public void onPageSelected(int position) {
        // The page position is passed as the mode, relying on MODE_ALL, MODE_ALREADY and
        // MODE_DOWNLOADING being 0, 1 and 2.
        activity.applyEditMode(position);
        //取消其他页面的选择状态
        //当页面切换时，当前页面的可见的item取消其选择图标
        if (position == 1) {//滑动到已下载页面时，将另外两个的全选取消
            DownloadingFragment fragment = (DownloadingFragment) activity.fragments.get(2);
            if (fragment != null) {
                fragment.selectAll(false);
                fragment.exitEditMode();
            }
            AllDownloadFragment allDownloadFragment = (AllDownloadFragment) activity.fragments.get(0);
            if (allDownloadFragment != null) {
                allDownloadFragment.selectAll(false);
                allDownloadFragment.exitEditMode();
            }
        }else if(position==2){//滑动到正在下载页面时，将另外两个的全选取消
            AlreadyDownloadFragment fragment = (AlreadyDownloadFragment) activity.fragments.get(1);
            if (fragment != null) {
                fragment.selectAll(false);
                fragment.exitEditMode();
            }
            AllDownloadFragment allDownloadFragment = (AllDownloadFragment) activity.fragments.get(0);
            if (allDownloadFragment != null) {
                allDownloadFragment.selectAll(false);
                allDownloadFragment.exitEditMode();
            }
        } else {//滑动到全部下载页面时，将另外两个的全选取消
            AlreadyDownloadFragment fragment = (AlreadyDownloadFragment) activity.fragments.get(1);
            if (fragment != null) {
                fragment.selectAll(false);
                fragment.exitEditMode();
            }
            DownloadingFragment downloadingFragment = (DownloadingFragment) activity.fragments.get(2);
            if (downloadingFragment != null) {
                downloadingFragment.selectAll(false);
                downloadingFragment.exitEditMode();
            }
        }
    }

@Override
public void onPageScrollStateChanged(int state) {

    }
}
