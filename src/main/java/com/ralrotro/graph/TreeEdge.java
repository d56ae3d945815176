package com.ralrotro.graph;

/**
 *  An edge in a rooted graph.
 *
 */
public class TreeEdge extends TSEdge
{
	protected TreeEdge()
	{
	}

	/**
	 *  Finalizes this edge.
	 */
	protected void finalize()
	{
	}

	public void dispose()
	{
	}

	/**
	 *  <B>For internal use only</B>. Connects the edge.
	 */
	protected void connect()
	{
		// The source node must be reachable from a root and the edge must
		// connect to a root.
		if ( !isConnected() && canConnect( sourceNode ) && canConnect( targetNode ) )
		{
			TSNode source;

			// Find the root.
			for ( source = sourceNode; !source.isRoot(); source = source.inEdge().getSourceNode() )
			{
			}

			// Disallow connecting to the root of the source's own tree, which would form a cycle.
			if ( targetNode.isRoot() && source != targetNode )
			{
				super.connect();
			}
		}
	}

	/**
	 *  Sets the source node, reconnecting the edge if it was connected.
	 *
	 */
	public void setSourceNode( TSNode source )
	{
		// The edge is disconnected before the end changes, then reconnected only if it was
		// connected before. connect may refuse, leaving the edge disconnected.
		boolean isConnected = isConnected();
		disconnect();
		super.setSourceNode( source );
		if ( isConnected )
		{
			connect();
		}
	}

	/**
	 *  Sets the target node, reconnecting the edge if it was connected.
	 *
	 */
	public void setTargetNode( TSNode target )
	{
		boolean isConnected = isConnected();
		disconnect();
		super.setTargetNode( target );
		if ( isConnected )
		{
			connect();
		}
	}
}
