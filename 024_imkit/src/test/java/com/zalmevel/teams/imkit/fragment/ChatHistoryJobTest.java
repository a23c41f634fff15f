/*
 * Bob's device sends ada a run of texts, and the history screen is opened on their chat with a
 * page size of 2 given in the fragment's arguments. The first test checks which texts the opening
 * page and the first page show, and which page buttons are enabled. The second opens with an index
 * beyond the pages and expects the last page.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** A chat's history page by page: it opens on the last page, and the first page button goes back to the start. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryJobTest {

    /**
     * Lays the message list out before reading it, since its rows are made only by layout; every
     * check calls it afresh.
     */
    private static List<String> page(ActivityController<ImKit.Host> screen) {
        RecyclerView list = screen.get().findViewById(R.id.et_message_list);
        ImKit.layout(list);
        return ImKit.texts(list);
    }

    @Test
    public void opensOnTheLastPageAndFlips() throws Exception {
        ImKit.signIn("ada", "k4", "ua");
        ImKit.Peer bob = new ImKit.Peer("k4", "ub", "bob");
        for (String text : Arrays.asList("one", "two", "three", "four", "five")) {
            bob.say("k4", "ua", text);
        }
        Bundle args = new Bundle();
        args.putInt(ChatHistoryFragment.EXTRA_PAGE_SIZE, 2);
        ActivityController<ImKit.Host> screen = ImKit.open(ChatHistoryFragment.class,
                ImKit.uri("chat_history/1?cid=k4&uid=ub&index=0"), args);
        // With five texts and two per page, the pages are one-two, three-four and five. The last
        // page therefore shows "five" without "four", even though the Uri's index is 0.
        ImKit.await("last page", () -> page(screen).contains("five"));
        assertFalse(page(screen).contains("four"));
        assertTrue(screen.get().findViewById(R.id.et_btn_firstPage).isEnabled());

        // After this click the first page is shown, and there the previous button is disabled
        // while the next one is enabled.
        screen.get().findViewById(R.id.et_btn_firstPage).performClick();
        ImKit.await("first page", () -> page(screen).contains("one"));
        assertTrue(page(screen).contains("two"));
        assertFalse(page(screen).contains("five"));
        assertFalse(screen.get().findViewById(R.id.et_btn_previousPage).isEnabled());
        assertEquals(true, screen.get().findViewById(R.id.et_btn_nextPage).isEnabled());
    }

    @Test
    public void aPagePastTheLastOpensTheLastPage() throws Exception {
        ImKit.signIn("ada", "k16", "ua");
        ImKit.Peer bob = new ImKit.Peer("k16", "ub", "bob");
        for (String text : Arrays.asList("one", "two", "three")) {
            bob.say("k16", "ua", text);
        }
        Bundle args = new Bundle();
        args.putInt(ChatHistoryFragment.EXTRA_PAGE_SIZE, 2);
        ActivityController<ImKit.Host> screen = ImKit.open(ChatHistoryFragment.class,
                ImKit.uri("chat_history/1?cid=k16&uid=ub&index=9"), args);
        // Three texts in pages of two give one-two and three; index 9 lies past both, and the
        // screen opens on the last page, which holds only "three".
        ImKit.await("last page", () -> page(screen).contains("three"));
        assertFalse(page(screen).contains("two"));
    }
}
