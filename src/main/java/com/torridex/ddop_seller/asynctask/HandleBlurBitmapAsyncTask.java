/*
 * Saves pre-blurred bitmaps to files on a background thread. Each WrapBlurFile's success flag is
 * set, and only the saved ones are passed to BlurPicsCallBack on the main thread. The callback is
 * required and must be supplied through the one-argument constructor.
 */
package com.torridex.ddop_seller.asynctask;

import android.os.AsyncTask;

import com.torridex.ddop_seller.domain.WrapBlurFile;
import com.torridex.ddop_seller.utils.PicUtils;

import java.util.ArrayList;
import java.util.List;

public class HandleBlurBitmapAsyncTask extends AsyncTask<WrapBlurFile, Void, List<WrapBlurFile>> {

    private BlurPicsCallBack callBack;

    public HandleBlurBitmapAsyncTask() {
        super();
    }

    public HandleBlurBitmapAsyncTask(BlurPicsCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected List<WrapBlurFile> doInBackground(WrapBlurFile... files) {
        List<WrapBlurFile> list = new ArrayList<>();
        try {
            // Each item is marked with its own result. If a save throws, the loop stops and the
            // items saved so far are still returned, so an exception looks the same to the
            // callback as later failures.
            for (WrapBlurFile item : files) {
                boolean success = PicUtils.saveBitmap(item.bitmap, item.fileName);
                item.success = success;
                if (success)
                    list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<WrapBlurFile> list) {
        // Runs on the main thread and may receive an empty list when nothing was saved.
        callBack.onBlurred(list);
    }

    /** Here use WrapBlurFile as data type directly */
    public interface BlurPicsCallBack {
        /**
         * @param list just including files those blurred successfully.
         */
        void onBlurred(List<WrapBlurFile> list);
    }
}
