package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSShape;

/**
 * What an expanded node was before it was expanded: its size, its original
 * size and its shape, which collapsing restores.
 */
public class TSExpandedNodeExtension {

    /**
     * The three values that collapse() writes back onto the node.
     */
    private TSConstSize preExpandSize;
    private TSConstSize preExpandOriginalSize;
    private TSShape preExpandShape;

    /**
     * Package-private, so extensions are made only by expand() in this package.
     */
    TSExpandedNodeExtension(TSConstSize size, TSConstSize originalSize, TSShape shape) {
        preExpandSize = size;
        preExpandOriginalSize = originalSize;
        preExpandShape = shape;
    }

    public TSConstSize getPreExpandSize() {
        return preExpandSize;
    }

    /**
     * Changing this while the node is expanded changes the size that collapsing restores.
     */
    public void setPreExpandSize(TSConstSize size) {
        preExpandSize = size;
    }

    public TSConstSize getPreExpandOriginalSize() {
        return preExpandOriginalSize;
    }

    public void setPreExpandOriginalSize(TSConstSize size) {
        preExpandOriginalSize = size;
    }

    public TSShape getPreExpandShape() {
        return preExpandShape;
    }
}
