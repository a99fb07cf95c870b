package com.ralsania.ximoqu.ximoqu.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** Scope of the per-activity component that depends on the application component. */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MainScope {
}
