/*
 * Opens the global search with its own search box turned off and feeds it a prefix of a peer's
 * display name through searchText. It waits until that name appears, then checks that the match
 * sits under a Contacts group heading.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imlib.WeaverIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The global search: what matches the words, grouped by contacts and chats. */
@RunWith(RobolectricTestRunner.class)
public class SearchImJobTest {

    @Test
    public void groupsTheMatches() throws Exception {
        WeaverIMClient client = ImKit.signIn("ada", "k8", "ua");
        ImKit.Peer bob = new ImKit.Peer("k8", "ub", "boris");
        bob.say("k8", "ua", "hello from boris");
        Bundle args = new Bundle();
        // With the box turned off, the words reach the fragment only through the searchText call
        // below.
        args.putBoolean(SearchImFragment.EXTRA_NEED_SEARCH_BOX, false);
        ActivityController<ImKit.Host> screen = ImKit.open(SearchImFragment.class, ImKit.uri("search_im"), args);
        SearchImFragment search = screen.get().screen();
        search.searchText("bor");
        RecyclerView list = screen.get().findViewById(R.id.et_message_list);
        // Each poll lays the list out again, so adapter rows that arrived since the last poll are
        // bound into views that texts can read.
        ImKit.await("results", () -> {
            ImKit.layout(list);
            return ImKit.texts(list).contains("boris");
        });
        List<String> shown = ImKit.texts(list);
        assertTrue(shown.toString(), shown.contains("Contacts"));
    }
}
