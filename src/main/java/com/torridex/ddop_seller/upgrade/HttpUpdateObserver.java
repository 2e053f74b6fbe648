/*
 * Checks the server for a newer app version and drives the upgrade dialog. check sends the request
 * with a listener built around this observer and the context; prompt then either reports that the
 * app is current or shows a dialog whose confirm button starts a download. Enforced updates run in
 * ForceUpdateTask, others go to DownloadManager with this object as listener, so subclasses supply
 * the DownloadListener callbacks. The dialog is kept so release can dismiss it, and showProgress
 * gates the toasts.
 */
package com.torridex.ddop_seller.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.downloader.DownloadListener;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.http.listener.UpdateAppHttpListener;
import com.torridex.ddop_seller.utils.GetURL;

import java.io.File;

/**
 * 向服务器查询最新版本，有新版本时提示用户下载：强制更新用ForceUpdateTask，否则交给DownloadManager，
 * 下载进度由子类的DownloadListener回调处理
 */
public abstract class HttpUpdateObserver implements UpdateObserver, DownloadListener {
    protected final Context context;
    /**
     * Installed version number, passed to CheckResult.isEnforced to decide whether the offered
     * update is mandatory.
     */
    protected final int currentVersionNo;
    private final String clientCode;
    private final String channel;
    /** 取消强制更新时退出应用 */
    private final boolean exitWhenCancel;
    /** 是否提示“已是最新版本”和检查失败（手动检查时） */
    protected boolean showProgress = true;
    /**
     * Last dialog shown by prompt, held so release can close it when the page goes away.
     */
    private AlertDialog dialog;

    public HttpUpdateObserver(Context context, String clientCode, int versionNo, String sn,
                              String channel, boolean exitWhenCancel) {
        this.context = context;
        this.clientCode = clientCode;
        this.currentVersionNo = versionNo;
        this.channel = channel;
        this.exitWhenCancel = exitWhenCancel;
    }

    /**
     * 发送版本检查请求（版本号versionNo、设备号deviceSn随默认参数发送）
     */
    public void check() {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("clientCode", clientCode);
        params.put("channel", channel);
        // The reply goes to an UpdateAppHttpListener that holds this observer and the context.
        HttpManager.getInstance().sendSigned(new CheckVersionApi(params, new UpdateAppHttpListener(this, context)));
    }

    @Override
    public void prompt(final Context context, final CheckResult result) {
        // Any status other than need-upgrade is treated as up to date, so showLatest decides
        // whether the user sees anything.
        if (result.getStatus() != CheckResult.VERSION_STATUS_NEED_UPGRADE) {
            showLatest(context);
            return;
        }
        // enforced is computed once and shared by the cancelable flag and both buttons, so they
        // always agree.
        final boolean enforced = result.isEnforced(currentVersionNo);
        // An enforced dialog is not cancelable, so back or an outside tap cannot dismiss it and
        // the user must pick a button.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.update_alert_title)
                .setMessage(result.getVersion() + "\n" + result.getVersionInfo())
                .setCancelable(!enforced)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(context, result.getDownUrl(), enforced);
                    }
                })
                .setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Declining an enforced update exits the app only when exitWhenCancel is
                        // set; otherwise, and for optional updates, the dialog simply closes and
                        // the app keeps running.
                        if (enforced && exitWhenCancel) {
                            UpdateUtils.exitApp(context);
                        }
                    }
                })
                .show();
    }

    private void download(Context context, String url, boolean enforced) {
        DownloadManager manager = DownloadManager.getInstance();
        // Both paths write to the same file: the fixed APK name inside DownloadManager's
        // configured download directory.
        String path = new File(manager.getConfig().getDownloadDir(), UpdateUtils.getApkFileName()).getAbsolutePath();
        if (enforced) {
            // Mandatory updates bypass the download queue and run in ForceUpdateTask with the URL
            // and target path as arguments.
            new ForceUpdateTask(context).execute(url, path);
        } else {
            DownloadTask task = new DownloadTask();
            task.setUrl(url);
            task.setSavePath(path);
            task.setName(context.getString(R.string.app_name));
            task.setType(1);
            // Optional updates are queued with this observer as listener, so progress and
            // completion reach the subclass's DownloadListener methods.
            manager.addTask(task, this);
        }
    }

    @Override
    public void showLatest(Context context) {
        // With showProgress false, both this and handleError stay silent, so such a check shows
        // nothing unless an update exists.
        if (showProgress) {
            Toast.makeText(context, R.string.update_latest, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleError(Context context, int status) {
        if (showProgress) {
            Toast.makeText(context, R.string.update_check_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 关闭提示框
     */
    public void release() {
        // Does nothing if prompt never ran or the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 版本检查接口
     */
    static class CheckVersionApi extends BaseApi {
        CheckVersionApi(RequestParams params, HttpListener listener) {
            super(params, listener, "CheckVersionApi");
        }

        @Override
        public String createRequestURL() {
            // The endpoint is the configured server base plus /api/CheckVersion, so it follows the
            // ddop.server property read by GetURL.
            return GetURL.BASE_URL + "/api/CheckVersion";
        }
    }
}
