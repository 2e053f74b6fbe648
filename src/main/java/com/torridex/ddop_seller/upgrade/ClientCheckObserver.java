/*
 * Handles an update check and the download that follows it. parseResponse turns the server's JSON
 * reply into a CheckResult. The download callbacks mirror the task's progress in an ongoing
 * notification, install the APK on success, and remove the notification on failure or cancel, plus
 * the partial file on cancel. showDownloadNotification creates the notification, its manager and
 * its RemoteViews when the download starts, and later callbacks reuse them, so the progress and
 * success callbacks depend on the start callback having run first. The failure and cancel paths
 * check the manager for null.
 */
package com.torridex.ddop_seller.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.utils.FileHelper;
import com.torridex.ddop_seller.utils.LogUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientCheckObserver extends HttpUpdateObserver {
	private Notification notification;
	private NotificationManager notificationManager;
	private RemoteViews remoteViews;
	
	public ClientCheckObserver(Context context, String clientCode, int versionNo,
			String sn, String channel, boolean exitWhenCancel) {
		super(context, clientCode, versionNo, sn, channel, exitWhenCancel);
		// Clears the inherited showProgress flag; progress is shown through the notification built
		// below.
		showProgress = false;
	}

	@Override
	public CheckResult parseResponse(String response) {
		CheckResult checkResult = new CheckResult();

		// The literal reply "cancel" marks the check as cancelled and is not parsed as JSON.
		if ("cancel".equals(response)) {
			checkResult.setStatus(CheckResult.VERSION_STATUS_CANCEL);
			
		}else {
			try {
				JSONObject jObj = new JSONObject(response);
				// A reply without a data object counts as up to date, not as an error.
				JSONObject dataObj = jObj.optJSONObject("data");
				if (null != dataObj) {
					// A missing versionNo becomes 0; for example, with currentVersionNo 5 the test
					// 5 < 0 fails and the status becomes VERSION_STATUS_NEW.
					checkResult.setVersionNo(dataObj.optInt("versionNo", 0));
					// Only a strictly higher server number means an upgrade: installed 5 with
					// server 6 gives VERSION_STATUS_NEED_UPGRADE, while 6 with 6 keeps
					// VERSION_STATUS_NEW and leaves the other fields at their defaults.
					if (currentVersionNo < checkResult.getVersionNo()) {
						checkResult.setStatus(CheckResult.VERSION_STATUS_NEED_UPGRADE);
						checkResult.setVersion(dataObj.optString("version", "？？？"));
						checkResult.setVersionInfo(dataObj.optString("versionInfo", ZJSJApplication.getInstance().getString(R.string.no_version_info)));
						// A missing enforceFlag defaults to "0", so isEnforced then returns false.
						checkResult.setEnforceFlag(dataObj.optString("enforceFlag", "0"));
						checkResult.setDownUrl(dataObj.optString("downUrl", ""));
						// The size is read as an int and widened into the long field; a missing
						// value gives 0.
						checkResult.setTarSize(dataObj.optInt("tarSize", 0));
					} else {
						checkResult.setStatus(CheckResult.VERSION_STATUS_NEW);
					}
				} else {
					checkResult.setStatus(CheckResult.VERSION_STATUS_NEW);
				}
			} catch (JSONException e) {
				// A reply that fails to parse as a JSON object ends with VERSION_STATUS_ERROR
				// instead of throwing.
				e.printStackTrace();
				checkResult.setStatus(CheckResult.VERSION_STATUS_ERROR);
			}
		}
		
		return checkResult;
	}

	// 下载开始
	@Override
	public void onDownloadStart(DownloadTask task) {
		LogUtil.debug("APP", "Start");
		// Creates the notification, its RemoteViews and the manager, which the progress and
		// success callbacks use afterwards.
		showDownloadNotification();
	}

	// 下载完成
	@Override
	public void onDownloadSuccess(DownloadTask task) {
		LogUtil.debug("APP", "success");
		// Installs from the task's save path, then cancels every notification this app has posted,
		// not only the download one.
		String path = task.getSavePath();
		File file = new File(path);
		UpdateUtils.installApk(context, file);
		notificationManager.cancelAll();
	}

	// 下载中
	@Override
	public void onDownloadProgress(DownloadTask task, long currentSize,
			long totalSize) {
		LogUtil.debug("APP", totalSize + "kb");
		// The percentage comes from the task's own sizes, using long arithmetic before the cast:
		// 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25. An unknown or zero
		// total shows 0.
		int progress = task.getTotalSize() > 0 ? (int) (task.getCurrentSize() * 100L / task.getTotalSize()) : 0;
		remoteViews.setTextViewText(R.id.progress_txt,
				progress + "%");
		remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false);
		notification.contentView = remoteViews;
		// The layout id doubles as the notification id, so each update replaces the same
		// notification that the failure and cancel paths remove.
		notificationManager.notify(R.layout.layout_upgrade_notification, notification);
	}

	// 下载暂停
	@Override
	public void onDownloadPaused(DownloadTask task) {
		
	}

	// 下载继续
	@Override
	public void onDownloadResumed(DownloadTask task) {
	
	}

	@Override
	public void onDownloadFailed(DownloadTask task) {
		LogUtil.debug("APP", "failed");
		// The manager is null when showDownloadNotification has not run.
		if (notificationManager != null) {
			notificationManager.cancel(R.layout.layout_upgrade_notification);
		}
	}
	
	@Override
	public void onDownloadCancelled(DownloadTask task) {
		LogUtil.debug("APP", "cancelled");
		if (notificationManager != null) {
			notificationManager.cancel(R.layout.layout_upgrade_notification);
		}
		// Deletes the partly written file; any error is only printed, so cancelling never throws
		// from here.
		try {
			String path = task.getSavePath();
			File file = new File(path);
			if (file.exists()) {
				FileHelper.deleteFile(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 下载停止
	@Override
	public void onDownloadStop(DownloadTask task) {
		
	}
	
	/**
	 * 显示下载的notification
	 */
	@SuppressWarnings("deprecation")
	public void showDownloadNotification() {
		// Uses the deprecated Notification constructor, with the logo as the icon, the app name
		// plus the downloading text as the ticker, and the current time as the timestamp.
		notification = new Notification(R.mipmap.logo, context.getString(R.string.app_name)+context.getString(R.string.downloading),
				System.currentTimeMillis());
		// Marked ongoing, so it stays until the code cancels it.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.layout_upgrade_notification);
		remoteViews.setTextViewText(R.id.app_name, context.getString(R.string.app_name)+context.getString(R.string.downloading));
		remoteViews.setTextViewText(R.id.progress_txt, "0%");
		// Starts at 0 of 100 before any progress arrives.
		remoteViews.setProgressBar(R.id.progress_bar, 100, 0, false);
		notification.contentView = remoteViews;
		// The manager is fetched only here, so it stays null until a download start has been
		// handled.
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(R.layout.layout_upgrade_notification, notification);
	}
}
