/*
 * Runtime-retained marker for types with no elements, so reflection can only test whether it is
 * present.
 */
package com.nornezo.lanbemex.lib.ocr.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface OcrKeyValues {
}
