package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.LinkedNodeList;

import java.util.Iterator;
import java.util.List;

/**
 * A node of a drawing: its bounds, original size and shape, its connectors
 * and labels. A node with a child graph can be expanded to show it, and a
 * folder node holds nodes folded into it.
 */
public class TSDNode extends TSNode implements TSHasShape, TSSolidGeometricObject {

    private boolean visible = true;
    private boolean folderNode;
    /**
     * Bounds start as an empty rect at the origin, and the original size starts at 0 by 0.
     */
    private TSRect bounds = new TSRect(0, 0, 0, 0);
    private double originalWidth;
    private double originalHeight;
    private TSShape shape;
    private List connectors = new LinkedNodeList();
    private List labels = new LinkedNodeList();

    /**
     * The link to the child graph, made with the child graph.
     */
    private TSDChildGraphForestEdge childGraphForestEdge;

    protected TSDNode() {
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public TSConstRect getLocalBounds() {
        return bounds;
    }

    /**
     * Sets the bounds without updating the bounds of the owner graph.
     */
    public void setLocalBoundsInternal(double left, double top, double right, double bottom) {
        // A new rect each time, so bounds returned earlier are never changed by this class.
        bounds = new TSRect(left, top, right, bottom);
    }

    public TSConstPoint getLocalCenter() {
        return bounds.getCenter();
    }

    /**
     * Moves the node so that its center is at the given point.
     */
    public void setLocalCenter(TSConstPoint center) {
        // Keeps the size. Example: bounds (0, 0, 40, 20) centered at (100, 100) become (80, 90,
        // 120, 110).
        place(center.getX(), center.getY(), bounds.getWidth(), bounds.getHeight());
        updateOwnerBounds();
    }

    public TSConstSize getLocalSize() {
        return new TSSize(bounds.getWidth(), bounds.getHeight());
    }

    /**
     * Resizes the node around its center.
     */
    public void setLocalSize(TSConstSize size) {
        setLocalSizeInternal(size);
        updateOwnerBounds();
    }

    /**
     * Resizes the node around its center without updating the bounds of the
     * owner graph.
     */
    public void setLocalSizeInternal(TSConstSize size) {
        // Keeps the center. Example: bounds (0, 0, 40, 20) resized to 10 by 10 become (15, 5, 25,
        // 15).
        place(bounds.getCenterX(), bounds.getCenterY(), size.getWidth(), size.getHeight());
    }

    /**
     * Sets the bounds to the given size around the given center.
     */
    private void place(double x, double y, double width, double height) {
        setLocalBoundsInternal(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
    }

    private void updateOwnerBounds() {
        // A node whose owner is not a TSDGraph, including one with no owner, updates nothing.
        if (getOwner() instanceof TSDGraph && ((TSDGraph) getOwner()).isBoundsUpdatingEnabled()) {
            ((TSDGraph) getOwner()).updateBounds();
        }
    }

    public double getLocalOriginalWidth() {
        return originalWidth;
    }

    public void setLocalOriginalWidth(double width) {
        originalWidth = width;
    }

    public double getLocalOriginalHeight() {
        return originalHeight;
    }

    public void setLocalOriginalHeight(double height) {
        originalHeight = height;
    }

    public boolean isFolderNode() {
        return folderNode;
    }

    public void setFolderNode(boolean folderNode) {
        this.folderNode = folderNode;
    }

    public TSShape getShape() {
        return shape;
    }

    public void setShape(TSShape shape) {
        this.shape = shape;
    }

    /**
     * Creates a connector for this node; it is not inserted yet.
     */
    public TSConnector newConnector() {
        return new TSConnector();
    }

    public void insert(TSConnector connector) {
        connector.attach(this);
        connectors.add(connector);
    }

    /**
     * Removes the connector from this node; no edge stays attached to it.
     */
    public void discard(TSConnector connector) {
        // Walks a list built from connector.edges, because clearing a connector below removes the
        // edge from connector.edges during the loop.
        Iterator it = new LinkedNodeList(connector.edges).iterator();

        while (it.hasNext()) {
            TSDEdge edge = (TSDEdge) it.next();
            // Both ends are checked, so an edge with both ends on this connector has both cleared.
            if (edge.getSourceConnector() == connector) {
                edge.setSourceConnector(null);
            }
            if (edge.getTargetConnector() == connector) {
                edge.setTargetConnector(null);
            }
        }
        connectors.remove(connector);
        // Once detached, the connector's center falls back to its constant offset.
        connector.attach(null);
    }

    public List connectors() {
        return connectors;
    }

    /**
     * Creates a label for this node; it is not inserted yet.
     */
    public TSNodeLabel newLabel() {
        return new TSNodeLabel();
    }

    public void insert(TSNodeLabel label) {
        label.attach(this);
        labels.add(label);
    }

    public List labels() {
        return labels;
    }

    /**
     * Sets the child graph and makes its link to this node.
     */
    public void setChildGraph(TSGraph graph) {
        super.setChildGraph(graph);
        // Any graph, even the same one, gets a new link, which has its own expanded state. A null
        // graph drops the link, and the node is then not expanded.
        childGraphForestEdge = graph == null ? null : new TSDChildGraphForestEdge();
    }

    /**
     * Returns the link to the child graph, or null if there is none.
     */
    public TSDChildGraphForestEdge getChildGraphForestEdge() {
        return childGraphForestEdge;
    }

    /**
     * Whether the node is expanded to show its child graph.
     */
    public boolean isExpanded() {
        // A node without a child graph is never expanded.
        return expandedNodeExtension() != null;
    }

    /**
     * Returns what the node was before it was expanded, or null if it is not
     * expanded.
     */
    public TSExpandedNodeExtension expandedNodeExtension() {
        return childGraphForestEdge == null ? null : childGraphForestEdge.getExpandedNodeExtension();
    }
}
