/*
 * Adds a launcher shortcut that fires the given intent, choosing the mechanism by SDK level, and
 * checks for an existing shortcut by label. hasShortcut and addShortcut only forward to exists and
 * create.
 */
package com.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

/**
 * Home-screen shortcuts. From Android 8 they are pinned through ShortcutManager (the label is the
 * shortcut id, so a label is pinned once); before that the launcher's INSTALL_SHORTCUT broadcast
 * is used and duplicates cannot be detected.
 */
public class ShortcutUtils
{
    public static boolean exists(Context context, String label)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            for (ShortcutInfo info : manager.getPinnedShortcuts())
            {
                // Compares against ids, which create() sets to the label.
                if (label.equals(info.getId()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static void create(Context context, Intent intent, String label, boolean duplicate, Bitmap icon)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // ShortcutInfo rejects an intent without an action. This changes the caller's own
            // intent object.
            if (intent.getAction() == null)
            {
                intent.setAction(Intent.ACTION_VIEW);
            }
            // The label doubles as the id, so a second shortcut with the same label gets the same
            // id.
            ShortcutInfo info = new ShortcutInfo.Builder(context, label)
                    .setShortLabel(label)
                    .setIcon(Icon.createWithBitmap(icon))
                    .setIntent(intent)
                    .build();
            // With a null callback, the outcome of the pin request is not observed here.
            context.getSystemService(ShortcutManager.class).requestPinShortcut(info, null);
        } else
        {
            Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            add.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            add.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
            // The duplicate flag is only passed on this pre-Android 8 path, as an extra for the
            // launcher to read.
            add.putExtra("duplicate", duplicate);
            context.sendBroadcast(add);
        }
    }

    public static boolean hasShortcut(Context context, String label)
    {
        return exists(context, label);
    }

    public static void addShortcut(Context context, Intent intent, String label, boolean duplicate, Bitmap icon)
    {
        create(context, intent, label, duplicate, icon);
    }
}
