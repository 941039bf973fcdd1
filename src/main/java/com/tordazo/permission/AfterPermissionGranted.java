/*
 * Marks methods with a required int value, and runtime retention keeps the mark readable by
 * reflection while the app runs.
 */
package com.tordazo.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来标注授权之后的Method。
 */
@Target(ElementType.METHOD)

@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {

    int value();
}
