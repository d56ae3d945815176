package com.ralrotro.graph.xml;

import com.ralrotro.util.xml.TSXMLWriter;

/**
 * The writer of an edge; its parent is the graph's writer.
 */
public class TSEdgeXMLWriter extends TSXMLWriter {

    public TSEdgeXMLWriter(TSXMLWriter parent) {
        // Only hands the parent writer on; this class keeps no state.
        super(parent);
    }
}
