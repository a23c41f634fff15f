package com.zalmevel.teams.imkit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imlib.ImTestSupport;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What a host app does for the kit's screens: it binds the IM service and signs in through WeaverIMClient against
 * the IM api stand-in on this machine, initialises Fresco, and shows a screen's fragment in an activity opened with
 * the screen's Uri (as WeaverIM's start methods open it). Other users are other devices: their own IMEngine
 * connections to the same in-memory IM server.
 */
public final class ImKit {
    private ImKit() {
    }

    /** The activity a host shows a screen in: the fragment named by "fragment", with "args", for the intent's Uri. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragment's class name and arguments come from the extras that open() sets.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"),
                    getIntent().getBundleExtra("args"));
            // commitNow attaches the fragment before onCreate returns, so the view exists once
            // setup() is done. screen() finds the fragment by the tag "screen".
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "screen").commitNow();
        }

        @SuppressWarnings("unchecked")
        public <F extends Fragment> F screen() {
            // The cast is unchecked: asking for the wrong type fails at the caller's assignment,
            // not here.
            return (F) getSupportFragmentManager().findFragmentByTag("screen");
        }
    }

    /** Binds the service, then WeaverIMClient.init, initImClient and loginIm, as an app does at start. */
    public static WeaverIMClient signIn(String account, String cid, String uid) throws Exception {
        initFresco();
        WeaverIMClient client = ImTestSupport.startClient(account);
        ImTestSupport.login(client, cid, uid);
        // Runs what login posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    /** Fresco, as the host initialises it (no native libraries in a JVM: Fresco's own are not loaded). */
    public static void initFresco() {
        // The guard keeps a second signIn in the same process from initialising Fresco again.
        if (!Fresco.hasBeenInitialized()) {
            SoLoader.setInTestMode();
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    /** Opens the screen's fragment in a Host activity started with the Uri (and the fragment's arguments). */
    public static ActivityController<Host> open(Class<? extends Fragment> fragment, Uri uri, Bundle args) {
        // ACTION_VIEW with the screen's Uri, as the start methods open it. The fragment and its
        // arguments ride along as extras for Host.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri, RuntimeEnvironment.getApplication(), Host.class)
                .putExtra("fragment", fragment.getName()).putExtra("args", args);
        // setup() creates, starts and resumes the activity, so the screen is on show when this
        // returns.
        return Robolectric.buildActivity(Host.class, intent).setup();
    }

    /** A screen's Uri as WeaverIM builds it. */
    public static Uri uri(String path) {
        return Uri.parse(WeaverIM.SCHEME + "://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + path);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        ImTestSupport.await(what, condition);
        // Idles once more so that anything the awaited step posted is drawn before the test reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a view and its children, in order (what a screen shows). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view adds nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a blank label takes no place and does not shift the indexes
        // tests rely on.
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
        // Exactly 1080 by 1920. A list makes rows only for what fits, so only the first rows of a
        // long list appear.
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
            // Only a non-null result or an error ends the wait; a success with a null result keeps
            // it waiting.
            ImKit.await(what, () -> value != null || error != null);
            // An error fails the test and carries its message.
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
            // isLastPage is ignored. An empty page still counts as an answer, because the list is
            // not null.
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

    /** Another user's device (016's ImTestSupport.Peer) that also sends texts. */
    public static final class Peer extends ImTestSupport.Peer {
        public Peer(String cid, String uid, String account) throws Exception {
            super(cid, uid, account);
        }

        /** Sends a text to a user, as the peer's app would; returns the message's id once the server has it. */
        public String say(String toCid, String toUid, String text) throws InterruptedException {
            // The text goes into the JSON unescaped, so it must hold no quotes or backslashes. The
            // nanoTime suffix gives each send its own client id.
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
    }
}
