package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.List;
import java.util.Vector;

/**
 * A polygon given by its points, in percent of the object's size from its
 * center. The default polygon is the rectangle of the bounds.
 */
public class TSPolygonShape extends TSAbstractShape {

    /**
     * The list of TSConstPoint objects. Order matters: each point is joined to the next, and the
     * last to the first.
     */
    private Vector points = new Vector();

    public TSPolygonShape() {
        // These are the corners of the bounds: top-left, top-right, bottom-right, bottom-left,
        // with y growing downwards.
        points.add(new TSConstPoint(-50, -50));
        points.add(new TSConstPoint(50, -50));
        points.add(new TSConstPoint(50, 50));
        points.add(new TSConstPoint(-50, 50));
    }

    public TSPolygonShape(List points) {
        // Copies the elements, so later changes to the given list do not reach this shape. The
        // points themselves are shared.
        this.points.addAll(points);
    }

    /**
     * Returns the points, each a TSConstPoint.
     */
    public List points() {
        // Returns the live vector, so changes made through it change this shape.
        return points;
    }

    public Object clone() {
        TSPolygonShape shape = (TSPolygonShape) super.clone();
        // Gives the copy its own vector. Without it, changes to one shape's points would show in
        // the other.
        shape.points = new Vector(points);
        return shape;
    }
}
