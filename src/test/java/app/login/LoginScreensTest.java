/*
 * Drives LoginActivity end to end under Robolectric: splash then login form, automatic re-login
 * from a saved user name and password, form validation, the terms screen, the lost-password screen
 * and the device-activation prompt. Every test builds a fresh activity, then advances the main
 * looper by hand so posted work and fragment transactions run before the assertions. The helpers
 * shown() and loginScreen() let each test read which fragment fills the login container once the
 * splash delay has passed. Saved logins go through the "pocketFinder" preferences and
 * PasswordStore, and dialogs are read through the ServiceTest alert() and message() helpers.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.history.ForgotPasswordFragment;
import app.history.LoginFragment;
import app.history.PrivacyFragment;
import app.history.SplashFragment;
import app.net.PasswordStore;
import app.support.ServiceTest;

/** The login side of the app, each job run from LoginActivity against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends ServiceTest {

    /**
     * Reads whichever fragment currently fills the login container, so tests can assert on the
     * screen type rather than on its views.
     */
    private static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_login_container);
    }

    /**
     * Builds the activity and advances the looper two seconds, past the splash delay that
     * startWithoutSavedLoginShowsSplashThenLogin shows ends within one second, so the login form
     * is showing when this returns.
     */
    private LoginActivity loginScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void startWithoutSavedLoginShowsSplashThenLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A plain idle runs pending work without moving the clock, so the splash is still up at
        // this point.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SplashFragment);
        // One more simulated second is enough for the splash to hand over to the login fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void savedLoginLogsInAgainByItself() {
        LoginActivity first = loginScreen();
        // commit() writes synchronously, so the activity built below already sees the saved user
        // name when it starts.
        first.getSharedPreferences("pocketFinder", 0).edit().putString("userName", "demo").commit();
        PasswordStore.save(first, "secret1");
        // With a user name and password saved, this second activity logs in on its own and no form
        // input is needed.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainNavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login activity finishes itself after starting the main screen, so Back cannot return
        // to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSavedLoginOffersToLogInAgain() {
        LoginActivity first = loginScreen();
        first.getSharedPreferences("pocketFinder", 0).edit().putString("userName", "demo").commit();
        // "old" differs from the password LoginTest logs in with, so the automatic login is
        // refused.
        PasswordStore.save(first, "old");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog alert = alert();
        assertEquals(activity.getString(R.string.not_able_to_find_account_please_login_again), message(alert));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog clears the saved user name and restarts LoginActivity, so the next
        // start shows the empty form.
        assertNull(activity.getSharedPreferences("pocketFinder", 0).getString("userName", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksItsFieldsTermsAndNetwork() {
        LoginActivity activity = loginScreen();
        // Checks run in a fixed order: password, then user name, then terms, then network. Each
        // click below fixes one problem and expects the next error.
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.enter_password),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.edtPasswordLayout)).getError()));
        ((TextView) activity.findViewById(R.id.edtPasswordInput)).setText("secret1");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.enter_user_name),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.edtUserLayout)).getError()));
        ((TextView) activity.findViewById(R.id.edtUserInput)).setText("demo");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.please_check_tc), message(alert()));
        // The terms dialog is dismissed so the next alert() call reads the network dialog and not
        // this one.
        alert().dismiss();
        // Going offline before ticking the terms makes the network check the only one that can
        // still fail.
        setOnline(false);
        ((CheckBox) activity.findViewById(R.id.checkbox_tc)).setChecked(true);
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.cannot_access_internet), message(alert()));
    }

    @Test
    public void termsLinkShowsTheTermsAndBackReturns() {
        LoginActivity activity = loginScreen();
        CharSequence text = ((TextView) activity.findViewById(R.id.checkbox_tc)).getText();
        ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(activity.findViewById(R.id.checkbox_tc));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof PrivacyFragment);
        // More than 100 characters shows the terms text was loaded into the view, not left empty.
        assertTrue(((TextView) activity.findViewById(R.id.webView)).getText().length() > 100);
        activity.findViewById(R.id.imgBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void forgotPasswordSendsItAndGoesBack() {
        LoginActivity activity = loginScreen();
        TextView lost = activity.findViewById(R.id.txtLostPassword);
        // The lost-password link must carry exactly one underline span while its plain text still
        // matches the string resource.
        assertEquals(1, ((android.text.Spanned) lost.getText()).getSpans(0, lost.length(), android.text.style.UnderlineSpan.class).length);
        assertEquals(activity.getString(R.string.lost_password), lost.getText().toString());
        lost.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ForgotPasswordFragment);
        assertEquals("Send password", ((TextView) activity.findViewById(R.id.btnSendPassword)).getText().toString());
        ((TextView) activity.findViewById(R.id.userInput)).setText("demo");
        ((TextView) activity.findViewById(R.id.confirmUserInput)).setText("dem");
        // "dem" does not match "demo", so the confirmation field gets the mismatch error and no
        // request is sent.
        activity.findViewById(R.id.btnSendPassword).performClick();
        assertEquals(activity.getString(R.string.username_password_not_match),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.confirmUserLayout)).getError()));
        ((TextView) activity.findViewById(R.id.confirmUserInput)).setText("demo");
        activity.findViewById(R.id.btnSendPassword).performClick();
        AlertDialog alert = alert();
        assertEquals(activity.getString(R.string.message_lost_password), message(alert));
        // The negative button closes the confirmation and pops back to the login form.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void activateDeviceOpensTheWebsite() {
        LoginActivity activity = loginScreen();
        activity.findViewById(R.id.txtActiveDevice).performClick();
        AlertDialog alert = alert();
        assertEquals(activity.getString(R.string.you_can_activate_your_pocketfinder_device_on_our_website), message(alert));
        // The positive button hands off to a browser-style ACTION_VIEW intent; only the presence
        // of a URI is checked.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertNotNull(intent.getData());
    }
}
