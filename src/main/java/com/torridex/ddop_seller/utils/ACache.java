/*
 * File-backed string cache under the app cache directory, with one file per key. Keys are hashed
 * with EncryptUtil's MD5 into hex file names, so any key string maps to a valid name. Values are
 * written and read as UTF-8, and I/O failures are printed and swallowed.
 */
package com.torridex.ddop_seller.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 持久化缓存：每个键一个文件，存放在应用缓存目录下的ACache目录中
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        // Each call builds a new instance over the same directory, so instances share data only
        // through the files.
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // Any key becomes a 32-character lowercase hex name, so slashes or spaces in keys are
        // harmless.
        return new File(mCacheDir, EncryptUtil.encrypt(key, "utf-8"));
    }

    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // The directory is created on each write; without it the FileOutputStream would fail
            // on first use.
            mCacheDir.mkdirs();
            // Opening without append replaces any earlier value for the key; value must be
            // non-null or getBytes throws.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(out);
        }
    }

    /**
     * 读取字符串，没有该键时返回null
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            // A read error is printed and reported as null, the same result as a missing key.
            return IOUtils.readString(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.close(in);
        }
    }

    /**
     * 清除所有缓存
     */
    public void clear() {
        // listFiles returns null when the directory was never created, so clearing an unused cache
        // does nothing.
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only direct children are deleted, and delete failures are ignored.
                f.delete();
            }
        }
    }
}
