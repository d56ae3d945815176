package com.ralrotro.drawing.complexity.event;

import java.util.EventObject;

/**
 * Fired when hiding, nesting or folding changes a drawing. The type tells the
 * change, such as 4 for a node folded and 8 for an edge folded; the source is
 * the event's data.
 */
public class TSComplexityChangeEvent extends EventObject {

    /**
     * A bit-like code such as 4 or 8. It is kept as a long.
     */
    private long type;

    public TSComplexityChangeEvent(long type, TSComplexityChangeEventData data) {
        // The data becomes the event source. EventObject throws IllegalArgumentException on null,
        // so data must not be null.
        super(data);
        this.type = type;
    }

    public long getType() {
        return type;
    }

    public TSComplexityChangeEventData getData() {
        // The cast always holds, because the constructor only accepts this type as the source.
        return (TSComplexityChangeEventData) getSource();
    }
}
