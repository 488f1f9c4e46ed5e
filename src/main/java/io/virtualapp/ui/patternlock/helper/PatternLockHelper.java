/*
 * Stores and checks an unlock pattern and launches the pattern screens. The pattern library
 * reduces a pattern to a SHA-1 string, which is kept under one preferences key. hasPattern,
 * checkPattern and clearPattern all read or change that same entry. The confirm flow starts
 * ConfirmPatternActivity for a result, with an isSetting extra. onConfirmResult is for the
 * caller's onActivityResult and closes the caller when confirmation did not succeed.
 */
package io.virtualapp.ui.patternlock.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.virtualapp.ui.patternlock.ConfirmPatternActivity;
import io.virtualapp.ui.patternlock.SetPatternActivity;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public class PatternLockHelper {
    /**
     * Request code used by startConfirm and recognised by onConfirmResult; results with other
     * request codes are left to the caller.
     */
    private static final int REQUEST_CONFIRM = 1214;

    public static void savePattern(List<PatternView.Cell> pattern, Context context) {
        String patternSHA1 = PatternUtils.patternToSha1String(pattern);
        SharedPrefsHelper.putString("pref_key_pattern_sha1", patternSHA1, context);
    }

    private static String getSavedHash(Context context) {
        return SharedPrefsHelper.getString("pref_key_pattern_sha1", PatternDefaults.nullString, context);
    }

    public static boolean hasPattern(Context context) {
        // A missing key yields the null default, so an absent hash and an empty hash both count as
        // no pattern.
        return !TextUtils.isEmpty(getSavedHash(context));
    }

    public static boolean checkPattern(List<PatternView.Cell> pattern, Context context) {
        String patternSHA1 = PatternUtils.patternToSha1String(pattern);
        // TextUtils.equals tolerates null, so with no saved hash the comparison is false.
        return TextUtils.equals(patternSHA1, getSavedHash(context));
    }

    public static void clearPattern(Context context) {
        SharedPrefsHelper.remove("pref_key_pattern_sha1", context);
    }

    public static void startSetPattern(Context context) {
        context.startActivity(new Intent(context, SetPatternActivity.class));
    }

    public static void startConfirmForResult(Activity activity, int requestCode, boolean isSetting) {
        Intent intent = new Intent(activity, ConfirmPatternActivity.class);
        intent.putExtra("isSetting", isSetting);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startConfirm(Activity activity, boolean isSetting) {
        startConfirmForResult(activity, REQUEST_CONFIRM, isSetting);
    }

    public static void confirmIfPatternSet(Activity activity, boolean isSetting) {
        if (hasPattern(activity)) {
            startConfirm(activity, isSetting);
        }
    }

    public static boolean onConfirmResult(Activity activity, int requestCode, int resultCode) {
        // Any result other than RESULT_OK, including a cancelled confirm, finishes the calling
        // activity. Returning true tells the caller the result was consumed.
        if (requestCode == REQUEST_CONFIRM && resultCode != Activity.RESULT_OK) {
            activity.finish();
            return true;
        }
        return false;
    }
}
