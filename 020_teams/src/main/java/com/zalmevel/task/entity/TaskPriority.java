package com.zalmevel.task.entity;

/**
 * Task priority, most urgent first.
 */
public enum TaskPriority {
    /**
     * Declared most urgent first, so ordinal() and compareTo follow urgency. Reordering changes
     * both.
     */
    urgency, high, normal, low
}
