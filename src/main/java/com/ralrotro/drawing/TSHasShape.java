package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSShape;

/**
 * A drawing object that has a shape: a node or a connector.
 */
public interface TSHasShape {

    /**
     * Returns the shape, or null if the object has none.
     */
    TSShape getShape();

    /**
     * Both shown implementations store null as given, and getShape then returns null.
     */
    void setShape(TSShape shape);
}
