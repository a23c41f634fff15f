package com.zalmevel.teams.im.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IM api's HTTP side (on 127.0.0.1): imApi/user/buildToken.json issues the login token the IM
 * server (ImServer) accepts, config/summary lists the client's resources (message templates, system groups) and
 * config/i18n, config/sysgroup serve them. The app is pointed at it with WeaverIMClient.setHttpHost and
 * initEteamsApi. Run it with main (port argument, default 18085) or ensureStarted(port) from a test.
 */
public class ImApiServer {
    /** The versions of the resources the server holds (the client's bundled ones are 153 and 46). */
    static final int I18N_VERSION = 154, SYS_GROUP_VERSION = 47;

    private static final Map<Integer, HttpServer> STARTED = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18085);
    }

    /** Starts the server on the port unless this process already did (a second call is a no-op). */
    public static synchronized void ensureStarted(int port) throws IOException {
        if (!STARTED.containsKey(port)) {
            STARTED.put(port, start(port));
        }
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/imApi/user/buildToken.json", ImApiServer::buildToken);
        server.createContext("/config/summary", ImApiServer::summary);
        server.createContext("/config/i18n", exchange -> reply(exchange, 200, ImServer.templates()));
        server.createContext("/config/sysgroup", ImApiServer::sysGroup);
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {"cid","uid","ticket","clientType"} -> {"code":0,"data":{"gcid","token","config"}}; no ticket: code 1, no data. */
    private static void buildToken(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String cid = request.has("cid") ? request.get("cid").getAsString() : null;
            String uid = request.has("uid") ? request.get("uid").getAsString() : null;
            String ticket = request.has("ticket") && !request.get("ticket").isJsonNull() ? request.get("ticket").getAsString() : null;
            String token = ImServer.INSTANCE.issueToken(cid, uid, ticket);
            if (token == null) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", "cid, uid and ticket are needed");
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("gcid", cid);
                data.addProperty("token", token);
                data.addProperty("config", "0");
                answer.addProperty("code", 0);
                answer.add("data", data);
            }
        } catch (RuntimeException e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "bad request");
        }
        reply(exchange, 200, answer);
    }

    private static void summary(HttpExchange exchange) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonArray list = new JsonArray();
        JsonObject i18n = new JsonObject();
        i18n.addProperty("type", 1);
        i18n.addProperty("version", I18N_VERSION);
        i18n.addProperty("minVer", 0);
        i18n.addProperty("url", base + "config/i18n");
        list.add(i18n);
        JsonObject sysGroup = new JsonObject();
        sysGroup.addProperty("type", 2);
        sysGroup.addProperty("version", SYS_GROUP_VERSION);
        sysGroup.addProperty("url", base + "config/sysgroup");
        list.add(sysGroup);
        reply(exchange, 200, list);
    }

    /** The system groups, their types and which types each group holds. */
    private static void sysGroup(HttpExchange exchange) throws IOException {
        JsonArray groups = ImServer.sysGroups();
        JsonArray types = ImServer.sysTypes();
        JsonArray rel = new JsonArray();
        for (JsonElement g : groups) {
            long id = g.getAsJsonObject().get("group").getAsLong();
            JsonArray typeIds = new JsonArray();
            for (JsonElement t : types) {
                if (t.getAsJsonObject().get("group").getAsLong() == id) {
                    typeIds.add(t.getAsJsonObject().get("type").getAsInt());
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("groupId", String.valueOf(id));
            r.add("typeIds", typeIds);
            rel.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("groups", groups);
        data.add("types", types);
        data.add("rel", rel);
        reply(exchange, 200, data);
    }
}
