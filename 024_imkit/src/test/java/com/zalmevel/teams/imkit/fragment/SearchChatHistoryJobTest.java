/*
 * Drives a chat's message search end to end under Robolectric. A signed-in user receives three
 * messages from one peer, and the search screen of that chat is opened. Each submitted word is
 * followed to the history screen it starts. The search helper checks the started URI, opens the
 * history fragment with it, waits for the list to settle and returns the trimmed row texts. The
 * test then checks which messages matched and what an empty result shows.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** A chat's message search: the words submitted open the chat's messages that hold them, or "No data". */
@RunWith(RobolectricTestRunner.class)
public class SearchChatHistoryJobTest {

    /** Submits the words in the chat's message search and shows the screen it opens. */
    private static List<String> search(ActivityController<ImKit.Host> chatSearch, String words, int rows)
            throws InterruptedException {
        // Submitting starts a new activity; Robolectric's shadow of the application records that
        // intent, so the next line reads the URI the search screen asked for.
        chatSearch.get().<SearchMessageMainFragment>screen().searchText(words);
        Uri opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals(ImKit.uri("search_chat_history/1?cid=k15&uid=ub&keyword=" + words), opened);
        // The history fragment gets its own host, opened with exactly the URI that was started, so
        // the hand-off between the two screens is what gets tested.
        RecyclerView list = ImKit.open(SearchChatHistoryFragment.class, opened, null).get()
                .findViewById(R.id.et_message_list);
        ImKit.await("results of " + words, () -> {
            ImKit.layout(list);
            // Both checks are needed: a search with no match has one row both while loading and
            // once showing No data, so the row count alone could end the wait too early.
            return list.getAdapter().getItemCount() == rows && !ImKit.texts(list).contains("Loading…");
        });
        // a row's content is HTML made text, which ends in a space
        return ImKit.texts(list).stream().map(String::trim).collect(Collectors.toList());
    }

    @Test
    public void showsTheMessagesThatHoldTheWords() throws Exception {
        ImKit.signIn("ada", "k15", "ua");
        ImKit.Peer bob = new ImKit.Peer("k15", "ub", "bob");
        bob.say("k15", "ua", "invoice for March");
        bob.say("k15", "ua", "lunch at noon");
        bob.say("k15", "ua", "the invoice is paid");
        ActivityController<ImKit.Host> chatSearch = ImKit.open(SearchMessageMainFragment.class,
                ImKit.uri("search_message/1?cid=k15&uid=ub"), null);

        List<String> shown = search(chatSearch, "invoice", 2);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("bob", "invoice for March",
                "the invoice is paid")));
        assertFalse(shown.toString(), shown.contains("lunch at noon"));

        // The same search screen is reused; each started intent is handed out once, so this second
        // search reads its own URI, not the first one's.
        assertEquals(Collections.singletonList("No data"), search(chatSearch, "qqzzxv", 1));
    }
}
