/* Replacement for the unserved FlycoRoundView library: a TextView (the app uses it only as a type; no rounded drawing). */
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    public RoundTextView(Context context, AttributeSet attrs) {
        // The rv_ attributes in attrs are never read here, unlike FlycoRoundView, whose
        // RoundTextView styles its rounded background from them.
        super(context, attrs);
    }
}
