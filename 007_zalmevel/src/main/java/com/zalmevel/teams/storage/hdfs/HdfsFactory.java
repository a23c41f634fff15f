/*
 * Creates, checks and closes Hdfs connections for a commons-pool pool; each one is built on the
 * shared Hadoop configuration and opened before the pool hands it out.
 */
package com.zalmevel.teams.storage.hdfs;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.hadoop.conf.Configuration;

/**
 * Makes the pooled HDFS connections of one Hadoop configuration.
 */
public class HdfsFactory extends BasePooledObjectFactory<Hdfs> {

    private final Configuration configuration;

    public HdfsFactory(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Hdfs create() {
        Hdfs hdfs = new Hdfs(configuration);
        // Opened here so the pool never lends an unopened connection.
        hdfs.open();
        return hdfs;
    }

    @Override
    public PooledObject<Hdfs> wrap(Hdfs hdfs) {
        return new DefaultPooledObject<>(hdfs);
    }

    @Override
    public void destroyObject(PooledObject<Hdfs> pooledObject) {
        pooledObject.getObject().close();
    }

    @Override
    public boolean validateObject(PooledObject<Hdfs> pooledObject) {
        // Any exception from the check counts as a broken connection, so the pool drops it instead
        // of passing the exception on.
        try {
            return pooledObject.getObject().isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
