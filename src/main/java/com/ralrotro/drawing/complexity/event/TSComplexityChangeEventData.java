package com.ralrotro.drawing.complexity.event;

import com.ralrotro.graph.TSGraphObject;

/**
 * What a complexity change event is about: the object that changed, and the
 * graphs it left and joined, where known.
 */
public class TSComplexityChangeEventData {

    private TSGraphObject object;
    /**
     * Either owner may be null when it is not known.
     */
    private TSGraphObject oldOwner;
    private TSGraphObject newOwner;

    /**
     * The values are stored as given and never changed afterwards.
     */
    public TSComplexityChangeEventData(TSGraphObject object, TSGraphObject oldOwner, TSGraphObject newOwner) {
        this.object = object;
        this.oldOwner = oldOwner;
        this.newOwner = newOwner;
    }

    public TSGraphObject getObject() {
        return object;
    }

    public TSGraphObject getOldOwner() {
        return oldOwner;
    }

    public TSGraphObject getNewOwner() {
        return newOwner;
    }
}
