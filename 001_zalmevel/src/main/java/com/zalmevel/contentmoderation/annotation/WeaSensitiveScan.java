package com.zalmevel.contentmoderation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Whether the content moderation scans a handler's request for sensitive words (scan = false:
 * it does not).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WeaSensitiveScan {

	/**
	 * Defaults to true: putting the annotation on a handler without arguments keeps it scanned,
	 * and it takes scan = false to skip it.
	 */
	boolean scan() default true;
}
