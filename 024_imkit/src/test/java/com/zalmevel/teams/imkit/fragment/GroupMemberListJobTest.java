/*
 * Ada creates a group with bob and carol and opens its member list without a search box. Once all
 * rows are shown, the list reads the host's name with her role, then the other two names. Calling
 * searchText("car") narrows the list to carol.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** A group's members with their roles; the search keeps those whose name holds the words. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberListJobTest {

    @Test
    public void listsAndFiltersTheMembers() throws Exception {
        WeaverIMClient client = ImKit.signIn("ada", "k12", "ua");
        new ImKit.Peer("k12", "ub", "bob");
        new ImKit.Peer("k12", "uc", "carol");
        ImKit.Result<GroupInfo> created = new ImKit.Result<>();
        client.createGroup("ops", 0, Arrays.asList(new User("k12", "ub"), new User("k12", "uc")), created);
        String groupId = created.await("group").groupId;

        Bundle args = new Bundle();
        args.putBoolean(GroupMemberListFragment.EXTRA_NEED_SEARCH_BOX, false);
        ActivityController<ImKit.Host> screen = ImKit.open(GroupMemberListFragment.class,
                ImKit.uri("group_members?type=0&group_id=" + groupId), args);
        RecyclerView list = screen.get().findViewById(R.id.et_recycler_view);
        // Waits for exactly four texts: three names plus the host's "Owner" label, which only
        // ada's row has.
        ImKit.await("members", () -> {
            ImKit.layout(list);
            return ImKit.texts(list).size() == 4;
        });
        assertEquals(Arrays.asList("ada", "Owner", "bob", "carol"), ImKit.texts(list));

        GroupMemberListFragment members = screen.get().screen();
        // searchText is called on the fragment directly, as the arguments turned the search box
        // off.
        members.searchText("car");
        // "car" matches only carol's name, so one text is left; the list is laid out again on each
        // check so that its rows are rebuilt.
        ImKit.await("filtered", () -> {
            ImKit.layout(list);
            return ImKit.texts(list).size() == 1;
        });
        assertEquals(Arrays.asList("carol"), ImKit.texts(list));
    }
}
