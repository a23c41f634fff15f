/*
 * Checks chat widgets in isolation under Robolectric. An @ typed in the input raises the
 * at-someone callback, and inserted mentions turn into uid marks for sending. Emoji, URLs and
 * mentions in a shown message become image, clickable and colour spans, and click handling goes
 * through a global content listener. Generated avatars are repeatable per name. Message rows are
 * picked by message kind and by whether the sender is the saved login user. Each test starts from
 * the same client and image-loader setup.
 */
package com.zalmevel.teams.imkit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.FrameLayout;

import com.zalmevel.teams.domain.AtLink;
import com.zalmevel.teams.domain.AtTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.generator.impl.DefaultPersonalAvatarGenerator;
import com.zalmevel.teams.imkit.listener.MessageContentListener;
import com.zalmevel.teams.imkit.provider.LinkColorProvider;
import com.zalmevel.teams.imkit.utils.RenderUtils;
import com.zalmevel.teams.imkit.widget.chat.GrayTextMessageView;
import com.zalmevel.teams.imkit.widget.chat.ImageMessageView;
import com.zalmevel.teams.imkit.widget.chat.MessageViewType;
import com.zalmevel.teams.imkit.widget.chat.TextMessageView;
import com.zalmevel.teams.imlib.SharedPreferencesUtil;
import com.zalmevel.teams.imlib.WeaverIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules of the chat's widgets: @-chips of the input, the spans of a shown message, avatars, message rows. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WeaverIMClient.init(app);
        ImKit.initFresco();
    }

    @Test
    public void mentionChipsAreSentAsMarks() {
        MessageEditText input = new MessageEditText(app);
        // Counts callbacks, so the test can tell that only a typed @ asks for someone and a pasted
        // one does not.
        final int[] asked = new int[1];
        input.setOnAtSomeoneListener(new MessageEditText.OnAtSomeoneListener() {
            @Override
            public void onAtSomeone() {
                asked[0]++;
            }
        });
        input.getText().insert(0, "hi ");
        // Inserting a lone @ at the cursor counts as typing it, which raises the callback once.
        input.getText().insert(input.getSelectionStart(), "@");
        assertEquals(1, asked[0]);
        // the typed "@" becomes the first chip; the second follows it
        input.insertAtTarget(Arrays.asList(AtTarget.getAtUserTarget("k1", "7", "ann"),
                AtTarget.getAtUserTarget("k1", "8", "ben")), false);
        assertEquals("hi @ann @ben ", input.getText().toString());
        assertEquals(2, input.getAtTargetList().size());
        // For sending, each chip is replaced by a mark built from its uid, followed by two spaces;
        // the text around the chips stays as it is.
        assertEquals("hi :@7;  :@8;  ", input.getReformatAtText());
        // a name that begins another's keeps each chip's own uid
        MessageEditText both = new MessageEditText(app);
        both.insertAtTarget(Arrays.asList(AtTarget.getAtUserTarget("k1", "7", "ann"),
                AtTarget.getAtUserTarget("k1", "9", "anna")), true);
        // With ann and anna both present, matching by name alone could give anna's chip the uid 7;
        // each mark keeps its own uid.
        assertEquals(":@7;  :@9;  ", both.getReformatAtText());
        // pasted text with an "@" in it asks for nobody
        input.getText().insert(input.getSelectionStart(), "@x");
        assertEquals(1, asked[0]);
    }

    @Test
    public void messageSpans() {
        SpannableString emoji = RenderUtils.renderReadableEmoji(":smile: ok :nosuchcode:");
        assertEquals(1, emoji.getSpans(0, emoji.length(), ImageSpan.class).length);
        // Only the known code becomes an image, starting at offset 0; the unknown code stays plain
        // text.
        assertEquals(0, emoji.getSpanStart(emoji.getSpans(0, emoji.length(), ImageSpan.class)[0]));

        final List<String> urls = new ArrayList<>();
        final List<String> people = new ArrayList<>();
        // The listener is global, so URL and mention clicks in any rendered text reach these two
        // lists.
        WeaverIM.setMessageContentListener(new MessageContentListener() {
            @Override
            public void onUrlClick(Context context, String url) {
                urls.add(url);
            }

            @Override
            public void onAtTargetClick(Context context, AtTarget atTarget) {
                people.add(atTarget.name);
            }
        });
        SpannableString url = RenderUtils.renderReadableUrl(app, "see https://example.org/a?b=1 now");
        ClickableSpan[] links = url.getSpans(0, url.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Clicking the span hands only the URL to the listener, without the words around it.
        links[0].onClick(new FrameLayout(app));
        assertEquals(Collections.singletonList("https://example.org/a?b=1"), urls);

        // a mention of a person is clickable, one of another kind only coloured
        AtTarget person = AtTarget.getAtUserTarget("k1", "7", "ann");
        AtTarget all = new AtTarget("0", "k1", "all", "2");
        String text = "@ann @all";
        // The AtLink offsets are half-open: 0 to 4 covers the first mention and 5 to 9 the second,
        // skipping the space between them.
        SpannableString at = RenderUtils.renderReadableAtLink(app, text,
                Arrays.asList(new AtLink(0, 4, person), new AtLink(5, 9, all)), new LinkColorProvider() {
                    @Override
                    public int getLinkColor(AtLink atLink) {
                        return 0xFF1E88E5;
                    }
                });
        assertEquals(1, at.getSpans(0, at.length(), ClickableSpan.class).length);
        assertEquals(1, at.getSpans(0, at.length(), ForegroundColorSpan.class).length);
        // The span over the first four characters is the person's, so its click reports that
        // person's name.
        at.getSpans(0, 4, ClickableSpan.class)[0].onClick(new FrameLayout(app));
        assertEquals(Collections.singletonList("ann"), people);
        // Clearing the global listener keeps these lists from collecting clicks made in later
        // tests.
        WeaverIM.setMessageContentListener(null);
    }

    @Test
    public void generatedAvatarsKeepTheirColourByName() {
        DefaultPersonalAvatarGenerator generator = new DefaultPersonalAvatarGenerator();
        Bitmap first = generator.generate("Ann Lee");
        Bitmap again = generator.generate("Ann Lee");
        assertNotNull(first);
        // The same name must give the same colour, so one pixel of each bitmap is compared.
        assertEquals(first.getPixel(1, 1), again.getPixel(1, 1));
        // An empty name gives no avatar at all.
        assertNull(generator.generate(""));
    }

    @Test
    public void messageRowsByKindAndSender() {
        // Saving the login cid and uid makes messages from ua count as sent by the current user.
        SharedPreferencesUtil.saveLoginCid("k1");
        SharedPreferencesUtil.saveLoginUid("ua");
        UIMessage mine = message(1, "plain words", "ua");
        UIMessage link = message(1, "https://example.org", "ub");
        UIMessage image = message(2, null, "ub");
        UIMessage withdrawn = message(10, "ben withdrew a message", "ub");
        // The rows are inflated into a parent whose context is a real, set-up activity.
        ActivityController<android.support.v7.app.AppCompatActivity> host =
                Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup();
        FrameLayout parent = new FrameLayout(host.get());
        assertTrue(MessageViewType.getMessageView(parent, MessageViewType.getMessageType(mine)) instanceof TextMessageView);
        assertTrue(MessageViewType.getMessageView(parent, MessageViewType.getMessageType(link)) instanceof TextMessageView);
        assertTrue(MessageViewType.getMessageView(parent, MessageViewType.getMessageType(image)) instanceof ImageMessageView);
        assertTrue(MessageViewType.getMessageView(parent, MessageViewType.getMessageType(withdrawn)) instanceof GrayTextMessageView);
        // a plain text and a bare link take different rows; mine and another's too
        assertTrue(MessageViewType.getMessageType(mine) != MessageViewType.getMessageType(message(1, "plain words", "ub")));
        assertTrue(MessageViewType.getMessageType(link) != MessageViewType.getMessageType(message(1, "words", "ub")));
    }

    /**
     * Builds a message of the given kind and content, with a sender in cid k1 whose uid is also
     * used as its name.
     */
    private static UIMessage message(int type, String content, String uid) {
        UIMessage message = new UIMessage();
        message.messageType = type;
        message.content = content;
        message.sender = new UserInfo("k1", uid, uid, null);
        return message;
    }
}
