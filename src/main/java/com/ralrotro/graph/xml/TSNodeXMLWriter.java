package com.ralrotro.graph.xml;

import com.ralrotro.util.xml.TSXMLWriter;

/**
 * The writer of a node; its parent is the graph's writer.
 */
public class TSNodeXMLWriter extends TSXMLWriter {

    public TSNodeXMLWriter(TSXMLWriter parent) {
        // Only hands the parent writer on; this class keeps no state.
        super(parent);
    }
}
