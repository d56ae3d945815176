/*
 * Checks how EdgeClipping turns a point into offsets, which are fractions of a rectangle's width
 * and height measured from its center, and turns offsets back into a point, including for
 * rectangles whose width or height is zero.
 */
package com.ralrotro.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;

import org.junit.Test;

/**
 * Edge clipping offsets: fractions of a rectangle's size from its center.
 */
public class EdgeClippingTest {

    @Test
    public void offsetFromPointAndBack() {
        // Center (10, 20), width 40, height 10.
        TSConstRect rect = new TSConstRect(-10, 15, 30, 25);
        EdgeClipping clipping = new EdgeClipping(0, 0, true, false);
        // (30 - 10) / 40 = 0.5 across and (15 - 20) / 10 = -0.5 up.
        clipping.setOffsetFromPoint(new TSConstPoint(30, 15), rect);
        assertEquals(0.5, clipping.getXOffset(), 0);
        assertEquals(-0.5, clipping.getYOffset(), 0);
        // The flags are left alone.
        assertTrue(clipping.isCalculated());
        assertFalse(clipping.isUpToDate());

        clipping.setOffset(-0.25, 0.1);
        // 10 + -0.25 * 40 = 0 and 20 + 0.1 * 10 = 21.
        assertEquals(new TSConstPoint(0, 21), clipping.getPointInRect(rect));
        TSPoint point = new TSPoint(7, 7);
        // The point passed in is overwritten, so its starting (7, 7) must not show in the result.
        clipping.computePointInRect(rect, point);
        assertEquals(new TSConstPoint(0, 21), point);
        // The offsets stay right when the rectangle is scaled about its center.
        assertEquals(new TSConstPoint(-10, 22), clipping.getPointInRect(new TSConstRect(-30, 10, 50, 30)));
    }

    @Test
    public void zeroSizeRectGivesZeroOffsetAndItsCenter() {
        EdgeClipping clipping = new EdgeClipping(0.3, 0.3);
        // Zero width, height 10.
        TSConstRect line = new TSConstRect(5, 0, 5, 10);
        // The zero width gives an x offset of 0, replacing the 0.3 from the constructor; y is (10
        // - 5) / 10 = 0.5, with the center's y at 5.
        clipping.setOffsetFromPoint(new TSConstPoint(9, 10), line);
        assertEquals(0, clipping.getXOffset(), 0);
        assertEquals(0.5, clipping.getYOffset(), 0);

        TSConstRect dot = new TSConstRect(5, 5, 5, 5);
        clipping.setOffsetFromPoint(new TSConstPoint(9, 1), dot);
        assertEquals(0, clipping.getXOffset(), 0);
        assertEquals(0, clipping.getYOffset(), 0);
        clipping.setOffset(0.5, -0.5);
        // With both sizes zero, any offset maps to the center.
        assertEquals(new TSConstPoint(5, 5), clipping.getPointInRect(dot));
    }
}
