/*
 * Builds edges between two nodes of one graph and walks their path edges and bend nodes with the
 * iterators the edge returns. The tests check the order of the walk, the end of the iteration, and
 * that each path edge joins two neighbouring points of the path.
 */
package com.ralrotro.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * Walking an edge's path edges and bend nodes through the iterators
 * TSDEdge hands out.
 */
public class PathIteratorTest {

    /**
     * Must stay above source and target, because field initializers run in textual order and add()
     * uses graph.
     */
    TSDGraph graph = (TSDGraph) new TSDGraphManager().addGraph();
    TSDNode source = add();
    TSDNode target = add();

    TSDNode add() {
        TSDNode node = (TSDNode) graph.newNode();
        graph.insert(node);
        return node;
    }

    TSDEdge edge() {
        TSDEdge edge = (TSDEdge) graph.newEdge();
        edge.setSourceNode(source);
        edge.setTargetNode(target);
        graph.insert(edge);
        return edge;
    }

    /**
     * Collects every element, then checks that one more call to next() throws
     * NoSuchElementException.
     */
    static List walk(Iterator it) {
        List list = new ArrayList();
        while (it.hasNext()) {
            list.add(it.next());
        }
        try {
            it.next();
            fail("next() after the end");
        } catch (NoSuchElementException e) {
            // the walk is over
        }
        return list;
    }

    @Test
    public void straightEdgeHasOnePathEdgeAndNoBends() {
        TSDEdge edge = edge();
        List pathEdges = walk(edge.pathEdgeIterator());
        // With no bends the edge has a single path edge, which is both its source edge and its
        // target edge.
        assertEquals(Arrays.asList(new Object[] {edge.getSourceEdge()}), pathEdges);
        assertSame(edge.getTargetEdge(), pathEdges.get(0));
        assertFalse(edge.pathNodeIterator().hasNext());
    }

    @Test
    public void pathEdgesAndBendsInOrder() {
        TSDEdge edge = edge();
        TSPNode second = edge.addPathNode(edge.getTargetEdge(), new TSConstPoint(1, 0));
        // Splitting the target edge again puts third between second and the target, so the bends
        // so far run second, third.
        TSPNode third = edge.addPathNode(edge.getTargetEdge(), new TSConstPoint(2, 0));
        // A bend put before the others by splitting the first path edge.
        TSPNode first = edge.addPathNode(edge.getSourceEdge(), new TSConstPoint(0, 0));

        assertEquals(Arrays.asList(new Object[] {first, second, third}), walk(edge.pathNodeIterator()));

        List pathEdges = walk(edge.pathEdgeIterator());
        assertEquals(4, pathEdges.size());
        assertSame(edge.getSourceEdge(), pathEdges.get(0));
        assertSame(edge.getTargetEdge(), pathEdges.get(3));
        Object[] ends = {source, first, second, third, target};
        // Three bends give four path edges, and edge i runs from ends[i] to ends[i + 1]; for
        // example, i = 1 runs from first to second.
        for (int i = 0; i < 4; i++) {
            TSPEdge pathEdge = (TSPEdge) pathEdges.get(i);
            assertSame(ends[i], pathEdge.getSourceNode());
            assertSame(ends[i + 1], pathEdge.getTargetNode());
        }
    }
}
