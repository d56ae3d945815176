package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.xml.TSGraphManagerXMLWriter;
import com.ralrotro.util.xml.TSXMLWriter;

/**
 * The writer of a drawing's graph manager.
 */
public class TSDGraphManagerXMLWriter extends TSGraphManagerXMLWriter {

    /**
     * The shape written for an object whose shape is not one of the drawing
     * shapes: the rectangle of its bounds, in percent from its center.
     */
    public static final TSShape RECTANGULAR_SHAPE = new TSRect(-50, -50, 50, 50);

    public TSDGraphManagerXMLWriter(TSXMLWriter parent) {
        super(parent);
    }
}
