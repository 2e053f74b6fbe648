/*
 * Downloads a mandatory update APK on a background thread while a non-cancellable horizontal
 * progress dialog shows the percentage, then installs it and exits the app. execute takes the
 * download URL and then the target file path. doInBackground returns the path when the copy ends,
 * or an empty string when an exception occurs. onDownloadFinished then chooses one of three
 * outcomes: exit, an error dialog that exits on OK, or install then exit. onCancelled sets the
 * cancelled flag, which the copy loop, the progress updates and onDownloadFinished all check.
 */
package com.torridex.ddop_seller.upgrade;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ForceUpdateTask extends AsyncTask<String, Long, String> {
	/**
	 * volatile because onCancelled writes it on the UI thread while doInBackground reads it on the
	 * worker thread.
	 */
	private volatile boolean cancelled = false;
	Context context = null;
	/**
	 * Taken from the response header; it is -1 when the server does not send a length, and the
	 * progress code treats that as unknown.
	 */
	private long contentLength = 0;
	private ProgressDialog progressDialog = null;

	public ForceUpdateTask(Context context) {
		this.context = context;
	}
	
	private boolean isInFilesDir(String filePath) {
		// A path counts as internal storage when it contains the absolute path of the files
		// directory; a null or empty path counts as external.
		return !TextUtils.isEmpty(filePath) && filePath.contains(context.getFilesDir().getAbsolutePath());
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		// Not cancellable, so the user cannot dismiss it and skip the mandatory update.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@SuppressLint("WorldReadableFiles")
	@Override
	protected String doInBackground(String... params) {
		// params must hold the URL and then the path; with fewer entries this throws
		// ArrayIndexOutOfBoundsException before the try block is reached.
		String downloadUrl = params[0];
		String filePath = params[1];
		File filePathObj = null;
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		FileOutputStream fileOutputStream = null;
		
		URL url;
		try {
			filePathObj = new File(filePath);
			// Any earlier file at the target path is removed first, so a leftover file is not
			// taken for this download.
			if (filePathObj.exists()) {
				filePathObj.delete();
			}
			
			// Shows 0% before connecting.
			publishProgress(0L, 1L);
			
			url = new URL(downloadUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			// 30-second connect and read timeouts; a timeout throws into the catch block, which
			// deletes the file and leads to an empty return path.
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setUseCaches(true);
			urlConnection.connect();
			inputStream = urlConnection.getInputStream();
			bufferedInputStream = new BufferedInputStream(inputStream);
			
			File destFile = null;
			// For internal storage the output is opened world-readable through openFileOutput
			// under UpdateUtils.getApkFileName(); otherwise filePath itself is opened.
			if (isInFilesDir(filePath)) {
				// 用户文件夹
				bufferedOutputStream = new BufferedOutputStream(context.openFileOutput(UpdateUtils.getApkFileName(), Context.MODE_WORLD_READABLE));
			}else {
				// 存储卡
				destFile = new File(filePath);
				fileOutputStream = new FileOutputStream(destFile);
				bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			}
			
			
			// Read after the output is opened; when the header is missing it is -1, so the dialog
			// shows 0% throughout.
			contentLength = urlConnection.getContentLength();
			publishProgress(0L, contentLength);
			byte[] buffer = new byte[4096];
			long currentBytes = 0;
			// Copies in 4 KB chunks until the end of the stream or until cancelled is set; a
			// cancel leaves the rest of the body unread.
			while (!cancelled) {
				int readCount = bufferedInputStream.read(buffer);
				if (readCount == -1) {
					break;
				} else {
					bufferedOutputStream.write(buffer, 0, readCount);
					currentBytes += readCount;
					// Publishes after each chunk; for example, 8192 of 16384 bytes reaches
					// onProgressUpdate as 50%.
					publishProgress(currentBytes, contentLength);
				}
			}
			// Flushes before returning; the streams are closed in the finally block.
			bufferedOutputStream.flush();
			
			// A cancelled download deletes the file but still returns filePath, so
			// onDownloadFinished checks the cancelled flag before the path.
			if (cancelled && filePathObj.exists()) {
				filePathObj.delete();
			}
			return filePath;
		}catch (Exception e) {
			e.printStackTrace();
			
			// On any failure the partial file is deleted, and after cleanup execution falls
			// through to return an empty string.
			if (null != filePathObj && filePathObj.exists()) {
				filePathObj.delete();
			}
			
		}finally {
			// The outer stream is closed first, then the file stream and input, and last the
			// connection is disconnected; each error is only printed, so the later steps still
			// run.
			if (null != bufferedOutputStream) {
				try {
					bufferedOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				bufferedOutputStream = null;
			}
			
			if (null != fileOutputStream) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				fileOutputStream = null;
			}
			
			if (null != bufferedInputStream) {
				try {
					bufferedInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if (null != urlConnection) {
				try {
					urlConnection.disconnect();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return "";
	}

	@Override
	protected void onProgressUpdate(Long... value) {
		if (!cancelled) {
			long currentByte = value[0];
			long totalByte = value[1];
			if (totalByte > 0) {
				// Long arithmetic before the cast avoids overflow: 3,000,000 of 12,000,000 bytes
				// gives 300,000,000 / 12,000,000 = 25.
				int percentage = (int) (currentByte * 100L / totalByte);
				progressDialog.setProgress(percentage);
			} else {
				progressDialog.setProgress(0);
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Not called after cancel(), because AsyncTask then calls onCancelled instead.
		onDownloadFinished(result);
	}

	protected void onDownloadFinished(String filePath) {
		// 下载完成，执行安装
		File file = new File(filePath);
		// Checked first, because a cancelled run may still return a path.
		if (cancelled) {
			UpdateUtils.exitApp(context);
		}else if (TextUtils.isEmpty(filePath) || !file.exists()) {
			// An empty path or a missing file shows a non-cancellable alert whose only button
			// exits the app.
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.setTitle(R.string.update_alert_title);
			dialogBuilder.setCancelable(false);
			dialogBuilder.setMessage(context.getString(R.string.update_alert_error));
			dialogBuilder.setPositiveButton(R.string.update_alert_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UpdateUtils.exitApp(context);
				}
			});
			dialogBuilder.create().show();
		}else {
			// 先安装，然后再退出
			UpdateUtils.installApk(context, file);
			// The app exits right after the file is handed to the installer.
			UpdateUtils.exitApp(context);
		}
		// The progress dialog is dismissed last, after each branch has started its exit, install
		// or alert.
		progressDialog.dismiss();
	}
	
	@Override
	protected void onCancelled() {
		// Only sets the flag that the copy loop, onProgressUpdate and onDownloadFinished check.
		cancelled = true;
	}
}
