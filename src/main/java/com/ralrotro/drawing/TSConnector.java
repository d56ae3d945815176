package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.LinkedNodeList;

import java.util.List;

/**
 * A point of a node where edges attach. Its center is offset from the node's
 * center by a proportional offset, a fraction of the node's size, plus a
 * constant offset.
 */
public class TSConnector extends TSGraphObject implements TSHasShape, TSSolidGeometricObject {

    private boolean visible = true;
    private TSSize size = new TSSize(0, 0);
    private double constantXOffset;
    private double constantYOffset;
    private double proportionalXOffset;
    private double proportionalYOffset;
    private TSShape shape;
    private List labels = new LinkedNodeList();

    /**
     * The edges attached to this connector, kept by the edges.
     */
    List edges = new LinkedNodeList();

    /**
     * Gives the connector to its node, or takes it away with null.
     */
    void attach(TSDNode node) {
        // A null node leaves the connector with no owner, and getLocalCenter then uses only the
        // constant offset.
        owner = node;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public TSConstSize getLocalSize() {
        return size;
    }

    public void setLocalSize(TSConstSize size) {
        setLocalSize(size.getWidth(), size.getHeight());
    }

    public void setLocalSize(double width, double height) {
        // Makes a new size each time, so a size returned earlier by getLocalSize is never changed
        // here.
        size = new TSSize(width, height);
    }

    public double getLocalWidth() {
        return size.getWidth();
    }

    public double getLocalHeight() {
        return size.getHeight();
    }

    public void setLocalConstantXOffset(double offset) {
        constantXOffset = offset;
    }

    public void setLocalConstantYOffset(double offset) {
        constantYOffset = offset;
    }

    public void setProportionalXOffset(double offset) {
        proportionalXOffset = offset;
    }

    public void setProportionalYOffset(double offset) {
        proportionalYOffset = offset;
    }

    /**
     * Returns the center of the connector on its node; a connector without a
     * node sits at its constant offset.
     */
    public TSConstPoint getLocalCenter() {
        // Example: node bounds centered at (100, 50), 40 wide and 20 high, proportional offsets
        // 0.5 and -0.5, constant offsets 2 and 0 give (2 + 100 + 20, 50 - 10) = (122, 40). A
        // proportional 0.5 puts the connector on the node's right side.
        double x = constantXOffset;
        double y = constantYOffset;

        if (getOwner() != null) {
            // The cast holds because attach only ever takes a TSDNode.
            TSConstRect bounds = ((TSDNode) getOwner()).getLocalBounds();
            x += bounds.getCenterX() + proportionalXOffset * bounds.getWidth();
            y += bounds.getCenterY() + proportionalYOffset * bounds.getHeight();
        }

        return new TSConstPoint(x, y);
    }

    public TSShape getShape() {
        return shape;
    }

    public void setShape(TSShape shape) {
        this.shape = shape;
    }

    /**
     * Creates a label for this connector; it is not inserted yet.
     */
    public TSConnectorLabel newLabel() {
        // The label has no owner until it is inserted.
        return new TSConnectorLabel();
    }

    public void insert(TSConnectorLabel label) {
        // The owner is set before the label joins the list.
        label.attach(this);
        labels.add(label);
    }

    public List labels() {
        return labels;
    }
}
