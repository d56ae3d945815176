package com.ralrotro.graph.xml;

import com.ralrotro.util.xml.TSXMLWriter;

/**
 * The writer of a graph; its parent is the graph manager's writer.
 */
public class TSGraphXMLWriter extends TSXMLWriter {

    public TSGraphXMLWriter(TSXMLWriter parent) {
        // Only hands the parent writer on; this class keeps no state.
        super(parent);
    }
}
