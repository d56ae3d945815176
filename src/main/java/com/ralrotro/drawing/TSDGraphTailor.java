/*
 * Holds a left, right, bottom and top margin, as set now and as they were originally. The eight
 * values are independent doubles with plain getters and setters. Setting a current margin leaves
 * its original value unchanged, so callers set each value themselves.
 */
package com.ralrotro.drawing;

/**
 * The margins a layout keeps around a graph, as set now and as they were
 * originally.
 */
public class TSDGraphTailor {

    /**
     * The current margins are all 0.0 until set.
     */
    private double leftMargin;
    private double rightMargin;
    private double bottomMargin;
    private double topMargin;
    /**
     * The original margins also start at 0.0, and no setter of a current margin touches them.
     */
    private double originalLeftMargin;
    private double originalRightMargin;
    private double originalBottomMargin;
    private double originalTopMargin;

    public double getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(double margin) {
        leftMargin = margin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(double margin) {
        rightMargin = margin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(double margin) {
        bottomMargin = margin;
    }

    public double getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(double margin) {
        topMargin = margin;
    }

    public double getOriginalLeftMargin() {
        return originalLeftMargin;
    }

    public void setOriginalLeftMargin(double margin) {
        originalLeftMargin = margin;
    }

    public double getOriginalRightMargin() {
        return originalRightMargin;
    }

    public void setOriginalRightMargin(double margin) {
        originalRightMargin = margin;
    }

    public double getOriginalBottomMargin() {
        return originalBottomMargin;
    }

    public void setOriginalBottomMargin(double margin) {
        originalBottomMargin = margin;
    }

    public double getOriginalTopMargin() {
        return originalTopMargin;
    }

    public void setOriginalTopMargin(double margin) {
        originalTopMargin = margin;
    }
}
