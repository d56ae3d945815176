package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstSize;

/**
 * A drawing object with a rectangular extent: a node, a connector or a label.
 */
public interface TSSolidGeometricObject {

    /**
     * Returns the width and height of the object's rectangular extent.
     */
    TSConstSize getLocalSize();

    void setLocalSize(TSConstSize size);
}
