package com.zalmevel.teams.utils;

import java.util.Random;

/**
 * Random numbers that are never negative (the IM client's request sequence ids).
 */
public class PositiveRandom extends Random {

    public long nextNonNegative() {
        // Clearing the sign bit gives 0 to Long.MAX_VALUE. For example, -5 becomes 2^63 - 5.
        return nextLong() & Long.MAX_VALUE;
    }
}
