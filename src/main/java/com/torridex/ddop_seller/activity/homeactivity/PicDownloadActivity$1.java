package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v4.view.ViewPager;

/**
 * Empty listener. All page switching work is done in PicDownloadActivity$2.
 */
class PicDownloadActivity$1 implements ViewPager.OnPageChangeListener {
  final  PicDownloadActivity activity;
  PicDownloadActivity$1(PicDownloadActivity activity) {
    this.activity = activity;
  }
@Override
public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

@Override
public void onPageSelected(int position) {
        }

@Override
public void onPageScrollStateChanged(int state) {

        }
}
