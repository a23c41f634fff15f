package com.zalmevel.component.utils.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The type of a cached value, generic arguments included: new TypeReference<List<X>>() {}.
 */
public abstract class TypeReference<T> {

	private final Type type;

	protected TypeReference() {
		type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public Type getType() {
		return type;
	}
}
