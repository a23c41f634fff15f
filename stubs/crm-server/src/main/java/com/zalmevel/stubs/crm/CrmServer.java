/*
 * Stand-in for the CRM server, another program: 009's CRM lookups (CustomerUtil, ContactUtil, ContractUtil,
 * SaleChanceUtil, CompetitorUtil, MarketActivityUtil, OrderformUtil, crm.common.CommonUtil) post forms to it at
 * the setting crmServer (http://127.0.0.1:18082). One HTTP server on 127.0.0.1 that keeps the records it is given,
 * in memory, and answers those URLs from them. Start it alone with `mvn -pl stubs/crm-server exec:java`
 * (or `java -cp ... com.zalmevel.stubs.crm.CrmServer [port]`); tests call ensureStarted(18082).
 */
package com.zalmevel.stubs.crm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The CRM server's records and its remote interface:
 * <ul>
 * <li>POST /remote/{kind}/get{Kind}ById.action (id): the record as a JSON object, 404 when it holds none;</li>
 * <li>POST /remote/{kind}/get{Kind}ByIds.action (ids, comma-separated): the records it holds, in the order asked,
 * as a JSON array, or as {"result": [...]} for contracts, sale chances and order forms;</li>
 * <li>POST /remote/common/getIdByFormDataIdAndModule (module, formDataId): the id of the module's record with
 * that form data, 404 when none;</li>
 * <li>POST /remote/common/selectRelateDataMap (names "a~=b~=", module, tenantKey): {name: id} of the tenant's
 * records of the module with those names;</li>
 * <li>POST /data/{kind} with a JSON record: keeps it (a new id when it has none) and answers it.</li>
 * </ul>
 * The kinds are customer, contact, contract, saleChance, competitor, marketActivity and orderform; a record's
 * fields are named as the CRM server names them (CustomerUtil and the others read those names), matched without
 * regard to case here.
 */
public class CrmServer {

    public static final int DEFAULT_PORT = 18082;

    private static final Map<Integer, CrmServer> STARTED = new HashMap<>();

    /** The key of each kind's id, as its lookups read it. */
    private static final Map<String, String> ID_KEYS = new LinkedHashMap<>();

    /** The kinds whose batch lookup answers {"result": [...]}. */
    private static final List<String> RESULT_WRAPPED = List.of("contract", "salechance", "orderform");

    static {
        ID_KEYS.put("customer", "ID");
        ID_KEYS.put("contact", "ID");
        ID_KEYS.put("contract", "id");
        ID_KEYS.put("salechance", "ID");
        ID_KEYS.put("competitor", "id");
        ID_KEYS.put("marketactivity", "ID");
        ID_KEYS.put("orderform", "ID");
    }

    private static final ObjectMapper JSON = new ObjectMapper();

    private final Map<String, Map<Long, Map<String, Object>>> records = new ConcurrentHashMap<>();

    /** Ids as the CRM server gives them: 64-bit, beyond the int range. */
    private final AtomicLong nextId = new AtomicLong(7_300_000_000_000_000_001L);

    private final HttpServer server;

    private CrmServer(int port) throws IOException {
        for (String kind : ID_KEYS.keySet()) {
            records.put(kind, Collections.synchronizedMap(new LinkedHashMap<>()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on the port unless it runs there already (in this program).
     */
    public static synchronized CrmServer ensureStarted(int port) {
        return STARTED.computeIfAbsent(port, p -> {
            try {
                return new CrmServer(p);
            } catch (IOException e) {
                throw new IllegalStateException("CRM stand-in cannot listen on " + p, e);
            }
        });
    }

    public static void main(String[] args) {
        ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    /**
     * Keeps a record of the kind (a copy); a record without an id gets a new one. Answers its id.
     */
    public long save(String kind, Map<String, Object> record) {
        Map<Long, Map<String, Object>> held = kindRecords(kind);
        String idKey = ID_KEYS.get(kind.toLowerCase());
        Map<String, Object> copy = new LinkedHashMap<>(record);
        Object id = field(copy, idKey);
        long key = id == null ? nextId.getAndIncrement() : Long.parseLong(String.valueOf(id));
        if (id == null) {
            copy.put(idKey, key);
        }
        held.put(key, copy);
        return key;
    }

    private Map<Long, Map<String, Object>> kindRecords(String kind) {
        Map<Long, Map<String, Object>> held = kind == null ? null : records.get(kind.toLowerCase());
        if (held == null) {
            throw new IllegalArgumentException("the CRM server keeps no " + kind);
        }
        return held;
    }

    /** The record's field, its name matched without regard to case. */
    static Object field(Map<String, Object> record, String name) {
        for (Map.Entry<String, Object> entry : record.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.length == 3 && "data".equals(path[1])) {
                @SuppressWarnings("unchecked")
                Map<String, Object> record = JSON.readValue(body, Map.class);
                long id = save(path[2], record);
                reply(exchange, 200, kindRecords(path[2]).get(id));
                return;
            }
            if (path.length != 4 || !"remote".equals(path[1])) {
                reply(exchange, 404, null);
                return;
            }
            Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
            form.putAll(form(body));
            if ("common".equals(path[2])) {
                common(exchange, path[3], form);
                return;
            }
            Map<Long, Map<String, Object>> held = kindRecords(path[2]);
            String kind = Character.toUpperCase(path[2].charAt(0)) + path[2].substring(1);
            if (path[3].equals("get" + kind + "ById.action")) {
                Map<String, Object> record = held.get(parseId(form.get("id")));
                reply(exchange, record == null ? 404 : 200, record);
            } else if (path[3].equals("get" + kind + "ByIds.action")) {
                List<Map<String, Object>> found = new ArrayList<>();
                for (String id : String.valueOf(form.get("ids")).split(",")) {
                    Map<String, Object> record = held.get(parseId(id));
                    if (record != null) {
                        found.add(record);
                    }
                }
                reply(exchange, 200, RESULT_WRAPPED.contains(path[2].toLowerCase()) ? Map.of("result", found) : found);
            } else {
                reply(exchange, 404, null);
            }
        } catch (IllegalArgumentException e) {
            reply(exchange, 400, Map.of("message", String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            reply(exchange, 500, Map.of("message", String.valueOf(e.getMessage())));
        }
    }

    private void common(HttpExchange exchange, String action, Map<String, String> form) throws IOException {
        Map<Long, Map<String, Object>> held = kindRecords(form.get("module"));
        if ("getIdByFormDataIdAndModule".equals(action)) {
            String formDataId = form.get("formDataId");
            synchronized (held) {
                for (Map.Entry<Long, Map<String, Object>> record : held.entrySet()) {
                    if (String.valueOf(field(record.getValue(), "form_data_id")).equals(formDataId)) {
                        reply(exchange, 200, record.getKey());
                        return;
                    }
                }
            }
            reply(exchange, 404, null);
        } else if ("selectRelateDataMap".equals(action)) {
            List<String> names = form.get("names") == null ? List.of() : List.of(form.get("names").split("~="));
            String nameKey = "contact".equalsIgnoreCase(form.get("module")) ? "username" : "name";
            Map<String, Object> ids = new LinkedHashMap<>();
            synchronized (held) {
                for (Map.Entry<Long, Map<String, Object>> record : held.entrySet()) {
                    Object name = field(record.getValue(), nameKey);
                    if (names.contains(String.valueOf(name))
                            && String.valueOf(field(record.getValue(), "tenant_key")).equals(form.get("tenantKey"))) {
                        ids.put(String.valueOf(name), record.getKey());
                    }
                }
            }
            reply(exchange, 200, ids);
        } else {
            reply(exchange, 404, null);
        }
    }

    private static Long parseId(String id) {
        try {
            return id == null ? null : Long.valueOf(id.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not an id: " + id);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = answer == null ? new byte[0] : JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
