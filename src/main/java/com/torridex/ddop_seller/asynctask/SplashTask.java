/*
 * Waits on a background thread for roughly SPLASH_DELAY_MS, then calls SplashInitData.onInit on
 * the main thread. The callback must come from the one-argument constructor.
 */
package com.torridex.ddop_seller.asynctask;

import android.os.AsyncTask;

public class SplashTask extends AsyncTask<Void, Void, Void> {

    private SplashInitData initData;
    private final static int SPLASH_DELAY_MS = 2000;

    public SplashTask() {
        super();
    }

    public SplashTask(SplashInitData callBack) {
        this.initData = callBack;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        // start and useTimes are taken back to back, so useTimes is close to 0 and the sleep is
        // about 2000 ms, for example 2000 minus 0.
        long start = System.currentTimeMillis();
        long useTimes = System.currentTimeMillis() - start;
        long duration = SPLASH_DELAY_MS - useTimes;

        if (duration > 0) {
            try {
                Thread.sleep((SPLASH_DELAY_MS - useTimes));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        initData.onInit();
    }

    /** callback deal with initialization */
    public interface SplashInitData {
        void onInit();
    }
}
