/*
 * Boxed constants used as default values for preference reads.
 */
package io.virtualapp.ui.patternlock.helper;

public class PatternDefaults {

    public static final String nullString = null;
    public static final Boolean trueValue = true;
    public static final Boolean falseValue = false;
}
