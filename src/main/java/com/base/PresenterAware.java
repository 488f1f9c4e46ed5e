package com.base;

/**
 * Marks an activity or fragment whose presenter gets bound to it as the view.
 */
public interface PresenterAware
{ }
