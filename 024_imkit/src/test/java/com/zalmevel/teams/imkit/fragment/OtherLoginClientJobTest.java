/*
 * Olga signs in on this device and on a second one with the same cid and uid, then opens the
 * screen that reports the other sign-in. It checks the texts shown for type=1 and confirms the
 * exit in the dialog. It then expects a kick broadcast, the activity to be finishing, and the
 * other device to receive the sign-out.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.constants.IntentActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Signed in on another device: the screen names the device, and signing it out ends that device's session. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginClientJobTest {

    @Test
    public void namesTheDeviceAndSignsItOut() throws Exception {
        ImKit.signIn("olga", "k1", "u1");
        // her other phone
        ImKit.Peer otherPhone = new ImKit.Peer("k1", "u1", "olga");
        // A one-slot flag lets the anonymous receiver report the broadcast. The receiver is
        // registered before the click, so the ACTION_KICK_PC_SUCCESS broadcast is caught.
        final boolean[] kicked = new boolean[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                kicked[0] = true;
            }
        }, new IntentFilter(IntentActions.ACTION_KICK_PC_SUCCESS));

        ActivityController<ImKit.Host> screen = ImKit.open(OtherLoginClientFragment.class,
                ImKit.uri("other_login_client?type=1"), null);
        TextView info = screen.get().findViewById(R.id.et_tv_other_login_info);
        assertEquals("Mobile client is signed in", info.getText().toString());
        TextView kick = screen.get().findViewById(R.id.et_tv_kick_other_login_client);
        assertEquals("Exit Mobile client", kick.getText().toString());

        kick.performClick();
        // The click opens a confirmation dialog whose positive button carries the Exit label;
        // clicking that button starts the sign-out.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit the Mobile client?", dialog.getTitleView().getText().toString());
        assertEquals("Exit", dialog.getActionButton(DialogAction.POSITIVE).getText().toString().trim());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Once the broadcast has arrived, the screen must be finishing. The other phone then gets
        // a frame with code 1014 whose dev field is 1, the same number as the type in the Uri.
        ImKit.await("sign out", () -> kicked[0]);
        assertTrue(screen.get().isFinishing());
        assertEquals(1, otherPhone.next(1014).get("dev").getAsInt());
    }
}
