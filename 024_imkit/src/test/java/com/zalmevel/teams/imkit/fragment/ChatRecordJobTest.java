/*
 * Bob's device sends ada two texts, and the test loads that chat's history from the newest message
 * id. It forwards all of it to carol as one combined message and opens the record screen with the
 * record's id. The record must point back at the chat with bob, and its rows must show both texts
 * and the sender's name.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.CombineForwardResult;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imlib.WeaverIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

/** A combined chat record: the messages forwarded together, each with its sender. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordJobTest {

    @Test
    public void showsTheForwardedMessages() throws Exception {
        WeaverIMClient client = ImKit.signIn("ada", "k5", "ua");
        ImKit.Peer bob = new ImKit.Peer("k5", "ub", "bob");
        new ImKit.Peer("k5", "uc", "carol");
        // Carol's device is connected before the forward, as she is the record's target.
        bob.say("k5", "ua", "the report is done");
        bob.say("k5", "ua", "please check page two");
        ChatTarget withBob = ChatTarget.getSingleMsgTarget("k5", "ub");
        ImKit.Page history = new ImKit.Page();
        // getMaxMsgId starts the page from the newest end, so the page holds both of bob's texts.
        client.getMessageList(withBob, WeaverIMClient.getMaxMsgId(), history);
        List<UIMessage> messages = history.await("history");

        ImKit.Result<List<CombineForwardResult>> forwarded = new ImKit.Result<>();
        client.combineForwardMsg(Collections.singletonList(ChatTarget.getSingleMsgTarget("k5", "uc")), withBob,
                messages, forwarded);
        // The first result's message is the combined message that was sent; it carries the
        // chatRecordId and chatRecordTarget used below.
        UIMessage record = forwarded.await("forward").get(0).message;

        // the record is opened on the chat its messages came from
        assertEquals(withBob, record.chatRecordTarget);
        // The Uri's cid and uid are bob's, the chat the messages came from, and msg_id is the
        // record's id.
        ActivityController<ImKit.Host> screen = ImKit.open(ChatRecordMsgFragment.class,
                ImKit.uri("chat_record/1?cid=k5&uid=ub&msg_id=" + record.chatRecordId), null);
        RecyclerView list = screen.get().findViewById(R.id.et_recycler_view);
        // Waits for the later text, laying the list out on each check, since rows are made only by
        // layout.
        ImKit.await("record", () -> {
            ImKit.layout(list);
            return ImKit.texts(list).contains("please check page two");
        });
        List<String> shown = ImKit.texts(list);
        assertTrue(shown.toString(), shown.contains("the report is done"));
        assertTrue(shown.toString(), shown.contains("bob"));
    }
}
