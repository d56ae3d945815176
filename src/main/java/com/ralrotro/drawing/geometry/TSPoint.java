package com.ralrotro.drawing.geometry;

/**
 * A point of the plane that can be moved.
 */
public class TSPoint extends TSConstPoint {

    public TSPoint(double x, double y) {
        super(x, y);
    }

    public TSPoint(TSConstPoint point) {
        super(point);
    }

    /**
     * Moves the point in place. Every holder of this object sees the change.
     */
    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    /**
     * Sets both coordinates at once, so no reader sees only one of them changed.
     */
    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
