/*
 * Opens one category of the global search directly from a URI that carries the category type and
 * the keyword. Two peers are created whose names both start with that keyword. The test waits for
 * the end-of-results row, then checks that both names are listed.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** One category of the global search (contacts), with the end of the results marked. */
@RunWith(RobolectricTestRunner.class)
public class SearchImTypeJobTest {

    @Test
    public void listsTheContactsThatMatch() throws Exception {
        ImKit.signIn("ada", "k9", "ua");
        new ImKit.Peer("k9", "ub", "mira");
        new ImKit.Peer("k9", "uc", "miro");
        Bundle args = new Bundle();
        args.putBoolean(SearchImTypeFragment.EXTRA_NEED_SEARCH_BOX, false);
        ActivityController<ImKit.Host> screen = ImKit.open(SearchImTypeFragment.class,
                ImKit.uri("search_im_type?type=20&keyword=mir"), args);
        RecyclerView list = screen.get().findViewById(R.id.et_message_list);
        ImKit.await("contacts", () -> {
            ImKit.layout(list);
            // The end-of-results row is awaited, not the names, so the assertion below runs only
            // once the list has finished loading every match.
            return ImKit.texts(list).contains("No more data");
        });
        List<String> shown = ImKit.texts(list);
        assertTrue(shown.toString(), shown.contains("mira") && shown.contains("miro"));
    }
}
