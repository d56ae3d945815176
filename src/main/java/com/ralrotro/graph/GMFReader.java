/*
 * Parses a GMF text stream into a graph manager or a single graph, using the TSParser token
 * methods. For pre-5 versions reading takes two passes over the same input: the first pass creates
 * graphs, nodes and edges and maps each file ID to its object in a TSGraphObjectTable. The reader
 * is then reset to its mark and a new tokenizer is created, and the second pass fills in object
 * data, inserts nodes and edges, connects edge endpoints by ID and applies graph links. Headers
 * for 5.x or the current version are routed to readGraphManagerLegacy instead. The passes share
 * graphManager, currentGraph, version and the urls map, so the reader has to support mark and
 * reset.
 */
package com.ralrotro.graph;

import com.ralrotro.util.TSParser;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.VersionInfo;

import java.io.IOException;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 *  Reads a graph manager from a GMF file. This is a class that is used internally to read a .gmf file.
 *  By implementing this class, a user can read arbitrary data.
 *  The order in which data is placed in the .gmf must be maintained for these
 *  sub-classed methods to work.
 *
 *
 */
public class GMFReader extends TSParser
{
	/**
	 *  Creates a reader for the given input.
	 */
	public GMFReader( Reader reader )
	{
		super( reader );
		// Kept so the stream can be marked and reset between the two passes.
		this.reader = reader;
	}

	/**
	 *  Creates an empty object table.
	 */
	protected TSGraphObjectTable createObjectTable()
	{
		return new TSGraphObjectTable();
	}

	/**
	 *  Reads the body of the graph manager.
	 */
	void readGraphManagerBody( TSGraphObjectTable table ) throws IOException
	{
		parseInputString( "graphManager" );
		// The integer after "graphManager" is the file ID of the manager itself.
		table.put( getInt(), graphManager );
		parseOpenBracket();
		readGraphManagerContents( table );
	}

	/**
	 *  Reads the contents of the graph manager.
	 */
	void readGraphManagerContents( TSGraphObjectTable table ) throws IOException
	{
		graphManager.internalRead( table, this );

		// The "text" entry is optional; if the next token is anything else, pushBack returns it to
		// the stream.
		if ( getString().equals( "text" ) )
		{
			parseAwayChar();
			graphManager.setTag( getText() );
		}
		else
		{
			pushBack();
		}

		readUrl( graphManager );

		parseInputString( "topology" );
		parseOpenBracket();

		String word = getString();
		boolean finishedReading = false;
		// getString failing at end of input is treated as the end of the graphs: the token is
		// pushed back and the topology's close bracket is consumed.
		while ( word.equals( "graph" ) )
		{
			currentGraph = graphManager.addGraph();
			table.put( getInt(), currentGraph );
			parseOpenBracket();
			readGraphContents( table );

			try
			{
				word = getString();
			}
			catch ( Exception e )
			{
				// No more graphs.
				pushBack();
				parseCloseBracket();
				finishedReading = true;
				break;
			}
		}

		// The intergraph is read only when the graph loop ended on a normal token; the trailing
		// getString consumes the token after its block.
		if ( !finishedReading && getString().equals( "intergraph" ) )
		{
			currentGraph = graphManager.intergraph();
			table.put( getInt(), currentGraph );

			parseOpenBracket();
			readIntergraph( table );
			parseCloseBracket();
			getString();
		}
	}

	/**
	 *  Reads the contents of the given graph.
	 */
	void readGraphContents( TSGraphObjectTable table ) throws IOException
	{
		currentGraph.internalRead( table, this );

		if ( getString().equals( "text" ) )
		{
			parseAwayChar();
			currentGraph.setTag( getText() );
		}
		else
		{
			pushBack();
		}

		readUrl( currentGraph );

		parseInputString( "topology" );

		readTopologyBlock( table );

		// In this pass only the topology is used to create objects; node and edge data are read in
		// the second pass.
		parseAwayOpenBlock();
	}

	/**
	 *  Reads the contents of an intergraph.
	 */
	void readIntergraph( TSGraphObjectTable table ) throws IOException
	{
		parseInputString( "topology" );
		parseOpenBracket();
		String word = getString();

		while ( word.equals( "edge" ) )
		{
			int id = getInt();
			parseOpenBracket();
			readNewEdge( table, id );

			word = getString();
		}

		pushBack();
		parseCloseBracket();
	}

	/**
	 *  Reads a topology block, which contains all the nodes and edges in a graph.
	 */
	void readTopologyBlock( TSGraphObjectTable table ) throws IOException
	{
		parseOpenBracket();
		String word = getString();

		// Nodes must come before edges: the first edge ends the node loop, and a node appearing
		// after the edges ends the block.
		while ( word.equals( "node" ) )
		{
			int id;

			id = getInt();
			parseOpenBracket();
			readNewNode( table, id );

			word = getString();
		}

		while ( word.equals( "edge" ) )
		{
			int id;

			id = getInt();
			parseOpenBracket();
			readNewEdge( table, id );

			word = getString();
		}

		pushBack();
		parseCloseBracket();
	}

	/**
	 *  Reads a new node.
	 */
	void readNewNode( TSGraphObjectTable table, int id ) throws IOException
	{
		TSNode node;

		if ( getString().equals( "type" ) )
		{
			int type;

			parseAwayChar();
			type = getInt();

			// Type 0 selects the graph's default node; any other value is passed to newNode(type).
			if ( type == 0 )
			{
				node = getGraph().newNode();
			}
			else
			{
				node = getGraph().newNode( type );
			}
		}
		else
		{
			pushBack();
			node = getGraph().newNode();
		}

		table.put( id, node );

		// The type is the only node data used in this pass; readNodeData reads the rest later.
		parseAwayOpenBlock();
	}

	/**
	 *  Reads a new edge.
	 */
	void readNewEdge( TSGraphObjectTable table, int id ) throws IOException
	{
		TSEdge edge;

		if ( getString().equals( "type" ) )
		{
			int type;

			parseAwayChar();
			type = getInt();

			// Edges are created by the reader's graph manager if there is one, else by the current
			// graph's owner manager, else by the graph itself.
			if ( type == 0 )
			{
				if ( graphManager != null )
				{
					edge = graphManager.newEdge();
				}
				else
				{
					if ( getGraph().getOwnerGraphManager() != null )
					{
						edge = getGraph().getOwnerGraphManager().newEdge();
					}
					else
					{
						edge = getGraph().newEdge();
					}
				}
			}
			else
			{
				// Only the graph-manager branch passes the type; the two fallbacks create an edge
				// with newEdge().
				if ( graphManager != null )
				{
					edge = graphManager.newEdge( type );
				}
				else
				{
					if ( getGraph().getOwnerGraphManager() != null )
					{
						edge = getGraph().getOwnerGraphManager().newEdge();
					}
					else
					{
						edge = getGraph().newEdge();
					}
				}
			}
		}
		else
		{
			pushBack();
			if ( graphManager != null )
			{
				edge = graphManager.newEdge();
			}
			else
			{
				if ( getGraph().getOwnerGraphManager() != null )
				{
					edge = getGraph().getOwnerGraphManager().newEdge();
				}
				else
				{
					edge = getGraph().newEdge();
				}
			}
		}

		table.put( id, edge );

		parseAwayOpenBlock();
	}

	/**
	 *  Reads an entire graph manager including all graphs, nodes, and
	 *  edges.
	 */
	public void readGraphManager( TSGraphManager graphManager, boolean reading )
			throws IOException
	{
		// A null manager is rejected before any reading, so the error handler below always has a
		// manager to empty.
		if ( graphManager == null )
		{
			throw new IllegalArgumentException( "null graphManager" );
		}
		this.graphManager = graphManager;
		version = null;
		try
		{
			// The mark limit is the maximum GMF file size, so the reset after the first pass works
			// only within that many characters.
			reader.mark( TSSystem.getMaxGMFFileSize() );

			// readHeader returns true for pre-5 versions, which use the two-pass path; 5.x and the
			// current version go to the legacy method after a reset.
			if ( readHeader() )
			{
				TSGraphObjectTable table = createObjectTable();

				// Read the body of the Graph Manager into the table.
				readGraphManagerBody( table );

				// "rewind" and read the topology.
				reader.reset();
				// After the reset a new tokenizer is created, and the header and manager ID are
				// parsed again to reach the same point; the ID is discarded because the table
				// already maps it.
				createTokenizer();
				readHeader();
				parseInputString( "graphManager" );
				getInt();
				parseOpenBracket();
				readGraphManagerTopology( table );
				parseCloseBracket();
			}
			else
			{
				// "rewind" and re-read everything.
				reader.reset();
				readGraphManagerLegacy( graphManager, reading );
			}
		}
		catch ( IOException ioe )
		{
			// Any IOException empties the manager's topology and is replaced by a generic
			// IOException.
			TSSystem.printException( ioe, 2 );
			if ( graphManager != null )
			{
				graphManager.emptyTopology();
			}
			throw newIOException( "Unable to Read GraphManager" );
		}
	}

	/**
	 *  Reads the graph manager when the header reports a 5.x or the current
	 *  version. Does nothing by default.
	 */
	protected void readGraphManagerLegacy( TSGraphManager graphManager, boolean reading )
			throws IOException
	{
	}

	/**
	 *  Reads a graph.
	 */
	public void readGraph( TSGraph graph, boolean reading ) throws IOException
	{
		if ( graph == null )
		{
			throw new IllegalArgumentException( "null graph" );
		}
		currentGraph = graph;
		version = null;

		TSGraphObjectTable table = createObjectTable();
		try
		{
			readHeader();
			parseInputString( "graph" );
			getInt();
			parseOpenBracket();
			// The mark is set after the graph's open bracket, so after the reset only the graph
			// contents are read again, not the header.
			reader.mark( TSSystem.getMaxGMFFileSize() );

			// Read the body of the graph into the table.
			readGraphContents( table );

			// "rewind" and read the topology.
			reader.reset();
			createTokenizer();
			// Second pass over the same graph contents, now resolving IDs from the table.
			readGraphData( table );
			parseCloseBracket();
		}
		catch ( IOException ioe )
		{
			TSSystem.printException( ioe, 2 );
			if ( graph != null )
			{
				graph.emptyTopology();
			}
			throw newIOException( "Unable to Read GraphManager" );
		}
	}

	/**
	 *  Reads the GMF File header.
	 *
	 *
	 *  @return <code>false</code> for the 5.x versions and the current version,
	 *     <code>true</code> otherwise.
	 */
	protected boolean readHeader() throws IOException
	{
		String word = getString();
		// Each "comment" or "section" keyword is skipped together with the single token after it.
		while ( word.equals( "comment" ) )
		{
			getString();
			word = getString();
		}

		while ( word.equals( "section" ) )
		{
			getString();
			word = getString();
		}

		if ( word.equals( "version" ) )
		{
			version = getString();
			// Any version outside this list throws, e.g. "2.0" fails with "Unsupported Version
			// 2.0".
			if ( version.equals( "1.0" ) ||
					version.equals( "3.0" ) ||
					version.equals( "3.1" ) ||
					version.equals( "3.1a" ) ||
					version.equals( "4.0" ) ||
					version.equals( "4.1" ) ||
					version.equals( "5.0" ) ||
					version.equals( "5.2" ) ||
					version.equals( "5.5" ) ||
					version.equals( "5.6" ) ||
					version.equals( VersionInfo.getVersionString() ) )
			{
				// supported version
			}
			else
			{
				throw newIOException( "Unsupported Version " + version );
			}

			// For 5.x and the current version the method returns false without reading a creator;
			// e.g. "4.1" passes the first check, falls through, must be followed by "creator" and
			// returns true.
			if ( version.equals( "5.0" ) ||
					version.equals( "5.2" ) ||
					version.equals( "5.5" ) ||
					version.equals( "5.6" ) ||
					version.equals( VersionInfo.getVersionString() ) )
			{
				return false;
			}
		}

		// With no version keyword, version stays null and a creator entry is still required.
		parseInputString( "creator" );
		getString();
		return true;
	}

	/**
	 *  Reads in the topology of a graph manager.
	 */
	protected void readGraphManagerTopology( TSGraphObjectTable table ) throws IOException
	{
		graphManager.internalRead( table, this );

		if ( getString().equals( "text" ) )
		{
			parseAwayChar();
			graphManager.setTag( getText() );
		}
		else
		{
			pushBack();
		}

		readUrl( graphManager );

		parseInputString( "topology" );
		parseOpenBracket();

		String word = getString();
		boolean finishedReading = false;
		while ( word.equals( "graph" ) )
		{
			// The second pass looks up each graph by its file ID instead of creating a new one.
			currentGraph = table.getGraph( getInt() );
			parseOpenBracket();
			readGraphData( table );
			parseCloseBracket();
			try
			{
				word = getString();
			}
			catch ( Exception e )
			{
				// No more graphs.
				pushBack();
				parseCloseBracket();
				finishedReading = true;
				break;
			}
		}

		if ( !finishedReading )
		{
			word = getString();
			if ( word.equals( "intergraph" ) )
			{
				currentGraph = table.getGraph( getInt() );
				parseOpenBracket();
				readIntergraphTopology( table );
				parseCloseBracket();
				word = getString();
			}

			// The links block is optional; any other token is pushed back.
			if ( word.equals( "links" ) )
			{
				parseOpenBracket();
				readLinks( table );
				parseCloseBracket();
			}
			else
			{
				pushBack();
			}
		}
	}

	/**
	 *  Read in a graph's data.
	 */
	protected TSGraph readGraphData( TSGraphObjectTable table ) throws IOException
	{
		currentGraph.internalRead( table, this );

		// Same optional text and url entries as in the first pass, read again, now into the same
		// graph object.
		if ( getString().equals( "text" ) )
		{
			parseAwayChar();
			currentGraph.setTag( getText() );
		}
		else
		{
			pushBack();
		}

		readUrl( currentGraph );

		parseInputString( "topology" );

		readTopologyElements( table );

		return currentGraph;
	}

	/**
	 *  Read in the topology elements of a graph.
	 */
	protected void readTopologyElements( TSGraphObjectTable table ) throws IOException
	{
		parseOpenBracket();
		String word = getString();
		while ( word.equals( "node" ) )
		{
			int id = getInt();
			parseOpenBracket();
			readNodeData( table, id );
			parseCloseBracket();
			word = getString();
		}

		while ( word.equals( "edge" ) )
		{
			int id = getInt();
			parseOpenBracket();
			TSEdge edge = readEdgeData( table, id );
			// Each edge is inserted into the current graph once its endpoints have been set by
			// readEdgeData.
			currentGraph.insert( edge );
			parseCloseBracket();
			word = getString();
		}

		pushBack();
		parseCloseBracket();
	}

	/**
	 *  Read in the node data.
	 */
	protected TSNode readNodeData( TSGraphObjectTable table, int id ) throws IOException
	{
		// The node was created in the first pass; here it is inserted into the current graph
		// before its data is read.
		TSNode node = table.getNode( id );
		currentGraph.insert( node );
		String word;

		word = getString();
		// A type entry may appear before or after the object's own data; it is skipped in both
		// places because the first pass already used it.
		if ( word.equals( "type" ) )
		{
			parseAwayChar();
			getInt();
		}
		else
		{
			pushBack();
		}

		node.internalRead( table, this );

		word = getString();
		if ( word.equals( "type" ) )
		{
			parseAwayChar();
			getInt();
		}
		else
		{
			pushBack();
		}

		word = getString();
		if ( word.equals( "text" ) )
		{
			parseAwayChar();
			node.setTag( getText() );
		}
		else
		{
			pushBack();
		}

		readUrl( node );
		return node;
	}

	/**
	 *  Reads in the edge data.
	 */
	protected TSEdge readEdgeData( TSGraphObjectTable table, int id ) throws IOException
	{
		TSEdge edge = table.getEdge( id );
		String word;

		word = getString();

		if ( word.equals( "type" ) )
		{
			parseAwayChar();
			getInt();
		}
		else
		{
			pushBack();
		}

		edge.internalRead( table, this );

		word = getString();
		if ( word.equals( "type" ) )
		{
			parseAwayChar();
			getInt();
		}
		else
		{
			pushBack();
		}

		word = getString();
		if ( word.equals( "text" ) )
		{
			parseAwayChar();
			edge.setTag( getText() );
		}
		else
		{
			pushBack();
		}

		readUrl( edge );

		parseInputString( "source" );
		int sourceID = getInt();
		// Endpoints are looked up by file ID, so every endpoint node must have been created in the
		// first pass.
		TSNode sourceNode = (TSNode)table.get( sourceID );

		parseInputString( "target" );
		int targetID = getInt();
		TSNode targetNode = (TSNode)table.get( targetID );

		// A missing endpoint aborts reading, e.g. edge 7 whose source 12 is not in the table gives
		// "Unable to find Edge ID 7's Source Node ID 12".
		if ( sourceNode == null )
		{
			throw newIOException( "Unable to find Edge ID " + id + "'s Source Node ID " + sourceID );
		}
		else if ( targetNode == null )
		{
			throw newIOException( "Unable to find Edge ID " + id + "'s Target Node ID " + targetID );
		}

		edge.setSourceNode( sourceNode );
		edge.setTargetNode( targetNode );

		return edge;
	}

	/**
	 *  Reads in the intergraph topology.
	 */
	protected void readIntergraphTopology( TSGraphObjectTable table ) throws IOException
	{
		parseInputString( "topology" );
		parseOpenBracket();
		String word = getString();

		while ( word.equals( "edge" ) )
		{
			int id = getInt();
			parseOpenBracket();
			TSEdge edge = readEdgeData( table, id );
			// Intergraph edges are inserted through the manager together with their endpoint nodes
			// rather than into a single graph.
			graphManager.insert( edge, edge.getSourceNode(), edge.getTargetNode() );
			parseCloseBracket();
			word = getString();
		}

		pushBack();
		parseCloseBracket();
	}

	/**
	 *  Reads the parent-child relationships between the different member graphs.
	 */
	protected void readLinks( TSGraphObjectTable table ) throws IOException
	{
		long parentID;
		long childID;
		String word = getString();

		while ( word.equals( "child" ) )
		{
			// Each link is "child", a parent ID, three single-character tokens and a child ID; the
			// parent must be a TSGraphMember in the table.
			parentID = getInt();
			parseAwayChar();
			parseAwayChar();
			parseAwayChar();
			childID = getInt();
			( (TSGraphMember)table.get( parentID ) ).setChildGraph( (TSGraph)table.get( childID ) );
			word = getString();
		}

		pushBack();
	}

	/**
	 *  Reads the URL Associated with this object.
	 */
	protected void readUrl( TSGraphObject object )
	{
		String filename;

		// IOExceptions are logged and not rethrown, so a bad url entry never aborts reading.
		try
		{
			String word = getString();
			if ( word.equals( "url" ) )
			{
				parseAwayChar();
				// The text is trimmed before being parsed as a URL.
				filename = getText().trim();

				if ( filename != null )
				{
					try
					{
						URL url = new URL( filename );
						// Valid URLs are stored in urls keyed by their object; a malformed one is
						// only reported.
						urls.put( object, url );
					}
					catch ( MalformedURLException mue )
					{
						TSSystem.println(
								"Bad URL for object " + object,
								2
						);
					}
				}
			}
			else
			{
				pushBack();
			}
		}
		catch ( IOException ex )
		{
			TSSystem.printException( ex, 2 );
		}
	}

	protected boolean isVersion3()
	{
		// Null or empty versions count as not version 3; otherwise only the first character is
		// checked, so "3.0", "3.1" and "3.1a" all match.
		if ( version == null )
		{
			return false;
		}

		if ( version.length() < 1 )
		{
			return false;
		}


		return version.charAt( 0 ) == '3';
	}

	/**
	 * Same check as isVersion3, but for a leading '5'.
	 */
	protected boolean isVersion5()
	{
		if ( version == null )
		{
			return false;
		}

		if ( version.length() < 1 )
		{
			return false;
		}


		return version.charAt( 0 ) == '5';
	}

	/**
	 *  Returns the graph manager.
	 */
	public TSGraphManager getGraphManager()
	{
		return graphManager;
	}

	/**
	 *  Returns the current graph being processed.
	 */
	public TSGraph getGraph()
	{
		return currentGraph;
	}

	/**
	 * Set only by readGraphManager; readNewEdge uses it before falling back to the current graph.
	 */
	protected TSGraphManager graphManager = null;

	/**
	 * The graph being read, which node creation and topology reading work on.
	 */
	protected TSGraph currentGraph;

	/**
	 * Maps each graph object to the URL read for it.
	 */
	protected Hashtable urls = new Hashtable();

	protected Reader reader;

	/**
	 * Reset to null at the start of each read and set by readHeader.
	 */
	private String version;

}
