/*
 * Logs in through the form against the service that ServiceTest sets up: a correct seeded account
 * opens the main screen and saves the login, while a wrong password or an unreachable service
 * leaves the user on the form with the failed-login dialog. openLogin waits out the splash, and
 * logIn fills the form and taps the button; the result arrives asynchronously, so each test waits
 * for it with waitUntil.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.net.PasswordStore;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServiceTest {

    private LoginActivity openLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Five simulated seconds clears the splash with plenty of margin, so the form views exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /**
     * Ticks the terms box every time, so the credentials alone decide the outcome.
     */
    private void logIn(LoginActivity activity, String user, String password) {
        ((TextView) activity.findViewById(R.id.edtUserInput)).setText(user);
        ((TextView) activity.findViewById(R.id.edtPasswordInput)).setText(password);
        ((android.widget.CheckBox) activity.findViewById(R.id.checkbox_tc)).setChecked(true);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void seededAccountLogsInAndOpensTheMainScreen() {
        LoginActivity activity = openLogin();
        logIn(activity, "demo", "secret1");
        // The login completes off the click, so the test waits until a started activity is
        // recorded.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("demo", activity.getSharedPreferences("pocketFinder", 0).getString("userName", null));
        // The password is kept only encrypted.
        assertFalse(activity.getSharedPreferences("pocketFinder", 0).getString("password", "").contains("secret1"));
        // Reading back through PasswordStore must recover the plain password that was typed, even
        // though the stored preference value is encrypted.
        assertEquals("secret1", PasswordStore.read(activity));
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        LoginActivity activity = openLogin();
        logIn(activity, "demo", "wrong");
        // Waits for a dialog that is both an AlertDialog and showing, because another dialog may
        // be the latest one while the login is still running.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.message_failed_login),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A service that can't be reached fails the login the same way.
        alert.dismiss();
        // Unlike setOnline(false), the device counts as online here; only the service fails to
        // answer.
        setReachable(false);
        logIn(activity, "demo", "secret1");
        // The dismissed dialog stays the latest until a new one appears, so the wait compares
        // identity to catch the second dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(activity.getString(R.string.message_failed_login),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
