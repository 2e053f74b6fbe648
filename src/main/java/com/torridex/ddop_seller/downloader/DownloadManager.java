/*
 * Runs downloads on a fixed-size thread pool and reports them to listeners on the main thread.
 * addTask fills in a missing id and save path, stores the task as pending and queues a Job. Each
 * Job marks itself running, streams the URL into a .tmp file beside the target, then renames it
 * and records finished or failed through the provider. cancelTask and removeTask take the Job out
 * of mJobs and raise its stop flag; the lock on the manager keeps a stopped Job from writing its
 * status afterwards. init must be called before the other methods, because they read the config
 * and executor it sets.
 */
package com.torridex.ddop_seller.downloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torridex.ddop_seller.event.DownloadSuccessEvent;
import com.torridex.ddop_seller.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/**
 * 下载管理：任务在工作线程中用HttpURLConnection下载到下载目录，状态记录在DownloadProvider中，
 * 回调在主线程进行。下载完成时另发DownloadSuccessEvent。
 */
public class DownloadManager {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static DownloadManager sInstance;

    /**
     * Handler on the main looper; every listener callback and the success event are posted through
     * it, so listeners run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** 已加入、尚未结束的任务 */
    private final Map<String, Job> mJobs = new HashMap<>();
    /**
     * Set by init and read by provider(), addTask and getConfig.
     */
    private DownloadConfig mConfig;
    /**
     * Pool with config.getTaskCount() threads; jobs beyond that wait in its queue and stay marked
     * pending.
     */
    private ExecutorService mExecutor;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public void init(DownloadConfig config) {
        mConfig = config;
        mExecutor = Executors.newFixedThreadPool(config.getTaskCount());
    }

    public DownloadConfig getConfig() {
        return mConfig;
    }

    /**
     * Looked up from the config on every call instead of being cached.
     */
    private DownloadProvider provider() {
        return mConfig.getProvider(this);
    }

    /**
     * Reads the stored record, so fields such as currentSize show the last save, not the live
     * progress of a running Job.
     */
    public DownloadTask getTask(String id) {
        return provider().findTask(id);
    }

    /**
     * 加入下载。未设任务号时由IDCreate生成，未设保存路径时存到下载目录下
     */
    public synchronized void addTask(DownloadTask task, DownloadListener listener) {
        if (task.getId() == null) {
            task.setId(mConfig.getIdCreator().createId(task));
        }
        if (task.getSavePath() == null) {
            // With no file name given, the last path segment of the URL is used; for example, a
            // URL ending in /pkg/a.zip saves to a.zip under the download dir.
            String name = task.getFileName() != null ? task.getFileName() : Uri.parse(task.getUrl()).getLastPathSegment();
            task.setSavePath(new File(mConfig.getDownloadDir(), name).getAbsolutePath());
        }
        // Status, size and create time are reset on every add, so re-adding a stopped or failed
        // task downloads it again from byte zero instead of resuming.
        task.setStatus(DownloadTask.STATUS_PENDING);
        task.setCurrentSize(0);
        task.setCreateTime(System.currentTimeMillis());
        // Saved before queueing, so the record exists as pending before a pool thread picks up the
        // Job.
        provider().saveTask(task);
        Job job = new Job(task, listener);
        // Registered under the id so stopJob can find it; the Job removes itself in finish.
        mJobs.put(task.getId(), job);
        mExecutor.execute(job);
    }

    /**
     * 停止下载，保留任务记录
     */
    public void cancelTask(final DownloadTask task, DownloadListener listener) {
        // stopJob sets the Job's flag under the manager lock, and the Job checks that flag under
        // the same lock before every status write. Once this returns, the Job cannot save RUNNING,
        // FINISHED or FAILED over the stopped record.
        final DownloadListener l = stopJob(task, listener);
        task.setStatus(DownloadTask.STATUS_STOPPED);
        provider().saveTask(task);
        // The listener is the one passed in, or the Job's own if none was passed; if both are
        // null, no callback is made.
        if (l != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onDownloadStop(task);
                }
            });
        }
    }

    /**
     * 停止下载并删除任务记录和未下载完的文件；task为null时不做任何事
     */
    public void removeTask(final DownloadTask task, DownloadListener listener) {
        if (task == null) {
            return;
        }
        final DownloadListener l = stopJob(task, listener);
        // Deleting while the Job is flagged as stopped means finish will not write the row back,
        // because finish returns early on the flag.
        provider().deleteTask(task);
        // Only the partial .tmp file is removed; a completed file at the save path stays on disk.
        new File(task.getSavePath() + ".tmp").delete();
        if (l != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onDownloadCancelled(task);
                }
            });
        }
    }

    /**
     * 停掉任务，返回该通知的监听：listener为null时为加入下载时的监听
     */
    private synchronized DownloadListener stopJob(DownloadTask task, DownloadListener listener) {
        // A null result means no live Job has this id (it was never added or has already
        // finished), so only the passed listener can be notified.
        Job job = mJobs.remove(task.getId());
        if (job == null) {
            return listener;
        }
        job.mStopped = true;
        return listener != null ? listener : job.mListener;
    }

    /**
     * One download run. mStopped is volatile because the read loop on the pool thread polls it
     * while stopJob sets it from another thread.
     */
    private class Job implements Runnable {
        final DownloadTask mTask;
        final DownloadListener mListener;
        volatile boolean mStopped;

        Job(DownloadTask task, DownloadListener listener) {
            mTask = task;
            mListener = listener;
        }

        @Override
        public void run() {
            // Checked under the manager lock: a task stopped while still queued returns here
            // without touching the record and without a start callback.
            synchronized (DownloadManager.this) {
                if (mStopped) {
                    return;
                }
                mTask.setStatus(DownloadTask.STATUS_RUNNING);
                provider().saveTask(mTask);
            }
            // Posted outside the lock; post drops it when there is no listener.
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDownloadStart(mTask);
                }
            });
            File target = new File(mTask.getSavePath());
            // The bytes go into this .tmp sibling, so the save path only receives a complete file,
            // by the rename further down.
            File tmp = new File(mTask.getSavePath() + ".tmp");
            HttpURLConnection conn = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                target.getParentFile().mkdirs();
                conn = (HttpURLConnection) new URL(mTask.getUrl()).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                // Any code other than 200 becomes an IOException and ends as FAILED.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                // getContentLength returns -1 when the length is unknown; total is then not
                // positive and no percent is computed.
                final long total = conn.getContentLength();
                mTask.setTotalSize(total);
                in = conn.getInputStream();
                out = new FileOutputStream(tmp);
                byte[] buffer = new byte[8192];
                long current = 0;
                // Starting at -1 forces a progress post after the first chunk.
                int lastPercent = -1;
                int n;
                // The stop flag is checked before each read, so a stop takes effect after at most
                // one more chunk, or when a blocked read returns or times out.
                while (!mStopped && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    mTask.setCurrentSize(current);
                    // Computed in long, so current*100 cannot overflow. Example with total
                    // 1,000,000: after 8,192 bytes percent is 0, after 16,384 it is 1, so there is
                    // about one post per percent.
                    int percent = total > 0 ? (int) (current * 100 / total) : -1;
                    // When the size is unknown, every chunk is posted.
                    if (percent != lastPercent || total <= 0) {
                        lastPercent = percent;
                        // Copied to a final local, so the Runnable that runs later reports the
                        // count at this point.
                        final long now = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDownloadProgress(mTask, now, total);
                            }
                        });
                    }
                }
                // Closed before the rename so every byte is written; the finally block calls
                // IOUtils.close on it again.
                out.close();
                // A stop during the loop drops the partial file and returns without finish, so no
                // success or failure callback follows; cancelTask and removeTask have already
                // notified.
                if (mStopped) {
                    tmp.delete();
                    return;
                }
                // renameTo signals failure by returning false rather than by throwing, so it is
                // turned into an IOException to reach the FAILED path.
                if (!tmp.renameTo(target)) {
                    throw new IOException("cannot move " + tmp + " to " + target);
                }
                finish(DownloadTask.STATUS_FINISHED);
            } catch (IOException e) {
                e.printStackTrace();
                // A stopped Job can also end up here; finish then does nothing because of the stop
                // flag.
                tmp.delete();
                finish(DownloadTask.STATUS_FAILED);
            } finally {
                IOUtils.close(in);
                IOUtils.close(out);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * Makes the terminal status write under the manager lock, after checking the stop flag, so
         * it cannot interleave with stopJob.
         */
        private void finish(final int status) {
            synchronized (DownloadManager.this) {
                if (mStopped) {
                    return;
                }
                // Removed here, so a later cancelTask finds no Job and only updates the record.
                mJobs.remove(mTask.getId());
                mTask.setStatus(status);
                provider().saveTask(mTask);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The success event goes to EventBus even without a listener; listener
                    // callbacks are skipped when it is null.
                    if (status == DownloadTask.STATUS_FINISHED) {
                        EventBus.getDefault().post(new DownloadSuccessEvent(mTask));
                        if (mListener != null) {
                            mListener.onDownloadSuccess(mTask);
                        }
                    } else if (mListener != null) {
                        mListener.onDownloadFailed(mTask);
                    }
                }
            });
        }

        /**
         * Drops the Runnable when the Job has no listener, so the start and progress callbacks
         * never run against a null listener.
         */
        private void post(Runnable runnable) {
            if (mListener != null) {
                mHandler.post(runnable);
            }
        }
    }
}
