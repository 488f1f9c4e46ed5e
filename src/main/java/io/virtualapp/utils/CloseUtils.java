/*
 * Closes any number of Closeables, skipping null entries and swallowing IOException so one failed
 * close does not stop the rest.
 */
package io.virtualapp.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流的辅助类
 */
public class CloseUtils {
    /**
     * 关闭一个或多个流对象
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null array is a no-op.
        if (closeables == null) return;
        for (int i = 0; i < closeables.length; i++) {
            if (closeables[i] != null) {
                try {
                    closeables[i].close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
    }
}
