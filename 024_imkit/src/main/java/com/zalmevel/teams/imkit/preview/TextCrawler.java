/*
 * Fetches a page with Jsoup on a shared cached thread pool, fills a SourceContent and posts it to
 * the main looper. makePreview first cancels the previous request, calls onPre on the caller's
 * thread, then reads the page in the background. The posted result reaches its callback only if no
 * cancel has run since the request began, so only the newest request is answered. cancel bumps the
 * generation counter and asks the running task to stop.
 */
package com.zalmevel.teams.imkit.preview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Reads a link's page off the main thread for its preview card: the title, description and picture it declares
 * (its og: tags, else its title, description and first image). cancel drops the answer of the page being read.
 */
public class TextCrawler {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIMEOUT = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Future<?> running;
    private volatile boolean cancelled;
    /**
     * Bumped by every cancel; each task keeps the value it started with and delivers only while
     * the two still match.
     */
    private volatile int generation;

    public void makePreview(final LinkPreviewCallback callback, final String url) {
        cancel();
        // cancel just set this flag, so it is cleared for the new request; from here the token
        // check alone tells old results from new.
        cancelled = false;
        final int token = generation;
        callback.onPre();
        running = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final SourceContent content = new SourceContent(url);
                boolean read;
                try {
                    Document doc = Jsoup.connect(url).timeout(TIMEOUT).followRedirects(true).get();
                    content.setTitle(first(meta(doc, "og:title"), doc.title()));
                    content.setDescription(first(meta(doc, "og:description"), meta(doc, "description")));
                    String image = meta(doc, "og:image");
                    if (TextUtils.isEmpty(image)) {
                        Element img = doc.selectFirst("img[src]");
                        image = img == null ? null : img.absUrl("src");
                    }
                    if (!TextUtils.isEmpty(image)) {
                        content.getImages().add(image);
                    }
                    read = true;
                } catch (IOException | RuntimeException e) {
                    read = false;
                }
                final boolean isNull = !read;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked at delivery time, so a cancel or a newer makePreview that runs
                        // after the read finished still suppresses this callback.
                        if (!cancelled && token == generation) {
                            callback.onPos(content, isNull);
                        }
                    }
                });
            }
        });
    }

    private static String meta(Document doc, String name) {
        // Takes the first element carrying the key as either its property or its name attribute.
        Element e = doc.selectFirst("meta[property='" + name + "'], meta[name='" + name + "']");
        if (e == null) {
            return null;
        }
        // Image values go through absUrl, so a relative content such as /a.png resolves against
        // the page's url; other values come back as written.
        return name.endsWith("image") ? e.absUrl("content") : e.attr("content");
    }

    private static String first(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    public void cancel() {
        cancelled = true;
        generation++;
        if (running != null) {
            running.cancel(true);
            running = null;
        }
    }
}
