/*
 * Builds the HDFS beans from the hdfs.* settings: a factory of pooled connections whose Hadoop
 * configuration points fs.defaultFS at the name node, and an HdfsClient whose start and stop
 * Spring drives.
 */
package com.zalmevel.teams.storage.hdfs;

import lombok.Getter;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The default HDFS store (hdfs.* settings): its name node, user and download host, and the
 * HdfsClient that HDfsStorage uses for it.
 */
@Configuration
@Getter
public class HdfsConfig {

    @Value("${hdfs.hdfsServerIp:}")
    private String hdfsServerIp;

    @Value("${hdfs.hdfsServerPort:}")
    private String hdfsServerPort;

    @Value("${hdfs.hdfsUserName:}")
    private String hdfsUserName;

    @Value("${hdfs.download.host:}")
    private String downloadHost;

    @Value("${hdfs.static.i18n:}")
    private String staticI18N;

    @Bean
    public HdfsFactory hdfsFactory() {
        if (!hdfsUserName.isEmpty()) {
            // A JVM system property, which Hadoop reads to pick the user under simple
            // authentication; it applies to the whole process.
            System.setProperty("HADOOP_USER_NAME", hdfsUserName);
        }
        org.apache.hadoop.conf.Configuration configuration = new org.apache.hadoop.conf.Configuration();
        configuration.set("fs.defaultFS", "hdfs://" + hdfsServerIp + (hdfsServerPort.isEmpty() ? "" : ":" + hdfsServerPort));
        return new HdfsFactory(configuration);
    }

    /**
     * Spring calls init after creating the client and stop at shutdown.
     */
    @Bean(initMethod = "init", destroyMethod = "stop")
    public HdfsClient hdfsClient() {
        return new HdfsClient();
    }
}
