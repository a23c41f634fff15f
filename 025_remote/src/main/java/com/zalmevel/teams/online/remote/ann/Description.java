/*
 * Runtime-visible annotation that puts a text description on a method or type, for reading by
 * reflection.
 */
package com.zalmevel.teams.online.remote.ann;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * What a remote method does, in words.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Description {

    // Has no default, so every use must give the text.
    String value();
}
