package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * Pages come from the activity's fragments list. Count and items follow that list directly.
 */
class PicDownloadActivity$5 extends FragmentStatePagerAdapter {
  final  PicDownloadActivity activity;
  PicDownloadActivity$5(PicDownloadActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }
@Override
public Fragment getItem(int position) {
        // Returns the same instance kept in the list, so the activity's casts by index reach the
        // page shown.
        return activity.fragments.get(position);
        }

@Override
public int getCount() {
        return activity.fragments.size();
        }

@Override
public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        }
        }
