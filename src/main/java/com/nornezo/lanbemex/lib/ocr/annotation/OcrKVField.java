/*
 * Runtime-retained marker for fields, with an optional string that defaults to empty.
 */
package com.nornezo.lanbemex.lib.ocr.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface OcrKVField {
    String value() default "";
}
