/*
 * Drives the Login activity against the per-test stub server from StubServerRule. It covers field
 * validation, a good sign-in that opens MainActivity and stores session data through SPreferences,
 * and a refused login that toasts the server's message. It also covers connection failures and the
 * forgot-password screen reached from Login. Results that arrive after a tap are awaited with
 * Host.waitFor or Host.waitForToast before anything is asserted.
 */
package com.dorreren.signup;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Host;
import com.dorreren.StubServerRule;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;
import com.dorreren.Server.Helper.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit runs the rule's before and after around every test, so each test starts a new server
     * and sets the geocoder flag.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void emptyFieldsAreMarkedAndGoodCredentialsSignIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // With both fields empty, only the mail field gets an error; the password error appears
        // only once a mail is filled in, as the next two steps check.
        Host.tap(login.btn_sign_up);
        assertEquals("Enter Mail Id ", Host.field(login, R.id.et_mail).getError().toString());
        Host.field(login, R.id.et_mail).setText("demo@example.com");
        Host.tap(login.btn_sign_up);
        assertEquals("Enter Passworrd ", Host.field(login, R.id.et_password).getError().toString());

        Host.field(login, R.id.et_password).setText("demo1234");
        Host.tap(login.btn_sign_up);
        // Finishing happens only after the sign-in succeeds, so the next started activity is read
        // only after this wait.
        Host.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("login", SPreferences.getinstance().getLoginstatus(login));
        // The stored mail is not the typed text; the asserted value carries a prefix in front of
        // it.
        assertEquals("sldemo@example.com", SPreferences.getinstance().getMail(login));
        assertFalse(SPreferences.getinstance().getUsertoken(login).isEmpty());
        // The raw default-preferences entry under "userpassord" must not contain the typed
        // password. The next line requires the SPreferences getter to return the expected string,
        // so tests and code must read it through SPreferences and not the raw preference.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(login).getString("userpassord", "").contains("demo1234"));
        assertEquals("demo1234Aa1@@1", SPreferences.getinstance().getUserpassord(login));
    }

    @Test
    public void wrongCredentialsToastTheServersMessageAndStay() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Host.field(login, R.id.et_mail).setText("demo@example.com");
        Host.field(login, R.id.et_password).setText("wrong");
        Host.tap(login.btn_sign_up);
        Host.waitForToast("Login failed");
        // Two toasts are expected: the awaited "Login failed" and the server's own message, while
        // the activity stays open and the login status stays empty.
        assertTrue(ShadowToast.showedToast("Invalid username or password"));
        assertFalse(login.isFinishing());
        assertEquals("", SPreferences.getinstance().getLoginstatus(login));
    }

    @Test
    public void anUnreachableServerOrAnErrorPageToastsAConnectionError() throws Exception {
        // Stopping the rule's server before launch makes the request fail to connect, which must
        // lead to the generic connection-error toast.
        stub.server.stop();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Host.field(login, R.id.et_mail).setText("demo@example.com");
        Host.field(login, R.id.et_password).setText("demo1234");
        Host.tap(login.btn_sign_up);
        Host.waitForToast("Oops. error in connection!");
        assertFalse(login.isFinishing());

        // Clearing the recorded toasts keeps the second wait from being satisfied by the toast the
        // first attempt already showed.
        ShadowToast.reset();
        // URL.login is a static field the app reads per request. Here it points at an address from
        // Host.page that answers 502 with an HTML body, which must end in the same toast as an
        // unreachable server.
        URL.login = Host.page(502, "<html><body>502 Bad Gateway</body></html>") + "/login";
        Host.tap(login.btn_sign_up);
        Host.waitForToast("Oops. error in connection!");
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheMailAndReturnsToLoginOnSuccess() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Host.tap(login.tv_forgetpassword);
        Intent forgot = shadowOf(login).getNextStartedActivity();
        // The intent Login started is passed to buildActivity, so ForgetPassword receives exactly
        // what Login sent.
        ForgetPassword page = Robolectric.buildActivity(ForgetPassword.class, forgot).setup().get();

        Host.tap(page.findViewById(R.id.btn_done));
        Host.waitForToast("Enter Email ID");
        Host.field(page, R.id.et_mail).setText("nobody@example.com");
        Host.tap(page.findViewById(R.id.btn_done));
        // An unknown mail is refused with the server's text and no activity is started; only the
        // registered mail leads back to Login.
        Host.waitForToast("No user is registered with slnobody@example.com");
        assertNull(shadowOf(page).getNextStartedActivity());

        Host.field(page, R.id.et_mail).setText("demo@example.com");
        Host.tap(page.findViewById(R.id.btn_done));
        Host.waitForToast("A link to reset your password was sent to sldemo@example.com");
        assertEquals(Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
