/*
 * Holds an x and y reached through getters, compared by exact coordinate value and hashed from
 * both; TSPoint adds setters that write the protected fields, and TSConstRect builds its hash from
 * two of these points.
 */
package com.ralrotro.drawing.geometry;

import java.io.Serializable;

/**
 * A point of the plane that cannot be changed.
 */
public class TSConstPoint implements Serializable {

    protected double x;
    protected double y;

    public TSConstPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public TSConstPoint(TSConstPoint point) {
        this(point.getX(), point.getY());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Points are equal when both coordinates are.
     */
    public boolean equals(Object o) {
        return o instanceof TSConstPoint
            && ((TSConstPoint) o).x == x && ((TSConstPoint) o).y == y;
    }

    public int hashCode() {
        // Only y's hash is multiplied by 31 before the XOR, so (1, 2) and (2, 1) usually hash
        // apart.
        return new Double(x).hashCode() ^ 31 * new Double(y).hashCode();
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
