package com.zalmevel.stubs.fastdfs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

/**
 * Stand-in for a FastDFS tracker and storage server of one group (group1), both on one port: the tracker commands send
 * the client back to this same port, where the storage commands keep the files in memory. It
 * answers the commands 007's FastDFS strategy makes through org.csource's client: query store,
 * fetch and update server; upload, upload appender, append, download (with offset and length),
 * delete, query file info; active test and quit.
 * Run: {@code java -jar fastdfs-server.jar [port]}.
 */
public class FastDfsServer {

    private static final byte QUIT = 82;
    private static final byte QUERY_STORE_WITHOUT_GROUP = 101;
    private static final byte QUERY_FETCH = 102;
    private static final byte QUERY_UPDATE = 103;
    private static final byte QUERY_STORE_WITH_GROUP = 104;
    private static final byte RESP = 100;
    private static final byte ACTIVE_TEST = 111;
    private static final byte UPLOAD_FILE = 11;
    private static final byte DELETE_FILE = 12;
    private static final byte DOWNLOAD_FILE = 14;
    private static final byte QUERY_FILE_INFO = 22;
    private static final byte UPLOAD_APPENDER_FILE = 23;
    private static final byte APPEND_FILE = 24;
    private static final byte ENOENT = 2;
    private static final byte EINVAL = 22;
    private static final int GROUP_LEN = 16;
    private static final int IP_LEN = 16;
    private static final String DEFAULT_GROUP = "group1";

    /**
     * Files live only in memory and are gone when the process ends; a real FastDFS storage server
     * keeps them on disk.
     */
    private static final Map<String, StoredFile> FILES = new ConcurrentHashMap<>();
    private static final Set<Integer> PORTS = new HashSet<>();

    private final int port;

    private FastDfsServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : 18122);
        Thread.currentThread().join();
    }

    /** Starts the server on the port; a second call is a no-op. */
    public static synchronized void ensureStarted(int port) throws IOException {
        if (!PORTS.add(port)) {
            return;
        }
        // Loopback only, with tracker and storage on one port; real FastDFS runs them as separate
        // servers.
        ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        FastDfsServer server = new FastDfsServer(port);
        daemon(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    daemon(() -> server.serve(socket), "fastdfs-conn-" + port);
                } catch (IOException e) {
                    return;
                }
            }
        }, "fastdfs-" + port);
    }

    private static void daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** One connection: requests are answered in turn until the client quits or goes away. */
    private void serve(Socket socket) {
        try (Socket s = socket; DataInputStream in = new DataInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            while (true) {
                long length = in.readLong();
                byte command = in.readByte();
                in.readByte();
                byte[] body = new byte[(int) length];
                in.readFully(body);
                if (command == QUIT) {
                    return;
                }
                Reply reply = answer(command, ByteBuffer.wrap(body));
                ByteBuffer header = ByteBuffer.allocate(10).putLong(reply.body.length).put(RESP).put(reply.status);
                out.write(header.array());
                out.write(reply.body);
                out.flush();
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (IOException e) {
            // the client went away
        }
    }

    private Reply answer(byte command, ByteBuffer body) {
        switch (command) {
            case ACTIVE_TEST:
                return new Reply((byte) 0, new byte[0]);
            case QUERY_STORE_WITHOUT_GROUP:
                return new Reply((byte) 0, storageAddress(DEFAULT_GROUP, true));
            case QUERY_STORE_WITH_GROUP:
                return DEFAULT_GROUP.equals(text(body, GROUP_LEN)) ? new Reply((byte) 0, storageAddress(DEFAULT_GROUP, true))
                        : new Reply(ENOENT, new byte[0]);
            case QUERY_FETCH:
            case QUERY_UPDATE:
                // Any group name gets this server's address, where a real tracker answers ENOENT
                // for a group it does not know.
                return new Reply((byte) 0, storageAddress(text(body, GROUP_LEN), false));
            case UPLOAD_FILE:
            case UPLOAD_APPENDER_FILE:
                return upload(body);
            case APPEND_FILE:
                return append(body);
            case DOWNLOAD_FILE:
                return download(body);
            case DELETE_FILE:
                return FILES.remove(fileId(body)) == null ? new Reply(ENOENT, new byte[0]) : new Reply((byte) 0, new byte[0]);
            case QUERY_FILE_INFO:
                return fileInfo(body);
            default:
                return new Reply(EINVAL, new byte[0]);
        }
    }

    /** group, ip and port of the storage server (this one), and for a store the path index. */
    private byte[] storageAddress(String group, boolean store) {
        ByteBuffer buffer = ByteBuffer.allocate(GROUP_LEN + IP_LEN - 1 + 8 + (store ? 1 : 0));
        buffer.put(Arrays.copyOf(group.getBytes(StandardCharsets.UTF_8), GROUP_LEN));
        buffer.put(Arrays.copyOf("127.0.0.1".getBytes(StandardCharsets.UTF_8), IP_LEN - 1));
        buffer.putLong(port);
        if (store) {
            buffer.put((byte) 0);
        }
        return buffer.array();
    }

    /** store path index, size, extension, bytes; the answer is the group and the new name. */
    private Reply upload(ByteBuffer body) {
        int storePathIndex = body.get();
        long size = body.getLong();
        String ext = text(body, 6);
        byte[] data = new byte[(int) size];
        body.get(data);
        // Names are the store path prefix and a random hex UUID, not the encoded names real
        // storage makes, so they carry no size, time or checksum.
        String name = String.format("M%02X/00/00/%s", storePathIndex, UUID.randomUUID().toString().replace("-", ""))
                + (ext.isEmpty() ? "" : "." + ext);
        FILES.put(DEFAULT_GROUP + "/" + name, new StoredFile(data));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.writeBytes(Arrays.copyOf(DEFAULT_GROUP.getBytes(StandardCharsets.UTF_8), GROUP_LEN));
        reply.writeBytes(name.getBytes(StandardCharsets.UTF_8));
        return new Reply((byte) 0, reply.toByteArray());
    }

    /** name length, size, name, bytes: the bytes go at the end of the appender file. */
    private Reply append(ByteBuffer body) {
        int nameLength = (int) body.getLong();
        long size = body.getLong();
        String name = text(body, nameLength);
        byte[] data = new byte[(int) size];
        body.get(data);
        StoredFile file = FILES.get(DEFAULT_GROUP + "/" + name);
        if (file == null) {
            return new Reply(ENOENT, new byte[0]);
        }
        synchronized (file) {
            byte[] joined = Arrays.copyOf(file.data, file.data.length + data.length);
            System.arraycopy(data, 0, joined, file.data.length, data.length);
            file.data = joined;
        }
        return new Reply((byte) 0, new byte[0]);
    }

    /** offset, length (0: to the end), group, name. */
    private Reply download(ByteBuffer body) {
        long offset = body.getLong();
        long length = body.getLong();
        StoredFile file = FILES.get(fileId(body));
        if (file == null || offset > file.data.length) {
            return new Reply(ENOENT, new byte[0]);
        }
        long end = length == 0 ? file.data.length : Math.min(file.data.length, offset + length);
        return new Reply((byte) 0, Arrays.copyOfRange(file.data, (int) offset, (int) end));
    }

    /** size, create time, crc32 and source ip of the file. */
    private Reply fileInfo(ByteBuffer body) {
        StoredFile file = FILES.get(fileId(body));
        if (file == null) {
            return new Reply(ENOENT, new byte[0]);
        }
        CRC32 crc = new CRC32();
        crc.update(file.data);
        ByteBuffer reply = ByteBuffer.allocate(8 * 3 + IP_LEN);
        reply.putLong(file.data.length).putLong(file.created).putLong(crc.getValue());
        reply.put(Arrays.copyOf("127.0.0.1".getBytes(StandardCharsets.UTF_8), IP_LEN));
        return new Reply((byte) 0, reply.array());
    }

    /** group (16 bytes) then the rest of the body as the name. */
    private static String fileId(ByteBuffer body) {
        String group = text(body, GROUP_LEN);
        return group + "/" + text(body, body.remaining());
    }

    private static String text(ByteBuffer body, int length) {
        byte[] bytes = new byte[length];
        body.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    private static final class StoredFile {
        final long created = System.currentTimeMillis() / 1000;
        byte[] data;

        StoredFile(byte[] data) {
            this.data = data;
        }
    }

    private static final class Reply {
        final byte status;
        final byte[] body;

        Reply(byte status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }
}
