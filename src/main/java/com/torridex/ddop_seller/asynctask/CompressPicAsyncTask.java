/*
 * Compresses local images in the background and then uploads each compressed file as a separate
 * signed multipart request. The results come back through UploadPicsCallBack. doInBackground fills
 * compressedFiles, and onPostExecute sends one UploadPicApi per entry with this task as the
 * listener. onSuccess counts the "000" responses in uploadedCount and deletes the compressed files
 * once that count reaches the list size. The upload type comes from the "type" extra parameter and
 * is passed back with every uploaded result.
 */
package com.torridex.ddop_seller.asynctask;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.UploadPicApi;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.PicUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompressPicAsyncTask extends AsyncTask<String, Void, Boolean> implements HttpListener {

    private BaseActivity activity;
    private ZJSJRequestParams params;
    private UploadPicsCallBack callBack;
    private String picType;
    /**
     * Written on the worker thread in doInBackground and read later on the main thread by
     * onPostExecute and the upload callbacks, so it is the state shared by the compress and upload
     * phases.
     */
    private List<File> compressedFiles = new ArrayList<>();
    /**
     * Counts only "000" responses; an error or failed request never increments it, so the files
     * are then left in place.
     */
    private int uploadedCount = 0;

    public CompressPicAsyncTask(BaseActivity activity, ZJSJRequestParams params, UploadPicsCallBack callBack) {
        super();
        this.activity = activity;
        this.params = params;
        this.callBack = callBack;
        // Read once here, so changing the "type" extra after construction does not affect the type
        // reported to onUploaded.
        this.picType = params.getExtraParamsMap().get("type");
    }

    @Override
    protected void onPreExecute() {
        compressedFiles.clear();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // A null path array, or one where no image compresses, ends up as the compress-failed
        // message in onPostExecute.
        if (strings == null) {
            return false;
        }

        try {
            String path;
            for (int i = 0; i < strings.length; i++) {
                //prepare file resource
                strings[i] = strings[i].replace("file://", "");
                path = strings[i];
                long currentTimes = System.currentTimeMillis();
                // Each compressed copy goes into Constants.IMAGE_DIR under a name built from the
                // current time, and the File added below must point at that same name.
                String fileName = "image_" + currentTimes + ".jpg";
                // An image that fails to compress is skipped silently; only when none succeed does
                // the task report compress_failed. For example, 3 paths with 2 successes give 2
                // uploads.
                if (PicUtils.compressAndSave(null, path, activity, 800, 800, fileName))
                    compressedFiles.add(new File(Constants.IMAGE_DIR.getAbsolutePath() + "/" + fileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return compressedFiles.size() > 0;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if (aBoolean) {
            try {
                if (compressedFiles.size() > 0) {
                    for (int i = 0; i < compressedFiles.size(); i++) {
                        // The same params object is reused for every request, with only its "file"
                        // entry replaced before each UploadPicApi is built.
                        params.put("file", compressedFiles.get(i));
                        UploadPicApi api = new UploadPicApi(params, this);
                        api.setForceMultipart(true);
                        api.setJsonFromat(false);
                        HttpManager.getInstance().sendSigned(api);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                callBack.onError(ZJSJApplication.getInstance().getString(R.string.compress_failed));
            }
        } else {
            callBack.onError(ZJSJApplication.getInstance().getString(R.string.compress_failed));
        }
    }

    @Override
    public void onSuccess(String url, String data, int code) {
        try {
            JSONObject obj = new JSONObject(data);
            String resultCode = obj.optString("code");
            if (TextUtils.equals("000", resultCode)) {
                //success
                String json = obj.optString("data");
                callBack.onUploaded(json, picType);

                // Compressed files are removed once every upload has succeeded; a failed delete is only
                // logged.
                if (++uploadedCount >= compressedFiles.size()) {
                    for (File file : compressedFiles) {
                        if (!file.delete())
                            LogUtil.w(this.getClass().getSimpleName(), String.format("Couldn't remove compress file in path: %s", file.getAbsolutePath()));
                    }
                }
            } else if (!TextUtils.isEmpty(resultCode)) {
                String error = obj.optString("errorMessage");
                callBack.onError(resultCode + error);
            } else {
                callBack.onError(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onError(ZJSJApplication.getInstance().getString(R.string.parse_error));
        }
    }

    /**
     * Any transport failure reports net_error, with no retry and without touching the compressed
     * files.
     */
    @Override
    public void onFailure(String errorInfo, String data, int code) {
        callBack.onError(ZJSJApplication.getInstance().getString(R.string.net_error));
    }

    public interface UploadPicsCallBack {
        void onUploaded(String picUrl, String type);

        void onError(String errorMsg);
    }
}
