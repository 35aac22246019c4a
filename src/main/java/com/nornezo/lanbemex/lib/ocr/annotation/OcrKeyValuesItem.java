/*
 * Runtime-retained type annotation with two string elements, name and value, which default to
 * "Name" and "Value".
 */
package com.nornezo.lanbemex.lib.ocr.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface OcrKeyValuesItem {
    String name() default "Name";

    String value() default "Value";
}
