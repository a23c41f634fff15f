/*
 * Static helpers for the storage layer: MD5 digests, whole-stream copies, OS checks, Base64 and
 * URL encoding for request parameters and headers, and cloud file key building. Keys join a
 * storage absolute path and a url, each normalized by processEndPointSlash, and then lose their
 * leading slashes in filterBeginBackwardSlashes. calculateResourceLength measures a resource's
 * size, buffering non-file streams in a temporary file. The OS name and working directory are read
 * once when the class loads.
 */
package com.zalmevel.teams.storage.utils;

import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.ResourceWrapper;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.inputstream.TempFileInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.Asserts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.InputStreamResource;
import org.springframework.core.io.Resource;
import org.springframework.util.DigestUtils;

public class StorageUtils {

    private static final Logger logger = LoggerFactory.getLogger(StorageUtils.class);

    /**
     * Lowercased so the OS checks can compare lowercase prefixes such as "windows".
     */
    private static final String CURRENT_OS = System.getProperty("os.name").toLowerCase();

    private static final String PROJECT_ROOT_PATH = System.getProperty("user.dir");

    private StorageUtils() {
    }

    public static String calculateMD5(byte[] byteArray) {
        // Returns 32 lowercase hexadecimal characters.
        return DigestUtils.md5DigestAsHex(byteArray);
    }

    public static String calculateMD5(InputStream inputStream) {
        // Reads the stream to its end and closes it in finally, even on failure, so the caller
        // cannot reuse it; a read error becomes a RuntimeException and a close error is only
        // logged.
        try {
            return DigestUtils.md5DigestAsHex(inputStream);
        } catch (IOException e) {
            throw new RuntimeException("calculate inputStream md5 failed" + e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    logger.error("业务错误", e);
                }
            }
        }
    }

    public static String calculateMD5(String pathStr) {
        Path path = Paths.get(pathStr);
        // A missing or unreadable file surfaces as a RuntimeException with the IOException as its
        // cause.
        try (InputStream inputStream = Files.newInputStream(path)) {
            return calculateMD5(inputStream);
        } catch (IOException e) {
            throw new RuntimeException("calculate inputStream md5 failed", e);
        }
    }

    public static byte[] temporaryCopyInputStream(InputStream inputStream) {
        try {
            // Buffers the whole stream in memory, then closes it the same way calculateMD5 does.
            return IOUtils.toByteArray(inputStream);
        } catch (Exception e) {
            throw new RuntimeException("copy inputStream to byte[] failed", e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    logger.error("业务错误", e);
                }
            }
        }
    }

    public static boolean isMacOS() {
        // For an os.name of "Mac OS X", lowercased to "mac os x", both tests pass.
        return CURRENT_OS.startsWith("mac") && CURRENT_OS.contains("os");
    }

    public static boolean isWindows() {
        return CURRENT_OS.startsWith("windows");
    }

    public static String getProjectRootPath() {
        return PROJECT_ROOT_PATH;
    }

    public static String assembleForRequestParam(String requestParam, String responseHeaderKey, String responseHeaderValue) {
        // Nothing is appended for a blank value. Example: key "k" and value "text/plain" append
        // "&k=dGV4dC9wbGFpbg==".
        if (StringUtils.isNotBlank(responseHeaderValue)) {
            try {
                requestParam += ("&" + responseHeaderKey + "=" + base64Encode(responseHeaderValue));
            } catch (Exception e) {
                throw new RuntimeException("analysis ResponseHeaderSettings failed:{}", e);
            }
        }
        return requestParam;
    }

    public static String base64Encode(String strParam) {
        strParam = Optional.ofNullable(strParam).orElse("");
        // Uses the URL-safe alphabet ("-" and "_" in place of "+" and "/") and keeps "=" padding;
        // null encodes as an empty string.
        return Base64.getUrlEncoder().encodeToString(strParam.getBytes(StandardCharsets.UTF_8));
    }

    public static String base64Decode(String strParam) {
        strParam = Optional.ofNullable(strParam).orElse("");
        // Input that is not valid URL-safe Base64 makes the decoder throw
        // IllegalArgumentException.
        byte[] decodeByteArr = Base64.getUrlDecoder().decode(strParam);
        return new String(decodeByteArr, StandardCharsets.UTF_8);
    }

    public static String commonEncode(String param) {
        try {
            param = Optional.ofNullable(param).orElse("");
            // Converts form encoding to percent-encoding: URLEncoder writes a space as "+", leaves
            // "*" and encodes "~", so these are swapped. Example: "a b*~" gives "a+b*%7E" and then
            // "a%20b%2A~". If the exception is caught, the input is returned unencoded.
            param = URLEncoder.encode(param, StandardCharsets.UTF_8.toString()).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException ex) {
            logger.info("\n>>>>>>>>>>>>>>>>>> common encode failed : ", ex);
        }
        return param;

    }

    public static ResponseHeaderSettings getResponseHeader(String filename) {
        // Only null gives an empty disposition; "" still becomes "attachment;filename=". Example:
        // "my file.txt" gives "attachment;filename=my%20file.txt".
        filename = Optional.ofNullable(filename)
                .map(StorageUtils::filterCLRF)
                .map(StorageUtils::commonEncode)
                .map(tempFileName -> "attachment;filename=" + tempFileName)
                .orElse("");
        return ResponseHeaderSettings.init().contentDisposition(filename);
    }

    public static ResponseHeaderSettings getResponseHeader(ObjectMetadata objectMetadata) {
        // Expiration is passed on as epoch milliseconds in text, or null when unset;
        // objectMetadata must be non-null.
        String expires = Optional.ofNullable(objectMetadata.getExpirationTime())
                .map(Date::getTime)
                .map(String::valueOf).orElse(null);
        return ResponseHeaderSettings.init().contentDisposition(objectMetadata.getContentDisposition())
                .cacheControl(objectMetadata.getCacheControl())
                .contentEncoding(objectMetadata.getContentEncoding())
                .expires(expires)
                .contentLanguage(objectMetadata.getContentLanguage())
                .contentType(objectMetadata.getContentType());
    }


    public static String filterCLRF(String filename) {
        // Whitespace-only input, such as a lone newline, is returned as is because isBlank treats
        // it as blank. Example: "a\r\nb" becomes "ab".
        if (StringUtils.isBlank(filename)) {
            return filename;
        }
        return filename.codePoints()
                // drop DEL and control characters below 32, except tab
                .filter(charInt -> charInt != 127 && (charInt <= -1 || charInt > 31 || charInt == 9))
                .boxed()
                .map(Character::toChars)
                .map(String::valueOf)
                .collect(Collectors.joining());
    }


    public static String getCloudFileKey(String url, StorageConfigInfo storageConfigInfo) {
        String storageAbsolutePath = storageConfigInfo.getStorageAbsolutePath();
        // Example: path "data/" and url "x.txt" give "/data" + "/x.txt", and stripping the leading
        // slash yields "data/x.txt".
        String fileKey = processEndPointSlash(storageAbsolutePath) + processEndPointSlash(url);
        return filterBeginBackwardSlashes(fileKey);
    }

    public static Set<String> batchGetCloudFileKey(List<FileKeyParam> fileKeyParamList) {
        // A null list or a null url set counts as empty; identical keys from different parameters
        // merge into one.
        fileKeyParamList = Optional.ofNullable(fileKeyParamList).orElse(new ArrayList<>());
        return fileKeyParamList.stream().map((fileKeyParam) -> {
            Set<String> urlSet = fileKeyParam.getUrlSet();
            urlSet = Optional.ofNullable(urlSet).orElse(new HashSet<>());
            String storageAbsolutePath = fileKeyParam.getStorageAbsolutePath();
            return urlSet.stream().map(url -> processEndPointSlash(storageAbsolutePath) + processEndPointSlash(url))
                    .map(StorageUtils::filterBeginBackwardSlashes).collect(Collectors.toSet());
        }).flatMap(Collection::stream).collect(Collectors.toSet());
    }


    public static String getLocalAbsolutePath(StorageConfigInfo storageConfigInfo) {
        // Asserts throws IllegalStateException, stopping a missing config or empty path before it
        // reaches the String overload.
        Asserts.notNull(storageConfigInfo, "storageConfigInfo");
        String storageAbsolutePath = storageConfigInfo.getStorageAbsolutePath();
        Asserts.notEmpty(storageAbsolutePath, "storageAbsolutePath");
        return StorageUtils.getLocalAbsolutePath(storageAbsolutePath);
    }

    public static String getLocalAbsolutePath(String storageAbsolutePath) {
        storageAbsolutePath = Optional.ofNullable(storageAbsolutePath).orElse("");
        // On Windows one leading slash is dropped, turning "/C:/data" into "C:/data"; elsewhere
        // the path is unchanged, and null becomes "".
        if (isWindows() && storageAbsolutePath.startsWith("/")) {
            storageAbsolutePath = storageAbsolutePath.substring(1);
        }
        return storageAbsolutePath;
    }

    /**
     * e.g.
     * <br/>
     * <code>/learn/path//learn</code>  =>>>  <code>/learn/path/learn</code>
     * <br/>
     * <code>/learn/path//learn/</code> =>>> <code>/learn/path/learn</code>
     * <br/>
     * <code>learn/path/</code> =>>> <code>/learn/path</code>
     * <br/>
     * <code>/learn/path</code> =>>> <code>/learn/path</code>
     *
     * @param url url
     */
    public static String processEndPointSlash(String url) {
        if (StringUtils.isBlank(url)) {
            return "";
        }
        // The lookbehind skips a run right after a colon, so the "://" of a scheme survives.
        // Because runs are already collapsed, cutting one trailing slash normally removes it
        // entirely, and a lone "/" yields "".
        url = url.replaceAll("(?<!:)/{2,}", "/");
        if (!url.startsWith("/")) {
            url = "/" + url;
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return url;
    }

    /**
     * ////learn/path => learn/path
     */
    public static String filterBeginBackwardSlashes(String str) {
        str = Optional.ofNullable(str).orElse("");
        // Forward slashes are stripped first, then backslashes, one pass each, so a mixed prefix
        // such as "/\/a" keeps "/a".
        if (str.startsWith("/") || str.startsWith("\\")) {
            str = str.replaceAll("^/+", "");
            str = str.replaceAll("^\\\\+", "");
        }
        return str;
    }

    /**
     * HDFS rootPath + file key
     */
    public static String hdfsFormatKey(String rootPath, String fileKey) {
        // This is the same concatenation as CommonUtil.formatKey(rootPath, fileKey): no separator
        // is added.
        return StringUtils.isNotBlank(rootPath) ? rootPath + fileKey : fileKey;
    }

    public static void validate(boolean isFail, String msg) {
        if (isFail) {
            // A null message falls back to a generic text.
            throw new IllegalArgumentException(Optional.ofNullable(msg).orElse("argument is failed"));
        }
    }

    public static long getLengthFromResource(Resource resource) {
        long length = 0;
        // An InputStreamResource is skipped because measuring it would consume its single-use
        // stream; null input, skipped resources and failures all give 0.
        if (resource != null && !(resource instanceof InputStreamResource)) {
            try {
                length = resource.contentLength();
            } catch (Exception e) {
                logger.error("\n >>>>>> getLengthFromResource failed:", e);
            }
        }
        return length;
    }

    public static ResourceWrapper calculateResourceLength(Resource resource) {
        ResourceWrapper resourceWrapper = new ResourceWrapper();
        Path tempFilePath = null;
        InputStream originInputStream = null;
        try {
            //if resource is not inputStreamResource, it can directly get contentLength
            long length;
            // For non-stream resources the length comes from contentLength and the resource is
            // reused as is; a null resource fails here and ends in the catch.
            if (!(resource instanceof InputStreamResource)) {
                length = resource.contentLength();
                resourceWrapper.setResource(resource);
            } else {
                //else process inputStreamResource
                InputStream inputStream = resource.getInputStream();
                //if it is fileInputStream get length
                if (inputStream instanceof FileInputStream) {
                    // The channel size is the whole file's size, however far the stream has
                    // already been read.
                    length = ((FileInputStream) inputStream).getChannel().size();
                    // A fresh InputStreamResource wraps the stream, since the original resource
                    // has already handed it out.
                    resourceWrapper.setResource(new InputStreamResource(inputStream));
                } else {
                    //if not instance of FileInputStream copy input stream to temp file, use the temp file size as length
                    tempFilePath = Files.createTempFile(null, null);
                    originInputStream = inputStream;
                    // The copy drains the source stream, so the returned resource reads from the
                    // temp file instead.
                    Files.copy(originInputStream, tempFilePath, StandardCopyOption.REPLACE_EXISTING);
                    length = tempFilePath.toFile().length();
                    resourceWrapper.setResource(new InputStreamResource(new TempFileInputStream(tempFilePath.toFile())));
                }
            }
            resourceWrapper.setLength(length);
            return resourceWrapper;
        } catch (Exception e) {
            logger.error("\n >>>>>> calculateResourceLength failed ", e);
        } finally {
            // Closes the source stream of the copy path and deletes the temp path; a file-backed
            // stream from the other branch is not closed here.
            IOUtils.closeQuietly(originInputStream);
            try {
                if (tempFilePath != null) {
                    Files.delete(tempFilePath);
                }
            } catch (Exception e) {
                logger.error("\n >>>>>> calculateResourceLength delete temp file failed ", e);
            }
        }
        // Reached only after an exception; the wrapper holds whatever was set before it, possibly
        // no resource and no length.
        return resourceWrapper;
    }

}
