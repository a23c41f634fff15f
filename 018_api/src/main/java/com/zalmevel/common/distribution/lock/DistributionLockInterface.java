package com.zalmevel.common.distribution.lock;

/**
 * A lock shared by every instance of the program: one holder at a time per key.
 */
public interface DistributionLockInterface {

    /**
     * Takes the lock of the key when nobody holds it; it frees itself after expireSeconds if it is
     * not released. Returns whether it was taken.
     */
    boolean tryLock(String key, int expireSeconds);

    /**
     * Releases the key's lock if this thread took it.
     */
    void unLock(String key);
}
