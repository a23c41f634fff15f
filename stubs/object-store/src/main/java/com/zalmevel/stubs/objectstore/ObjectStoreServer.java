/*
 * Each request goes to handle, which takes the bucket and key either from the bound bucket or from
 * the path. handle then dispatches by method and query to put, get, list, batch delete or one of
 * the multipart steps. Finished objects live in BUCKETS, and uploads in progress live in UPLOADS.
 */
package com.zalmevel.stubs.objectstore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.buf.EncodedSolidusHandling;

/**
 * Stand-in for the object stores that 007's S3, Aliyun OSS, Tencent COS and Huawei OBS strategies
 * talk to: the REST calls those SDKs make (put, get with a range, head, delete, copy, multipart
 * upload, listing, batch delete), answered from the bytes it keeps in memory. Signatures are not
 * checked. A server started with a bucket stands for a domain bound to that bucket (how OSS and
 * COS clients with an own endpoint address it): every path is a key in it. Any other server takes
 * the bucket from the path's first segment. All servers share one store.
 * It runs on embedded Tomcat, which keeps the case of header names as the SDKs expect.
 * Run: {@code java -jar object-store.jar [port [boundPort boundBucket]]}.
 */
public class ObjectStoreServer extends HttpServlet {

    private static final Map<String, NavigableMap<String, StoredObject>> BUCKETS = new ConcurrentHashMap<>();
    private static final Map<String, Upload> UPLOADS = new ConcurrentHashMap<>();
    private static final Map<Integer, Tomcat> SERVERS = new HashMap<>();
    private static final Pattern XML_KEY = Pattern.compile("<Key>(.*?)</Key>", Pattern.DOTALL);
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC);

    private final String boundBucket;

    private ObjectStoreServer(String boundBucket) {
        this.boundBucket = boundBucket;
    }

    public static void main(String[] args) throws Exception {
        ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : 18083);
        if (args.length > 2) {
            ensureStarted(Integer.parseInt(args[1]), args[2]);
        }
    }

    /** Starts a path-style server on the port; a second call is a no-op. */
    public static void ensureStarted(int port) throws IOException, LifecycleException {
        ensureStarted(port, null);
    }

    /** Starts a server on the port; with a bucket, every path is a key in that bucket. */
    public static synchronized void ensureStarted(int port, String boundBucket) throws IOException, LifecycleException {
        if (SERVERS.containsKey(port)) {
            return;
        }
        Tomcat tomcat = new Tomcat();
        File baseDir = Files.createTempDirectory("object-store").toFile();
        baseDir.deleteOnExit();
        tomcat.setBaseDir(baseDir.getPath());
        Connector connector = new Connector();
        connector.setPort(port);
        connector.setProperty("address", "127.0.0.1");
        connector.setEncodedSolidusHandling(EncodedSolidusHandling.PASS_THROUGH.getValue());
        connector.setProperty("relaxedQueryChars", "[]|{}^\\`\"<>");
        connector.setProperty("relaxedPathChars", "[]|{}^\\`\"<>");
        tomcat.setConnector(connector);
        Context context = tomcat.addContext("", baseDir.getPath());
        Tomcat.addServlet(context, "object-store", new ObjectStoreServer(boundBucket));
        context.addServletMappingDecoded("/", "object-store");
        tomcat.start();
        SERVERS.put(port, tomcat);
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        try {
            handle(request, response);
        } catch (RuntimeException e) {
            error(response, 500, "InternalError", String.valueOf(e));
        }
    }

    private void handle(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = decode(request.getRequestURI());
        Map<String, String> query = query(request.getQueryString());
        String bucket;
        String key;
        if (boundBucket != null) {
            bucket = boundBucket;
            key = path.replaceFirst("^/", "");
        } else {
            String[] parts = path.replaceFirst("^/", "").split("/", 2);
            bucket = parts[0];
            key = parts.length > 1 ? parts[1] : "";
        }
        // Any bucket name is created the first time it is used, so this stub never answers
        // NoSuchBucket, unlike S3, which answers 404 NoSuchBucket for a missing bucket.
        NavigableMap<String, StoredObject> objects = BUCKETS.computeIfAbsent(bucket, b -> new ConcurrentSkipListMap<>());
        String method = request.getMethod();
        if (key.isEmpty()) {
            handleBucket(request, response, method, bucket, objects, query);
        } else if ("PUT".equals(method)) {
            put(request, response, bucket, key, objects, query);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            get(request, response, bucket, key, objects, query, "HEAD".equals(method));
        } else if ("DELETE".equals(method)) {
            if (query.containsKey("uploadId")) {
                UPLOADS.remove(query.get("uploadId"));
            } else {
                objects.remove(key);
            }
            response.setStatus(204);
        } else if ("POST".equals(method) && query.containsKey("uploads")) {
            String uploadId = UUID.randomUUID().toString().replace("-", "");
            UPLOADS.put(uploadId, new Upload(contentHeaders(request)));
            xml(response, 200, "<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>");
        } else if ("POST".equals(method) && query.containsKey("uploadId")) {
            complete(request, response, bucket, key, objects, query.get("uploadId"));
        } else {
            error(response, 405, "MethodNotAllowed", method + " " + path);
        }
    }

    private void handleBucket(HttpServletRequest request, HttpServletResponse response, String method, String bucket,
                              NavigableMap<String, StoredObject> objects, Map<String, String> query) throws IOException {
        if ("POST".equals(method) && query.containsKey("delete")) {
            StringBuilder deleted = new StringBuilder();
            Matcher matcher = XML_KEY.matcher(new String(body(request), StandardCharsets.UTF_8));
            while (matcher.find()) {
                String key = unescape(matcher.group(1));
                if ("url".equals(query.get("encoding-type"))) {
                    key = decode(key);
                }
                objects.remove(key);
                // Every removed key is reported even when the request asks for quiet mode; S3
                // leaves Deleted entries out of a quiet reply.
                deleted.append("<Deleted><Key>").append(esc(key)).append("</Key></Deleted>");
            }
            xml(response, 200, "<DeleteResult>" + deleted + "</DeleteResult>");
        } else if ("GET".equals(method)) {
            list(request, response, bucket, objects, query);
        } else {
            // Other bucket requests, such as create, head or delete, only answer 200 and change
            // nothing in this stub. S3 deletes an empty bucket with 204 and refuses a non-empty
            // one with BucketNotEmpty.
            response.setStatus(200);
        }
    }

    private void put(HttpServletRequest request, HttpServletResponse response, String bucket, String key, NavigableMap<String, StoredObject> objects,
                     Map<String, String> query) throws IOException {
        byte[] data = body(request);
        if (query.containsKey("partNumber") && query.containsKey("uploadId")) {
            Upload upload = UPLOADS.get(query.get("uploadId"));
            if (upload == null) {
                error(response, 404, "NoSuchUpload", query.get("uploadId"));
                return;
            }
            StoredObject part = new StoredObject(data, new HashMap<>());
            upload.parts.put(Integer.parseInt(query.get("partNumber")), part);
            response.setHeader("ETag", part.etag);
            response.setStatus(200);
            return;
        }
        String copySource = Collections.list(request.getHeaderNames()).stream()
                .filter(name -> name.toLowerCase(Locale.ROOT).endsWith("-copy-source"))
                .map(request::getHeader).findFirst().orElse(null);
        if (copySource != null) {
            StoredObject source = copySource(copySource);
            if (source == null) {
                error(response, 404, "NoSuchKey", copySource);
                return;
            }
            // A copy here always keeps the source's headers, whereas S3 takes the request's
            // headers instead when the metadata directive is REPLACE.
            StoredObject copy = new StoredObject(source.data, source.headers);
            objects.put(key, copy);
            xml(response, 200, "<CopyObjectResult><LastModified>" + Instant.ofEpochMilli(copy.lastModified)
                    + "</LastModified><ETag>" + esc(copy.etag) + "</ETag></CopyObjectResult>");
            return;
        }
        StoredObject object = new StoredObject(data, contentHeaders(request));
        objects.put(key, object);
        response.setHeader("ETag", object.etag);
        response.setStatus(200);
    }

    /**
     * The copy source is "[/]bucket/key", or "host/key" (COS) for a key on a bound domain.
     */
    private StoredObject copySource(String header) {
        String source = decode(header.split("\\?", 2)[0]).replaceFirst("^/", "");
        String[] parts = source.split("/", 2);
        if (parts.length < 2) {
            return null;
        }
        String sourceBucket = parts[0];
        if (sourceBucket.contains(".") || sourceBucket.contains(":")) {
            sourceBucket = boundBucket != null ? boundBucket : sourceBucket.split("\\.")[0];
        }
        NavigableMap<String, StoredObject> objects = BUCKETS.get(sourceBucket);
        return objects == null ? null : objects.get(parts[1]);
    }

    private void get(HttpServletRequest request, HttpServletResponse response, String bucket, String key, NavigableMap<String, StoredObject> objects,
                     Map<String, String> query, boolean head) throws IOException {
        if (query.containsKey("uploadId")) {
            listParts(request, response, bucket, key, query.get("uploadId"));
            return;
        }
        StoredObject object = objects.get(key);
        if (object == null) {
            if (head) {
                response.setStatus(404);
            } else {
                error(response, 404, "NoSuchKey", "The specified key does not exist.");
            }
            return;
        }
        object.headers.forEach(response::setHeader);
        query.forEach((name, value) -> {
            if (name.startsWith("response-")) {
                response.setHeader(name.substring("response-".length()), value);
            }
        });
        response.setHeader("ETag", object.etag);
        response.setHeader("Last-Modified", HTTP_DATE.format(Instant.ofEpochMilli(object.lastModified)));
        response.setHeader("Accept-Ranges", "bytes");
        int start = 0;
        int end = object.data.length - 1;
        int status = 200;
        String range = request.getHeader("Range");
        if (range != null && range.startsWith("bytes=") && object.data.length > 0) {
            String[] bounds = range.substring(6).split("-", 2);
            start = bounds[0].isEmpty() ? Math.max(0, end - Integer.parseInt(bounds[1]) + 1) : Integer.parseInt(bounds[0]);
            if (!bounds[0].isEmpty() && bounds.length > 1 && !bounds[1].isEmpty()) {
                end = Math.min(end, Integer.parseInt(bounds[1]));
            }
            response.setHeader("Content-Range", "bytes " + start + "-" + end + "/" + object.data.length);
            status = 206;
        }
        int length = end - start + 1;
        response.setStatus(status);
        response.setContentLengthLong(length);
        if (!head) {
            try (OutputStream out = response.getOutputStream()) {
                out.write(object.data, start, length);
            }
        }
    }

    private void list(HttpServletRequest request, HttpServletResponse response, String bucket, NavigableMap<String, StoredObject> objects,
                      Map<String, String> query) throws IOException {
        // Any delimiter is ignored, so no CommonPrefixes are returned, unlike S3, which groups
        // keys by the delimiter.
        String prefix = query.getOrDefault("prefix", "");
        String marker = query.getOrDefault("marker", query.getOrDefault("start-after", query.getOrDefault("continuation-token", "")));
        int maxKeys = Integer.parseInt(query.getOrDefault("max-keys", "1000"));
        StringBuilder contents = new StringBuilder();
        String last = null;
        int count = 0;
        boolean truncated = false;
        for (Map.Entry<String, StoredObject> entry : objects.tailMap(marker, false).entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                continue;
            }
            if (count == maxKeys) {
                truncated = true;
                break;
            }
            StoredObject object = entry.getValue();
            contents.append("<Contents><Key>").append(esc(entry.getKey())).append("</Key><LastModified>")
                    .append(Instant.ofEpochMilli(object.lastModified)).append("</LastModified><ETag>").append(esc(object.etag))
                    .append("</ETag><Size>").append(object.data.length).append("</Size><StorageClass>STANDARD</StorageClass>")
                    .append("<Owner><ID>zalmevel</ID><DisplayName>zalmevel</DisplayName></Owner></Contents>");
            last = entry.getKey();
            count++;
        }
        String next = truncated ? "<NextMarker>" + esc(last) + "</NextMarker><NextContinuationToken>" + esc(last) + "</NextContinuationToken>" : "";
        xml(response, 200, "<ListBucketResult><Name>" + esc(bucket) + "</Name><Prefix>" + esc(prefix) + "</Prefix><Marker>"
                + esc(marker) + "</Marker><MaxKeys>" + maxKeys + "</MaxKeys><KeyCount>" + count + "</KeyCount><IsTruncated>"
                + truncated + "</IsTruncated>" + next + contents + "</ListBucketResult>");
    }

    private void listParts(HttpServletRequest request, HttpServletResponse response, String bucket, String key, String uploadId) throws IOException {
        Upload upload = UPLOADS.get(uploadId);
        if (upload == null) {
            error(response, 404, "NoSuchUpload", uploadId);
            return;
        }
        StringBuilder parts = new StringBuilder();
        upload.parts.forEach((number, part) -> parts.append("<Part><PartNumber>").append(number)
                .append("</PartNumber><LastModified>").append(Instant.ofEpochMilli(part.lastModified))
                .append("</LastModified><ETag>").append(esc(part.etag)).append("</ETag><Size>").append(part.data.length)
                .append("</Size></Part>"));
        xml(response, 200, "<ListPartsResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                + uploadId + "</UploadId><PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>"
                + (upload.parts.isEmpty() ? 0 : upload.parts.lastKey()) + "</NextPartNumberMarker><MaxParts>1000</MaxParts>"
                + "<IsTruncated>false</IsTruncated>" + parts + "</ListPartsResult>");
    }

    private void complete(HttpServletRequest request, HttpServletResponse response, String bucket, String key, NavigableMap<String, StoredObject> objects,
                          String uploadId) throws IOException {
        // The part list in the request body is read and discarded, and every uploaded part is
        // joined in part-number order. S3, by contrast, builds the object only from the parts that
        // the request lists.
        body(request);
        Upload upload = UPLOADS.remove(uploadId);
        if (upload == null) {
            error(response, 404, "NoSuchUpload", uploadId);
            return;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        StringBuilder etags = new StringBuilder();
        for (StoredObject part : upload.parts.values()) {
            data.write(part.data);
            etags.append(part.etag);
        }
        StoredObject object = new StoredObject(data.toByteArray(), upload.headers);
        object.etag = "\"" + md5(etags.toString().getBytes(StandardCharsets.UTF_8)) + "-" + upload.parts.size() + "\"";
        objects.put(key, object);
        xml(response, 200, "<CompleteMultipartUploadResult><Location>/" + esc(bucket) + "/" + esc(key) + "</Location><Bucket>"
                + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + esc(object.etag) + "</ETag></CompleteMultipartUploadResult>");
    }

    /**
     * The request body; an aws-chunked body (S3 streaming upload) is decoded to its payload.
     */
    private static byte[] body(HttpServletRequest request) throws IOException {
        byte[] raw;
        try (InputStream in = request.getInputStream()) {
            raw = in.readAllBytes();
        }
        String sha = String.valueOf(request.getHeader("x-amz-content-sha256"));
        String encoding = String.valueOf(request.getHeader("Content-Encoding"));
        if (!sha.startsWith("STREAMING-") && !encoding.contains("aws-chunked")) {
            return raw;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < raw.length) {
            int lineEnd = indexOfCrlf(raw, pos);
            String sizeLine = new String(raw, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(sizeLine.split(";", 2)[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(raw, lineEnd + 2, size);
            pos = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static int indexOfCrlf(byte[] bytes, int from) {
        for (int i = from; i < bytes.length - 1; i++) {
            if (bytes[i] == '\r' && bytes[i + 1] == '\n') {
                return i;
            }
        }
        return bytes.length;
    }

    /** The headers an object is served with again. */
    private static Map<String, String> contentHeaders(HttpServletRequest request) {
        Map<String, String> kept = new LinkedHashMap<>();
        for (String name : new String[]{"Content-Type", "Content-Disposition", "Content-Encoding", "Content-Language",
                "Cache-Control", "Expires"}) {
            String value = request.getHeader(name);
            if (value != null) {
                kept.put(name, value);
            }
        }
        for (String name : Collections.list(request.getHeaderNames())) {
            if (name.toLowerCase(Locale.ROOT).matches("x-(amz|oss|cos|obs)-meta-.*")) {
                kept.put(name, request.getHeader(name));
            }
        }
        return kept;
    }

    private static void xml(HttpServletResponse response, int status, String xml) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        response.setStatus(status);
        response.setContentType("application/xml");
        response.setContentLength(bytes.length);
        try (OutputStream out = response.getOutputStream()) {
            out.write(bytes);
        }
    }

    private static void error(HttpServletResponse response, int status, String code, String message) {
        try {
            xml(response, status, "<Error><Code>" + code + "</Code><Message>" + esc(message) + "</Message><RequestId>"
                    + UUID.randomUUID() + "</RequestId></Error>");
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
            }
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class StoredObject {
        final byte[] data;
        final Map<String, String> headers;
        final long lastModified = System.currentTimeMillis();
        String etag;

        StoredObject(byte[] data, Map<String, String> headers) {
            this.data = data;
            this.headers = headers;
            this.etag = "\"" + md5(data) + "\"";
        }
    }

    private static final class Upload {
        final Map<String, String> headers;
        final NavigableMap<Integer, StoredObject> parts = new ConcurrentSkipListMap<>();

        Upload(Map<String, String> headers) {
            this.headers = headers;
        }
    }
}
