package com.zalmevel.teams.imlib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmevel.teams.im.core.IMEngine;
import com.zalmevel.teams.im.core.ImApiServer;
import com.zalmevel.teams.imlib.callback.LoginCallback;
import com.zalmevel.teams.imlib.ipc.WeaverService;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.domain.BeForceLogoutInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app's part in the IM jobs: binds the real WeaverService (as Robolectric hands its binder to bindService),
 * starts WeaverIMClient against the IM api stand-in on this machine, and signs users in. A second user is
 * another device: its own IMEngine connection to the same in-memory IM server.
 * 024_imkit's ImKit uses these too (016's test-jar).
 */
public final class ImTestSupport {
    static final int API_PORT = 18085;
    static final String API_HOST = "http://127.0.0.1:" + API_PORT + "/";

    private ImTestSupport() {
    }

    /** Binds the service, then WeaverIMClient.init and initImClient as an app does at start. */
    public static WeaverIMClient startClient(String account) throws Exception {
        ImApiServer.ensureStarted(API_PORT);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WeaverService.class);
        IBinder binder = Robolectric.buildService(WeaverService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WeaverService.class), binder);
        WeaverIMClient.init(app);
        WeaverIMClient client = WeaverIMClient.getInstance();
        client.setHttpHost(API_HOST);
        client.initEteamsApi(API_HOST, API_HOST);
        client.initImClient("app-key", "app-ticket", account, "device-1");
        return client;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Signs the user in through WeaverIMClient.loginIm and waits for LoginCallback.onSuccess. */
    public static User login(WeaverIMClient client, String cid, String uid) throws InterruptedException {
        LoginResult result = new LoginResult();
        client.loginIm(cid, uid, 1, result);
        await("login of " + uid, () -> result.user != null || result.error != null);
        assertTrue("login failed: " + result.error, result.user != null);
        return result.user;
    }

    /** How a login ended: the signed-in user, or the error. */
    public static class LoginResult extends LoginCallback {
        public volatile User user;
        public volatile ErrorMsg error;

        @Override
        public void onSuccess(User user) {
            this.user = user;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            error = errorMsg;
        }

        @Override
        public void onLoginWarning(BeForceLogoutInfo info) {
        }
    }

    /** Another user's device: its own engine connection, signed in with a token from the IM api. */
    public static class Peer {
        public final IMEngine engine = new IMEngine();
        final BlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();
        final String cid, uid;
        private long seq = 1;

        public Peer(String cid, String uid, String account) throws Exception {
            this.cid = cid;
            this.uid = uid;
            ImApiServer.ensureStarted(API_PORT);
            engine.InitImClient("1", 1, "peer-device", "{}", "app-key", "app-ticket", "ANDROID", "", account);
            engine.SetPublicCallback(this, "onJson");
            String token = post(API_HOST + "imApi/user/buildToken.json",
                    "{\"cid\":\"" + cid + "\",\"uid\":\"" + uid + "\",\"ticket\":\"app-ticket\",\"clientType\":1}");
            engine.LoginIm(seq++, cid, cid, uid, 1, token, "");
            next(1000);
        }

        public void onJson(String json) {
            events.add(JsonParser.parseString(json).getAsJsonObject());
        }

        public long seq() {
            return seq++;
        }

        /** The next reply or event of that IMCallbackType code (others are skipped); its "data". */
        public JsonObject next(int type) throws InterruptedException {
            while (true) {
                JsonObject e = events.poll(10, TimeUnit.SECONDS);
                assertTrue("no event " + type, e != null);
                if (e.get("imcbtype").getAsInt() == type) {
                    assertTrue(e.toString(), e.getAsJsonObject("ret").get("ret").getAsInt() == 0);
                    return e.get("data").isJsonObject() ? e.getAsJsonObject("data") : new JsonObject();
                }
            }
        }
    }

    static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
