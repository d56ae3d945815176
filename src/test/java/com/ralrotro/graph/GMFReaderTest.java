/*
 * Tests GMFReader by reading GMF text, from samples on the classpath or from strings, into a
 * TSGraph or TSGraphManager, then checking node and edge texts, urls, nesting and intergraph
 * edges. Recorder overrides newIOException so each message passed through it is appended with a
 * ";" after it, and a test can assert the whole chain of errors a failed read produced. The
 * failure helper prefixes a fixed header and requires the read to throw. Topology strings are
 * built by RootedGraphTest.topology.
 */
package com.ralrotro.graph;

import static com.ralrotro.graph.RootedGraphTest.topology;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import org.junit.Test;

public class GMFReaderTest {

    /** A reader that records the message of every error it makes. */
    static class Recorder extends GMFReader {
        /**
         * Starts empty, so a read that raises no error leaves "", and two errors give "A;B;".
         */
        String messages = "";

        Recorder(Reader reader) {
            super(reader);
        }

        public IOException newIOException(String message) {
            messages += message + ";";
            // Still delegates, so the exception thrown is the one the base reader would make; the
            // override only observes it.
            return super.newIOException(message);
        }
    }

    private static Recorder sample(String name) {
        // Sample names resolve under /gmf/ on the test classpath.
        return new Recorder(new BufferedReader(new InputStreamReader(
                GMFReaderTest.class.getResourceAsStream("/gmf/" + name))));
    }

    /** Reads the text into the graph manager or graph, which must fail; returns the messages. */
    private static String failure(String gmf, Object into) {
        // The header is prepended so the body under test is reached; the expected messages in the
        // edge test contain no version error, so 4.1 passes the header check.
        Recorder reader = new Recorder(new StringReader("version 4.1 creator t " + gmf));
        try {
            // Dispatch is on the runtime type: anything that is not a TSGraph is cast to
            // TSGraphManager, so another type throws ClassCastException instead of failing the
            // assertion.
            if (into instanceof TSGraph) {
                reader.readGraph((TSGraph) into, true);
            } else {
                reader.readGraphManager((TSGraphManager) into, true);
            }
            fail("read " + gmf);
        } catch (IOException e) {
            // Whatever the inner error, the exception that escapes carries this generic message;
            // the specific cause shows only in the recorded messages.
            assertEquals("Unable to Read GraphManager", e.getMessage());
        }
        return reader.messages;
    }

    @Test
    public void readsOneGraph() throws IOException {
        TSGraph graph = new TSGraph();
        sample("graph.gmf").readGraph(graph, true);
        assertEquals("solo", graph.getText());
        // Node texts are concatenated, so "anull" is a node with text a and one whose getText is
        // null; the single connected edge runs from a to that node, and no edge is disconnected.
        assertEquals("anull | anull |", topology(graph));
    }

    @Test
    public void readsGraphManagerWithIntergraphEdgeAndChildGraph() throws IOException {
        TSGraphManager manager = new TSGraphManager();
        Recorder reader = sample("graphs.gmf");
        reader.readGraphManager(manager, true);
        // An empty record shows that no error was even constructed on the way, not merely that
        // none escaped.
        assertEquals("", reader.messages);

        assertEquals("manager", manager.getText());
        assertEquals(2, manager.graphs().size());
        TSGraph main = (TSGraph) manager.graphs().get(0);
        TSGraph child = (TSGraph) manager.graphs().get(1);
        assertEquals("main", main.getText());
        assertEquals("abc | ab bc |", topology(main));
        // topology lists ab before bc, so index 1 is the b to c edge.
        assertEquals("b to c", ((TSEdge) main.edges().get(1)).getText());
        assertEquals("http://localhost/main", reader.urls.get(main).toString());
        // urls is keyed by graph, and only main carries one.
        assertEquals(1, reader.urls.size());
        assertEquals("child", child.getText());
        assertEquals("d | |", topology(child));

        TSNode c = (TSNode) main.nodes().get(2);
        TSNode d = (TSNode) child.nodes().get(0);
        // The intergraph has no nodes of its own (nothing before the first bar) and holds the one
        // edge cd, from main's c to child's d.
        assertEquals(" | cd |", topology(manager.intergraph()));
        // One edge object is both c's first out-edge and d's in-edge, so both ends were wired to
        // the same instance.
        assertSame(c.outEdges().get(0), d.inEdge());
        assertSame(child, c.getChildGraph());
        assertSame(c, child.getParent());
    }

    @Test
    public void unsupportedVersionFails() throws IOException {
        Recorder reader = new Recorder(new StringReader("version 9.9 creator t graph 1 { }"));
        try {
            reader.readGraphManager(new TSGraphManager(), true);
            fail("read version 9.9");
        } catch (IOException e) {
            assertEquals("Unable to Read GraphManager", e.getMessage());
        }
        // The version message comes first, then the outer failure: each layer calls newIOException
        // once.
        assertEquals("Unsupported Version 9.9;Unable to Read GraphManager;", reader.messages);

        // Comments and sections come first; 5.x files are left to the legacy reader.
        assertTrue(new GMFReader(new StringReader("comment \"c\" section s version 3.1a creator t")).readHeader());
        assertFalse(new GMFReader(new StringReader("version 5.6")).readHeader());
    }

    @Test
    public void edgeNamingMissingNodeFailsAndEmptiesTheTopology() {
        TSGraphManager manager = new TSGraphManager();
        // Source id 99 is never declared, so the lookup fails, and the message names both the edge
        // id and the missing node id.
        assertEquals("Unable to find Edge ID 6's Source Node ID 99;Unable to Read GraphManager;",
                failure("graphManager 1 { topology { graph 2 { topology {"
                        + " node 3 { } edge 6 { source 99 target 3 } } } } }", manager));
        // After the failed read the manager holds no graphs; the partly built graph is not kept.
        assertEquals(0, manager.graphs().size());

        TSGraph graph = new TSGraph();
        assertEquals("Unable to find Edge ID 4's Target Node ID 7;Unable to Read GraphManager;",
                failure("graph 1 { topology { node 2 { } edge 4 { source 2 target 7 } } }", graph));
        // Node 2, read before the bad edge, is gone as well.
        assertEquals(0, graph.numberOfNodes());
    }
}
