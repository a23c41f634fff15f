/*
 * Ada creates a group with bob and carol, opens its info screen on the group's Uri, and reads the
 * whole page: the name, the member count, the member names and the host's role. Clicking the group
 * name opens a dialog with an input. Confirming a new name there sends it to the members, bob's
 * device receives it, and the page then shows the new name.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.module.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A group's info: its name, members and their count; its host renames it and the members learn the new name. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoJobTest {

    @Test
    public void showsTheGroupAndRenamesIt() throws Exception {
        WeaverIMClient client = ImKit.signIn("ada", "k11", "ua");
        ImKit.Peer bob = new ImKit.Peer("k11", "ub", "bob");
        new ImKit.Peer("k11", "uc", "carol");
        ImKit.Result<GroupInfo> created = new ImKit.Result<>();
        client.createGroup("launch", 0, Arrays.asList(new User("k11", "ub"), new User("k11", "uc")), created);
        String groupId = created.await("group").groupId;

        ActivityController<ImKit.Host> screen = ImKit.open(GroupInfoFragment.class,
                ImKit.uri("group_info?type=0&group_id=" + groupId), null);
        // The root view above the avatar holds the whole page, so its texts include both the
        // header and the member list.
        View page = screen.get().findViewById(R.id.et_avatar).getRootView();
        RecyclerView members = screen.get().findViewById(R.id.et_member_list_view);
        // The member rows are made only by layout, and carol being shown means the list is filled.
        ImKit.await("members", () -> {
            ImKit.layout(members);
            return ImKit.texts(members).contains("carol");
        });
        List<String> shown = ImKit.texts(page);
        // "Members (3)" counts ada, the host, plus bob and carol.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("launch", "Members (3)", "ada", "Owner", "bob")));
        // the host may leave the group
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.et_btn_layout).getVisibility());

        screen.get().findViewById(R.id.et_group_name).performClick();
        // ShadowDialog.getLatestDialog returns the last dialog shown, here the rename dialog
        // opened by the click.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("launch day");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // bob.next(1209) yields the JSON his device gets with that code; its groupname field must
        // be the name typed in the dialog.
        assertEquals("launch day", bob.next(1209).get("groupname").getAsString());
        assertTrue(ImKit.texts(page).contains("launch day"));
    }
}
