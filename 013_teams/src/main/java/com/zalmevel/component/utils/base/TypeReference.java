package com.zalmevel.component.utils.base;

/**
 * The type of a cached value, generic arguments included: new TypeReference<List<X>>() {}.
 */
public abstract class TypeReference<T> {
}
