package com.lc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an lcd:// protocol executor: lcd://module/method. The Lf$$Container$$Protocol tables
 * list the annotated classes.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Protocol {
    String module() default "";

    String method();
}
