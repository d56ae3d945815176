package com.ralrotro.drawing.geometry;

/**
 * The transform that places a nested graph in the graph of its parent: a
 * move by an offset.
 */
public class TSExpTransform {

    private double offsetX;
    private double offsetY;

    /**
     * Makes this transform equal to the given one.
     */
    public void copy(TSExpTransform transform) {
        // Copies both offsets, so this transform then moves points exactly as the given one does.
        offsetX = transform.offsetX;
        offsetY = transform.offsetY;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Writes the transformed point into <code>result</code>, which may be the
     * given point itself.
     */
    public void transformPoint(TSConstPoint point, TSPoint result) {
        // Both coordinates are read before anything is written, so result may alias point. For
        // example, (3, 4) with offset (10, -2) becomes (13, 2).
        result.setLocation(point.getX() + offsetX, point.getY() + offsetY);
    }
}
