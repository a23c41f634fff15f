/*
 * Opens the message-kind grid of one chat and checks the five kinds it offers, in order. It then
 * finds the Files cell by its label and clicks it. Finally it checks the URI of the activity that
 * the click starts.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The kinds of a chat's messages: tapping one opens that kind's list of the chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchMessageMainJobTest {

    @Test
    public void offersTheKindsAndOpensOne() throws Exception {
        ImKit.signIn("ada", "k7", "ua");
        new ImKit.Peer("k7", "ub", "bob");
        ActivityController<ImKit.Host> screen = ImKit.open(SearchMessageMainFragment.class,
                ImKit.uri("search_message/1?cid=k7&uid=ub&keyword=plan"), null);
        RecyclerView grid = screen.get().findViewById(R.id.et_recycler_view);
        // Laying the grid out binds its cells, which both texts and getChildAt below depend on.
        ImKit.layout(grid);
        assertEquals(Arrays.asList("Images", "Items", "Files", "Voice", "Videos"), ImKit.texts(grid));

        View files = null;
        // The assertion above already proved that a cell reads Files, so this scan always sets
        // files before the click.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView type = grid.getChildAt(i).findViewById(R.id.et_tv_type);
            if ("Files".equals(type.getText().toString())) {
                files = type;
            }
        }
        files.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started URI keeps the chat's cid and uid and adds search_type=file, but it drops the
        // keyword the grid was opened with.
        assertEquals(ImKit.uri("typed_message/1?cid=k7&uid=ub&search_type=file"), opened.getData());
    }
}
