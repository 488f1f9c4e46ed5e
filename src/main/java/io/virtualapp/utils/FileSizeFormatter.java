/*
 * Formats a byte count with two decimals and a B, K, M or G suffix, dividing by powers of 1024.
 */
package io.virtualapp.utils;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    public static String formatFileSize(long fileSize) {
        // The pattern has no required integer digit: 0 gives .00B, while 1536 gives 1.50K.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
