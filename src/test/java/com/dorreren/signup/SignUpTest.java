/*
 * Drives the SignUp activity against the stub server. It covers the form's required-field toasts,
 * account creation that stores the account id and mail and reveals the asset panel, a taken mail,
 * and a 502 page at account creation. It also covers the IMEI step that moves a vehicle to the new
 * account and opens MainActivity. The shared signUp helper brings each test to just after the
 * completed form is submitted.
 */
package com.dorreren.signup;

import android.view.View;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Fills the sign-up form field by field, each empty one toasting, and submits it. */
    public static SignUp signUp(String mail) {
        SignUp page = Robolectric.buildActivity(SignUp.class).setup().get();
        // Each step holds the toast expected while that field is empty, the field's id name, and
        // the value to type. The order must follow the order in which the page checks its fields,
        // since each tap must toast the next missing one.
        String[][] steps = {{"Enter Mail", "et_mail", mail}, {"Enter Name", "et_name", "Rider"},
                {"Enter Passowrd", "et_password", "ride1234"}, {"Enter Mobile No.", "et_mobileno", "081234567890"}};
        for (String[] step : steps) {
            Host.tap(page.findViewById(R.id.btn_sign_up));
            Host.waitForToast(step[0]);
            // Ids are resolved by name through getIdentifier, so each name must match an id in the
            // layout or the lookup returns 0.
            Host.field(page, page.getResources().getIdentifier(step[1], "id", page.getPackageName())).setText(step[2]);
        }
        // The last tap submits a complete form; the helper does not wait, so each caller waits for
        // the result it expects.
        Host.tap(page.findViewById(R.id.btn_sign_up));
        return page;
    }

    @Test
    public void signUpCreatesTheAccountRecordsTheUserAndShowsTheAssetPanel() {
        SignUp page = signUp("rider@example.com");
        Host.waitFor(() -> page.asset_creation.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.sv_singnup.getVisibility());
        // The stored account id must be "300001", the same owner the IMEI test later expects on
        // the moved asset.
        assertEquals("300001", SPreferences.getinstance().getAccountid(page));
        assertEquals("slrider@example.com", SPreferences.getinstance().getMail(page));
        // The server's user record is awaited separately because it may be written after the panel
        // is already visible.
        Host.waitFor(() -> stub.server.storeUsers.containsKey("slrider@example.com"));
    }

    @Test
    public void aTakenMailIsRefusedWithTheServersMessage() {
        SignUp page = signUp("demo@example.com");
        Host.waitForToast("An account with sldemo@example.com already exists");
        assertEquals(View.GONE, page.asset_creation.getVisibility());
    }

    @Test
    public void aServerErrorPageAtAccountCreationToastsAConnectionError() throws Exception {
        // Overriding the static base URL makes account creation hit a page answering 502 with
        // HTML, which must give the connection-error toast and keep the panel hidden.
        URL.baseurl = Host.page(502, "<html><body>502 Bad Gateway</body></html>") + "/api/";
        SignUp page = signUp("rider@example.com");
        Host.waitForToast("Oops. error in connection!");
        assertEquals(View.GONE, page.asset_creation.getVisibility());
    }

    @Test
    public void imeiNeedsFifteenDigitsThenTheVehicleIsMovedToTheNewAccount() {
        SignUp page = signUp("rider@example.com");
        Host.waitFor(() -> page.asset_creation.getVisibility() == View.VISIBLE);
        // Fourteen digits are refused with a field error and the activity stays open; the
        // fifteen-digit value below is accepted.
        Host.field(page, R.id.et_imei).setText("86123456789012");
        Host.tap(page.btn_Submit);
        assertEquals("Please Enter IMEI Number ", Host.field(page, R.id.et_imei).getError().toString());
        assertFalse(page.isFinishing());

        Host.field(page, R.id.et_imei).setText("861234567890123");
        Host.tap(page.btn_Submit);
        Host.waitFor(page::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("login", SPreferences.getinstance().getLoginstatus(page));
        // The asset's device id must equal the entered IMEI with a "0" in front (16 characters),
        // and its owner must be the new account id.
        assertTrue(stub.server.assets.values().stream().anyMatch(a -> a.deviceId.equals("0861234567890123") && a.owner.equals("300001")));
    }
}
