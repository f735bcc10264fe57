/*
 * Value key for BarcodeRenderer's bitmap cache. Two keys are equal exactly when the target size,
 * the code size and the render mode all match.
 */
package com.blogspot.evvatra.barcode.model;

class BitmapKey {
    private final int width;
    private final int height;
    private final RenderMode mode;

    /**
     * targetSize is stored as width and barCodeSize as height; these fields are read only by
     * equals and hashCode.
     */
    BitmapKey(int targetSize, int barCodeSize, RenderMode mode) {
        this.width = targetSize;
        this.height = barCodeSize;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals a plain BitmapKey.
        if (o == null || getClass() != o.getClass()) return false;

        BitmapKey key = (BitmapKey) o;

        if (width != key.width) return false;
        if (height != key.height) return false;
        if (mode != key.mode) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        // A null mode hashes to 0, which stays consistent with equals treating two null modes as
        // equal.
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        return result;
    }

}
