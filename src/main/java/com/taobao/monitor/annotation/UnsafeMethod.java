package com.taobao.monitor.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 标识不安全方法
 */
@Documented
@Target(ElementType.METHOD)
public @interface UnsafeMethod {
}
