/*
 * Tests the mode screen against the stubbed cloud: saved preferences set each spinner at start,
 * each user change sends one device message, and a failed send shows an error toast and later
 * returns the spinner to position 0.
 */
package com.aldelio.wifiX785.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import com.accloud.cloudservice.AC;
import com.accloud.service.ACDeviceMsg;
import com.aldelio.wifiX785.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModeSetActivityTest {

    private ModeSetActivity open(String deviceId) {
        // The modes are saved under keys prefixed by the device id, and commit() writes them
        // before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("physicalDeviceId", deviceId).putInt(deviceId + "roomMode", 2)
                .putInt(deviceId + "dustForce", 1).putInt(deviceId + "mopForce", 0).commit();
        return Robolectric.buildActivity(ModeSetActivity.class).setup().get();
    }

    /** Robolectric's setSelection(int) also calls the listener itself: this form doesn't. */
    private void select(Spinner spinner, int position) {
        // Idling afterwards delivers the selection callback and the stub's posted answer.
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnSavedModesAndSendsEachChange() {
        List<ACDeviceMsg> received = new ArrayList<>();
        AC.bindMgr().devices.put("dev1", received);
        ModeSetActivity activity = open("dev1");
        Spinner room = activity.findViewById(R.id.spRoomMode);
        Spinner dust = activity.findViewById(R.id.spDustForce);
        assertEquals(2, room.getSelectedItemPosition());
        assertEquals(1, dust.getSelectedItemPosition());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spMopForce)).getSelectedItemPosition());
        // Setting the saved positions at start sends nothing.
        assertTrue(received.isEmpty());

        select(room, 1);
        select(dust, 2);
        assertEquals(2, received.size());
        // The room change goes out as code 71 and the dust change as code 72, in the order made;
        // dust position 2 travels as the bytes 01 00.
        assertEquals(71, received.get(0).getCode());
        assertArrayEquals(new byte[]{0x01}, received.get(0).getContent());
        assertEquals(72, received.get(1).getCode());
        assertArrayEquals(new byte[]{0x01, 0x00}, received.get(1).getContent());

        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSendShowsErrorAndPutsSpinnerBackOnZero() {
        // The stub's device map has no "unknown" entry, so each send fails with NO_SUCH_DEVICE.
        Spinner room = open("unknown").findViewById(R.id.spRoomMode);
        select(room, 1);
        assertEquals("Error " + AC.BindMgr.NO_SUCH_DEVICE, ShadowToast.getTextOfLatestToast());
        // Right after the failure the spinner still shows the user's choice; it goes back to 0
        // only after 500 ms of looper time.
        assertEquals(1, room.getSelectedItemPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, room.getSelectedItemPosition());
    }
}
