/*
 * Stores, reads, copies and deletes files on the local disk, and signs download links for them.
 * Every path goes through getFolderPath, so a tenant key becomes a folder under rootPath while an
 * absolute path is used as given. getFilePath then adds the file id, and existingFile also checks
 * that a regular file is there before a read or copy. A multipart upload needs
 * initMultipartUploadForAdd first, because uploadPart only accepts a target file that already
 * exists. Links are signed with appKey, which must be set and must parse as a UUID.
 */
package com.zalmevel.teams.storage.local;

import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.constant.StorageConstant;
import com.zalmevel.teams.storage.entity.local.LocalPreSignEnum;
import com.zalmevel.teams.storage.exception.FileStorageException;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.input.BoundedInputStream;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

/**
 * Keeps files on this machine's disk: a file is rootPath/tenantKey/fileId, or folder/fileId when
 * the caller hands an absolute folder (a store's storageAbsolutePath).
 */
@Component
public class LocalStorageClient {

    /**
     * This is the root for relative tenant folders, and by default it is a folder in the JVM temp
     * directory.
     */
    @Value("${local.rootPath:${java.io.tmpdir}/zalmevel-storage}")
    private String rootPath;

    /**
     * The empty default makes generatePresignedUrl fail in UUID.fromString, so this must be set to
     * a UUID string before any link is made.
     */
    @Value("${local.appKey:}")
    private String appKey;

    @Value("${local.download.host:}")
    private String downloadHost;

    @Value("${local.static.i18n:}")
    private String staticI18N;

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDownloadHost() {
        return downloadHost;
    }

    public String getStaticI18N() {
        return staticI18N;
    }

    /**
     * Removing the dashes from a random UUID leaves 32 hex characters, and this value serves both
     * as a file id and as an upload id.
     */
    public String getLocalUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A tenant key names a folder under the root path; an absolute path is a folder itself.
     */
    public String getFolderPath(String key) {
        // A null key becomes empty, which is a relative path and so resolves to rootPath itself.
        key = StringUtils.defaultString(key);
        return Paths.get(key).isAbsolute() ? key : Paths.get(rootPath, key).toString();
    }

    public String getFilePath(String key, String fileId) {
        return Paths.get(getFolderPath(key), fileId).toString();
    }

    /**
     * The generated id is returned, and the caller must keep it because later reads need it.
     */
    public String putFile(Resource resource, String tenantKey) {
        String fileId = getLocalUUID();
        saveFileToPath(getFolderPath(tenantKey), resource, fileId);
        return fileId;
    }

    /**
     * The caller's url is the file name inside the tenant folder, and it may contain sub-folders.
     */
    public String putFile(Resource resource, String tenantKey, String url) {
        saveFileToPath(getFolderPath(tenantKey), resource, url);
        return url;
    }

    /**
     * A rule path, when given, is a sub-folder of the tenant's folder.
     */
    public String putFile(Resource resource, String tenantKey, String rulePath, String url) {
        saveFileToPath(ruleFolder(tenantKey, rulePath), resource, url);
        return url;
    }

    public void saveFileToPath(String folder, Resource resource, String url) {
        Path target = Paths.get(getFolderPath(folder), url);
        try (InputStream in = resource.getInputStream()) {
            // Parent folders are created first so that a url with sub-folders can be written, and
            // an existing file is overwritten.
            Files.createDirectories(target.getParent());
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FileStorageException("save local file failed: " + target, e);
        }
    }

    public InputStream downloadFile(String key, String fileId) {
        Path path = existingFile(key, fileId);
        try {
            return Files.newInputStream(path);
        } catch (IOException e) {
            throw new FileStorageException("read local file failed: " + path, e);
        }
    }

    /**
     * Bytes start to end, both included (as an HTTP range).
     */
    public InputStream downloadFile(String key, String fileId, long start, long end) {
        Path path = existingFile(key, fileId);
        try {
            // The channel moves to start and the stream is capped at end - start + 1 bytes. For
            // start 100 and end 199 that is 100 bytes, covering bytes 100 through 199, and the
            // caller must close the stream.
            FileInputStream in = new FileInputStream(path.toFile());
            in.getChannel().position(start);
            return new BoundedInputStream(in, end - start + 1);
        } catch (IOException e) {
            throw new FileStorageException("read local file failed: " + path, e);
        }
    }

    public int deleteFile(String key, String fileId) {
        try {
            // The result is 1 when a file was removed and 0 when there was none, so a missing file
            // is not an error.
            return Files.deleteIfExists(Paths.get(getFilePath(key, fileId))) ? 1 : 0;
        } catch (IOException e) {
            throw new FileStorageException("delete local file failed: " + fileId, e);
        }
    }

    /**
     * Deletes every file under the folder that is older than the period; returns how many.
     */
    public int deleteFile(String key, Period expirePeriod, String rulePath) {
        Path folder = Paths.get(ruleFolder(key, rulePath));
        // If there is no period or no such folder, nothing is deleted and 0 is returned.
        if (expirePeriod == null || !Files.isDirectory(folder)) {
            return 0;
        }
        LocalDateTime now = LocalDateTime.now();
        int count = 0;
        try (Stream<Path> walk = Files.walk(folder)) {
            // The walk is collected before any deletion. Only regular files are deleted, and the
            // folders stay.
            List<Path> paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
            for (Path path : paths) {
                if (Files.isRegularFile(path)) {
                    LocalDateTime modified = LocalPreSignEnum.instantToLocalDateTime(Files.getLastModifiedTime(path).toInstant());
                    // A file goes only once its modification time plus the period has passed. With
                    // a period of one day, a file changed at 10:00 is kept until 10:00 the next
                    // day. A file that another process removed in the meantime is not counted.
                    if (now.isAfter(modified.plus(expirePeriod)) && Files.deleteIfExists(path)) {
                        count++;
                    }
                }
            }
        } catch (IOException e) {
            throw new FileStorageException("delete local files failed: " + folder, e);
        }
        return count;
    }

    /**
     * Copies a tenant's file into another tenant's folder under a new id, which it returns.
     */
    public String copyFile(String fileTenant, String sourceFileKey, String destTenant) {
        return copyFile(fileTenant, sourceFileKey, destTenant, getLocalUUID());
    }

    public String copyFile(String sourceFolder, String url, String destFolder, String destUrl) {
        // The source must be an existing regular file. The target's folders are created, and an
        // existing target is replaced.
        Path source = existingFile(sourceFolder, url);
        Path target = Paths.get(getFilePath(destFolder, destUrl));
        try {
            Files.createDirectories(target.getParent());
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FileStorageException("copy local file failed: " + source, e);
        }
        return destUrl;
    }

    /**
     * Creates the empty target file. Parts are kept beside it (fileId.parts/n) and the target is
     * joined from them again on each part, so completing the upload has nothing left to do.
     */
    public String initMultipartUploadForAdd(String key, String fileId) {
        // The caller chooses the file id, which names the target directly, and an existing file
        // with that id is truncated to empty.
        Path target = Paths.get(getFilePath(key, fileId));
        try {
            Files.createDirectories(target.getParent());
            Files.write(target, new byte[0]);
        } catch (IOException e) {
            throw new FileStorageException("init local multipart upload failed: " + target, e);
        }
        // The returned upload id is new and this class keeps it nowhere, because uploadPart finds
        // its data by key and file id alone.
        return getLocalUUID();
    }

    public Map<String, Object> uploadPart(String key, String fileId, int partNumber, long partSize, InputStream input) {
        Path target = existingFile(key, fileId);
        Path parts = Paths.get(target + ".parts");
        // The whole part is read into memory, so the same bytes are written, measured and hashed.
        byte[] bytes = StorageUtils.temporaryCopyInputStream(input);
        try {
            Files.createDirectories(parts);
            // Each part is stored as its own file named by its number, and sending the same number
            // again replaces that part.
            Files.write(parts.resolve(String.valueOf(partNumber)), bytes);
            // The join runs under this instance's lock so that two parts arriving together never
            // write the target at once. The part files themselves are written outside the lock.
            synchronized (this) {
                List<Path> partFiles;
                try (Stream<Path> list = Files.list(parts)) {
                    // Part names are sorted as integers, so part 10 follows part 9 and not part 1,
                    // and a missing number is simply left out of the join.
                    partFiles = list.sorted(Comparator.comparingInt(part -> Integer.parseInt(part.getFileName().toString())))
                            .collect(Collectors.toList());
                }
                // The target is rewritten from the start each time, so after every part it holds
                // all parts received so far, in order.
                try (OutputStream out = Files.newOutputStream(target)) {
                    for (Path part : partFiles) {
                        Files.copy(part, out);
                    }
                }
            }
        } catch (IOException e) {
            throw new FileStorageException("write local part failed: " + target, e);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("partNumber", partNumber);
        // The reported size is the number of bytes actually read, not the partSize argument.
        result.put("partSize", bytes.length);
        result.put("md5", StorageUtils.calculateMD5(bytes));
        return result;
    }

    /**
     * A link to the program's local download endpoint, signed with the app key the way
     * LocalPreSignEnum names the parts.
     */
    public String generatePresignedUrl(String key, String fileId, boolean download, ResponseHeaderSettings responseHeaders) {
        Date now = new Date();
        // This is the lifetime in seconds. A positive expireTime is used directly. Otherwise a
        // numeric expires value is read as an epoch-millisecond deadline, so now + 60000 gives 60
        // and a past deadline gives 0. Anything else falls back to the enum default.
        long expires = responseHeaders.getExpireTime() > 0 ? responseHeaders.getExpireTime()
                : StringUtils.isNumeric(responseHeaders.getExpires())
                ? Math.max(0, (Long.parseLong(responseHeaders.getExpires()) - now.getTime()) / 1000)
                : Long.parseLong(LocalPreSignEnum.X_Amz_Expires.getDefaultValue());
        String signDate = LocalPreSignEnum.getSignDateByUTC(now);
        String requestParam = "?tenantKey=" + key + "&type=stream";
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-type", responseHeaders.getContentType());
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-cache-control", responseHeaders.getCacheControl());
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-encoding", responseHeaders.getContentEncoding());
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-language", responseHeaders.getContentLanguage());
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-disposition", responseHeaders.getContentDisposition());
        // The same signDate and expires go into the query and into the signed text, so the text
        // can be rebuilt from the request.
        requestParam += "&download=" + (download ? "1" : "0")
                + "&" + LocalPreSignEnum.X_Amz_Algorithm.getParam() + "=" + LocalPreSignEnum.X_Amz_Algorithm.getDefaultValue()
                + "&" + LocalPreSignEnum.X_Amz_Date.getParam() + "=" + signDate
                + "&" + LocalPreSignEnum.X_Amz_Expires.getParam() + "=" + expires
                + "&" + LocalPreSignEnum.X_Amz_SignedHeaders.getParam() + "=" + LocalPreSignEnum.X_Amz_SignedHeaders.getDefaultValue()
                + "&" + LocalPreSignEnum.X_Amz_Credential.getParam() + "=" + LocalPreSignEnum.getCredential(now, UUID.fromString(appKey))
                + "&" + LocalPreSignEnum.X_Amz_Signature.getParam() + "=" + sign(key + "/" + fileId + "\n" + signDate + "\n" + expires);
        // A null downloadHost gives a link that is only a path.
        return StringUtils.defaultString(downloadHost) + StorageConstant.LOCAL_STORAGE_DOWNLOAD_ENDPOINT + fileId + requestParam;
    }

    /**
     * The MAC is HMAC-SHA256 keyed with the UTF-8 bytes of appKey and returned as lower-case hex.
     * Any failure becomes a FileStorageException.
     */
    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Hex.encodeHexString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new FileStorageException("sign local url failed", e);
        }
    }

    private String ruleFolder(String key, String rulePath) {
        String folder = getFolderPath(key);
        // A blank rule path means the tenant folder itself.
        return StringUtils.isBlank(rulePath) ? folder : Paths.get(folder, rulePath).toString();
    }

    private Path existingFile(String key, String fileId) {
        Path path = Paths.get(getFilePath(key, fileId));
        // A directory at this path also counts as not found.
        if (!Files.isRegularFile(path)) {
            throw new FileStorageException("local file not found: " + fileId);
        }
        return path;
    }
}
