/*
 * Adapts the change signal to the editor, so each notification re-runs its silent validation.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class ValidationCallback implements ValidationListener {
    final CodeEditActivity editor;

    ValidationCallback(CodeEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onChanged() {
        editor.validateSilently();
    }
}
