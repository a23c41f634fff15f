package com.zalmevel.esearch.data.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers a module's full-text search data service: the tenant it serves, the module key its
 * documents carry, and the queues its index messages come through.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ESearchModuleRegister {

	/**
	 * No member has a default, so every registration names the tenant, the module key and the
	 * queues.
	 */
	String tenantKey();

	String moduleKey();

	String[] queues();
}
