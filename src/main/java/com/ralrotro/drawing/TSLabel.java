package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;

/**
 * The base of labels; a label is owned by the object it labels.
 */
public abstract class TSLabel extends TSGraphObject implements TSSolidGeometricObject {

    private boolean visible = true;

    private TSSize size = new TSSize(0, 0);

    /**
     * Gives the label to its owner.
     */
    void attach(TSGraphObject owner) {
        // Set by the insert method of a node, edge or connector before the label joins that
        // object's list.
        this.owner = owner;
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
        // Makes a new size each time, so a size returned earlier is never changed here.
        size = new TSSize(width, height);
    }
}
