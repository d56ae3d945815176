package com.ralrotro.drawing.geometry;

/**
 * A width and a height.
 */
public class TSSize extends TSConstSize {

    /**
     * Sizes of this class and of TSConstSize compare equal when their values match.
     */
    public TSSize(double width, double height) {
        super(width, height);
    }
}
