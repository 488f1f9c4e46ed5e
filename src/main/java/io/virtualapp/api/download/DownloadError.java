/*
 * An immutable error value; the code is set once and read directly from the public field.
 */
package io.virtualapp.api.download;

/**
 * Error reported to a {@link DownloadListener}: 2 = bad params or URL, 3 = the transfer failed,
 * 4 = already downloaded.
 */
public class DownloadError {
    public final int code;

    public DownloadError(int code) {
        this.code = code;
    }
}
