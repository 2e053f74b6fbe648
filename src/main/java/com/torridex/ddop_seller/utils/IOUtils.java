/*
 * Reads a whole stream into a UTF-8 string and closes streams while printing and swallowing close
 * errors.
 */
package com.torridex.ddop_seller.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流读取工具
 */
public class IOUtils {

    /**
     * 以UTF-8读出整个流
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads in 4 KB chunks until end of stream; the stream is left open for the caller to
        // close.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                // Close errors are printed and swallowed, so cleanup in finally blocks cannot
                // throw.
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
