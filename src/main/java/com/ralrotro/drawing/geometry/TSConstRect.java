/*
 * Stores the four sides as given and derives width, height and center from them on each call;
 * TSRect adds setters and merging on the protected fields, and the drawing writer uses such a
 * rectangle as its default shape.
 */
package com.ralrotro.drawing.geometry;

/**
 * A rectangle that cannot be changed, given by its left, top, right and
 * bottom sides; y grows downwards, so top is not above bottom in value.
 */
public class TSConstRect extends TSShape {

    protected double left;
    protected double top;
    protected double right;
    protected double bottom;

    public TSConstRect(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public TSConstRect(TSConstRect rect) {
        this(rect.left, rect.top, rect.right, rect.bottom);
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getRight() {
        return right;
    }

    public double getBottom() {
        return bottom;
    }

    public double getWidth() {
        // No ordering of the sides is checked, so a rectangle made with right less than left
        // reports a negative width.
        return right - left;
    }

    public double getHeight() {
        return bottom - top;
    }

    public double getCenterX() {
        // For the sides (-50, -50, 50, 50) this gives (-50 + 50) / 2 = 0, the center of the
        // rectangle.
        return (left + right) / 2;
    }

    public double getCenterY() {
        return (top + bottom) / 2;
    }

    public TSConstPoint getCenter() {
        return new TSConstPoint(getCenterX(), getCenterY());
    }

    public boolean equals(Object o) {
        if (!(o instanceof TSConstRect)) {
            return false;
        }
        TSConstRect r = (TSConstRect) o;
        return r.left == left && r.top == top && r.right == right && r.bottom == bottom;
    }

    public int hashCode() {
        // The right-bottom corner's hash is multiplied by 17, so swapping the two corners usually
        // changes the hash.
        return new TSConstPoint(left, top).hashCode() ^ 17 * new TSConstPoint(right, bottom).hashCode();
    }

    public String toString() {
        return "[" + left + ", " + top + ", " + right + ", " + bottom + "]";
    }
}
