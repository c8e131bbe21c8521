/*
 * Covers adding a vehicle by QR code during sign-up, from the permission prompts through the
 * scanner activity to the new asset on the stub server. The test goes through denied permissions,
 * the rationale dialog and a second storage-only request, then grants both. It drives
 * QrCodeActivity by creating its preview surface and feeding frames to its camera. The scan result
 * goes back to the sign-up page, which finishes and starts MainActivity.
 */
package com.dorreren.Other.ScanQr;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Host;
import com.dorreren.StubServerRule;
import com.dorreren.R;
import com.dorreren.signup.SignUp;
import com.dorreren.signup.SignUpTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** A camera preview frame (NV21) of the given size showing the QR code of the text, or blank. */
    static byte[] frame(String text, int size) throws Exception {
        // NV21 holds a full-size Y plane, then interleaved V/U at quarter size, so it needs
        // size*size*3/2 bytes; for 240 that is 86400.
        byte[] nv21 = new byte[size * size * 3 / 2];
        // 128 in the chroma bytes means no colour; the loop below overwrites every luma byte.
        Arrays.fill(nv21, (byte) 128);
        // A new BitMatrix has no set bits, so a null text gives an all-white frame with nothing to
        // decode.
        BitMatrix code = text == null ? new BitMatrix(size) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // A set module is black (0) and any other is white (255), written row by row into
                // the Y plane only.
                nv21[y * size + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return nv21;
    }

    @Test
    public void scannedQrCodeAddsTheVehicleAtSignUp() throws Exception {
        SignUp page = SignUpTest.signUp("rider@example.com");
        Host.waitFor(() -> page.findViewById(R.id.asset_creation).isShown());
        Host.tap(page.findViewById(R.id.btn_qrcode));
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Marking storage as needing a rationale makes the denied result show a dialog whose
        // positive button asks again.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest again = shadowOf(page).getLastRequestedPermission();
        // The second request asks for storage alone.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(again.requestedPermissions));
        page.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Even with storage granted on that request, the page shows the storage-denied toast.
        assertEquals("Permission Denied, You cannot access STORAGE.", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(page.findViewById(R.id.btn_qrcode));
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());

        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().get();
        SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake surface never announces itself, so surfaceCreated is called by hand. That lets
        // the scanner open the camera and start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = scanner.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to 240 so the camera reports the same size as the frames passed
        // next.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);

        // A blank frame leaves the scanner running; the QR frame finishes it with RESULT_OK and
        // the text in the result extra.
        shadowOf(camera).invokePreviewCallback(frame(null, 240));
        assertFalse(scanner.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame("861234567890123", 240));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("861234567890123", result.getStringExtra("com.dorreren.qrcodescanner.got_qr_scan_relult"));

        // Hands the result back to sign-up, which then finishes and starts MainActivity. The
        // server now holds the device id with a leading zero, 16 digits in all, owned by 300001.
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, result);
        Host.waitFor(page::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stub.server.assets.values().stream().anyMatch(a -> a.deviceId.equals("0861234567890123") && a.owner.equals("300001")));
    }
}
