/*
 * Runtime type annotation read by BaseActivity.setupStatusBar; its presence alone turns on the
 * translucent status bar unless translucent is false.
 */
package com.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target (ElementType.TYPE)
@Retention (RetentionPolicy.RUNTIME)
public @interface TranslucentStatusBar
{
    boolean translucent() default true;
}
