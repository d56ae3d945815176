package com.ralrotro.drawing.geometry;

/**
 * A rectangle that can be changed.
 */
public class TSRect extends TSConstRect {

    public TSRect(double left, double top, double right, double bottom) {
        super(left, top, right, bottom);
    }

    public TSRect(TSConstRect rect) {
        super(rect);
    }

    public void setBounds(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Grows this rectangle to hold the given one too.
     */
    public void merge(TSConstRect rect) {
        // Never shrinks the rectangle. For example, [0, 0, 10, 10] merged with [5, -5, 20, 8]
        // gives [0, -5, 20, 10].
        setBounds(Math.min(left, rect.left), Math.min(top, rect.top),
            Math.max(right, rect.right), Math.max(bottom, rect.bottom));
    }
}
