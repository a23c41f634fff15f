/*
 * Lends the Hdfs connections that HdfsFactory makes, within HdfsPoolConfig's limits; borrowers
 * must return them.
 */
package com.zalmevel.teams.storage.hdfs;

import org.apache.commons.pool2.impl.GenericObjectPool;

/**
 * A pool of HDFS connections.
 */
public class HdfsPool extends GenericObjectPool<Hdfs> {

    public HdfsPool(HdfsFactory factory, HdfsPoolConfig config) {
        super(factory, config);
    }
}
