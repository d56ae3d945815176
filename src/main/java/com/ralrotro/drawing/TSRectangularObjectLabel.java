package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;

/**
 * A label of a rectangular object. Its center is offset from the object's
 * center by a proportional offset, a fraction of the object's size, plus a
 * constant offset.
 */
public abstract class TSRectangularObjectLabel extends TSLabel {

    /**
     * Proportional offsets are fractions of the object's size. Constant offsets are absolute
     * distances added to them.
     */
    private double proportionalOffsetX;
    private double proportionalOffsetY;
    private double constantOffsetX;
    private double constantOffsetY;

    /**
     * All four parts are replaced together. No value is checked, so negative and zero offsets are
     * kept as given.
     */
    public void setLocalOffset(double proportionalX, double proportionalY, double constantX, double constantY) {
        proportionalOffsetX = proportionalX;
        proportionalOffsetY = proportionalY;
        constantOffsetX = constantX;
        constantOffsetY = constantY;
    }

    public double getProportionalOffsetX() {
        return proportionalOffsetX;
    }

    public double getProportionalOffsetY() {
        return proportionalOffsetY;
    }

    public double getConstantOffsetX() {
        return constantOffsetX;
    }

    public double getConstantOffsetY() {
        return constantOffsetY;
    }

    /**
     * A new point on every call, so changing the result does not move the label.
     */
    public TSConstPoint getProportionalOffset() {
        return new TSConstPoint(proportionalOffsetX, proportionalOffsetY);
    }

    /**
     * Returns the constant offset, its x as width and its y as height.
     */
    public TSConstSize getConstantOffset() {
        // Packed as a size only to carry two numbers. Width and height may be negative here.
        return new TSConstSize(constantOffsetX, constantOffsetY);
    }
}
