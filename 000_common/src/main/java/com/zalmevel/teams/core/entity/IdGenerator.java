package com.zalmevel.teams.core.entity;

/**
 * Gives new ids; the program's bean is {@link LongIdGenerator}.
 */
public interface IdGenerator<T> {

    T generate();
}
