/*
 * Each test takes a strategy from StorageService by its key and runs it against servers on local
 * ports, which the class starts once in its static initializer. Most tests go through
 * storesReadsCopiesAndDeletes. The Aliyun tests also check that clients built for one call are
 * released, and that deleting a bucket empties it beyond one listing page. Tenants and buckets get
 * random UUIDs, so repeated runs against the shared servers do not see each other's files.
 */
package com.zalmevel.app.storage;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.aliyun.oss.common.comm.IdleConnectionReaper;
import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.stubs.fastdfs.FastDfsServer;
import com.zalmevel.stubs.hdfs.HdfsMiniServer;
import com.zalmevel.stubs.objectstore.ObjectStoreServer;
import com.zalmevel.teams.storage.StorageService;
import com.zalmevel.teams.storage.aliyun.OSSObjectService;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.strategy.AliyunStorage;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Each storage strategy but local (LocalStorageTest), taken from the program's StorageService by
 * its storage key, stores two files, reads one back byte for byte, copies the other, deletes the
 * first and uploads one in parts, against its server's stand-in.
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
            // A static initializer cannot throw checked exceptions, so any startup failure is
            // rethrown unchecked, which fails the class.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    StorageService storageService;

    @Test
    void s3StorageUsesAnS3Server() throws Exception {
        storesReadsCopiesAndDeletes("s3", true);
    }

    @Test
    void aliyunStorageUsesAnOssServer() throws Exception {
        storesReadsCopiesAndDeletes("aliyun", true);
    }

    @Test
    void aliyunStorageShutsDownTheClientsItBuildsForOneCall() throws Exception {
        StorageStrategy<?> strategy = storageService.getStorageStrategy("aliyun");
        String tenant = "tenant-" + UUID.randomUUID();
        String fileId = strategy.putFile("read, then deleted".getBytes(StandardCharsets.UTF_8), tenant);
        // IdleConnectionReaper counts the OSS connection managers still registered. getFile,
        // getFilePo and batchDeleteByFileKey must leave that count as it was, so each client they
        // build is shut down.
        int clients = IdleConnectionReaper.size();
        read(strategy.getFile(fileId, tenant));
        strategy.getFilePo(fileId, tenant).close();
        BatchDeleteFileParam param = new BatchDeleteFileParam();
        // Each entry names one file by its url and tenantKey.
        param.setFileUrlTenantKeys(Collections.singletonList(Map.of("url", fileId, "tenantKey", tenant)));
        strategy.batchDeleteByFileKey(param);
        assertThat(strategy.metadataExist(tenant, fileId)).isFalse();
        assertThat(IdleConnectionReaper.size()).isEqualTo(clients);
    }

    @Test
    void aliyunBucketIsDeletedWithAllItsObjects() throws Exception {
        // This OSS service is the one inside the app's aliyun strategy, so it talks to the same
        // server.
        OSSObjectService ossService = ((AliyunStorage) storageService.getStorageStrategy("aliyun")).getOssService();
        String bucket = "bucket-" + UUID.randomUUID();
        // one object more than a listing page holds (1000)
        for (int i = 0; i <= 1000; i++) {
            ossService.uploadFile(bucket, "object-" + i, stream("object " + i), ("object " + i).length());
        }
        // deleteBucket is private, so it is invoked by reflection.
        ReflectionTestUtils.invokeMethod(ossService, "deleteBucket", bucket);
        assertThat(ossService.getClient().listObjects(bucket).getObjectSummaries()).isEmpty();
    }

    @Test
    void tencentyunStorageUsesACosServer() throws Exception {
        storesReadsCopiesAndDeletes("tencentyun", true);
    }

    @Test
    void huaweiyunStorageUsesAnObsServer() throws Exception {
        storesReadsCopiesAndDeletes("huaweiyun", true);
        StorageStrategy<?> strategy = storageService.getStorageStrategy("huaweiyun");
        String tenant = "tenant-" + UUID.randomUUID();
        String fileId = strategy.putFile("to delete".getBytes(StandardCharsets.UTF_8), tenant);
        // deleteFile must return 0 for a file that was just stored.
        assertThat(strategy.deleteFile(fileId, tenant)).isZero();
    }

    @Test
    void fastDfsStorageUsesATrackerAndStorageServer() throws Exception {
        storesReadsCopiesAndDeletes("fastdfs", true);
    }

    @Test
    void hdfsStorageUsesAnHdfsCluster() throws Exception {
        storesReadsCopiesAndDeletes("hdfs", true);
    }

    @Test
    void yzwStorageUsesTheFssClient() throws Exception {
        // The yzw store is registered under the key third and runs without the multipart step.
        storesReadsCopiesAndDeletes("third", false);
    }

    /**
     * With multipart, a file is also uploaded in two parts and read back joined.
     */
    private void storesReadsCopiesAndDeletes(String storageKey, boolean multipart) throws Exception {
        StorageStrategy<?> strategy = storageService.getStorageStrategy(storageKey);
        String tenant = "tenant-" + UUID.randomUUID();
        byte[] first = ("first file of " + storageKey).getBytes(StandardCharsets.UTF_8);
        // The second file ends in non-ASCII text, so its UTF-8 byte count differs from its char
        // count.
        byte[] second = ("second file of " + storageKey + " \u6587\u4ef6").getBytes(StandardCharsets.UTF_8);

        String firstId = strategy.putFile(first, tenant);
        String secondId = strategy.putFile(second, tenant);
        assertThat(firstId).isNotEqualTo(secondId);
        assertThat(read(strategy.getFile(firstId, tenant))).isEqualTo(first);

        String otherTenant = "tenant-" + UUID.randomUUID();
        // The copy goes to another tenant and must read back under that tenant.
        String copyId = strategy.copyFile(secondId, tenant, otherTenant);
        assertThat(read(strategy.getFile(copyId, otherTenant))).isEqualTo(second);

        // Deleting the first file must remove only that file: the second still exists, and reading
        // the first must then fail with any exception.
        strategy.deleteFile(firstId, tenant);
        assertThat(strategy.metadataExist(tenant, firstId)).isFalse();
        assertThat(strategy.metadataExist(tenant, secondId)).isTrue();
        assertThatThrownBy(() -> read(strategy.getFile(firstId, tenant))).isInstanceOf(Exception.class);

        if (multipart) {
            Map<String, String> upload = strategy.initiateMultipartUpload(tenant, "parts.txt");
            String fileId = upload.get("fileId");
            // The lengths passed, 9 and 8, are the byte lengths of the two parts; parts are
            // numbered from 1 and must read back joined in that order.
            strategy.uploadPart(tenant, fileId, upload.get("uploadId"), 1, 9, stream("part one|"));
            strategy.uploadPart(tenant, fileId, upload.get("uploadId"), 2, 8, stream("part two"));
            strategy.completeMultipartUpload(tenant, fileId, upload.get("uploadId"));
            assertThat(new String(read(strategy.getFile(fileId, tenant)), StandardCharsets.UTF_8)).isEqualTo("part one|part two");
        }
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) throws Exception {
        // The stream is closed even if reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
