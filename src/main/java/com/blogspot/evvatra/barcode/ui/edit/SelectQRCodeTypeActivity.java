/*
 * Lists the nine content types a QR code can hold and opens the editor for a new QR code of the
 * chosen type. A result of 1 from the editor is passed back to this screen's caller, ending the
 * flow. Back navigation finishes with result 2 and a reverse slide.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.Arrays;
import java.util.List;

public class SelectQRCodeTypeActivity extends android.support.v7.app.AppCompatActivity {
    Toolbar toolbar;

    ListView listView;

    void setupViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new QRBackClickListener(this));
        listView.setAdapter(new QRCodeTypeAdapter(this, this, R.layout.code_list_item, SUPPORTED_TYPES));
    }

    void openEditor(int position) {
        // The adapter's items are SUPPORTED_TYPES, so the position maps directly to a ContentType.
        ContentType contentType = (ContentType) listView.getAdapter().getItem(position);
        CodeEditActivity_.intentBuilder(this).setCodeType(BarcodeType.QR_Code).setMetaType(contentType).startForResult(0);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        setResult(2);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2, which the editor sends when closed without saving, leaves this list open.
        if (resultCode == 1) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * The list order is the display order. CodeEditActivity has dedicated forms only for VCARD,
     * EVENT and WIFI and uses its default form for the other six.
     */
    private static final List SUPPORTED_TYPES = Arrays.asList(
            ContentType.TEXT, ContentType.URL, ContentType.EMAIL,
            ContentType.TEL, ContentType.SMS, ContentType.GEO,
            ContentType.VCARD, ContentType.EVENT, ContentType.WIFI
    );
}
