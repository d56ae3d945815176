package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSObject;
import com.ralrotro.util.TSSystem;

/**
 * This class maintains a clipping point as an offset from the center of
 * a rectangle, scaled by the rectangle's width and height. The x and y
 * offset values are independent of each other. If you scale the
 * bounding rectangle, the clipping point will still remain correct.
 * <p>
 *   The <code>calculated</code> and
 *   <code>upToDate</code> flags are used to specify if the
 *   values have been calculated and are up to date.
 * </p>
 */
public class EdgeClipping extends TSObject {
    /**
     * Offsets are fractions of the rectangle's width and height measured from its center, so 0.5
     * is the right or bottom edge and -0.5 the left or top edge.
     */
    private double xOffset = 0.0;
    private double yOffset = 0.0;

    /**
     * The flag to specify if the
     * values have been calculated.
     */
    private boolean calculated = false;

    /**
     * The flag to specify if the
     * values are up to date.
     */
    private boolean upToDate = false;

    /**
     * Default constructor.
     */
    public EdgeClipping() {
    }

    /**
     * Constructs an own copy.
     */
    public EdgeClipping(EdgeClipping other) {
        xOffset = other.xOffset;
        yOffset = other.yOffset;
        calculated = other.isCalculated();
        upToDate = other.isUpToDate();
    }

    /**
     * Constructs an EdgeClipping from existing values.
     */
    public EdgeClipping(double xOffset, double yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        // Offsets supplied directly are not marked as calculated or up to date.
        calculated = false;
        upToDate = false;
    }


    /**
     * Constructs an EdgeClipping from existing values.
     */
    public EdgeClipping(double xOffset, double yOffset, boolean calculated, boolean upToDate) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.calculated = calculated;
        this.upToDate = upToDate;
    }


    /**
     * Copies an existing EdgeClipping object.
     *
     * @param other a source object to copy.
     */
    public void copy(Object other) {
        // The base state is always copied; the offsets and flags are copied only when the source
        // is an EdgeClipping, otherwise they stay unchanged.
        super.copy(other);
        if (other instanceof EdgeClipping) {
            EdgeClipping otherECP = (EdgeClipping) other;
            xOffset = otherECP.xOffset;
            yOffset = otherECP.yOffset;
            calculated = otherECP.calculated;
            upToDate = otherECP.upToDate;
        }
    }


    /**
     * Returns the x offset value.
     */
    public double getXOffset() {
        return xOffset;
    }


    /**
     * Sets the x offset value.
     *
     * @param xOffset a x value to set.
     */
    public void setXOffset(double xOffset) {
        this.xOffset = xOffset;
    }


    /**
     * Returns the y offset value.
     */
    public double getYOffset() {
        return yOffset;
    }


    /**
     * Sets the y offset value.
     *
     * @param yOffset a y value to set.
     */
    public void setYOffset(double yOffset) {
        this.yOffset = yOffset;
    }


    /**
     * Sets the x and y offset values.
     *
     * @param xOffset a x offset value to set.
     * @param yOffset a y offset value to set.
     */
    public void setOffset(double xOffset, double yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }


    /**
     * Given a point in absolute location and a rectangle, sets the offset
     * values relative to the rectangle's center and size. A zero width or
     * height gives a zero offset in that direction.
     *
     * @param point a point to a set new coordinates.
     * @param rect  a rectangle for a new point.
     */
    public void setOffsetFromPoint(TSConstPoint point, TSConstRect rect) {
        TSSystem.tsAssert(rect != null);
        TSSystem.tsAssert(point != null);

        // If either argument is null, the offsets keep their previous values. The calculated and
        // up-to-date flags are never changed here.
        if (rect != null && point != null) {
            // Example: center (10, 20), width 40, height 10 and point (30, 15) give dX = 20, dY =
            // -5, so the offsets are 0.5 and -0.5.
            double dX = point.getX() - rect.getCenterX();
            double dY = point.getY() - rect.getCenterY();

            // Guards the division; a zero width maps the point onto the center line instead of
            // producing an infinite or NaN offset.
            if (rect.getWidth() != 0.0) {
                setXOffset(dX / rect.getWidth());
            } else {
                setXOffset(0.0);
            }

            if (rect.getHeight() != 0.0) {
                setYOffset(dY / rect.getHeight());
            } else {
                setYOffset(0.0);
            }
        }
    }


    /**
     * Given a rectangle, returns the point to which the offset points.
     *
     * @param rect a rectangle for an associated point.
     */
    public TSConstPoint getPointInRect(TSConstRect rect) {
        TSSystem.tsAssert(rect != null);
        TSConstPoint pointInRect = null;
        if (rect != null) {
            // This is the inverse of setOffsetFromPoint: with the example above, 10 + 0.5 * 40 =
            // 30 and 20 - 0.5 * 10 = 15. For a zero-size dimension it returns the center
            // coordinate.
            pointInRect = new TSConstPoint(rect.getCenterX() + xOffset * rect.getWidth(),
                    rect.getCenterY() + yOffset * rect.getHeight());
        }
        // Null when rect is null.
        return pointInRect;
    }


    /**
     * Given a rectangle, calculates the point to which the offset points.
     *
     * @param rect  a rectangle for an associated point.
     * @param point a point to set.
     */
    public void computePointInRect(TSConstRect rect, TSPoint point) {
        TSSystem.tsAssert((rect != null) && (point != null));
        // Writes into the caller's point instead of allocating one; nothing is written if either
        // argument is null.
        if ((rect != null) && (point != null)) {
            point.setLocation(
                    rect.getCenterX() + xOffset * rect.getWidth(),
                    rect.getCenterY() + yOffset * rect.getHeight());
        }
    }


    /**
     * Returns value which indicates if the
     * values have been calculated.
     *
     * @return a value which indicates if the
     * values have been calculated.
     */
    public boolean isCalculated() {
        return calculated;
    }

    /**
     * Sets value which indicates if the
     * values have been calculated.
     *
     * @param calculated      a value which indicates if the
     *                        values have been calculated.
     */
    public void setCalculated(boolean calculated) {
        this.calculated = calculated;
    }

    /**
     * Returns value which indicates if the
     * values are up to date.
     *
     * @return a value which indicates if the
     * values are up to date.
     */
    public boolean isUpToDate() {
        return upToDate;
    }

    /**
     * Sets value which indicates if the
     * values are up to date.
     *
     * @param upToDate      a value which indicates if the
     *                      values are up to date.
     */
    public void setUpToDate(boolean upToDate) {
        this.upToDate = upToDate;
    }


    /**
     * Returns all attributes as a string.
     */
    protected String getAttributeString() {
        return new StringBuffer()
                .append("\txOffset = ").append(getXOffset()).append(TSSystem.eol)
                .append("\tyOffset = ").append(getYOffset()).append(TSSystem.eol)
                .append("\tcalculated = ").append(isCalculated()).append(TSSystem.eol)
                .append("\tupToDate = ").append(isUpToDate()).append(TSSystem.eol).toString();
    }
}
