/*
 * Logs the current account out on a background thread and reports the result to AccountUtils'
 * loginOutCallBack on the main thread. It first removes this merchant's matching download tasks,
 * then clears the user bean, the ACache and the ImageLoader disk cache. Any exception along the
 * way stops the remaining steps and is reported as a failure with the text "exception login_out".
 */
package com.torridex.ddop_seller.asynctask;

import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.utils.AccountUtils;

public class LoginOutAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private AccountUtils.loginOutCallBack callBack;

    public LoginOutAsyncTask() {
        super();
    }

    public LoginOutAsyncTask(AccountUtils.loginOutCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // merchantNo must be read before setUserBean(null) below; with no user bean this
            // throws and the task reports failure.
            String merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
            // Remove the pending download tasks of the current account
            for (DownloadTask item : DownloadManager.getInstance().getConfig()
                    .getProvider(DownloadManager.getInstance())
                    .query(null, "_username= ? AND _type= ? AND _status <= ?", new String[]{merchantNo, String.valueOf(0), String.valueOf(2)}, null, null, null)) {
                DownloadManager.getInstance().removeTask(item, null);
            }
            // Clear the current account and its cached data
            ZJSJApplication.getInstance().setUserBean(null);
            ZJSJApplication.getInstance().getACache().clear();
            ImageLoader.getInstance().clearDiskCache();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // callBack is required; a task built with the no-argument constructor fails here on the
        // main thread.
        if (aBoolean)
            callBack.onLoginOut(aBoolean, null);
        else
            callBack.onLoginOut(aBoolean, "exception login_out");
    }
}
