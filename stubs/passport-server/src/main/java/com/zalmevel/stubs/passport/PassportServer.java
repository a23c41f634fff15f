/*
 * Stand-in for the CAS/passport server and the third-party sign-in services (WeChat, DingTalk, Feishu,
 * Fetion, Teambition, ...) that the program's sign-in (006) talks to: one HTTP server on 127.0.0.1
 * (port 18081, setting weaver.cas.server.host.url and the others under "# 006_zalmevel" in application.yml).
 * It signs in the accounts of passport-users.json and keeps its tickets in memory. Start it alone with
 * `mvn -pl stubs/passport-server exec:java` (or `java -cp ... com.zalmevel.stubs.passport.PassportServer [port]`);
 * tests call ensureStarted(18081).
 */
package com.zalmevel.stubs.passport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalmevel.common.security.encryption.SymmetricEncryptionAlgorithm;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The passport: CAS sign-in (/login issues a service ticket for a service and redirects back,
 * /papi/passport/serviceValidate answers in CAS 2.0 XML with the employee's attributes, /logout),
 * the passport's REST sign-in (/papi/passport/rest/..., /papi/passport/appnew/login/getNewTgtId) and
 * the sign-in for other servers (/sapi/passport/thirdlogin/casLoginByCache). A ticket-granting ticket
 * (TGT) stands for a signed-in employee; a service ticket (ST) is good once, for the service it was
 * issued to (any service when it was issued for none). The third-party services: /third/{channel}/code
 * issues a one-time code for an account, /third/{channel}/user names the employee of a code (or of a
 * bound third-party id such as a WeChat openId); /fetion/... answers the Fetion client.
 */
public class PassportServer {

    public static final int DEFAULT_PORT = 18081;

    private static final Map<Integer, PassportServer> STARTED = new HashMap<>();

    private final Map<String, Map<String, Object>> grantingTickets = new ConcurrentHashMap<>();

    /**
     * Service tickets stay here until they are validated, with no time limit, whereas a CAS server
     * lets a service ticket that is not validated in time expire.
     */
    private final Map<String, ServiceTicket> serviceTickets = new ConcurrentHashMap<>();

    private final Map<String, Map<String, Object>> codes = new ConcurrentHashMap<>();

    private final String secret;

    private final HttpServer server;

    private PassportServer(int port, String secret) throws IOException {
        this.secret = secret;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on the port unless it runs there already (in this program).
     */
    public static synchronized PassportServer ensureStarted(int port) {
        return STARTED.computeIfAbsent(port, p -> {
            try {
                return new PassportServer(p, System.getProperty("weaver.basic.encrypt.aes.key", "zalmevel-symmetric-secret"));
            } catch (IOException e) {
                throw new IllegalStateException("passport stand-in cannot listen on " + p, e);
            }
        });
    }

    public static void main(String[] args) {
        ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    private static final class ServiceTicket {
        final Map<String, Object> employee;
        final String service;

        ServiceTicket(Map<String, Object> employee, String service) {
            this.employee = employee;
            this.service = service;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                params.putAll(query(body));
            }
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/third/")) {
                third(exchange, path.split("/")[2], path.substring(path.lastIndexOf('/') + 1), params);
                return;
            }
            switch (path) {
                case "/login": login(exchange, params); break;
                case "/logout": logout(exchange, params); break;
                case "/papi/passport/serviceValidate": serviceValidate(exchange, params); break;
                case "/papi/passport/rest/loginNew": restLogin(exchange, JSON.parseObject(body), true); break;
                case "/papi/passport/rest/appThirdLogin": restLogin(exchange, new JSONObject(new HashMap<>(params)), false); break;
                case "/papi/passport/rest/login/service": serviceTicketOfTgt(exchange, params); break;
                case "/papi/passport/rest/logout": restLogout(exchange, params); break;
                case "/papi/passport/rest/changeTenant": changeTenant(exchange, params); break;
                case "/papi/passport/rest/stOauth": stOauth(exchange, params); break;
                case "/papi/passport/appnew/login/getNewTgtId": newTgtId(exchange, JSON.parseObject(body)); break;
                case "/sapi/passport/thirdlogin/casLoginByCache": loginByCache(exchange, JSON.parseObject(body)); break;
                case "/fetion/token/validate": fetionToken(exchange, params); break;
                case "/fetion/user/detail": fetionUser(exchange, params); break;
                default: send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** CAS login: the account and password (or the TGT cookie of an earlier login) give a ticket for the service. */
    private void login(HttpExchange exchange, Map<String, String> params) throws IOException {
        // The CAS login parameters renew and gateway are not read here. A CASTGC cookie of a live
        // TGT always signs in without the form, and no sign-in always ends at the form. A CAS
        // server instead asks for credentials again on renew=true, and on gateway=true it
        // redirects back to the service without a ticket rather than showing a form.
        String service = params.get("service");
        Map<String, Object> employee = grantingTickets.get(String.valueOf(cookie(exchange, "CASTGC")));
        String tgt = null;
        if (params.containsKey("username")) {
            JSONObject user = PassportUsers.byAccount(params.get("username"));
            employee = user == null || !user.getString("password").equals(params.get("password")) ? null : PassportUsers.firstEmployee(user);
            if (employee == null) {
                send(exchange, 401, "text/html", form(service, "Wrong account or password"));
                return;
            }
            tgt = grant(employee);
        }
        if (employee == null || service == null) {
            send(exchange, 200, "text/html", form(service, employee == null ? "" : "Signed in"));
            return;
        }
        if (tgt != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "CASTGC=" + tgt + "; Path=/; HttpOnly");
        }
        String ticket = issue(employee, service);
        exchange.getResponseHeaders().add("Location", service + (service.contains("?") ? "&" : "?") + "ticket=" + ticket);
        send(exchange, 302, "text/plain", "");
    }

    private void logout(HttpExchange exchange, Map<String, String> params) throws IOException {
        String tgt = cookie(exchange, "CASTGC");
        if (tgt != null) {
            grantingTickets.remove(tgt);
        }
        exchange.getResponseHeaders().add("Set-Cookie", "CASTGC=; Path=/; Max-Age=0");
        if (params.get("service") != null) {
            exchange.getResponseHeaders().add("Location", params.get("service"));
            send(exchange, 302, "text/plain", "");
        } else {
            send(exchange, 200, "text/plain", "signed out");
        }
    }

    /** CAS 2.0 ticket validation. */
    private void serviceValidate(HttpExchange exchange, Map<String, String> params) throws IOException {
        // The renew and pgtUrl parameters of CAS validation are not read. A ticket from a cookie
        // sign-in passes even when renew=true is sent, where a CAS server would reject it. A
        // pgtUrl never yields a proxy-granting ticket here.
        String ticket = String.valueOf(params.get("ticket"));
        ServiceTicket st = serviceTickets.remove(ticket);
        StringBuilder xml = new StringBuilder("<cas:serviceResponse xmlns:cas='http://www.yale.edu/tp/cas'>\n");
        if (st == null) {
            xml.append("<cas:authenticationFailure code='INVALID_TICKET'>Ticket ").append(escape(ticket)).append(" not recognized</cas:authenticationFailure>\n");
        } else if (st.service != null && !st.service.equals(params.get("service"))) {
            xml.append("<cas:authenticationFailure code='INVALID_SERVICE'>Ticket ").append(escape(ticket))
                    .append(" was not issued for ").append(escape(String.valueOf(params.get("service")))).append("</cas:authenticationFailure>\n");
        } else {
            xml.append("<cas:authenticationSuccess>\n<cas:user>").append(escape(String.valueOf(st.employee.get("account")))).append("</cas:user>\n<cas:attributes>\n");
            for (String name : new String[] {"employeeId", "userId", "tenantKey", "account", "username", "status", "loginTimestamp"}) {
                xml.append("<cas:").append(name).append('>').append(escape(String.valueOf(st.employee.get(name)))).append("</cas:").append(name).append(">\n");
            }
            xml.append("</cas:attributes>\n</cas:authenticationSuccess>\n");
        }
        send(exchange, 200, "text/xml", xml.append("</cas:serviceResponse>").toString());
    }

    /** loginNew (account and password) and appThirdLogin (the account signed in elsewhere). */
    private void restLogin(HttpExchange exchange, JSONObject request, boolean checkPassword) throws IOException {
        JSONObject user = PassportUsers.byAccount(request.getString("username"));
        if (user == null || (checkPassword && !user.getString("password").equals(request.getString("password")))) {
            sendJson(exchange, Map.of("success", "false", "message", "Wrong account or password"));
            return;
        }
        Map<String, Object> employee = PassportUsers.firstEmployee(user);
        String tgt = grant(employee);
        sendJson(exchange, Map.of("success", "true", "tgtId", tgt, "serviceTicketId", issue(employee, request.getString("service"))));
    }

    private void serviceTicketOfTgt(HttpExchange exchange, Map<String, String> params) throws IOException {
        Map<String, Object> employee = grantingTickets.get(String.valueOf(params.get("tgtId")));
        send(exchange, 200, "text/plain", employee == null ? "" : issue(employee, params.get("service")));
    }

    private void restLogout(HttpExchange exchange, Map<String, String> params) throws IOException {
        send(exchange, 200, "text/plain", grantingTickets.remove(String.valueOf(params.get("tgtId"))) == null ? "404" : "200");
    }

    /** A new TGT and a ticket (for any service) as another employee of the TGT's user. */
    private void changeTenant(HttpExchange exchange, Map<String, String> params) throws IOException {
        Map<String, Object> current = grantingTickets.get(String.valueOf(params.get("tgtId")));
        Map<String, Object> employee = current == null ? null
                : PassportUsers.employee(PassportUsers.byUserId((Long) current.get("userId")), Long.valueOf(params.get("employeeId")));
        if (employee == null) {
            sendJson(exchange, Map.of("success", "false", "message", current == null ? "Session expired" : "Not an employee of this user"));
            return;
        }
        grantingTickets.remove(params.get("tgtId"));
        sendJson(exchange, Map.of("success", "true", "tgtId", grant(employee), "serviceTicketId", issue(employee, null)));
    }

    private void stOauth(HttpExchange exchange, Map<String, String> params) throws IOException {
        ServiceTicket st = serviceTickets.remove(String.valueOf(params.get("st")));
        sendJson(exchange, st == null ? Map.of("success", "false", "message", "Ticket not recognized")
                : Map.of("success", "true", "account", st.employee.get("account")));
    }

    /** A new TGT for the employee of encryptData ("employeeId_oldTgtId" under the shared secret). */
    private void newTgtId(HttpExchange exchange, JSONObject request) throws IOException {
        Map<String, Object> employee = null;
        try {
            String plain = new SymmetricEncryptionAlgorithm("AES", secret).decrypt(request.getString("encryptData"));
            Long employeeId = Long.valueOf(plain.substring(0, plain.indexOf('_')));
            JSONObject user = PassportUsers.byEmployeeId(employeeId);
            employee = user == null ? null : PassportUsers.employee(user, employeeId);
        } catch (Exception e) {
            employee = null;
        }
        JSONObject answer = new JSONObject();
        answer.put("data", employee == null ? null : grant(employee));
        sendJson(exchange, answer);
    }

    /** A sign-in that another server asks for (the employee in the tenant): a TGT and a ticket for the service. */
    private void loginByCache(HttpExchange exchange, JSONObject request) throws IOException {
        JSONObject user = PassportUsers.byUserId(request.getLong("userId"));
        Map<String, Object> employee = user == null ? null : PassportUsers.employee(user, request.getLong("employeeId"));
        if (employee == null || !String.valueOf(employee.get("tenantKey")).equalsIgnoreCase(request.getString("tenantKey"))) {
            sendJson(exchange, Map.of("code", 1001, "msg", "user does not exist"));
            return;
        }
        String service = request.getString("service") != null ? request.getString("service")
                : "http://127.0.0.1:" + server.getAddress().getPort() + "/thirdlogin";
        JSONObject data = new JSONObject();
        data.put("tgtId", grant(employee));
        data.put("ticket", issue(employee, service));
        data.put("service", service);
        sendJson(exchange, Map.of("code", 200, "data", data));
    }

    /** A third-party sign-in service: code (a one-time code for an account) and user (whom a code or bound id names). */
    private void third(HttpExchange exchange, String channel, String action, Map<String, String> params) throws IOException {
        if ("code".equals(action)) {
            JSONObject user = PassportUsers.byAccount(params.get("account"));
            if (user == null) {
                send(exchange, 404, "text/plain", "");
                return;
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            codes.put(channel + ":" + code, PassportUsers.firstEmployee(user));
            send(exchange, 200, "text/plain", code);
            return;
        }
        String code = String.valueOf(params.get("code"));
        Map<String, Object> employee = codes.remove(channel + ":" + code);
        if (employee == null && PassportUsers.byThirdId(channel, code) != null) {
            employee = PassportUsers.firstEmployee(PassportUsers.byThirdId(channel, code));
        }
        if (employee == null || (params.get("phone") != null && !params.get("phone").equals(employee.get("mobile")))) {
            send(exchange, 404, "application/json", "{}");
            return;
        }
        sendJson(exchange, employee);
    }

    /** The Fetion server's token check: the phone number of the account a Fetion token was issued to. */
    private void fetionToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        Map<String, Object> employee = codes.remove("fetion:" + params.get("token"));
        JSONObject body = new JSONObject();
        body.put("msisdn", employee == null ? null : employee.get("mobile"));
        sendJson(exchange, Map.of("body", body));
    }

    private void fetionUser(HttpExchange exchange, Map<String, String> params) throws IOException {
        JSONObject user = PassportUsers.byThirdId("fetion", String.valueOf(params.get("contactId")));
        JSONObject item = new JSONObject();
        item.put("euserId", user == null ? null : user.getString("account"));
        sendJson(exchange, Map.of("item", item));
    }

    private String grant(Map<String, Object> employee) {
        String tgt = "TGT-" + UUID.randomUUID();
        Map<String, Object> signedIn = new HashMap<>(employee);
        signedIn.put("loginTimestamp", System.currentTimeMillis());
        grantingTickets.put(tgt, signedIn);
        return tgt;
    }

    private String issue(Map<String, Object> employee, String service) {
        String ticket = "ST-" + UUID.randomUUID();
        Map<String, Object> signedIn = new HashMap<>(employee);
        signedIn.putIfAbsent("loginTimestamp", System.currentTimeMillis());
        serviceTickets.put(ticket, new ServiceTicket(signedIn, service));
        return ticket;
    }

    private static String form(String service, String message) {
        return "<html><body><p>" + escape(message) + "</p><form method='get' action='/login'>"
                + "<input type='hidden' name='service' value='" + escape(String.valueOf(service)) + "'/>"
                + "<input name='username'/><input type='password' name='password'/><button>Sign in</button></form></body></html>";
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    private static void sendJson(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json", JSON.toJSONString(answer));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
