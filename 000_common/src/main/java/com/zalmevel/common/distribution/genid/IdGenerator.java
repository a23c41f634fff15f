package com.zalmevel.common.distribution.genid;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Unique, rising long ids: the current time in milliseconds shifted left by 12 bits, plus a
 * counter for ids asked within the same millisecond. Ids stay unique across restarts of the
 * program as long as it hands out fewer than 4096 a millisecond on average.
 */
public class IdGenerator {

    private static final AtomicLong LAST = new AtomicLong();

    public static long generate() {
        long now = System.currentTimeMillis() << 12;
        // Never the same or a smaller id within one run: two calls in one millisecond t give t<<12
        // and (t<<12)+1.
        return LAST.updateAndGet(last -> Math.max(last + 1, now));
    }
}
