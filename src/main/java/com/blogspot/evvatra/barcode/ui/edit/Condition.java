/*
 * Supplies a value read at validation time; ConditionalRequiredValidator casts it to Boolean.
 */
package com.blogspot.evvatra.barcode.ui.edit;

public interface Condition {
	public Object getValue();
}
