package com.zalmevel.stubs.hdfs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hdfs.DFSConfigKeys;
import org.apache.hadoop.hdfs.MiniDFSCluster;

/**
 * Stand-in for the HDFS that 007's HDFS strategy talks to: Hadoop's in-process MiniDFSCluster, a
 * name node on the given port and one data node, all on 127.0.0.1, its blocks in a temporary
 * folder. Run: {@code mvn -pl stubs/hdfs-mini exec:java -Dexec.mainClass=com.zalmevel.stubs.hdfs.HdfsMiniServer}.
 */
public class HdfsMiniServer {

    private static MiniDFSCluster cluster;

    public static void main(String[] args) throws IOException {
        ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : 18120);
    }

    /** Starts the cluster with its name node on the port; a second call is a no-op. */
    public static synchronized void ensureStarted(int nameNodePort) throws IOException {
        if (cluster != null) {
            return;
        }
        File baseDir = Files.createTempDirectory("hdfs-mini").toFile();
        Configuration conf = new Configuration();
        conf.set(MiniDFSCluster.HDFS_MINIDFS_BASEDIR, baseDir.getAbsolutePath());
        conf.set(DFSConfigKeys.DFS_NAMENODE_HTTP_ADDRESS_KEY, "127.0.0.1:0");
        conf.set(DFSConfigKeys.DFS_DATANODE_ADDRESS_KEY, "127.0.0.1:0");
        conf.set(DFSConfigKeys.DFS_DATANODE_HTTP_ADDRESS_KEY, "127.0.0.1:0");
        conf.set(DFSConfigKeys.DFS_DATANODE_IPC_ADDRESS_KEY, "127.0.0.1:0");
        // Permission checks are off, unlike HDFS's default, so any user may write anywhere.
        conf.setBoolean(DFSConfigKeys.DFS_PERMISSIONS_ENABLED_KEY, false);
        cluster = new MiniDFSCluster.Builder(conf).nameNodePort(nameNodePort).numDataNodes(1).build();
        cluster.waitActive();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> cluster.shutdown(true)));
    }
}
