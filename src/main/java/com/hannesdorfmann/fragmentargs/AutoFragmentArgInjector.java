/*
 * Dispatches FragmentArgs injection by runtime type. Only WebViewFragment is handled; any other
 * target is left untouched.
 */
package com.hannesdorfmann.fragmentargs;

import io.virtualapp.ui.web.WebViewFragment;
import io.virtualapp.ui.web.WebViewFragmentBuilder;

/**
 * What the FragmentArgs processor would generate: FragmentArgs.inject(fragment) hands each
 * fragment with @Arg fields to its builder's inject.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    @Override
    public void inject(Object target) {
        if (target instanceof WebViewFragment) {
            WebViewFragmentBuilder.inject((WebViewFragment) target);
        }
    }
}
