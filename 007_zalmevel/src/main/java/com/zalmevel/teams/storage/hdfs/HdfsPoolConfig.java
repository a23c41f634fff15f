/*
 * Pool limits from the hdfs.pool.* settings, defaulting to 8 in total and 8 idle.
 */
package com.zalmevel.teams.storage.hdfs;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Size of the pools of HDFS connections (hdfs.pool.* settings).
 */
@Component
public class HdfsPoolConfig extends GenericObjectPoolConfig<Hdfs> {

    public HdfsPoolConfig(@Value("${hdfs.pool.maxTotal:8}") int maxTotal,
                          @Value("${hdfs.pool.maxIdle:8}") int maxIdle) {
        setMaxTotal(maxTotal);
        setMaxIdle(maxIdle);
        // Each borrow runs HdfsFactory.validateObject first, so a dropped connection is replaced
        // instead of lent.
        setTestOnBorrow(true);
        setJmxEnabled(false);
    }
}
