/*
 * Drives StorageManagerService with StorageConfigInfo objects built inside each test, against a
 * temporary local directory or the object-store servers on ports 18083 and 18086. It also checks
 * StorageConfigService's defaults and StorageService's lookup errors. Every manager call takes a
 * StorageParam from a builder that carries the config, a FileStorage that picks the store, and the
 * call's own fields, such as a resource, URL, range or expiry. The tests share nothing but the
 * beans and those servers.
 */
package com.zalmevel.app.storage;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.stubs.objectstore.ObjectStoreServer;
import com.zalmevel.teams.storage.StorageManagerService;
import com.zalmevel.teams.storage.StorageService;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.configmanager.CryptoConfig;
import com.zalmevel.teams.storage.configmanager.StorageConfigService;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.local.LocalStorageClient;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Stores built from a per-call config (StorageManagerService), their encrypted secrets, the
 * default store's settings, and the mistakes the code checks for.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class StorageSettingsTest {

    @Autowired
    StorageManagerService storageManagerService;

    @Autowired
    StorageConfigService storageConfigService;

    @Autowired
    StorageService storageService;

    @Autowired
    CryptoConfig cryptoConfig;

    @Autowired
    LocalStorageClient localStorageClient;

    /**
     * The download URL that both the default store and the yzw store are expected to report.
     */
    @Value("${local.download.host}")
    String downloadHost;

    @Test
    void managerStoresWithItsConfigAndDecryptsTheSecrets() throws Exception {
        StorageConfigInfo config = new StorageConfigInfo();
        config.setStorageAbsolutePath(Files.createTempDirectory("managed-store").toString());
        String encryptedId = cryptoConfig.getEncryptedStr("store-id");
        // The assertion shows that encryption changed the value, so the plain values checked after
        // saveFile prove a decryption took place.
        assertThat(encryptedId).isNotEqualTo("store-id");
        config.setAccessId(encryptedId);
        config.setAccessKey(cryptoConfig.getEncryptedStr("store-key"));
        Map<String, String> extMap = new HashMap<>();
        extMap.put("encryption", "AES");
        config.setExtMap(extMap);

        byte[] bytes = "managed".getBytes(StandardCharsets.UTF_8);
        String url = storageManagerService.saveFile(new StorageParam.UploadBuilder(config)
                .setResource(new ByteArrayResource(bytes)).setFileStorage(FileStorage.LOCAL_STORE).build());
        // saveFile decrypts the config in place: after the call, the same object holds the plain
        // id and key, and extMap records decAlreadyHandle=true.
        assertThat(config.getAccessId()).isEqualTo("store-id");
        assertThat(config.getAccessKey()).isEqualTo("store-key");
        assertThat(config.getExtMap()).containsEntry("decAlreadyHandle", "true");
        // The returned URL is a path relative to storageAbsolutePath.
        assertThat(Files.readAllBytes(Paths.get(config.getStorageAbsolutePath(), url))).isEqualTo(bytes);

        // simpleCopyFile returns the copy's own URL, which is then read back through getFilePo.
        String copy = storageManagerService.simpleCopyFile(new StorageParam.CopyFileBuilder(config)
                .setSourceFileUrl(url).setFileStorage(FileStorage.LOCAL_STORE).build());
        StorageParam download = new StorageParam.DownloadBuilder(config).setStorageUrl(copy).setFileStorage(FileStorage.LOCAL_STORE).build();
        try (InputStream in = storageManagerService.getFilePo(download).getInputStream()) {
            assertThat(in.readAllBytes()).isEqualTo(bytes);
        }

        ResponseHeaderSettings headers = new ResponseHeaderSettings();
        headers.setTenantKey("t1");
        // The link expires one hour ahead. X-Amz-Expires counts seconds from signing, so it must
        // lie between 3590 and 3600, which leaves up to ten seconds for the call itself.
        String link = storageManagerService.generatePreSignedUrl(new StorageParam.PreSignedUrlBuilder(config).setUrl(url)
                .extExpiration(new Date(System.currentTimeMillis() + 3_600_000)).extResponseHeaderSettings(headers)
                .setFileStorage(FileStorage.LOCAL_STORE).build());
        Map<String, String> params = UriComponentsBuilder.fromUriString(link).build().getQueryParams().toSingleValueMap();
        assertThat(Long.parseLong(params.get("X-Amz-Expires"))).isBetween(3590L, 3600L);
        // The tenant key set in the header settings comes back as a query parameter; together with
        // the URL, it locates a file that exists.
        assertThat(Paths.get(localStorageClient.getFilePath(params.get("tenantKey"), url))).exists();
    }

    @Test
    void managerReadsARangePastTwoGibibytes() throws Exception {
        StorageConfigInfo config = new StorageConfigInfo();
        config.setStorageAbsolutePath(Files.createTempDirectory("managed-store").toString());
        String url = storageManagerService.saveFile(new StorageParam.UploadBuilder(config)
                .setResource(new ByteArrayResource("near".getBytes(StandardCharsets.UTF_8))).setFileStorage(FileStorage.LOCAL_STORE).build());
        File file = Paths.get(config.getStorageAbsolutePath(), url).toFile();
        try (RandomAccessFile big = new RandomAccessFile(file, "rw")) {
            // Seeking past the end and writing grows the file to 3,000,000,006 bytes without
            // writing the gap. The offset 3,000,000,000 is above Integer.MAX_VALUE
            // (2,147,483,647), so an int offset would overflow.
            big.seek(3_000_000_000L);
            big.write("far in".getBytes(StandardCharsets.UTF_8));
        }
        // The range is inclusive: 3,000,000,000 to 3,000,000,005 is six bytes, exactly "far in".
        StorageParam download = new StorageParam.DownloadBuilder(config).setStorageUrl(url)
                .extRange(3_000_000_000L, 3_000_000_005L).setFileStorage(FileStorage.LOCAL_STORE).build();
        try (InputStream in = storageManagerService.getFilePo(download).getInputStream()) {
            assertThat(new String(in.readAllBytes(), StandardCharsets.UTF_8)).isEqualTo("far in");
        } finally {
            // Deleted in finally so that a failed read does not leave the 3 GB file behind.
            file.delete();
        }
    }

    @Test
    void managerReadsAFileSavedWithItsHeadersByItsUrl() throws Exception {
        // Path-style server, where the bucket eteams comes from the first segment of the URL path.
        ObjectStoreServer.ensureStarted(18083);
        StorageConfigInfo config = new StorageConfigInfo();
        config.setRegion("us-east-1");
        config.setAccessId("zalmevel");
        config.setAccessKey("zalmevel-secret");
        config.setStorageHost("http://127.0.0.1:18083");
        config.setBucket("eteams");
        config.setStorageAbsolutePath("/custom");
        ResponseHeaderSettings headers = new ResponseHeaderSettings();
        headers.setContentType("text/plain");
        byte[] bytes = "saved with its headers".getBytes(StandardCharsets.UTF_8);
        // saveFileCustom stores the file under the given extUrl with the content type from the
        // header settings; the download uses the URL it returns.
        String url = storageManagerService.saveFileCustom(new StorageParam.UploadBuilder(config).extUrl("custom.txt")
                .extResponseHeaderSettings(headers).setResource(new ByteArrayResource(bytes)).setFileStorage(FileStorage.S3_STORE).build());

        StorageParam download = new StorageParam.DownloadBuilder(config).setStorageUrl(url).setFileStorage(FileStorage.S3_STORE).build();
        try (InputStream in = storageManagerService.getFilePo(download).getInputStream()) {
            assertThat(in.readAllBytes()).isEqualTo(bytes);
        }
    }

    @Test
    void managerBuildsACloudStoreClientFromItsConfig() throws Exception {
        // This server is bound to bucket eteams, so the client's endpoint addresses keys directly.
        ObjectStoreServer.ensureStarted(18086, "eteams");
        StorageConfigInfo config = new StorageConfigInfo();
        config.setRegion("ap-guangzhou");
        config.setAccessId("zalmevel");
        config.setAccessKey("zalmevel-secret");
        config.setEndPoint("http://127.0.0.1:18086");
        config.setBucket("eteams");
        config.setStorageAbsolutePath("/managed");
        byte[] bytes = "in a cos store".getBytes(StandardCharsets.UTF_8);
        String url = storageManagerService.saveFile(new StorageParam.UploadBuilder(config)
                .setResource(new ByteArrayResource(bytes)).setFileStorage(FileStorage.TENCENT_STORE).build());

        StorageParam download = new StorageParam.DownloadBuilder(config).setStorageUrl(url).setFileStorage(FileStorage.TENCENT_STORE).build();
        assertThat(storageManagerService.metadataExist(download)).isTrue();
        try (InputStream in = storageManagerService.getFilePo(download).getInputStream()) {
            assertThat(in.readAllBytes()).isEqualTo(bytes);
        }
        storageManagerService.deleteFile(download);
        // After deleteFile, metadataExist must turn false, which shows the object itself was
        // removed.
        assertThat(storageManagerService.metadataExist(download)).isFalse();
    }

    @Test
    void configServiceGivesTheStoresDefaults() {
        // getStorageEnvInfo describes the default store, which must be the local one.
        StorageConfigInfo env = storageConfigService.getStorageEnvInfo();
        assertThat(env.getInstanceType()).isEqualTo(FileStorage.LOCAL_STORE.getInstanceType());
        assertThat(env.getDownloadUrl()).isEqualTo(downloadHost);
        assertThat(storageConfigService.getStorageStaticInfo("s3").getStorageHost()).isEqualTo("http://127.0.0.1:18083");
        // The yzw static info is a third-party store, yet it reports the same download host as the
        // local one.
        StorageConfigInfo yzw = storageConfigService.getStorageStaticInfo("yzw");
        assertThat(yzw.getInstanceType()).isEqualTo(FileStorage.THIRD_STORE.getInstanceType());
        assertThat(yzw.getDownloadUrl()).isEqualTo(downloadHost);
    }

    @Test
    void refusesAnUnknownStoreAndAMissingFileKey() {
        assertThatThrownBy(() -> storageService.getStorageStrategy("nosuch"))
                .isInstanceOf(IllegalStateException.class).hasMessageContaining("is not a valid storage strategy");
        StorageConfigInfo config = new StorageConfigInfo();
        config.setStorageAbsolutePath("/tmp");
        StorageParam noUrl = new StorageParam.DownloadBuilder(config).setFileStorage(FileStorage.LOCAL_STORE).build();
        // A download param without a storage URL must fail the blank check with this exact
        // message.
        assertThatThrownBy(() -> storageManagerService.getFilePo(noUrl))
                .isInstanceOf(IllegalArgumentException.class).hasMessage("getFilePo url is blank");
    }
}
