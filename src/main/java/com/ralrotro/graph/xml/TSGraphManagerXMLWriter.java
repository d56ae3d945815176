package com.ralrotro.graph.xml;

import com.ralrotro.util.xml.TSXMLWriter;

/**
 * The writer of a graph manager.
 */
public class TSGraphManagerXMLWriter extends TSXMLWriter {

    public TSGraphManagerXMLWriter(TSXMLWriter parent) {
        // Only hands the parent writer on; this class keeps no state.
        super(parent);
    }
}
