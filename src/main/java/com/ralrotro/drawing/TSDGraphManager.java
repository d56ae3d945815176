package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSFoldingManager;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Iterator;

/**
 * The graph manager of a drawing: its graphs are drawing graphs, and it keeps
 * their bounds up to date while bounds updating is enabled.
 */
public class TSDGraphManager extends TSGraphManager {

    private boolean boundsUpdatingEnabled = true;

    private boolean geometryChangeNotified = true;

    private TSBaseEventManager eventManager = new TSBaseEventManager();

    private TSFoldingManager foldingManager;

    private TSHidingManager hidingManager;

    protected TSGraph newGraph() {
        return new TSDGraph();
    }

    /**
     * The type is ignored; every edge is a TSDEdge.
     */
    public TSEdge newEdge(int type) {
        return new TSDEdge();
    }

    public boolean isBoundsUpdatingEnabled() {
        return boundsUpdatingEnabled;
    }

    /**
     * Turns bounds updating on or off; turning it on updates the bounds.
     */
    public void setBoundsUpdatingEnabled(boolean enabled) {
        // Turning updating off changes nothing else. Turning it on brings every graph's bounds up
        // to date, including changes made while it was off.
        boundsUpdatingEnabled = enabled;
        if (enabled) {
            updateBounds();
        }
    }

    /**
     * Updates the bounds of every graph.
     */
    public void updateBounds() {
        Iterator it = graphs().iterator();
        while (it.hasNext()) {
            ((TSDGraph) it.next()).updateBounds();
        }
    }

    public boolean isGeometryChangeNotified() {
        return geometryChangeNotified;
    }

    public void setGeometryChangeNotified(boolean notified) {
        geometryChangeNotified = notified;
    }

    public TSBaseEventManager getEventManager() {
        return eventManager;
    }

    /**
     * Returns the folding manager of this graph manager, made on first use.
     */
    public TSFoldingManager getFoldingManager() {
        // One folding manager per graph manager once it has been asked for.
        if (foldingManager == null) {
            foldingManager = new TSFoldingManager(this);
        }
        return foldingManager;
    }

    /**
     * Returns the hiding manager of this graph manager, made on first use.
     */
    public TSHidingManager getHidingManager() {
        // One hiding manager per graph manager once it has been asked for.
        if (hidingManager == null) {
            hidingManager = new TSHidingManager(this);
        }
        return hidingManager;
    }
}
