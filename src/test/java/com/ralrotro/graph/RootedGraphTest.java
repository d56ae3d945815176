package com.ralrotro.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrotro.util.TSRuntimeException;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Tree rules in RootedGraph: which edges stay connected, how moved edges reconnect, copying, and
 * checkInvariants.
 */
public class RootedGraphTest {

    /** Inserts a node tagged with each letter of the names. */
    static TSNode[] nodes(TSGraph graph, String names) {
        // One node per character, tagged with that letter; topology reads the letters back through
        // getText.
        TSNode[] nodes = new TSNode[names.length()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = graph.newNode();
            nodes[i].setTag(names.substring(i, i + 1));
            graph.insert(nodes[i]);
        }
        return nodes;
    }

    /**
     * Both ends are set before insert, so the graph sees the finished edge when it decides where
     * the edge belongs.
     */
    static TSEdge edge(TSGraph graph, TSEdge edge, TSNode source, TSNode target) {
        edge.setSourceNode(source);
        edge.setTargetNode(target);
        graph.insert(edge);
        return edge;
    }

    /** The node tags, then the connected and the disconnected edges as source and target tags. */
    static String topology(TSGraph graph) {
        // For example, "abc | ab ac | ca" means nodes a, b and c, connected edges a->b and a->c,
        // and the disconnected edge c->a.
        String result = "";
        Iterator it = graph.nodes().iterator();
        while (it.hasNext()) {
            result += ((TSNode) it.next()).getText();
        }
        return result + " |" + ends(graph.edges()) + " |" + ends(graph.disconnectedEdges());
    }

    private static String ends(List edges) {
        String result = "";
        Iterator it = edges.iterator();
        while (it.hasNext()) {
            TSEdge edge = (TSEdge) it.next();
            result += " " + edge.getSourceNode().getText() + edge.getTargetNode().getText();
        }
        return result;
    }

    @Test
    public void treeIsCheckedAndCopiedWhole() {
        RootedGraph tree = new RootedGraph();
        TSNode[] n = nodes(tree, "abc");
        edge(tree, tree.newEdge(), n[0], n[1]);
        edge(tree, tree.newEdge(), n[0], n[2]);
        // c -> a would close a cycle with a -> c, so the edge goes to the disconnected list.
        edge(tree, tree.newEdge(), n[2], n[0]);
        tree.checkInvariants();
        assertEquals("abc | ab ac | ca", topology(tree));

        // The copy replaces what the target held.
        RootedGraph copy = new RootedGraph();
        nodes(copy, "x");
        copy.copy(tree, true);
        assertEquals(topology(tree), topology(copy));
        // The copied edges keep the tree edge type.
        assertTrue(copy.edges().get(1) instanceof TreeEdge);
    }

    @Test
    public void edgeIntoNodeWithParentOrClosingCycleStaysDisconnected() {
        RootedGraph tree = new RootedGraph();
        TSNode[] n = nodes(tree, "abcde");
        TSEdge ab = edge(tree, tree.newEdge(), n[0], n[1]);
        TSEdge bc = edge(tree, tree.newEdge(), n[1], n[2]);
        // c has a parent; c -> a would close a -> b -> c.
        edge(tree, tree.newEdge(), n[3], n[2]);
        edge(tree, tree.newEdge(), n[2], n[0]);
        // a is the root of another tree than e's: the trees join.
        TSEdge ea = edge(tree, tree.newEdge(), n[4], n[0]);
        assertEquals("abcde | ab bc ea | dc ca", topology(tree));
        // A connected edge that is moved reconnects if the rules allow: a -> c does not, d -> a and
        // b -> e do.
        ab.setTargetNode(n[2]);
        ea.setSourceNode(n[3]);
        bc.setTargetNode(n[4]);

        // A moved edge that cannot reconnect is appended to the end of the disconnected list: ac
        // follows dc and ca.
        assertEquals("abcde | da be | dc ca ac", topology(tree));
        tree.checkInvariants();
    }

    @Test
    public void checkInvariantsRefusesSharedNodeAndClearsVisits() {
        RootedGraph tree = new RootedGraph();
        TSNode[] n = nodes(tree, "abc");
        edge(tree, tree.newEdge(), n[0], n[2]);
        tree.checkInvariants();
        // The second run passes only if the first one cleared its visit marks.
        tree.checkInvariants();

        // A plain edge is not held to the tree rules: c gets a second parent.
        edge(tree, new TSGraph().newEdge(), n[1], n[2]);
        assertEquals("abc | ac bc |", topology(tree));
        try {
            tree.checkInvariants();
            fail("shared node not found");
        } catch (TSRuntimeException e) {
            assertEquals("Assertion failed", e.getMessage());
        }
    }
}
