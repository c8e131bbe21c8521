/*
 * Uses the legacy Camera API: onCreate opens the camera and registers itself for preview frames,
 * surfaceCreated attaches the preview and starts it, and onPreviewFrame tries to decode every
 * frame. The first successful decode ends the activity through finishWith, and onDestroy releases
 * the camera on every path.
 */
package com.dorreren.Other.ScanQr;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Shows the camera's preview and decodes its frames until one holds a QR code, then returns its
 * text with RESULT_OK. Where the camera cannot be used it returns RESULT_CANCELED with the reason.
 */
public class QrCodeActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    Camera camera;
    /**
     * One reader is shared by all frames; it is reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        try {
            // Camera.open opens the first back-facing camera and throws RuntimeException when it
            // is busy or access is refused.
            camera = Camera.open();
        } catch (RuntimeException e) {
            finishWith(RESULT_CANCELED, "com.dorreren.qrcodescanner.error_decoding_image", "Camera unavailable: " + e.getMessage());
            return;
        }
        // Camera.open returns null on a device without a back-facing camera.
        if (camera == null) {
            finishWith(RESULT_CANCELED, "com.dorreren.qrcodescanner.error_decoding_image", "No camera on this device");
            return;
        }
        // The callback is set here, but no frames arrive until startPreview runs in
        // surfaceCreated.
        camera.setPreviewCallback(this);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            finishWith(RESULT_CANCELED, "com.dorreren.qrcodescanner.error_decoding_image", "Camera preview failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Only the luminance plane of the preview frame is read, over the full frame with no
        // cropping and no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Any text found is returned at once; frames with no code throw ReaderException and
            // are skipped.
            finishWith(RESULT_OK, "com.dorreren.qrcodescanner.got_qr_scan_relult", text);
        } catch (ReaderException e) {
            // No QR code in this frame: wait for the next one.
        } finally {
            reader.reset();
        }
    }

    private void finishWith(int resultCode, String key, String value) {
        // The result Intent carries one extra under the given key, so callers read either the scan
        // key or the error key depending on the result code.
        setResult(resultCode, new Intent().putExtra(key, value));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            // The callback is cleared before release so no frame is delivered to a released
            // camera, and the field is nulled so a repeated check here skips it.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
