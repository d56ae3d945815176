/*
 * Reads the drawing sample into a fresh manager before each test and checks TSFoldingManager on
 * it. The tests cover the single manager per graph manager, the folder-node queries, and that
 * fold, unfold and foldChildren are refused by the licence check without changing the graph.
 * foldChildren is shown to gather the nodes to fold before it reaches that check.
 */
package com.ralrotro.drawing.complexity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDGraphReader;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.util.LicenseManager;
import com.ralrotro.util.TSLicenseRuntimeException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Folding on the read drawing sample. No licence is registered, so fold
 * and unfold stop at the FOLDING licence check and change nothing.
 */
public class TSFoldingManagerTest {

    /**
     * The exact message expected from each refused call: a fixed first line followed by
     * LicenseManager's message.
     */
    static final String REFUSAL = "Error: Licensing system has not been initialized.\n"
        + LicenseManager.licenseErrorMessage;

    TSDGraphManager gm = new TSDGraphManager();
    TSDGraph main;
    TSDGraph child;
    TSDNode a;
    TSDNode b;
    TSDNode parent;

    @Before
    public void readSample() throws IOException {
        // JUnit makes a new instance, and so a new gm, for each test, so every test starts from an
        // unused manager and a fresh read.
        new TSDGraphReader(new BufferedReader(new FileReader("example/drawing.gmf"))).readGraphManager(gm, true);
        main = (TSDGraph) gm.graphs().get(0);
        child = (TSDGraph) gm.graphs().get(1);
        a = (TSDNode) main.nodes().get(0);
        b = (TSDNode) main.nodes().get(1);
        parent = (TSDNode) main.nodes().get(2);
        // Guards the index order the tests rely on: a, b, parent.
        assertEquals("a b parent", a.getText() + " " + b.getText() + " " + parent.getText());
    }

    /**
     * Passes only when the run throws TSLicenseRuntimeException with the refusal message;
     * returning normally fails the test.
     */
    static void assertRefused(Runnable run) {
        try {
            run.run();
            fail("the FOLDING licence check passed");
        } catch (TSLicenseRuntimeException e) {
            assertEquals(REFUSAL, e.getMessage());
        }
    }

    @Test
    public void answersOnTheReadDrawing() {
        TSFoldingManager folding = TSFoldingManager.getManager(gm);
        assertSame(gm.getFoldingManager(), folding);
        // getManager hands out one manager per graph manager, the same one that the graph manager
        // itself returns.
        assertSame(folding, TSFoldingManager.getManager(gm));
        assertSame(gm, folding.getGraphManager());
        assertTrue(TSFoldingManager.isFolderNode(b));
        assertFalse(TSFoldingManager.isFolderNode(a));
        assertTrue(folding.hasFolderNodes(main));
        // The child graph has no folder nodes, while b in main is one.
        assertFalse(folding.hasFolderNodes(child));
    }

    @Test
    public void foldAndUnfoldAreRefusedWithoutLicence() {
        final TSFoldingManager folding = TSFoldingManager.getManager(gm);
        // A new graph of gm serves as the target of the fold.
        final TSDGraph into = (TSDGraph) gm.addGraph();
        final List selected = new ArrayList(Arrays.asList(new Object[] {a}));
        List before = new ArrayList(main.nodes());

        assertRefused(new Runnable() {
            public void run() {
                folding.fold(b, into, selected, true);
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                folding.unfold(b, true);
            }
        });
        // After both refusals nothing has moved: the same nodes in the same order, the two edges,
        // and b still a folder node with no child graph.
        assertEquals(before, main.nodes());
        assertEquals(2, main.numberOfEdges());
        assertFalse(b.hasChildGraph());
        assertTrue(b.isFolderNode());
        assertFalse(a.isFolderNode());
        // Bounds updating is still on after the refused calls.
        assertTrue(gm.isBoundsUpdatingEnabled());
    }

    @Test
    public void foldChildrenCollectsTheChildrenThenIsRefused() {
        final TSFoldingManager folding = TSFoldingManager.getManager(gm);
        final TSDGraph into = (TSDGraph) gm.addGraph();
        assertRefused(new Runnable() {
            public void run() {
                folding.foldChildren(parent, into, a, 1, true);
            }
        });
        // a's children, the hidden one too (fold takes nodes of the hide graph), then a itself.
        TSDNode hidden = (TSDNode) main.hideGraph().nodes().get(0);
        // The gathered nodes stay in the result list even though the fold itself was refused.
        assertEquals(Arrays.asList(new Object[] {b, hidden, a}), new ArrayList(folding.getResultNodeList()));
        assertEquals(3, main.numberOfNodes());
        assertSame(main, a.getOwner());
        // parent did not become a folder node.
        assertFalse(parent.isFolderNode());
    }
}
