/*
 * Holds a width and a height compared by exact value and hashed from both; TSSize and label
 * offsets build on it.
 */
package com.ralrotro.drawing.geometry;

import java.io.Serializable;

/**
 * A width and a height that cannot be changed.
 */
public class TSConstSize implements Serializable {

    protected double width;
    protected double height;

    public TSConstSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public boolean equals(Object o) {
        return o instanceof TSConstSize
            && ((TSConstSize) o).width == width && ((TSConstSize) o).height == height;
    }

    public int hashCode() {
        // Only the height's hash is multiplied by 31 before the XOR, so a 2 by 3 and a 3 by 2 size
        // usually hash apart.
        return new Double(width).hashCode() ^ 31 * new Double(height).hashCode();
    }
}
