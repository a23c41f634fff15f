package com.zalmevel.stubs.objectstore;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the object stores that 007's S3, Aliyun OSS, Tencent COS and Huawei OBS strategies
 * talk to: the REST calls those SDKs make (put, get with a range, head, delete, copy, multipart
 * upload, listing, batch delete), answered from the bytes it keeps in memory. Signatures are not
 * checked. A server started with a bucket stands for a domain bound to that bucket (how OSS and
 * COS clients with an own endpoint address it): every path is a key in it. Any other server takes
 * the bucket from the path's first segment. All servers share one store.
 * Run: {@code java -jar object-store.jar [port [boundPort boundBucket]]}.
 */
public class ObjectStoreServer {

    private static final Map<String, NavigableMap<String, StoredObject>> BUCKETS = new ConcurrentHashMap<>();
    private static final Map<String, Upload> UPLOADS = new ConcurrentHashMap<>();
    private static final Map<Integer, HttpServer> SERVERS = new HashMap<>();
    private static final Pattern XML_KEY = Pattern.compile("<Key>(.*?)</Key>", Pattern.DOTALL);
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC);

    private final String boundBucket;

    private ObjectStoreServer(String boundBucket) {
        this.boundBucket = boundBucket;
    }

    public static void main(String[] args) throws IOException {
        ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : 18083);
        if (args.length > 2) {
            ensureStarted(Integer.parseInt(args[1]), args[2]);
        }
    }

    /** Starts a path-style server on the port; a second call is a no-op. */
    public static void ensureStarted(int port) throws IOException {
        ensureStarted(port, null);
    }

    /** Starts a server on the port; with a bucket, every path is a key in that bucket. */
    public static synchronized void ensureStarted(int port, String boundBucket) throws IOException {
        if (SERVERS.containsKey(port)) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ObjectStoreServer handler = new ObjectStoreServer(boundBucket);
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                error(exchange, 500, "InternalError", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "object-store-" + port);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        SERVERS.put(port, server);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = decode(exchange.getRequestURI().getRawPath());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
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
        NavigableMap<String, StoredObject> objects = BUCKETS.computeIfAbsent(bucket, b -> new ConcurrentSkipListMap<>());
        String method = exchange.getRequestMethod();
        if (key.isEmpty()) {
            handleBucket(exchange, method, bucket, objects, query);
        } else if ("PUT".equals(method)) {
            put(exchange, bucket, key, objects, query);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            get(exchange, bucket, key, objects, query, "HEAD".equals(method));
        } else if ("DELETE".equals(method)) {
            if (query.containsKey("uploadId")) {
                UPLOADS.remove(query.get("uploadId"));
            } else {
                objects.remove(key);
            }
            exchange.sendResponseHeaders(204, -1);
        } else if ("POST".equals(method) && query.containsKey("uploads")) {
            String uploadId = UUID.randomUUID().toString().replace("-", "");
            UPLOADS.put(uploadId, new Upload(contentHeaders(exchange.getRequestHeaders())));
            xml(exchange, 200, "<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>");
        } else if ("POST".equals(method) && query.containsKey("uploadId")) {
            complete(exchange, bucket, key, objects, query.get("uploadId"));
        } else {
            error(exchange, 405, "MethodNotAllowed", method + " " + path);
        }
    }

    private void handleBucket(HttpExchange exchange, String method, String bucket,
                              NavigableMap<String, StoredObject> objects, Map<String, String> query) throws IOException {
        if ("POST".equals(method) && query.containsKey("delete")) {
            StringBuilder deleted = new StringBuilder();
            Matcher matcher = XML_KEY.matcher(new String(body(exchange), StandardCharsets.UTF_8));
            while (matcher.find()) {
                String key = unescape(matcher.group(1));
                if ("url".equals(query.get("encoding-type"))) {
                    key = decode(key);
                }
                objects.remove(key);
                deleted.append("<Deleted><Key>").append(esc(key)).append("</Key></Deleted>");
            }
            xml(exchange, 200, "<DeleteResult>" + deleted + "</DeleteResult>");
        } else if ("GET".equals(method)) {
            list(exchange, bucket, objects, query);
        } else {
            exchange.sendResponseHeaders(200, -1);
        }
    }

    private void put(HttpExchange exchange, String bucket, String key, NavigableMap<String, StoredObject> objects,
                     Map<String, String> query) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        byte[] data = body(exchange);
        if (query.containsKey("partNumber") && query.containsKey("uploadId")) {
            Upload upload = UPLOADS.get(query.get("uploadId"));
            if (upload == null) {
                error(exchange, 404, "NoSuchUpload", query.get("uploadId"));
                return;
            }
            StoredObject part = new StoredObject(data, new HashMap<>());
            upload.parts.put(Integer.parseInt(query.get("partNumber")), part);
            exchange.getResponseHeaders().add("ETag", part.etag);
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        String copySource = headers.entrySet().stream()
                .filter(entry -> entry.getKey().toLowerCase(Locale.ROOT).endsWith("-copy-source"))
                .map(entry -> entry.getValue().get(0)).findFirst().orElse(null);
        if (copySource != null) {
            StoredObject source = copySource(copySource);
            if (source == null) {
                error(exchange, 404, "NoSuchKey", copySource);
                return;
            }
            StoredObject copy = new StoredObject(source.data, source.headers);
            objects.put(key, copy);
            xml(exchange, 200, "<CopyObjectResult><LastModified>" + Instant.ofEpochMilli(copy.lastModified)
                    + "</LastModified><ETag>" + esc(copy.etag) + "</ETag></CopyObjectResult>");
            return;
        }
        StoredObject object = new StoredObject(data, contentHeaders(headers));
        objects.put(key, object);
        exchange.getResponseHeaders().add("ETag", object.etag);
        exchange.sendResponseHeaders(200, -1);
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

    private void get(HttpExchange exchange, String bucket, String key, NavigableMap<String, StoredObject> objects,
                     Map<String, String> query, boolean head) throws IOException {
        if (query.containsKey("uploadId")) {
            listParts(exchange, bucket, key, query.get("uploadId"));
            return;
        }
        StoredObject object = objects.get(key);
        if (object == null) {
            if (head) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
            }
            return;
        }
        Headers response = exchange.getResponseHeaders();
        object.headers.forEach(response::add);
        query.forEach((name, value) -> {
            if (name.startsWith("response-")) {
                response.set(name.substring("response-".length()), value);
            }
        });
        response.set("ETag", object.etag);
        response.set("Last-Modified", HTTP_DATE.format(Instant.ofEpochMilli(object.lastModified)));
        response.set("Accept-Ranges", "bytes");
        int start = 0;
        int end = object.data.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && object.data.length > 0) {
            String[] bounds = range.substring(6).split("-", 2);
            start = bounds[0].isEmpty() ? Math.max(0, end - Integer.parseInt(bounds[1]) + 1) : Integer.parseInt(bounds[0]);
            if (!bounds[0].isEmpty() && bounds.length > 1 && !bounds[1].isEmpty()) {
                end = Math.min(end, Integer.parseInt(bounds[1]));
            }
            response.set("Content-Range", "bytes " + start + "-" + end + "/" + object.data.length);
            status = 206;
        }
        int length = end - start + 1;
        if (head) {
            response.set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(object.data, start, length);
        }
    }

    private void list(HttpExchange exchange, String bucket, NavigableMap<String, StoredObject> objects,
                      Map<String, String> query) throws IOException {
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
                    .append("</ETag><Size>").append(object.data.length).append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
            last = entry.getKey();
            count++;
        }
        String next = truncated ? "<NextMarker>" + esc(last) + "</NextMarker><NextContinuationToken>" + esc(last) + "</NextContinuationToken>" : "";
        xml(exchange, 200, "<ListBucketResult><Name>" + esc(bucket) + "</Name><Prefix>" + esc(prefix) + "</Prefix><Marker>"
                + esc(marker) + "</Marker><MaxKeys>" + maxKeys + "</MaxKeys><KeyCount>" + count + "</KeyCount><IsTruncated>"
                + truncated + "</IsTruncated>" + next + contents + "</ListBucketResult>");
    }

    private void listParts(HttpExchange exchange, String bucket, String key, String uploadId) throws IOException {
        Upload upload = UPLOADS.get(uploadId);
        if (upload == null) {
            error(exchange, 404, "NoSuchUpload", uploadId);
            return;
        }
        StringBuilder parts = new StringBuilder();
        upload.parts.forEach((number, part) -> parts.append("<Part><PartNumber>").append(number)
                .append("</PartNumber><LastModified>").append(Instant.ofEpochMilli(part.lastModified))
                .append("</LastModified><ETag>").append(esc(part.etag)).append("</ETag><Size>").append(part.data.length)
                .append("</Size></Part>"));
        xml(exchange, 200, "<ListPartsResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                + uploadId + "</UploadId><PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>"
                + (upload.parts.isEmpty() ? 0 : upload.parts.lastKey()) + "</NextPartNumberMarker><MaxParts>1000</MaxParts>"
                + "<IsTruncated>false</IsTruncated>" + parts + "</ListPartsResult>");
    }

    private void complete(HttpExchange exchange, String bucket, String key, NavigableMap<String, StoredObject> objects,
                          String uploadId) throws IOException {
        body(exchange);
        Upload upload = UPLOADS.remove(uploadId);
        if (upload == null) {
            error(exchange, 404, "NoSuchUpload", uploadId);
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
        xml(exchange, 200, "<CompleteMultipartUploadResult><Location>/" + esc(bucket) + "/" + esc(key) + "</Location><Bucket>"
                + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + esc(object.etag) + "</ETag></CompleteMultipartUploadResult>");
    }

    /**
     * The request body; an aws-chunked body (S3 streaming upload) is decoded to its payload.
     */
    private static byte[] body(HttpExchange exchange) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        Headers headers = exchange.getRequestHeaders();
        String sha = String.valueOf(headers.getFirst("x-amz-content-sha256"));
        String encoding = String.valueOf(headers.getFirst("Content-Encoding"));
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
    private static Map<String, String> contentHeaders(Headers headers) {
        Map<String, String> kept = new LinkedHashMap<>();
        for (String name : new String[]{"Content-Type", "Content-Disposition", "Content-Encoding", "Content-Language",
                "Cache-Control", "Expires"}) {
            String value = headers.getFirst(name);
            if (value != null) {
                kept.put(name, value);
            }
        }
        headers.forEach((name, values) -> {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.matches("x-(amz|oss|cos|obs)-meta-.*")) {
                kept.put(name, values.get(0));
            }
        });
        return kept;
    }

    private static void xml(HttpExchange exchange, int status, String xml) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String message) {
        try {
            xml(exchange, status, "<Error><Code>" + code + "</Code><Message>" + esc(message) + "</Message><RequestId>"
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
