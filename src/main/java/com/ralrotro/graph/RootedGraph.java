package com.ralrotro.graph;

import com.ralrotro.util.ObjectLinkedList;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.List;

/**
 *  A graph that is constrained to be a tree.
 *
 *  <p>A rooted graph is a graph with the following topological constraints:
 *
 *  <DL><DT><DD>
 *  <UL>
 *  <LI> A directed graph D is rooted if the connected components of D are trees.
 *  <LI> A root node is a node with no in-edges.
 *  <LI> A leaf node is a node with no out-edges.
 *  <LI> Every node in a tree, except for the root, must have exactly one in-edge.
 *  </UL></DD></DL>
 *
 *
 */
public class RootedGraph extends TSGraph
{
	protected void finalize()
	{
		// Asserts that the graph is still owned when it is finalized.
		TSSystem.tsAssert( isOwned() );
		emptyTopology();
	}

	public void copy( Object source, boolean allCopies )
	{
		TSSystem.tsAssert( this != source );
		emptyTopology();

		super.copy( source, allCopies );
	}

	protected TSEdge newEdge( int type )
	{
		// The type is ignored; every edge of a rooted graph is a TreeEdge, so the tree rules apply
		// when it connects.
		return new TreeEdge();
	}

	public void markReachable( TSNode node )
	{
		TSEdge edge;

		// A node reached twice trips this assertion, which is how checkInvariants finds shared
		// subtrees or cycles among the roots.
		TSSystem.tsAssert( !node.isVisited() );
		node.setVisited( true );

		Iterator outIter = node.outEdges().iterator();
		while ( outIter.hasNext() )
		{
			edge = (TSEdge)outIter.next();
			markReachable( edge.getTargetNode() );
		}
	}

	/**
	 *  Checks that the graph is rooted.
	 */
	public void checkInvariants()
	{
		// Check that the graph is a forest.
		Iterator roots = getRootNodes().iterator();
		TSNode root;
		while ( roots.hasNext() )
		{
			root = (TSNode)roots.next();
			markReachable( root );
		}
		// Visited flags are cleared afterwards so later traversals start clean.
		setAllNodesVisited( false );
	}

	List getRootNodes()
	{
		ObjectLinkedList result = new ObjectLinkedList();
		TSNode node;

		Iterator nodeIter = nodes().iterator();
		while ( nodeIter.hasNext() )
		{
			node = (TSNode)nodeIter.next();
			if ( node.isRoot() )
			{
				result.add( node );
			}
		}
		return result;
	}
}
