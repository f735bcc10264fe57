/*
 * Lists the barcode types in the order CodeTypeProvider gives and opens the next step for the
 * chosen type. A QR code leads to the QR content-type screen, and every other type goes straight
 * to the editor with TEXT content. Each choice is recorded with the provider first. A result of 1
 * from the started screen is passed back unchanged and closes this screen; back navigation closes
 * it with result 2.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.ArrayList;
import java.util.List;

public class SelectCodeTypeActivity extends android.support.v7.app.AppCompatActivity {
    Toolbar toolbar;

    ListView codeTypeList;

    CodeTypeProvider codeTypeProvider;

    /**
     * Expects toolbar, codeTypeList and codeTypeProvider to be assigned before it runs.
     */
    void setupViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        List<CodeTypeItem> items = buildCodeTypeItems();
        CodeTypeAdapter adapter = new CodeTypeAdapter(this, this, R.layout.code_list_item, items);
        codeTypeList.setAdapter(adapter);
    }

    void openCodeTypeEditor(int position) {
        // The position indexes the adapter, whose items are the CodeTypeItems built from the
        // provider's sorted types.
        BarcodeType barcodeType = ((CodeTypeItem) codeTypeList.getAdapter().getItem(position)).codeType;
        // The use is recorded before the next screen starts, so it counts even if the user backs
        // out there.
        codeTypeProvider.recordUse(barcodeType);
        if (barcodeType == BarcodeType.QR_Code) {
            SelectQRCodeTypeActivity_.createIntent(this).startForResult(0);
        } else {
            CodeEditActivity_.intentBuilder(this).setCodeType(barcodeType).setMetaType(ContentType.TEXT).startForResult(0);
        }
        // Slides forward here; onBackPressed here and the editor's closeWithoutSaving slide the
        // other way.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        setResult(2);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private List<CodeTypeItem> buildCodeTypeItems() {
        BarcodeType[] barcodeTypes = codeTypeProvider.sortedCodeTypes();
        List<CodeTypeItem> items = new ArrayList<>(barcodeTypes.length);
        for (BarcodeType codeType : barcodeTypes) {
            items.add(new CodeTypeItem(codeType));
        }
        return items;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other codes, such as 2 from a back press in the child, keep this list open for another
        // choice.
        if (resultCode == 1) {
            setResult(resultCode, data);
            finish();
        }
    }
}
