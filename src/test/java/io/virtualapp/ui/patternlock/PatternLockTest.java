/*
 * Tests the pattern-lock feature end to end under Robolectric: the settings screen, setting,
 * confirming and resetting a pattern, the lock screen, the theme switch, and MainActivity locking
 * on screen-on broadcasts. State is seeded and read back through PatternLockHelper,
 * SharedPrefsHelper and VApp.getSettings(). That state persists across the activities built within
 * one test. Robolectric starts no activity by itself, so each test reads the intent an activity
 * recorded as started and builds the next activity from it. Results go back to the caller through
 * receiveResult. The main looper is idled after clicks and broadcasts so that posted work has run
 * before the asserts.
 */
package io.virtualapp.ui.patternlock;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceGroupAdapter;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.ui.MainActivity;
import io.virtualapp.ui.appList.ListAppActivity;
import io.virtualapp.ui.home.HomeFragment;
import io.virtualapp.ui.patternlock.helper.PatternLockHelper;
import io.virtualapp.ui.patternlock.helper.SharedPrefsHelper;
import io.zallerio.virtualapp.R;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    /**
     * The pattern the tests save and then draw correctly: the whole top row, then the cell below
     * its right end.
     */
    private static final List<PatternView.Cell> RIGHT = Arrays.asList(
            PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1), PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 2));
    /**
     * Shares no cell with RIGHT, so it can never match the saved pattern.
     */
    private static final List<PatternView.Cell> WRONG = Arrays.asList(
            PatternView.Cell.of(2, 0), PatternView.Cell.of(2, 1), PatternView.Cell.of(2, 2), PatternView.Cell.of(1, 1));

    /**
     * Builds LockActivity in settings mode (isSetting true, isLock false) through the full
     * lifecycle, then idles so work posted during creation has run before any row is clicked.
     */
    private static LockActivity openSettings() {
        Intent intent = new Intent(VApp.getApp(), LockActivity.class)
                .putExtra("isSetting", true).putExtra("isLock", false);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    /** Clicks the row of a preference in the settings list, as a tap would. */
    private static void clickRow(LockActivity lock, String key) {
        PatternLockFragment fragment = (PatternLockFragment) lock.getSupportFragmentManager()
                .findFragmentById(R.id.pattern_lock_fragment);
        RecyclerView list = fragment.getListView();
        // Looks the row up by preference key, so the test does not depend on the order of the
        // rows.
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // is measured and laid out in a 480 by 2000 box first; a row below that height would give
        // null here.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings -> "set pattern" -> draw, continue, draw again, confirm: SHA-1 saved, lock armed. */
    @Test
    public void setPatternFromSettingsSavesSha1AndArmsLock() {
        LockActivity lock = openSettings();
        assertNotNull(lock.getSupportActionBar());
        clickRow(lock, "pref_key_set_pattern");
        // The row click only records the intent; the test builds SetPatternActivity from it by
        // hand.
        Intent set = shadowOf(lock).getNextStartedActivity();
        assertEquals(SetPatternActivity.class.getName(), set.getComponent().getClassName());

        SetPatternActivity setter = Robolectric.buildActivity(SetPatternActivity.class, set).setup().get();
        // The same pattern is drawn twice, and the right button is pressed after each drawing: the
        // first press continues, the second confirms.
        setter.onPatternDetected(RIGHT);
        setter.findViewById(me.zhanghai.android.patternlock.R.id.pl_right_button).performClick();
        setter.onPatternDetected(RIGHT);
        setter.findViewById(me.zhanghai.android.patternlock.R.id.pl_right_button).performClick();

        assertTrue(setter.isFinishing());
        // What is stored is PatternUtils' SHA-1 string of the cells, not the cells themselves, so
        // the expected value is hashed the same way.
        assertEquals(PatternUtils.patternToSha1String(RIGHT),
                SharedPrefsHelper.getString("pref_key_pattern_sha1", null, setter));
        // Saving a pattern also sets the need-lock flag.
        assertTrue(VApp.getSettings().isNeedLock());
    }

    /** "clear pattern" asks first; confirming clears it with a toast. */
    @Test
    public void clearPatternDialogClearsWithToast() {
        // A pattern is saved first so that "clear pattern" has something to clear.
        PatternLockHelper.savePattern(RIGHT, VApp.getApp());
        LockActivity lock = openSettings();
        clickRow(lock, "pref_key_clear_pattern");

        // The confirmation is the support preference library's dialog fragment, found by its fixed
        // tag.
        DialogFragment dialog = (DialogFragment) lock.getSupportFragmentManager()
                .findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG");
        // Checked while the dialog is open: the pattern is cleared only on the positive button,
        // not by opening the dialog.
        assertTrue(PatternLockHelper.hasPattern(lock));
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the click's handling and its toast have run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PatternLockHelper.hasPattern(lock));
        assertEquals(lock.getString(R.string.pattern_cleared), ShadowToast.getTextOfLatestToast());
    }

    /** The lock screen asks for the pattern; a wrong one is refused, the right one answers OK. */
    @Test
    public void lockConfirmRefusesWrongAndAcceptsRightPattern() {
        PatternLockHelper.savePattern(RIGHT, VApp.getApp());
        // Lock mode: on creation LockActivity starts ConfirmPatternActivity for a result, which
        // the test reads back.
        Intent intent = new Intent(VApp.getApp(), LockActivity.class)
                .putExtra("isSetting", false).putExtra("isLock", true);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        Intent confirmIntent = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmPatternActivity.class.getName(), confirmIntent.getComponent().getClassName());

        ConfirmPatternActivity confirm = Robolectric.buildActivity(ConfirmPatternActivity.class, confirmIntent).setup().get();
        PatternView view = confirm.findViewById(me.zhanghai.android.patternlock.R.id.pl_pattern);
        // pref_key_pattern_visible is not set in this test, and the pattern is drawn visibly.
        assertFalse(view.isInStealthMode());
        confirm.onPatternDetected(WRONG);
        // A wrong pattern keeps the screen open and shows the library's wrong-pattern message
        // instead.
        assertFalse(confirm.isFinishing());
        assertEquals(confirm.getString(me.zhanghai.android.patternlock.R.string.pl_wrong_pattern),
                ((TextView) confirm.findViewById(me.zhanghai.android.patternlock.R.id.pl_message_text)).getText().toString());
        confirm.onPatternDetected(RIGHT);
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // The confirm screen's RESULT_OK is handed to LockActivity by hand; LockActivity then
        // finishes with RESULT_OK as well.
        shadowOf(lock).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    /** Pattern hidden when "visible" is off; back on the confirm screen closes the whole app. */
    @Test
    public void backOnLockScreenExitsApp() {
        PatternLockHelper.savePattern(RIGHT, VApp.getApp());
        // Turning "visible" off should put the confirm screen's PatternView in stealth mode.
        SharedPrefsHelper.getEditor(VApp.getApp()).putBoolean("pref_key_pattern_visible", false).commit();
        // ListAppActivity, paused and stopped, stands for an app screen behind the lock; its
        // finishing shows that back leaves the whole app, not just the lock.
        ActivityController<ListAppActivity> appController = Robolectric.buildActivity(ListAppActivity.class).setup();
        ListAppActivity app = appController.pause().stop().get();
        // No isSetting extra here, only isLock.
        Intent intent = new Intent(app, LockActivity.class).putExtra("isLock", true);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        Intent confirmIntent = shadowOf(lock).getNextStartedActivityForResult().intent;
        ConfirmPatternActivity confirm = Robolectric.buildActivity(ConfirmPatternActivity.class, confirmIntent).setup().get();
        assertTrue(((PatternView) confirm.findViewById(me.zhanghai.android.patternlock.R.id.pl_pattern)).isInStealthMode());

        confirm.onBackPressed();
        // Whatever result code back gave the confirm screen is passed on unchanged to
        // LockActivity.
        shadowOf(lock).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
        assertTrue(lock.isFinishing());
        assertTrue(app.isFinishing());
    }

    /** "forgot" opens the reset screen; OK clears the pattern with a toast, Cancel keeps it. */
    @Test
    public void forgotOpensResetOkClearsCancelCloses() {
        PatternLockHelper.savePattern(RIGHT, VApp.getApp());
        // Built without an intent; its right button is the "forgot" action, which starts the reset
        // screen and finishes the confirm screen.
        ConfirmPatternActivity confirm = Robolectric.buildActivity(ConfirmPatternActivity.class).setup().get();
        confirm.findViewById(me.zhanghai.android.patternlock.R.id.pl_right_button).performClick();
        Intent reset = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ResetPatternActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(confirm.isFinishing());

        // Cancel is tried first on its own instance, so the pattern is still there for the OK case
        // that follows on a second instance.
        ResetPatternActivity cancel = Robolectric.buildActivity(ResetPatternActivity.class, reset).setup().get();
        cancel.findViewById(R.id.cancel_button).performClick();
        assertTrue(cancel.isFinishing());
        assertTrue(PatternLockHelper.hasPattern(cancel));

        ResetPatternActivity ok = Robolectric.buildActivity(ResetPatternActivity.class, reset).setup().get();
        ok.findViewById(R.id.ok_button).performClick();
        assertTrue(ok.isFinishing());
        assertFalse(PatternLockHelper.hasPattern(ok));
        assertEquals(ok.getString(R.string.pattern_reset), ShadowToast.getTextOfLatestToast());
    }

    /** Choosing the dark theme recreates the settings screen in AppTheme.Dark. */
    @Test
    public void themeChoiceRecreatesInDarkTheme() throws Exception {
        // No isLock extra: only the settings screen is shown.
        Intent intent = new Intent(VApp.getApp(), LockActivity.class).putExtra("isSetting", true);
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class, intent).setup();
        LockActivity first = controller.get();
        // Before any choice the screen uses AppTheme.
        assertEquals(R.style.AppTheme, first.getThemeResId());

        PatternLockFragment fragment = (PatternLockFragment) first.getSupportFragmentManager()
                .findFragmentById(R.id.pattern_lock_fragment);
        ListPreference theme = (ListPreference) fragment.findPreference("pref_key_theme");
        // Setting "1" selects the dark theme. The screen is recreated only after this call, so
        // waitFor polls until the controller holds a different LockActivity.
        theme.setValue("1");
        waitFor(() -> controller.get() != first);

        assertNotSame(first, controller.get());
        assertEquals(R.style.AppTheme_Dark, controller.get().getThemeResId());
        // The choice persists: a freshly built ConfirmPatternActivity also picks up AppTheme.Dark.
        ConfirmPatternActivity confirm = Robolectric.buildActivity(ConfirmPatternActivity.class).setup().get();
        assertEquals(R.style.AppTheme_Dark, confirm.getThemeResId());
    }

    /** Starts of LockActivity recorded since the last call. */
    private static List<ShadowActivity.IntentForResult> lockStarts(MainActivity main) {
        // Drains MainActivity's whole queue of for-result starts and keeps only those of
        // LockActivity. Starts of other activities are dropped. Because the queue is drained, the
        // next call sees only newer starts, so an empty list proves that no new lock screen was
        // started.
        List<ShadowActivity.IntentForResult> out = new java.util.ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if (LockActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                out.add(next);
            }
        }
        return out;
    }

    private static void screen(String action) {
        // Sent through the application, so any registered receiver gets it; the idle lets it run
        // before the asserts.
        VApp.getApp().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screen-on locks only with the switch on, a pattern and the need-lock flag; unlocking clears the flag, screen-off re-arms it. */
    @Test
    public void screenOnLocksOnlyWhenSwitchPatternAndFlagHold() throws Exception {
        // The server is started and reset by hand here, not through the rule, so it is reset again
        // at the end.
        TestServer.start();
        TestServer.reset();
        // Gives MainActivity's upgrade request a canned reply whose items are null.
        TestServer.put("s1/config/upgrade.json", "{\"status\":1,\"message\":\"ok\",\"items\":null}");
        VApp.getSettings().setNeedLock(true);
        PatternLockHelper.savePattern(RIGHT, VApp.getApp());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The checks start only once HomeFragment is shown in the container.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        screen(Intent.ACTION_SCREEN_ON);
        // The three cases that follow each lack exactly one condition: the switch
        // key_pattern_switch, a saved pattern, or the need-lock flag. None of them may start a
        // lock screen.
        assertTrue(lockStarts(main).isEmpty()); // switch off

        SharedPrefsHelper.getEditor(main).putBoolean("key_pattern_switch", true).commit();
        PatternLockHelper.clearPattern(main);
        screen(Intent.ACTION_SCREEN_ON);
        assertTrue(lockStarts(main).isEmpty()); // no pattern

        PatternLockHelper.savePattern(RIGHT, main);
        VApp.getSettings().setNeedLock(false);
        screen(Intent.ACTION_SCREEN_ON);
        assertTrue(lockStarts(main).isEmpty()); // flag not set

        VApp.getSettings().setNeedLock(true);
        screen(Intent.ACTION_SCREEN_ON);
        List<ShadowActivity.IntentForResult> locks = lockStarts(main);
        assertEquals(1, locks.size());
        // The started LockActivity is in lock mode, not settings mode.
        assertTrue(locks.get(0).intent.getBooleanExtra("isLock", false));
        // A second screen-on while the first lock screen is still pending starts nothing.
        screen(Intent.ACTION_SCREEN_ON);
        assertTrue(lockStarts(main).isEmpty()); // one lock screen at a time

        // An OK result from the lock clears the need-lock flag; screen-off sets it again, so the
        // next screen-on locks once more.
        shadowOf(main).receiveResult(locks.get(0).intent, Activity.RESULT_OK, new Intent());
        assertFalse(VApp.getSettings().isNeedLock());
        screen(Intent.ACTION_SCREEN_OFF);
        assertTrue(VApp.getSettings().isNeedLock());
        screen(Intent.ACTION_SCREEN_ON);
        assertEquals(1, lockStarts(main).size());
        TestServer.reset();
    }
}
