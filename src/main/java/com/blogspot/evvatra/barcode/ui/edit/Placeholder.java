/*
 * An empty package-private class with no fields or methods.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class Placeholder {
}
