package com.zalmevel.teams.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.zalmevel.teams.domain.AtTarget;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.imlib.common.MessageCreator;
import com.zalmevel.teams.imlib.module.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 6: MessageCreator builds the wire messages the user sends, MessageMapper shows them again. */
@RunWith(RobolectricTestRunner.class)
public class MessageModelJobTest {

    /**
     * The server id is set by hand because the shown message takes its id from ser_msgid; the
     * reply check expects "1001". The client id "cli-" plus the server id differs on every call.
     */
    private static UIMessage roundTrip(MessageCreator creator, MessageMapper mapper, ChatTarget target, MsgObject object,
                                       String serverId) {
        Message message = creator.createMsg("cli-" + serverId, target, object);
        message.setSer_msgid(serverId);
        return mapper.transformMessage(message);
    }

    @Test
    public void messagesAreBuiltAndShown() throws Exception {
        ImTestSupport.startClient("ada");
        MessageCreator creator = new MessageCreator("ua", "c1", "ada");
        MessageMapper mapper = new MessageMapper(RuntimeEnvironment.getApplication());
        ChatTarget group = ChatTarget.getGroupMsgTarget("5001");

        // a creator without the sender's uid is refused
        try {
            // A sender uid that is an empty string is refused with IllegalArgumentException.
            new MessageCreator("", "c1", "ada");
            fail("a sender without uid was taken");
        } catch (IllegalArgumentException expected) {
        }

        // a text with mentions travels as ":@uid; " marks (the input writes "@bob " so) and is shown with a link
        // a mention
        UIMessage text = roundTrip(creator, mapper, group, MsgObject.getTextObjectWithAus("hi :@ub;  and :@uc;  ",
                Arrays.asList(AtTarget.getAtUserTarget("c1", "ub", "bob"), AtTarget.getAtUserTarget("c1", "uc", "carol"))), "1001");
        // Each ":@uid; " mark is shown as "@name ", so "hi :@ub;  and" becomes "hi @bob and".
        assertEquals(1, text.messageType);
        assertEquals("hi @bob and @carol ", text.content);
        assertEquals(2, text.atLinkList.size());
        // A link's start and end cover the name and its @, not the following space.
        assertEquals("@carol", text.content.substring(text.atLinkList.get(1).start, text.atLinkList.get(1).end));
        assertEquals("ada", text.sender.getName());

        // a reply carries the replied message's id and summary
        MsgObject reply = MsgObject.getTextObject("agreed");
        reply.setReplyMsg(text);
        UIMessage answer = roundTrip(creator, mapper, group, reply, "1002");
        assertEquals("1001", answer.replyMessage.id);
        assertEquals(text.content, answer.replyMessage.content);
        // A reply to a text has replyType 1; oid holds the replied message's id.
        assertEquals(1, answer.replyMessage.replyType);
        assertEquals("1001", answer.oid);

        // a shown entity card sent again keeps its module: a task card is labelled and iconed as a task
        UIMessage card = new UIMessage();
        // Type 8 with module "task" is shown with the "Task" label and the task drawable.
        card.messageType = 8;
        card.entityId = "77";
        card.entityName = "Release plan";
        card.entityModuleName = "task";
        UIMessage shownCard = roundTrip(creator, mapper, group, MsgObject.getMsgObjectFromUI(card), "1003");
        assertEquals("Release plan", shownCard.entityName);
        assertEquals("Task", shownCard.entityType);
        // The icon path is a slash followed by the drawable's resource id; substring(1) drops the
        // slash.
        assertEquals(String.valueOf(R.drawable.et_ic_entity_task), shownCard.entityIcon.getPath().substring(1));
        // handed to another screen (an Intent extra), the card keeps its icon and sender
        Parcel parcel = Parcel.obtain();
        shownCard.writeToParcel(parcel, 0);
        // The position is reset to 0 before reading back what was just written.
        parcel.setDataPosition(0);
        UIMessage handed = UIMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(shownCard.entityIcon, handed.entityIcon);
        assertEquals("ada", handed.sender.getName());

        // a location keeps its place and gets a map preview
        UIMessage place = new UIMessage();
        place.messageType = 5;
        place.locationTitle = "Office";
        place.locationContent = "1 Main St";
        place.latitude = 31.25;
        place.longitude = 121.5;
        place.coordType = "gcj02";
        UIMessage shownPlace = roundTrip(creator, mapper, ChatTarget.getSingleMsgTarget("c1", "ub"),
                MsgObject.getMsgObjectFromUI(place), "1004");
        // A delta of 0 means the latitude must come back exactly.
        assertEquals(31.25, shownPlace.latitude, 0);
        assertEquals("1 Main St", shownPlace.locationContent);
        // The map preview image is filled in from the coordinates.
        assertNotNull(shownPlace.locationImg);

        // a chat record of two messages of the group lists both lines and where they came from
        Message record = new Message();
        // Built without createMsg, so the server id is set by hand; chatRecordId takes that same
        // id.
        record.setMsgO(creator.createCombineMessages(Arrays.asList(text, answer), group));
        record.setSer_msgid("1005");
        UIMessage shownRecord = mapper.transformMessage(record);
        // The record shows as type 17, keeps both lines in order, and names the group they came
        // from.
        assertEquals(17, shownRecord.messageType);
        assertEquals(2, shownRecord.chatRecordList.size());
        assertEquals("hi @bob and @carol ", shownRecord.chatRecordList.get(0).content);
        assertEquals(group, shownRecord.chatRecordTarget);
        assertEquals("1005", shownRecord.chatRecordId);
    }
}
