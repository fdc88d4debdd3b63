/*
 * Scans a QR code with the camera, treats the decoded text as a session id, and shows the
 * resulting session in a DisplaySessionDetailsView. onCreate builds the presenter and bearer
 * token, then starts the scanner at once or after the camera permission is granted. Each decode
 * moves to the UI thread and goes to the presenter, which calls back into showMessage or
 * showSession.
 */
package com.td.upmood.ui.workspace.QR;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.td.upmood.R;
import com.td.upmood.data.model.ViewSessionModel;
import com.td.upmood.ui.workspace.DisplaySession.DisplaySessionDetailsView;

import logging.Logger;

import com.orhanobut.hawk.Hawk;

public class QRScanView extends BaseActivity implements QRScanResultView {
    Unbinder unbinder;
    QRScanPresenter presenter;
    String authToken;
    private DisplaySessionDetailsView sessionDetailsView;

    private CodeScanner scanner;

    @BindView(R.id.scanner_view)
    CodeScannerView scannerView;

    private void handleScanResult(Result result) {
        presenter.loadSession(authToken, result.getText());
    }

    /**
     * Hands the result over on the UI thread, so the presenter is always called there, whatever
     * thread delivered the decode.
     */
    private void postScanResult(Result result) {
        runOnUiThread(() -> handleScanResult(result));
    }

    /**
     * Tapping the scanner view restarts the preview, which lets the user scan again.
     */
    private void onScannerTapped(View view) {
        scanner.startPreview();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs only once the camera permission is held. It replaces any earlier scanner instance and
     * starts the preview straight away.
     */
    public void startScanner() {
        scanner = new CodeScanner(this, scannerView);
        scanner.setDecodeCallback(this::postScanResult);
        scannerView.setOnClickListener(this::onScannerTapped);
        scanner.startPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // scanner stays null until the permission is granted, so resuming before then does
        // nothing.
        if (scanner != null) {
            scanner.startPreview();
        }
    }

    @Override
    public void onPause() {
        // Camera resources are released before super.onPause, and onResume starts the preview
        // again.
        if (scanner != null) {
            scanner.releaseResources();
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scan);
        unbinder = ButterKnife.bind(this);

        presenter = new QRScanPresenter(this, this, apiService, timeZone.getID());
        // The stored user_token is formatted as Bearer followed by the token, for example Bearer
        // abc, and every presenter request sends this value.
        authToken = String.format("Bearer %s", Hawk.get("user_token").toString());

        // On API 23 and up, the scanner starts at once if the permission is already held;
        // otherwise, and below API 23, the grant arrives through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);
            } else {
                startScanner();
            }
        } else {
            ActivityCompat.requestPermissions(QRScanView.this, new String[] {Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the code used in onCreate, and any other code is ignored.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanner();
                } else {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes the outstanding session request so that a late response does not reach this
        // activity after it is destroyed.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showSession(ViewSessionModel model) {
        sessionDetailsView = DisplaySessionDetailsView.newInstance(model.getData());
        Logger.log("HEHE QRSCAN " + new Gson().toJson(model.getData()));
        Logger.log("SEND REACTION FRAGMENT NOT SHOWING " + (sessionDetailsView != null && sessionDetailsView.getDialog() != null && sessionDetailsView.getDialog().isShowing() && !sessionDetailsView.isRemoving()));
        Logger.log("appController.isDialogFragmentShowing() " + app.isDialogFragmentShowing());
        // Enters when there is no details instance, it has no dialog, its dialog is not showing or
        // is being removed, or the app-wide flag says no dialog fragment is showing. The flag is
        // then set to true.
        if (sessionDetailsView == null || sessionDetailsView.getDialog() == null || !(sessionDetailsView.getDialog().isShowing() && !sessionDetailsView.isRemoving()) || !app.isDialogFragmentShowing()) {
            app.setDialogFragmentShowing(true);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The transaction is configured but never committed; show uses fm directly.
            ft.setCustomAnimations(R.anim.slide_out_up, R.anim.slide_in_up);
            ft.addToBackStack(null);
            sessionDetailsView.show(fm, "Alert Dialog Fragment");
            getFragmentManager().executePendingTransactions();
        }
    }
}
