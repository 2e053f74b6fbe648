package com.torridex.ddop_seller.activity.homeactivity;

import android.content.Intent;
import android.view.View;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.SubAccount;

/**
 * Opens the edit screen for the tapped sub account.
 */
class SubAccountManager$3 implements OnItemClickListener<SubAccount> {

  SubAccountManager$3(SubAccountManager activity) {
    this.activity = activity;
  }

  private final SubAccountManager activity;

  /**
   * position is unused. The tapped SubAccount is passed directly.
   */
  @Override public void onItemClick(View view, int position, SubAccount s) {
    Intent toUpdateAcount = new Intent(activity.getContext(), UpdateSubAccountActivity.class);
    // The account is wrapped as a Parcelable and sent under the "Account" key for
    // UpdateSubAccountActivity.
    toUpdateAcount.putExtra("Account", PG.createParcelable(s));
    activity.startActivity(toUpdateAcount);
  }
}
