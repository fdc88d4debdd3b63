// Stand-in for the CodeScanner library (not served by any registry): no camera is read; a run or test hands the scanner a code and the decode callback gets it while the preview runs.
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.nio.charset.StandardCharsets;

public final class CodeScanner {

    private final Context mContext;
    private final CodeScannerView mScannerView;
    private DecodeCallback mDecodeCallback;
    private ScanMode mScanMode = ScanMode.SINGLE;
    private boolean mPreviewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        mContext = context;
        mScannerView = view;
        mScannerView.setCodeScanner(this);
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        mDecodeCallback = decodeCallback;
    }

    public void setScanMode(@NonNull ScanMode scanMode) {
        mScanMode = scanMode;
    }

    @NonNull
    public ScanMode getScanMode() {
        return mScanMode;
    }

    public void startPreview() {
        mPreviewActive = true;
    }

    public void stopPreview() {
        mPreviewActive = false;
    }

    public void releaseResources() {
        mPreviewActive = false;
    }

    public boolean isPreviewActive() {
        return mPreviewActive;
    }

    /**
     * Stand-in only: hands a decoded code to the decode callback, as the camera would. Nothing is
     * delivered unless the preview runs and the scan mode decodes; in SINGLE mode the preview stops
     * after the code. Returns whether the callback got it.
     */
    public boolean deliverResult(@NonNull Result result) {
        DecodeCallback callback = mDecodeCallback;
        if (!mPreviewActive || mScanMode == ScanMode.PREVIEW || callback == null) {
            return false;
        }
        if (mScanMode == ScanMode.SINGLE) {
            mPreviewActive = false;
        }
        callback.onDecoded(result);
        return true;
    }

    /** Stand-in only: delivers the text as a decoded QR code. */
    public boolean deliverText(@NonNull String text) {
        return deliverResult(new Result(text, text.getBytes(StandardCharsets.UTF_8), null,
                BarcodeFormat.QR_CODE, System.currentTimeMillis()));
    }
}
