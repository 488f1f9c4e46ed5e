/*
 * Returns the lowercase hexadecimal MD5 digest of a string, always 32 characters for the 16-byte
 * digest.
 */
package io.virtualapp.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that encoding.
            byte[] digest = md.digest(text.getBytes());
            // result - Buffer
            StringBuilder buf = new StringBuilder();
            // bytes to Buffer
            for (int offset = 0; offset < digest.length; offset++) {
                // AND and turn to int
                int value = digest[offset] & 0xff;
                String hex = Integer.toHexString(value);
                // Pads single-digit values, e.g. 0x0a becomes 0a, keeping two characters per byte.
                if (hex.length() == 1)
                    buf.append("0" + hex);
                else
                    buf.append(hex);
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this path is not expected in practice.
            throw new RuntimeException(e);
        }
    }
}
