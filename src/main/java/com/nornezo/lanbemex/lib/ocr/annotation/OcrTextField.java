/*
 * Runtime-retained field annotation whose single value element defaults to an empty string and can
 * be read through reflection.
 */
package com.nornezo.lanbemex.lib.ocr.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 识图结果处理，文本类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface OcrTextField {
    String value() default "";
}
