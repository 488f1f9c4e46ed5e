/*
 * Reads device identifiers and telephony state through the application singleton, and offers a
 * key-based character shift for request text.
 */
package io.virtualapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import io.virtualapp.VApp;

import java.util.Random;
import java.util.UUID;

/**
 * Device fields sent with every server request.
 */
public class DeviceUtils {

    /**
     * The platform's ANDROID_ID setting, read again on every call.
     */
    public static String getUuid() {
        return Settings.Secure.getString(VApp.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random id made on first use and kept in the app's preferences.
     */
    public static String getOpenUdid() {
        // The id is kept in a private preferences file, so it survives restarts but not a wipe of
        // app data.
        SharedPreferences prefs = VApp.getApp().getSharedPreferences("openudid", Context.MODE_PRIVATE);
        String id = prefs.getString("openudid", null);
        if (id == null) {
            // Removing the dashes leaves 32 hex characters; apply then writes the value in the
            // background.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openudid", id).apply();
        }
        return id;
    }

    public static boolean hasSim() {
        TelephonyManager tm = (TelephonyManager) VApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service, or any SIM state other than ready, counts as no SIM.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getCarrier() {
        TelephonyManager tm = (TelephonyManager) VApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // Null when there is no telephony service; the name may be empty when no network is
        // registered.
        return tm != null ? tm.getNetworkOperatorName() : null;
    }

    /**
     * Char-shift codec for the encrypted request mode: each char is moved by the key's step.
     */
    public static class TextCodec {

        public static char createKey() {
            // One of the characters '0' to '9'.
            return (char) ('0' + new Random().nextInt(10));
        }

        public static String encode(String text, char key) {
            // The step comes from the key's char code, not its digit: '3' is 51, so the step is 1.
            int step = key % 10;
            // The key char leads the output so the step can be recovered: encode("ab", '3') gives
            // "3bc". Each shifted char is cast back to char, so codes past the char range wrap
            // around.
            StringBuilder out = new StringBuilder(text.length() + 1).append(key);
            for (int i = 0; i < text.length(); i++) {
                out.append((char) (text.charAt(i) + step));
            }
            return out.toString();
        }
    }
}
