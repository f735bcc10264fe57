/*
 * Base for field checks. Each keeps its owning ValidatorContext and a message, given directly or
 * loaded from a string resource, and validate returns true when the text passes.
 */
package com.blogspot.evvatra.barcode.ui.edit;

abstract class Validator {
    final ValidatorContext owner;

    final CharSequence message;

    Validator(ValidatorContext owner, int messageRes) {
        this.owner = owner;
        this.message = owner.context.getResources().getText(messageRes);
    }

    Validator(ValidatorContext owner, CharSequence message) {
        this.owner = owner;
        this.message = message;
    }

    abstract boolean validate(CharSequence text);
}
