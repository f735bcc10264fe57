/*
 * Edits one barcode record, new or stored, and reports the outcome to the calling screen.
 * setupContent must run after the views, repository, codeType, contentType and recordId are
 * assigned. It shows one of four form views, either sets it up or fills it, and hands it a
 * ValidationScheduler whose callback re-runs validateSilently. saveCode validates, stores content,
 * description and tags through the repository, and finishes with result 1. Back navigation
 * finishes with result 2, first asking for confirmation when the form or description holds input.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.CodeList;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.content.ParsedResult;

import java.util.ArrayList;
import java.util.List;

/**
 * recordId null means a new code built from codeType and contentType. Otherwise the stored record
 * is loaded and edited.
 */
public class CodeEditActivity extends android.support.v7.app.AppCompatActivity {
    private static final String TAG = CodeEditActivity.class.getSimpleName();

    Toolbar toolbar;

    TypedCodeEditView defaultForm;

    ContactEditView vcardForm;

    WifiForm wifiForm;

    EventEditView eventForm;

    EditText descInput;

    MultiAutoCompleteTextView tagsInput;

    MenuItem saveMenuItem;

    CodeList repository;

    BarcodeType codeType;

    ContentType contentType;

    Long recordId;

    /**
     * Set by showForm. Every validation, content check and save goes through it, so setupContent
     * must have run before any of those.
     */
    private FormView currentForm;

    void setupContent() {
        // One scheduler serves whichever form is chosen; its callback calls validateSilently on
        // this activity.
        ValidationScheduler validationScheduler = new ValidationScheduler(new ValidationCallback(this));
        if (recordId == null) {
            selectForm(contentType);
            currentForm.setup(codeType, contentType, validationScheduler);
            setupToolbar(codeType);
        } else {
            CodeItem model = repository.getCode(recordId);
            ParsedResult content = model.getContent();
            // A stored record picks its form from its parsed content, not from contentType.
            selectForm(content.getResultType());
            currentForm.populate(content, validationScheduler);
            descInput.setText(model.getDesc());
            tagsInput.setText(model.getTagsText());
            setupToolbar(model.getCodeType());
        }
        // Every tag already known to the repository is offered as a suggestion. The comma
        // tokenizer lets several tags be completed in the one field.
        List<String> tagSuggestions = new ArrayList<>(repository.getTagCounts().keySet());
        tagsInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, tagSuggestions));
        tagsInput.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    }

    /**
     * Only VCARD, EVENT and WIFI have their own forms; any other type, e.g. TEXT or URL, gets the
     * default typed form.
     */
    private void selectForm(ContentType contentType) {
        switch (contentType) {
            case VCARD: {
                showForm(vcardForm);
                break;
            }
            case EVENT: {
                showForm(eventForm);
                break;
            }
            case WIFI: {
                showForm(wifiForm);
                break;
            }
            default: {
                showForm(defaultForm);
            }
        }
    }

    /**
     * Makes the given form visible and records it as currentForm; the visibility of the other
     * forms is not touched here.
     */
    private void showForm(FormView form) {
        ((View) form).setVisibility(View.VISIBLE);
        currentForm = form;
    }

    private void setupToolbar(BarcodeType codeType) {
        // The title is the edit label and the barcode type's name, joined by one space.
        toolbar.setTitle(getText(R.string.code_edit__title) + " " + getText(codeType.getTextRes()));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The navigation icon goes through onBackPressed, so it gets the same unsaved-input check
        // as the back key.
        toolbar.setNavigationOnClickListener(new CodeEditBackClickListener(this));
    }

    /**
     * Runs after edits via the scheduler callback. The outcome only changes the save icon: fully
     * opaque (255) when valid, half transparent (128) otherwise. The elapsed time is only logged.
     */
    void validateSilently() {
        long t = System.currentTimeMillis();
        int alpha = currentForm.validate(true) ? 255 : 128;
        // A validation can fire before the options menu, and so the save item or its icon, exists.
        if (saveMenuItem != null && saveMenuItem.getIcon() != null) {
            saveMenuItem.getIcon().setAlpha(alpha);
        }
        Log.d(TAG, "silentValidate time=" + (System.currentTimeMillis() - t));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A new record starts with the save icon dimmed, until a silent validation raises it.
        if (recordId == null) {
            saveMenuItem.getIcon().setAlpha(128);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // For a stored record, closing without a prompt needs the form to report no content and
        // the description to match the stored one. A null stored description is compared as an
        // empty string.
        if (recordId != null) {
            CodeItem model = repository.getCode(recordId);
            if (!currentForm.hasContent() && TextUtils.equals(model.getDesc() == null ? "" : model.getDesc(), descInput.getText().toString())) {
                closeWithoutSaving();
            } else {
                showCancelDialog(R.string.code_edit__cancel_dialog__message);
            }
        } else {
            // For a new record, any form content or non-empty description brings up the
            // confirmation dialog; otherwise it closes at once.
            if (currentForm.hasContent() || !TextUtils.isEmpty(descInput.getText().toString())) {
                showCancelDialog(R.string.code_edit__cancel_dialog__message);
            } else {
                closeWithoutSaving();
            }
        }
    }

    /**
     * The positive button discards edits through ExitConfirmClickListener, and the negative one
     * only dismisses. The negative button is recoloured after show(), because AlertDialog returns
     * its buttons only once the dialog is shown.
     */
    private void showCancelDialog(int messageRes) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(messageRes)
                .setPositiveButton(R.string.code_edit__cancel_dialog__exit_without_save, new ExitConfirmClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
                .getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.secondary_text));
    }

    /**
     * Result 2 tells the selection screens that nothing was saved; they pass on only result 1, so
     * they stay open. The reverse slide plays only for new records.
     */
    void closeWithoutSaving() {
        setResult(2);
        finish();
        if (recordId == null) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * When validate(false) fails the activity stays open. Otherwise it updates the stored record
     * or adds one of codeType. The repository's int goes back under the "index" extra with result
     * 1, which the selection screens forward to their own caller.
     */
    void saveCode() {
        if (currentForm.validate(false)) {
            String codeContent = currentForm.getContents();
            String codeDescription = descInput.getText().toString();
            List<String> codeTags = collectTags();
            int result;
            if (recordId != null) {
                result = repository.updateCode(recordId, codeContent, codeDescription, codeTags);
            } else {
                result = repository.addCode(codeType, codeContent, codeDescription, codeTags);
            }
            setResult(1, new Intent().putExtra("index", result));
            finish();
        }
    }

    // Drops separator characters, then splits the input on whitespace
    private List<String> collectTags() {
        String input = tagsInput.getText().toString();
        // Commas, periods and pipes are deleted rather than treated as separators, so "a,b c"
        // gives the tags "ab" and "c".
        input = input.replaceAll("[,\\.\\|]", "");
        List<String> tags = new ArrayList<>();
        // Leading whitespace makes split yield an empty first token, and the length check drops
        // it. Empty input yields an empty list.
        for (String tag : input.split("\\s+")) {
            tag = tag.trim();
            if (tag.length() > 0) tags.add(tag);
        }
        return tags;
    }
}
