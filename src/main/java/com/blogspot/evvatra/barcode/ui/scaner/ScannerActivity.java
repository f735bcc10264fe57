package com.blogspot.evvatra.barcode.ui.scaner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.ac;
import android.util.Log;

import a.a.a.b.a_2;
import a.a.a.b.b_2;
import com.a.a.q;

import java.util.Arrays;
import java.util.List;

public class ScannerActivity extends ac implements b_2 {
    private static final String TAG = ScannerActivity.class.getSimpleName();

    private a_2 scannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new a_2(this);
        // Same eleven formats as supportedFormats in ScannerAppChooser, listed in a different
        // order; keep the two sets in step.
        List<com.a.a.a_2> formats = Arrays.asList(new com.a.a.a_2[]{
                com.a.a.a_2.UPC_A, com.a.a.a_2.EAN_8, com.a.a.a_2.EAN_13,
                com.a.a.a_2.CODE_39, com.a.a.a_2.CODE_128, com.a.a.a_2.ITF,
                com.a.a.a_2.QR_CODE, com.a.a.a_2.DATA_MATRIX,
                com.a.a.a_2.AZTEC,
                com.a.a.a_2.CODABAR, com.a.a.a_2.PDF_417
        });
        scannerView.setFormats(formats);
        setContentView(scannerView);
    }

    @Override
    public void onResume() {
        super.onResume();   // Always call the superclass method first
        // The handler is set again on every resume because onPause calls c() on the view.
        scannerView.setResultHandler(this);
        scannerView.b();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.c();
    }

    @Override
    public void a(q rawResult) {
        Log.v(TAG, rawResult.a());
        Log.v(TAG, rawResult.d().toString());
        Intent intent = new Intent().putExtra("format", rawResult.d()).putExtra("content", rawResult.a());
        // ScannerAppChooser starts this activity with request code 7001, and callers look for
        // result code 7002 with the "format" and "content" extras.
        setResult(7002, intent);
        finish();
    }
}
