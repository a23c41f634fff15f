package com.zalmevel.teams.imkit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmevel.teams.domain.BeForceLogoutInfo;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.im.core.IMEngine;
import com.zalmevel.teams.im.core.ImApiServer;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.LoginCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.ipc.WeaverService;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What a host app does for the kit's screens: it binds the IM service and signs in through WeaverIMClient against
 * the IM api stand-in on this machine, initialises Fresco, and shows a screen's fragment in an activity opened with
 * the screen's Uri (as WeaverIM's start methods open it). Other users are other devices: their own IMEngine
 * connections to the same in-memory IM server.
 */
public final class ImKit {
    static final int API_PORT = 18085;
    static final String API_HOST = "http://127.0.0.1:" + API_PORT + "/";

    private ImKit() {
    }

    /** The activity a host shows a screen in: the fragment named by "fragment", with "args", for the intent's Uri. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"),
                    getIntent().getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "screen").commitNow();
        }

        @SuppressWarnings("unchecked")
        public <F extends Fragment> F screen() {
            return (F) getSupportFragmentManager().findFragmentByTag("screen");
        }
    }

    /** Binds the service, then WeaverIMClient.init, initImClient and loginIm, as an app does at start. */
    public static WeaverIMClient signIn(String account, String cid, String uid) throws Exception {
        ImApiServer.ensureStarted(API_PORT);
        Application app = RuntimeEnvironment.getApplication();
        initFresco();
        Intent intent = new Intent(app, WeaverService.class);
        IBinder binder = Robolectric.buildService(WeaverService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WeaverService.class), binder);
        WeaverIMClient.init(app);
        WeaverIMClient client = WeaverIMClient.getInstance();
        client.setHttpHost(API_HOST);
        client.initEteamsApi(API_HOST, API_HOST);
        client.initImClient("app-key", "app-ticket", account, "device-1");
        final User[] me = new User[1];
        final ErrorMsg[] error = new ErrorMsg[1];
        client.loginIm(cid, uid, 1, new LoginCallback() {
            @Override
            public void onSuccess(User user) {
                me[0] = user;
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                error[0] = errorMsg;
            }

            @Override
            public void onLoginWarning(BeForceLogoutInfo info) {
            }
        });
        await("login of " + uid, () -> me[0] != null || error[0] != null);
        assertTrue("login failed: " + error[0], me[0] != null);
        return client;
    }

    /** Fresco, as the host initialises it (no native libraries in a JVM: Fresco's own are not loaded). */
    public static void initFresco() {
        if (!Fresco.hasBeenInitialized()) {
            SoLoader.setInTestMode();
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    /** Opens the screen's fragment in a Host activity started with the Uri (and the fragment's arguments). */
    public static ActivityController<Host> open(Class<? extends Fragment> fragment, Uri uri, Bundle args) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri, RuntimeEnvironment.getApplication(), Host.class)
                .putExtra("fragment", fragment.getName()).putExtra("args", args);
        return Robolectric.buildActivity(Host.class, intent).setup();
    }

    /** A screen's Uri as WeaverIM builds it. */
    public static Uri uri(String path) {
        return Uri.parse(WeaverIM.SCHEME + "://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + path);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a view and its children, in order (what a screen shows). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Lays the view out at a phone's size, so that a list's rows (a pager's pages) are made. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Collects one result or error of a ResultCallback. */
    public static final class Result<T> extends ResultCallback<T> {
        public T value;
        public ErrorMsg error;

        @Override
        public void onSuccess(T result) {
            value = result;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            error = errorMsg;
        }

        public T await(String what) throws InterruptedException {
            ImKit.await(what, () -> value != null || error != null);
            assertTrue(what + " failed: " + error, error == null);
            return value;
        }
    }

    /** Collects one page of a PageResultCallback. */
    public static final class Page extends PageResultCallback<UIMessage> {
        public List<UIMessage> list;
        public ErrorMsg error;

        @Override
        public void onSuccess(List<UIMessage> messages, boolean isLastPage) {
            list = messages;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            error = errorMsg;
        }

        public List<UIMessage> await(String what) throws InterruptedException {
            ImKit.await(what, () -> list != null || error != null);
            assertTrue(what + " failed: " + error, error == null);
            return list;
        }
    }

    /** Another user's device: its own engine connection, signed in with a token from the IM api. */
    public static final class Peer {
        public final IMEngine engine = new IMEngine();
        final BlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();
        private long seq = 1;

        public Peer(String cid, String uid, String account) throws Exception {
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

        /** Sends a text to a user, as the peer's app would; returns the message's id once the server has it. */
        public String say(String toCid, String toUid, String text) throws InterruptedException {
            engine.SendSingleMsg(seq(), "cli-" + System.nanoTime(), toCid, toUid,
                    "{\"type\":\"1\",\"dt\":[{\"txt\":{\"v\":\"" + text + "\"}}]}", "", 1001);
            return next(1100).get("ser_msgid").getAsString();
        }

        /** Sends a text to a group; returns the message's id once the server has it. */
        public String sayToGroup(String groupId, String text) throws InterruptedException {
            engine.SendGroupMsg(seq(), "cli-" + System.nanoTime(), groupId, 0,
                    "{\"type\":\"1\",\"dt\":[{\"txt\":{\"v\":\"" + text + "\"}}]}", "", 1001);
            return next(1300).get("ser_msgid").getAsString();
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
