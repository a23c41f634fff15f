/*
 * Exercises local file storage through StorageService, with LocalStorageClient used only to reach
 * a stored file's path on disk. Each test instance writes under a random tenant key, so tests and
 * repeated runs never meet each other's files. Tests save and read whole and ranged contents, copy
 * between tenants, delete by age and in batches, assemble multipart uploads and sign download
 * links, checking results both through reads and through metadataExist.
 */
package com.zalmevel.app.storage;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.teams.storage.StorageService;
import com.zalmevel.teams.storage.entity.BatchDeleteFileDto;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.local.LocalStorageClient;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Local storage's operations through the program's StorageService (storage.server is local).
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class LocalStorageTest {

    @Autowired
    StorageService storageService;

    @Autowired
    LocalStorageClient localStorageClient;

    /**
     * The host every presigned download link must start with.
     */
    @Value("${local.download.host}")
    String downloadHost;

    /**
     * Random per instance, and JUnit creates one instance per test method, so each test has its
     * own tenant.
     */
    private final String tenant = "tenant-" + UUID.randomUUID();

    @Test
    void savesReadsRangesAndCopies() throws Exception {
        byte[] bytes = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        String fileId = storageService.saveFile(bytes, tenant);
        assertThat(read(storageService.getFilePo(fileId, tenant).getInputStream())).isEqualTo(bytes);

        // The range is inclusive at both ends: offsets 2 to 5 of "0123456789abcdef" give "2345".
        OSSFilePo part = storageService.getFilePo(fileId, tenant, 2, 5);
        assertThat(new String(read(part.getInputStream()), StandardCharsets.UTF_8)).isEqualTo("2345");

        File file = Files.createTempFile("local-storage", ".txt").toFile();
        Files.write(file.toPath(), "from a file".getBytes(StandardCharsets.UTF_8));
        // When a name is given, that name becomes the file id.
        assertThat(storageService.saveFile(file, tenant, "named.txt")).isEqualTo("named.txt");
        assertThat(new String(read(storageService.getFile("named.txt", tenant)), StandardCharsets.UTF_8)).isEqualTo("from a file");

        String otherTenant = "tenant-" + UUID.randomUUID();
        // The copy gets its own id under the other tenant, with equal bytes and its own metadata.
        String copyId = storageService.simpleCopyFile(fileId, tenant, otherTenant);
        assertThat(read(storageService.getFile(copyId, otherTenant))).isEqualTo(bytes);
        assertThat(storageService.metadataExist(otherTenant, copyId)).isTrue();
    }

    @Test
    void deletesByAgeAndInBatches() throws Exception {
        String old = storageService.saveFile("old".getBytes(StandardCharsets.UTF_8), tenant);
        String young = storageService.saveFile("young".getBytes(StandardCharsets.UTF_8), tenant);
        String other = storageService.saveFile("other".getBytes(StandardCharsets.UTF_8), tenant);
        // Only the first file is backdated two days, so a one-day age limit selects exactly it and
        // the call returns 1.
        Files.setLastModifiedTime(Paths.get(localStorageClient.getFilePath(tenant, old)),
                FileTime.from(Instant.now().minus(2, ChronoUnit.DAYS)));

        assertThat(storageService.deleteFile(tenant, Period.ofDays(1), null)).isEqualTo(1);
        assertThat(storageService.metadataExist(tenant, old)).isFalse();
        assertThat(storageService.metadataExist(tenant, young)).isTrue();

        BatchDeleteFileParam batch = new BatchDeleteFileParam();
        // The middle entry has an empty url; the result lists only the two real files as
        // tenant/id, in the order given.
        batch.setFileUrlTenantKeys(Arrays.asList(urlOf(young), urlOf(""), urlOf(other)));
        BatchDeleteFileDto deleted = storageService.batchDeleteByFileKey(batch);
        assertThat(deleted.getRequestUrl()).containsExactly(tenant + "/" + young, tenant + "/" + other);
        assertThat(storageService.metadataExist(tenant, young)).isFalse();
        assertThat(storageService.metadataExist(tenant, other)).isFalse();
    }

    @Test
    void uploadsInPartsAndSignsDownloadLinks() throws Exception {
        Map<String, String> upload = storageService.initiateMultipartUpload(tenant, "big.bin");
        String fileId = upload.get("fileId");
        // Parts arrive out of order, part 2 first, each 4 bytes long; completion joins them by
        // part number, giving "12345678".
        storageService.uploadPart(tenant, fileId, upload.get("uploadId"), 2, 4, stream("5678"));
        storageService.uploadPart(tenant, fileId, upload.get("uploadId"), 1, 4, stream("1234"));
        assertThat(storageService.completeMultipartUpload(tenant, fileId, upload.get("uploadId"))
                .get("CompleteMultipartUploadResult")).contains(fileId);
        assertThat(new String(read(storageService.getFile(fileId, tenant)), StandardCharsets.UTF_8)).isEqualTo("12345678");

        // Expires one hour ahead; X-Amz-Expires counts seconds from signing, so 3590 to 3600
        // allows for time spent before the link is built.
        String link = storageService.generatePresignedUrl(tenant, fileId, new Date(System.currentTimeMillis() + 3_600_000), "a b.txt");
        assertThat(link).startsWith(downloadHost + "/papi/file/local/download/" + fileId + "?tenantKey=" + tenant);
        Map<String, String> params = UriComponentsBuilder.fromUriString(link).build().getQueryParams().toSingleValueMap();
        assertThat(Long.parseLong(params.get("X-Amz-Expires"))).isBetween(3590L, 3600L);
        // The space in the filename comes back percent-encoded inside the base64-encoded content
        // disposition.
        assertThat(StorageUtils.base64Decode(params.get("response-content-disposition"))).isEqualTo("attachment;filename=a%20b.txt");
        assertThat(params.get("X-Amz-Signature")).hasSize(64);
    }

    private Map<String, String> urlOf(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("tenantKey", tenant);
        return map;
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the whole stream and closes it, also when reading fails.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
