package com.ralrotro.drawing.geometry;

import java.io.Serializable;

/**
 * The base of shapes: the outlines of nodes and connectors, and rectangles.
 */
public abstract class TSShape implements Cloneable, Serializable {

    /**
     * Returns a copy of this shape.
     */
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so object fields are shared with the copy.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            // Cannot happen, since this class implements Cloneable. It is reported as an
            // InternalError.
            throw new InternalError(e.toString());
        }
    }
}
