/*
 * Routes a tap on the editor's toolbar navigation icon to CodeEditActivity.onBackPressed, so it
 * gets the same unsaved-input check.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.view.View;

class CodeEditBackClickListener implements View.OnClickListener {
    final CodeEditActivity editor;

    CodeEditBackClickListener(CodeEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onBackPressed();
    }
}
