package io.virtualapp.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String property) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(property.getBytes());
            // result - Buffer
            StringBuilder buf = new StringBuilder();
            // bytes to Buffer
            for (int offset = 0; offset < b.length; offset++) {
                // AND and turn to int
                int i = b[offset] & 0xff;
                String hex = Integer.toHexString(i);
                if (hex.length() == 1)
                    buf.append("0" + hex);
                else
                    buf.append(hex);
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e0) {
            throw new RuntimeException(e0);
        }
    }
}
