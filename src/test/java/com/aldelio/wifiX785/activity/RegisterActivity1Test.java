/*
 * Tests the first registration step against the stub account cloud: the email checks and their
 * toasts, registration that goes on only for an address with no account, and password reset,
 * chosen by the isResetPw preference, that goes on only for a known address. Step 2 is built from
 * the intent the first screen started, so its texts show what that intent carries.
 */
package com.aldelio.wifiX785.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.accloud.cloudservice.AC;
import com.aldelio.wifiX785.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivity1Test {

    private RegisterActivity1 open(boolean resetPw) {
        // The flag is committed before the activity is built so the screen opens in the wanted
        // mode.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isResetPw", resetPw).commit();
        return Robolectric.buildActivity(RegisterActivity1.class).setup().get();
    }

    /** Types the email, presses Next and lets the cloud answer: the toast shown, if any. */
    private String next(RegisterActivity1 activity, String email) {
        // Reset so that a step with no toast gives null rather than an earlier toast.
        ShadowToast.reset();
        ((TextView) activity.findViewById(R.id.tv_ssid)).setText(email);
        activity.findViewById(R.id.bt_next).performClick();
        // The stub posts the account answer to the main looper; idle() runs it and the screen's
        // reaction before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the screen that was started. */
    private RegisterActivity2 step2(RegisterActivity1 activity) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only newer
        // starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity2.class, intent).setup().get();
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void inputChecksGiveTheirToasts() {
        RegisterActivity1 activity = open(false);
        // An empty email is refused before the format check, and a bad format before the agreement
        // check; none of them starts step 2.
        assertEquals(activity.getString(R.string.login_aty_input_email), next(activity, ""));
        assertEquals(activity.getString(R.string.register1_aty_email_wrong), next(activity, "abc"));
        assertEquals(activity.getString(R.string.reg_aty_user_protocol), next(activity, "new@example.com"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerOpensStep2ForNewAddressOnly() {
        AC.accountMgr().accounts.add("old@example.com");
        RegisterActivity1 activity = open(false);
        // Ticking the agreement box clears the agreement check.
        activity.findViewById(R.id.radioBt).performClick();
        assertEquals(null, next(activity, "new@example.com"));
        RegisterActivity2 step2 = step2(activity);
        assertEquals("new@example.com", text(step2, R.id.tv_email));

        assertEquals(activity.getString(R.string.register1_aty_email_registered), next(activity, "old@example.com"));
        // The registered address starts nothing, since the earlier start was already taken by
        // step2().
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.tv_protocol).performClick();
        assertEquals(ProtocolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        step2.findViewById(R.id.image_back).performClick();
        assertTrue(step2.isFinishing());
    }

    @Test
    public void resetPasswordOpensStep2ForKnownAddressOnly() {
        AC.accountMgr().accounts.add("known@example.com");
        RegisterActivity1 activity = open(true);
        assertEquals(activity.getString(R.string.register2_aty_reset_pw), text(activity, R.id.tv_title));
        // The agreement box and link are hidden in reset mode, and the known address below passes
        // without ticking the box.
        assertEquals(View.GONE, activity.findViewById(R.id.radioBt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_protocol).getVisibility());

        assertEquals(activity.getString(R.string.register1_aty_unknow_address), next(activity, "new@example.com"));
        // the loading dialog was shown, and the answer took it away
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, next(activity, "known@example.com"));
        RegisterActivity2 step2 = step2(activity);
        assertEquals("known@example.com", text(step2, R.id.tv_email));
        // The reset title shows in step 2 too, so the start intent carries the reset flag.
        assertEquals(activity.getString(R.string.register2_aty_reset_pw), text(step2, R.id.tv_title));
    }
}
