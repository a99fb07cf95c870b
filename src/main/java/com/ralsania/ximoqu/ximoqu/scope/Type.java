package com.ralsania.ximoqu.ximoqu.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names one of several bindings of the same type, e.g. @Type("user") for the user preferences as
 * against the cookie preferences.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Type {
    String value() default "";
}
