package com.torridex.ddop_seller.activity.homeactivity;

import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISetContactsLevelPresenter;
import com.torridex.ddop_seller.widget.dialog.BatchInvitationBuyerDialog;

import java.util.List;

/**
 * Confirm handler for the invite dialog. It sends one phone/level string to the presenter.
 */
class SetContactsLevelActivity$4 implements BatchInvitationBuyerDialog.CallBackInterface {
    final SetContactsLevelActivity activity;
    final BatchInvitationBuyerDialog dialog;
    final List selectedPhones;

    SetContactsLevelActivity$4(SetContactsLevelActivity setcontactslevelactivity, BatchInvitationBuyerDialog batchinvitationbuyerdialog, List list) {
        this.activity = setcontactslevelactivity;
        this.dialog = batchinvitationbuyerdialog;
        this.selectedPhones = list;
    }

    /**
     * The incoming text is not used. s is overwritten with the built string.
     */
    public void onConfirm(String s) {
        dialog.dismiss();
        // Builds "phone,level|phone,level..."; contacts without a chosen level default to 3
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < selectedPhones.size(); i++) {
            String entry;
            int level;
            // Levels are looked up by phone in the map taken when send was pressed. For example,
            // phones [p1, p2] with map {p1: 5} give "p1,5|p2,3".
            if (activity.levelMap.get(selectedPhones.get(i)) == null) {
                level = 3;
            } else {
                level = ((Integer) activity.levelMap.get(selectedPhones.get(i))).intValue();
            }
            entry = selectedPhones.get(i) + "," + level;
            stringbuilder.append(entry + "|");
        }

        // Drops the trailing "|". An empty selectedPhones would make this substring(0, -1) and
        // throw.
        s = stringbuilder.substring(0, stringbuilder.length() - 1);
        activity.showLoading();
        ((ISetContactsLevelPresenter) activity.presenter).filterContacts(s);
    }
}
