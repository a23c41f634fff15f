/*
 * Drives the chat screen under Robolectric. The emoji button opens the panel, a grid cell puts an
 * emoji code into the input as one picture, the last cell deletes it, and the sent text reaches
 * the peer. The test then registers more-menu entries and opens a group to reach a nested entry
 * whose listener is called. Last, it reports a soft keyboard height that the panel is expected to
 * take. Views are found by a depth-first search that only returns views currently shown.
 */
package com.zalmevel.teams.imkit.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.fragment.ConversationFragment;
import com.zalmevel.teams.imkit.keyboard.adpater.ChatMenuItemAdapter;
import com.zalmevel.teams.imkit.keyboard.data.MoreMenuItem;
import com.zalmevel.teams.imkit.keyboard.interfaces.OnMoreMenuClickListener;
import com.zalmevel.teams.imkit.keyboard.widget.EmoticonPageView;
import com.zalmevel.teams.imkit.keyboard.widget.FuncLayout;
import com.zalmevel.teams.imkit.widget.MessageEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The chat's input bar: an emoji from its panel is sent as its code; the more-menu opens a sub-menu and an entry. */
@RunWith(RobolectricTestRunner.class)
public class FunctionalKeyboardJobTest {

    /**
     * Depth-first search for the first view of the given type that is shown. isShown is true only
     * when the view and all its ancestors are visible, so hidden panel pages are passed over.
     * Returns null when nothing matches.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sendsAnEmojiAndOpensMenus() throws Exception {
        ImKit.signIn("ada", "k14", "ua");
        ImKit.Peer bob = new ImKit.Peer("k14", "ub", "bob");
        // Opens the conversation with cid k14 and uid ub, the same pair the peer bob was created
        // with.
        ActivityController<ImKit.Host> screen = ImKit.open(ConversationFragment.class,
                ImKit.uri("conversation/1?cid=k14&uid=ub"), null);
        ConversationFragment chat = screen.get().screen();
        FunctionalKeyboard keyboard = screen.get().findViewById(R.id.et_keyboard);
        MessageEditText input = keyboard.getMessageInput();

        // emoji: the panel's first cell puts its code in the input, drawn as the picture
        screen.get().findViewById(R.id.et_func_emoji).performClick();
        FuncLayout panel = screen.get().findViewById(R.id.et_func_layout);
        ImKit.layout(panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The emoji button is expected to select the emoticon key in the panel.
        assertEquals(FunctionalKeyboard.FUNC_TYPE_EMOTICON, panel.getCurrentFuncKey());
        GridView emoticons = ((EmoticonPageView) find(panel, EmoticonPageView.class)).getEmoticonsGridView();
        // The cell is built straight from the grid's adapter and clicked, without waiting for the
        // grid to lay out its children.
        View firstCell = emoticons.getAdapter().getView(0, null, emoticons);
        firstCell.performClick();
        String code = input.getText().toString();
        // The code is a lower-case name between colons, and exactly one EmojiSpan must cover it so
        // it is drawn as a single picture.
        assertTrue(code, code.matches(":[a-z_]+:"));
        assertEquals(1, input.getText().getSpans(0, code.length(), EteamsFilter.EmojiSpan.class).length);
        // the panel's last cell deletes it, the whole picture at once
        emoticons.getAdapter().getView(emoticons.getAdapter().getCount() - 1, null, emoticons).performClick();
        assertEquals(0, input.getText().length());
        input.setText(code);
        screen.get().findViewById(R.id.et_btn_send).performClick();
        // The peer must receive a message whose msg text contains the code.
        JsonObject atBob = bob.next(1102);
        assertTrue(atBob.get("msg").getAsString().contains(code));

        // more-menu: a group entry opens its entries (behind a back entry); an entry calls its listener
        final List<String> clicked = new ArrayList<>();
        // Records the name of each entry whose listener fires, so the test can see which entries
        // called it.
        OnMoreMenuClickListener listener = new OnMoreMenuClickListener() {
            @Override
            public void onMoreMenuClick(ChatMenuItemAdapter adapter, View view, int position) {
                clicked.add(adapter.getItem(position).name);
            }
        };
        // a chat may start with no entries at all
        chat.registerChatMenuItem(Collections.<MoreMenuItem>emptyList());
        // Task's second number equals the first number of the group Apps, and the test expects
        // Task to appear only after Apps is opened.
        chat.registerChatMenuItem(Arrays.asList(
                MoreMenuItem.getMenuItem(1, 0, 1, "Photo", R.drawable.et_ic_reply_pic, listener),
                MoreMenuItem.getGroupItem(2, 0, 2, "Apps", null),
                MoreMenuItem.getMenuItem(3, 2, 1, "Task", R.drawable.et_ic_reply_attachment, listener)));
        screen.get().findViewById(R.id.et_func_more).performClick();
        assertEquals(FunctionalKeyboard.FUNC_TYPE_PLUG, panel.getCurrentFuncKey());
        ImKit.layout(panel);
        RecyclerView menu =
                (RecyclerView) find(keyboard.getMoreMenusGridView(), RecyclerView.class);
        ImKit.layout(menu);
        // The top level lists Photo and Apps but not Task.
        assertEquals(Arrays.asList("Photo", "Apps"), ImKit.texts(menu));
        menu.getChildAt(1).performClick();
        // Waits, laying the panel out again on each try, until the shown menu page lists Task.
        ImKit.await("sub-menu", () -> {
            ImKit.layout(panel);
            RecyclerView page = (RecyclerView) find(keyboard.getMoreMenusGridView(), RecyclerView.class);
            return ImKit.texts(page).contains("Task");
        });
        RecyclerView page = (RecyclerView)
                find(keyboard.getMoreMenusGridView(), RecyclerView.class);
        // Child 0 of the sub-menu page is the back entry, so Task is child 1.
        page.getChildAt(1).performClick();
        // Only Task is recorded: opening the group Apps, whose entry was built with null instead
        // of a listener, adds nothing.
        assertEquals(Arrays.asList("Task"), clicked);

        // the soft keyboard shows: the panel takes the room it covers
        keyboard.OnSoftPop(700);
        // The panel's layout height follows the keyboard height it was given, 700.
        assertEquals(700, panel.getLayoutParams().height);
    }
}
