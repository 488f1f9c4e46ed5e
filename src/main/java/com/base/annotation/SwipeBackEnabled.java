/*
 * Runtime type annotation read by BaseActivity.setContentView; its presence alone enables
 * swipe-back unless enabled is false.
 */
package com.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target (ElementType.TYPE)
@Retention (RetentionPolicy.RUNTIME)
public @interface SwipeBackEnabled
{
    boolean enabled() default true;
}
