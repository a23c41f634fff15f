package com.zalmevel.app.storage;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.stubs.fastdfs.FastDfsServer;
import com.zalmevel.stubs.hdfs.HdfsMiniServer;
import com.zalmevel.stubs.objectstore.ObjectStoreServer;
import com.zalmevel.teams.storage.StorageService;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Each storage strategy, taken from the program's StorageService by its storage key, stores two
 * files, reads one back byte for byte, copies the other and deletes the first, against its
 * server's stand-in.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class StorageStrategiesTest {

    static {
        try {
            ObjectStoreServer.ensureStarted(18083);
            ObjectStoreServer.ensureStarted(18086, "eteams");
            FastDfsServer.ensureStarted(18122);
            HdfsMiniServer.ensureStarted(18120);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    StorageService storageService;

    @Test
    void localStorageKeepsFilesOnDisk() throws Exception {
        storesReadsCopiesAndDeletes("local");
    }

    @Test
    void s3StorageUsesAnS3Server() throws Exception {
        storesReadsCopiesAndDeletes("s3");
    }

    @Test
    void aliyunStorageUsesAnOssServer() throws Exception {
        storesReadsCopiesAndDeletes("aliyun");
    }

    @Test
    void tencentyunStorageUsesACosServer() throws Exception {
        storesReadsCopiesAndDeletes("tencentyun");
    }

    @Test
    void huaweiyunStorageUsesAnObsServer() throws Exception {
        storesReadsCopiesAndDeletes("huaweiyun");
    }

    @Test
    void fastDfsStorageUsesATrackerAndStorageServer() throws Exception {
        storesReadsCopiesAndDeletes("fastdfs");
    }

    @Test
    void hdfsStorageUsesAnHdfsCluster() throws Exception {
        storesReadsCopiesAndDeletes("hdfs");
    }

    @Test
    void yzwStorageUsesTheFssClient() throws Exception {
        storesReadsCopiesAndDeletes("third");
    }

    private void storesReadsCopiesAndDeletes(String storageKey) throws Exception {
        StorageStrategy<?> strategy = storageService.getStorageStrategy(storageKey);
        String tenant = "tenant-" + UUID.randomUUID();
        byte[] first = ("first file of " + storageKey).getBytes(StandardCharsets.UTF_8);
        byte[] second = ("second file of " + storageKey + " \u6587\u4ef6").getBytes(StandardCharsets.UTF_8);

        String firstId = strategy.putFile(first, tenant);
        String secondId = strategy.putFile(second, tenant);
        assertThat(firstId).isNotEqualTo(secondId);
        assertThat(read(strategy.getFile(firstId, tenant))).isEqualTo(first);

        String otherTenant = "tenant-" + UUID.randomUUID();
        String copyId = strategy.copyFile(secondId, tenant, otherTenant);
        assertThat(read(strategy.getFile(copyId, otherTenant))).isEqualTo(second);

        strategy.deleteFile(firstId, tenant);
        assertThat(strategy.metadataExist(tenant, firstId)).isFalse();
        assertThat(strategy.metadataExist(tenant, secondId)).isTrue();
        assertThatThrownBy(() -> read(strategy.getFile(firstId, tenant))).isInstanceOf(Exception.class);
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
