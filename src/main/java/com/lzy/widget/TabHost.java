/*
 * Builds a row of equal-width tabs in code and keeps one of them checked. Clicks pass the tab's
 * stored index into setCheck, which updates the selection and reports both the new and the
 * previous index.
 */
package com.lzy.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zallerio.virtualapp.R;

/**
 * Bottom tab bar: one tab per addTab(label, iconSelector), icon above the label; the checked tab is
 * selected, so the selector drawable shows its checked state.
 */
public class TabHost extends LinearLayout implements View.OnClickListener {

    /**
     * Tab click listener: index of the tab now checked and of the one checked before.
     */
    public interface OnTabItemClickListener {
        void onTabItemClick(View view, int index, int previousIndex);
    }

    private OnTabItemClickListener listener;
    /**
     * Starts at 0 although no tab is selected until setCheck runs, so the first report gives 0 as
     * the previous index.
     */
    private int current;

    public TabHost(Context context) {
        this(context, null);
    }

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(String title, int selectorRes) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, selectorRes, 0, 0);
        // States are matched in order: selected gets the checked colour, and the empty set matches
        // everything else.
        tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.core_tab_checked), getResources().getColor(R.color.core_tab_normal)}));
        // The index is the child count before adding, so it equals the tab's position as long as
        // tabs are only added through addTab.
        tab.setTag(getChildCount());
        tab.setOnClickListener(this);
        // Width 0 with weight 1 shares the row equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the tab and tells the listener, also when it is already the checked one.
     */
    public void setCheck(int index) {
        int previous = current;
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            // Example: with tab 0 checked, a click on tab 2 reports (tab 2, 2, 0); a second click
            // on it reports (tab 2, 2, 2).
            listener.onTabItemClick(getChildAt(index), index, previous);
        }
    }

    @Override
    public void onClick(View v) {
        setCheck((Integer) v.getTag());
    }
}
