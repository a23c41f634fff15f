package com.zalmevel.framework.rpc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field that calls a remote service. The program fills it with the provider of the field's type
 * from its own context (see RpcReferenceBeanPostProcessor); group names the provider when
 * several serve the type. Calls stay in this JVM, so retries has nothing to repeat.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RpcReference {

    String group() default "";

    int retries() default 0;
}
