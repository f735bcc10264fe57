package com.blogspot.evvatra.barcode.ui.edit;

import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.content.ParsedResult;

/**
 * Contract for one content editor form: the edit screen loads it, validates it and asks it for the
 * encoded content.
 */
public interface FormView {

    void setup(BarcodeType type, ContentType contentType, ValidationScheduler scheduler);

    void populate(ParsedResult code, ValidationScheduler scheduler);

    /**
     * Returns true when the input is acceptable. When silent is true, problems are not shown to
     * the user.
     */
    boolean validate(boolean silent);

    boolean hasContent();

    String getContents();

}
