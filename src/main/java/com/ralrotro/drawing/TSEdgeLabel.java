package com.ralrotro.drawing;

/**
 * A label of an edge, placed at a distance along the edge from its source,
 * and offset from that point.
 */
public class TSEdgeLabel extends TSLabel {

    private double offsetX;
    private double offsetY;
    /**
     * Distance and offsets start at zero; no range is checked.
     */
    private double distanceFromSource;

    public void setLocalOffset(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    public double getLocalOffsetX() {
        return offsetX;
    }

    public double getLocalOffsetY() {
        return offsetY;
    }

    public double getDistanceFromSource() {
        return distanceFromSource;
    }

    public void setDistanceFromSource(double distance) {
        distanceFromSource = distance;
    }
}
