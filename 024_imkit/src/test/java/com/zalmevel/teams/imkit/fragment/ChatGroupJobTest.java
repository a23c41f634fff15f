/*
 * Signs ada in, creates a group with bob's device as its member, and opens the group list screen
 * on its own Uri. The test waits until the rows show the host line and checks the group's name. It
 * then taps the first row and reads the Uri of the activity that tap starts, which must name the
 * created group.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.module.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

/** The user's groups with their hosts; a tap opens the group's chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupJobTest {

    @Test
    public void listsTheGroupsAndOpensOne() throws Exception {
        WeaverIMClient client = ImKit.signIn("ada", "k10", "ua");
        new ImKit.Peer("k10", "ub", "bob");
        ImKit.Result<GroupInfo> created = new ImKit.Result<>();
        client.createGroup("design review", 0, Collections.singletonList(new User("k10", "ub")), created);
        // The group id comes from the server's reply and reappears in the conversation Uri that
        // the row opens at the end.
        String groupId = created.await("group").groupId;

        Bundle args = new Bundle();
        args.putBoolean(ChatGroupFragment.EXTRA_NEED_SEARCH_BOX, false);
        ActivityController<ImKit.Host> screen = ImKit.open(ChatGroupFragment.class, ImKit.uri("groups"), args);
        RecyclerView list = screen.get().findViewById(R.id.et_recycler_view);
        // The list makes its rows only when laid out, so each check lays it out again before
        // reading its texts; "Owner: ada" is shown only once the group's host is known.
        ImKit.await("groups", () -> {
            ImKit.layout(list);
            return ImKit.texts(list).contains("Owner: ada");
        });
        List<String> shown = ImKit.texts(list);
        assertTrue(shown.toString(), shown.contains("design review"));

        // The list holds the one created group, so child 0 is its row.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImKit.uri("conversation/2?type=0&group=" + groupId), opened.getData());
    }
}
