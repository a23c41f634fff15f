/*
 * Marks a field with its fixed-field rule settings; runtime retention lets these settings be read
 * by reflection.
 */
package com.zalmevel.teams.datarule.core.annotaion;

import com.zalmevel.teams.datarule.core.config.rule.DataType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 固定字段赋值规则的配置注解
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
public @interface FixConfiguration {
		
		public static final String UPDATE="update";
		
		public static final String CREATE="create";
		
		public static final String SUPPORTALL="all";
		
		/**
		 * key, title, dataType and matchs have no defaults, so every use must supply them.
		 */
		String key();
		String title();
		boolean must() default true; 
		boolean num() default false; //开启递增量模式
		/**
		 * Defaults to SUPPORTALL; UPDATE and CREATE are the other values defined here.
		 */
		String supportRule() default SUPPORTALL;
		
		//validate
		DataType dataType();
		
		//config
		boolean supportVaribal() default true;
		
		boolean supportSource() default true;
		
		boolean supportTarget() default true;
		
		boolean isActive() default true;
		
		//存在合并数据的情况，因此定义为falg true  标识为当前数据合并字段
		boolean isMerge() default false;
		
		String oldKey() default "";
		
		//config option
		String optionId() default "";
		
		String optionContent() default "";

		String properName() default "";
		
		String[] matchs();
		
		String customFunc() default "";
		
		/**
		 * The default pattern stops at minutes and has no seconds.
		 */
		String dateF() default "yyyy-MM-dd HH:mm";

}
