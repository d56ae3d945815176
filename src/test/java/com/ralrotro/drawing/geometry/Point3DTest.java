/*
 * Checks that copies of a 3D point keep their x, y and z apart from later changes to the original,
 * and that translating or setting the XY point leaves z unchanged.
 */
package com.ralrotro.drawing.geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 3D points: copies are their own, and moves stay in the XY plane.
 */
public class Point3DTest {

    static void assertPoint(double x, double y, double z, Point3D point) {
        assertEquals(x, point.getXCoord(), 0);
        assertEquals(y, point.getYCoord(), 0);
        assertEquals(z, point.getZCoord(), 0);
    }

    @Test
    public void copiesTakeAllThreeCoordinatesAndStayApart() {
        MutablePoint3D original = new MutablePoint3D(new TSConstPoint(1, 2), 3);
        Point3D copy = new Point3D(original);
        MutablePoint3D mutableCopy = new MutablePoint3D(original);
        original.setXY(7, 8);
        original.setZCoord(9);
        // The changes made to original after copying show in neither copy.
        assertPoint(1, 2, 3, copy);
        assertPoint(1, 2, 3, mutableCopy);
    }

    @Test
    public void movesStayInThePlane() {
        MutablePoint3D point = new MutablePoint3D(1, 2, 3);
        point.translate(10, 20);
        assertPoint(11, 22, 3, point);
        // (11 + 5, 22 - 1) = (16, 21), and z stays 3.
        point.translateBySize(new TSConstSize(5, -1));
        assertPoint(16, 21, 3, point);
        point.setPoint(new TSConstPoint(-4, 6));
        assertPoint(-4, 6, 3, point);
    }
}
