/*
 * Turns a barcode's module matrix size and a requested pixel size into a SymbolLayout of final
 * width, height, module width, module height and the margins that center the matrix. calculate
 * asks the two private helpers for a border of modules around the matrix, then uses fitModules to
 * find how many whole pixels each module may take within the request. It then enlarges a request
 * too small for the symbol while keeping its aspect ratio. ICON mode drops the borders and rounds
 * the module width up instead of down.
 */
package com.blogspot.evvatra.barcode.model;

public class SymbolSizer {

    public static SymbolLayout calculate( final BarcodeType barcodeType,
                                          int width,
                                          int height,
                                          final RenderMode mode,
                                          final int matrixWidth,
                                          final int matrixHeight ) {
        final boolean fixedProportion = mode != RenderMode.ICON;
        final int minModuleSize = getModuleSize( barcodeType, matrixWidth, fixedProportion );

        int symbolWidth;
        int symbolHeight;
        final int borderSize = getBorderModules( barcodeType, matrixHeight, fixedProportion );
        // The horizontal padding on each side reuses the value from getModuleSize as a count of
        // border modules, while the vertical padding uses getBorderModules.
        final int symbolDataWidth = matrixWidth + minModuleSize * 2;
        final int symbolDataHeight = matrixHeight + borderSize * 2;
        // Types whose isEditable is true fit the width into the smaller side of the request;
        // others may use up to twice the height, allowing a wide, flat symbol.
        final int moduleSize = fitModules( symbolDataWidth, barcodeType.isEditable() ?
                                                                                    Math.min(
                                                       width,
                                                       height ) : Math.min( width, 2 * height ), mode );

        int symbolModuleHeight;
        // For editable types the module height equals the module width; otherwise it is fitted so
        // the matrix is about half its pixel width tall, or its full pixel width tall in ICON
        // mode, where null is passed so the fit rounds down.
        symbolModuleHeight = barcodeType.isEditable() ? moduleSize : mode == RenderMode.ICON ?
                                                                                            fitModules( symbolDataHeight,
                                                                  matrixWidth * moduleSize, null ) : fitModules(
                                                                                                                 symbolDataHeight,
                                                                               Math.round( (float) matrixWidth
                                                                                       * moduleSize / 2.0F ),
                                                                                                                 mode );


        symbolWidth = moduleSize * symbolDataWidth;
        symbolHeight = symbolModuleHeight * symbolDataHeight;
        if( width <= 0 )
            width = symbolWidth;
        if( height <= 0 )
            height = symbolHeight;
        final float wFactor = (float) width / symbolWidth;
        final float hFactor = (float) height / symbolHeight;
        // If either side is too small, the side with the smaller factor is set to the symbol size
        // and the other is scaled to keep the request's ratio. For a 25×25 QR_Code in EXPORT mode
        // asked for 1×1, both helpers give 2, the data area is 29×29 with 1-pixel modules, both
        // factors are 1/29, and the else branch yields 29×29 with margins of (29 - 25) / 2 = 2.
        if( !( wFactor >= 1.0F ) || !( hFactor >= 1.0F ) )
            if( wFactor > hFactor ) {
                width = (int) ( ( (float) width * symbolHeight ) / (float) height );
                height = symbolHeight;
            } else {
                height = (int) ( ( (float) height * symbolWidth ) / (float) width );
                width = symbolWidth;
            }

        final int moduleHeightX = matrixHeight * symbolModuleHeight;
        final int marginX = Math.max( ( width - matrixWidth * moduleSize ) / 2, 0 );
        final int marginY = Math.max( ( height - moduleHeightX ) / 2, 0 );
        return new SymbolLayout( width, height, moduleSize, symbolModuleHeight, marginX, marginY );
    }

    private static int getModuleSize( final BarcodeType barcodeType,
                                      final int matrixWidth,
                                      final boolean fixedProportion ) {
        // Without fixed proportion (ICON mode) this returns 0, so no horizontal border is added.
        // Two-dimensional types step from 1 to 2 to 4 at widths 20 and 40; others use one module
        // per 15 matrix columns, at least 1.
        int moduleSize = 0;
        if( fixedProportion ) {
            moduleSize = 1;
            switch( barcodeType ) {
                case QR_Code :
                case AZTEC :
                case DATA_MATRIX :
                    if( matrixWidth < 20 )
                        moduleSize = 1;
                    else
                        if( matrixWidth < 40 )
                            moduleSize = 2;
                        else
                            moduleSize = 4;
                    break;
                default :
                    final int minModules = matrixWidth / 15;
                    if( minModules == 0 )
                        moduleSize = 1;
                    else
                        moduleSize = minModules;
                    break;
            }
        }
        return moduleSize;
    }

    private static int getBorderModules( final BarcodeType barcodeType,
                                         final int matrixHeight,
                                         final boolean fixedProportion ) {
        int borderSize = 0;
        // Only the three two-dimensional types get a vertical border, sized by the same 20 and 40
        // thresholds; all others, and ICON mode, get 0.
        if( fixedProportion )
            switch( barcodeType ) {
                case QR_Code :
                case AZTEC :
                case DATA_MATRIX :
                    if( matrixHeight < 20 )
                        borderSize = 1;
                    else
                        if( matrixHeight < 40 )
                            borderSize = 2;
                        else
                            borderSize = 4;
                    break;
                default :
                    borderSize = 0;
                    break;
            }
        return borderSize;
    }

    /**
     * @return size 能分给每个 tSize 模块的大小, 至少为1; ICON 模式下有余数时加1, 其他模式下余数丢失.
     */
    private static int fitModules( final int tSize, final int size, final RenderMode mode ) {
        // For example, tSize 29 and size 100 give 3, or 4 in ICON mode because of the remainder of
        // 13.
        int moduleSize = size / tSize;
        if( mode == RenderMode.ICON && size % tSize > 0 )
            moduleSize++;
        if( moduleSize == 0 )
            moduleSize = 1;
        return moduleSize;
    }

}
