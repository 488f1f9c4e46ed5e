/*
 * Dialog click listener that forwards the dialog, the index or button code it receives, and the
 * captured list and context to PackageUtils.onMarketChosen, which holds the choice logic.
 */
package io.virtualapp.utils;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

final class MarketChoiceListener implements DialogInterface.OnClickListener {
    private final ArrayList apps;
    private final Context context;
    private MarketChoiceListener(ArrayList apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    public static DialogInterface.OnClickListener create(ArrayList apps, Context context) {
        return new MarketChoiceListener(apps, context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PackageUtils.onMarketChosen(this.apps, this.context, dialog, which);
    }
}
