/*
 * Shows toasts through overloads that all end in the three-argument form, which takes the message,
 * the duration and the context. Overloads without a duration use LENGTH_SHORT. Overloads without a
 * context use the application from VApp.getApp().
 */
package io.virtualapp.utils;

import android.content.Context;
import android.widget.Toast;

import io.virtualapp.VApp;

public class ToastUtils {

    public static void showToast(CharSequence msg, int duration, Context context) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showToast(CharSequence msg, Context context) {
        showToast(msg, Toast.LENGTH_SHORT, context);
    }

    public static void showToast(int resId, Context context) {
        showToast(context.getText(resId), context);
    }

    public static void showToast(int resId) {
        showToast(VApp.getApp().getText(resId), VApp.getApp());
    }

    public static void showToast(String msg) {
        showToast(msg, VApp.getApp());
    }

}
