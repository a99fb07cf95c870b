/*
 * Runs the camera scanner and turns a scanned code into a QDCardBean, then either opens
 * QRCardResultActivity with it or scans again. scan arms a single decode, and onScanned parses the
 * text and then re-arms the scan or leaves. The lifecycle methods resume and pause the camera.
 * Camera permission is requested through EasyPermissions: a grant resumes the view and a denial
 * closes the screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.QDCardBean;
import com.ralsania.ximoqu.ximoqu.utils.FastJsonUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Scans an order QR code (the JSON of a QDCardBean that GiftQRCodeActivity shows) with the
 * camera and opens QRCardResultActivity for it; any other code is reported as unknown and the
 * scan goes on.
 */
public class CaptureActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code that ties the permission result back to this request.
     */
    private static final int CAMERA_RESULT = 1;

    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        barcodeView.setStatusText("将二维码放入框内，即可自动扫描");
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "允许访问您的相机（没有此权限无法扫码）", CAMERA_RESULT, Manifest.permission.CAMERA);
        }
        // Armed at once; if permission is not yet granted, onPermissionsGranted resumes the view
        // later.
        scan();
    }

    private void scan() {
        // decodeSingle delivers one result and then stops, so every further scan needs another
        // call.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                onScanned(result.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    private void onScanned(String text) {
        QDCardBean card = null;
        try {
            // A RuntimeException from parsing is treated the same as an unknown code.
            card = TextUtils.isEmpty(text) ? null : FastJsonUtils.toBean(text, QDCardBean.class);
        } catch (RuntimeException ignored) {
            // not an order code
        }
        // A card parsed without an id is also unrecognised; the scan is re-armed so the user can
        // try another code.
        if (card == null || TextUtils.isEmpty(card.getId())) {
            showToast("无法识别的二维码");
            scan();
            return;
        }
        Intent intent = new Intent(this, QRCardResultActivity.class);
        intent.putExtra("result", card);
        startActivity(intent);
        setActivityInAnim();
        // Because the scanner is finished, going back from the result screen skips it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera follows the activity lifecycle: it is resumed here and paused in onPause.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        barcodeView.resume();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Without the camera the screen cannot scan, so it closes.
        showToast("没有相机权限，无法扫码");
        finish();
    }
}
