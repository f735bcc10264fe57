/*
 * Built-in scanner screen: a ZXing camera view fills the activity, decodes only the listed formats
 * and hands the first result back to the caller. The camera runs only between onResume and
 * onPause. Once handleResult fires, the decoded text and format go back through setResult and the
 * activity closes.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.List;

public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private static final String TAG = ScannerActivity.class.getSimpleName();

    private ZXingScannerView scannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new ZXingScannerView(this);
        // These are the same eleven formats that ScannerAppChooser sends to external scanners as
        // SCAN_FORMATS.
        List<com.google.zxing.BarcodeFormat> formats = Arrays.asList(new com.google.zxing.BarcodeFormat[]{
                com.google.zxing.BarcodeFormat.UPC_A, com.google.zxing.BarcodeFormat.EAN_8, com.google.zxing.BarcodeFormat.EAN_13,
                com.google.zxing.BarcodeFormat.CODE_39, com.google.zxing.BarcodeFormat.CODE_128, com.google.zxing.BarcodeFormat.ITF,
                com.google.zxing.BarcodeFormat.QR_CODE, com.google.zxing.BarcodeFormat.DATA_MATRIX,
                com.google.zxing.BarcodeFormat.AZTEC,
                com.google.zxing.BarcodeFormat.CODABAR, com.google.zxing.BarcodeFormat.PDF_417
        });
        scannerView.setFormats(formats);
        setContentView(scannerView);
    }

    @Override
    public void onResume() {
        super.onResume();   // Always call the superclass method first
        // The handler is set again on every resume because onPause calls stopCamera() on the view.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground.
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.v(TAG, rawResult.getText());
        Log.v(TAG, rawResult.getBarcodeFormat().toString());
        // The format is stored as the BarcodeFormat enum, so a reader gets it back as a
        // Serializable, while content holds the plain decoded text.
        Intent intent = new Intent().putExtra("format", rawResult.getBarcodeFormat()).putExtra("content", rawResult.getText());
        // Result code 7002 comes back under request code 7001, which
        // ScannerAppChooser.launchScanner uses for this screen.
        setResult(7002, intent);
        finish();
    }
}
