/*
 * Converts the shape, size, label offsets and label lists of drawing objects to and from DOM
 * elements. A shape that the writer already has an ID for is written as a "shape" element whose
 * "resource" attribute holds that ID; otherwise its data is written inline as a rectangleShape,
 * ovalShape or polygonShape element. On reading, a resource reference is resolved through the
 * reader's object table, and every inline shape that is parsed is registered there under its ID.
 * Polygon point coordinates are divided by 100 when written and multiplied by 100 when read back.
 */
package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSAbstractShape;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSHasShape;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSOvalShape;
import com.ralrotro.drawing.TSPolygonShape;
import com.ralrotro.drawing.TSRectangularObjectLabel;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.xml.TSGraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/**
 *  Helper class for reading and writing graphics objects to/from XML.
 *
 */
public class GraphicsXMLHelper extends TSGraphObjectXMLUtilities
{
	static void writeShape( TSHasShape object, TSXMLWriter writer, Element parent )
	{
		// Default when the object is neither an expanded TSDNode nor carries a TSAbstractShape.
		TSShape shape = TSDGraphManagerXMLWriter.RECTANGULAR_SHAPE;

		// For an expanded node, the shape from before expansion is written rather than the node's
		// current shape.
		if ( object instanceof TSDNode && ( (TSDNode)object ).isExpanded() )
		{
			shape = ( (TSDNode)object ).expandedNodeExtension().getPreExpandShape();
		}
		else if ( object.getShape() instanceof TSAbstractShape )
		{
			shape = object.getShape();
		}

		// A non-null ID means this shape instance can be written as a reference to that ID.
		if ( writer.getID( shape ) != null )
		{
			// already written
			Element element = TSXMLUtilities.createElement( "shape", parent );
			TSXMLUtilities.writeStringAttribute( "resource", writer.getID( shape ), element );
		}
		else
		{
			// write shape data now
			writeShapeData( shape, writer, parent );
		}
	}

	/**
	 * Any shape that is neither a TSRect nor a TSOvalShape is cast to TSPolygonShape, so other
	 * shape types cannot be passed here.
	 */
	public static void writeShapeData( TSShape shape, TSXMLWriter writer, Element parent )
	{
		Element shapeElem;

		if ( shape instanceof TSRect )
		{
			shapeElem = TSXMLUtilities.createElement( "rectangleShape", parent );
		}
		else if ( shape instanceof TSOvalShape )
		{
			shapeElem = TSXMLUtilities.createElement( "ovalShape", parent );
		}
		else
		{
			shapeElem = TSXMLUtilities.createElement( "polygonShape", parent );
			// Only polygons write child point elements; rectangle and oval elements carry just the
			// ID.
			Iterator i = ( (TSPolygonShape)shape ).points().iterator();
			while ( i.hasNext() )
			{
				TSConstPoint next = (TSConstPoint)i.next();
				Element ptElem = TSXMLUtilities.createElement( "point", shapeElem );
				// Scales stored coordinates down by 100, e.g. (250, -50) is written as x=2.5,
				// y=-0.5; readShapeElement multiplies by 100 to restore them.
				TSPoint point = new TSPoint( next.getX() / 100, next.getY() / 100 );
				writePointAttributes( point, ptElem );
			}
		}

		// write the shape's ID
		TSGraphObjectXMLUtilities.writeId( writer.getID( shape ), shapeElem );
	}

	static void readShape( Element parent, TSHasShape object, TSXMLReader reader )
	{
		// A resource reference takes priority over any inline shape element.
		Element shapeElem = reader.findElement( parent, "shape" );

		TSAbstractShape shape = null;

		if ( shapeElem != null )
		{
			shape = (TSAbstractShape)reader.getObject( TSXMLUtilities.parseStringAttribute( "resource", shapeElem ) );
		}
		else
		{
			// Inline elements are tried in the order rectangle, oval, polygon, and the first one
			// found is used.
			shapeElem = TSXMLUtilities.findElement( parent, "rectangleShape" );
			if ( shapeElem == null )
			{
				shapeElem = TSXMLUtilities.findElement( parent, "ovalShape" );
				if ( shapeElem == null )
				{
					shapeElem = TSXMLUtilities.findElement( parent, "polygonShape" );
				}
			}
			if ( shapeElem != null )
			{
				shape = (TSAbstractShape)readShapeElement( shapeElem, reader );
			}
		}

		if ( shape != null )
		{
			// The object receives a clone, so the instance registered in the reader's table stays
			// separate from the object's own shape.
			object.setShape( (TSAbstractShape)shape.clone() );
		}
		else
		{
			// if no shape element, set shape to null
			object.setShape( null );
		}
	}

	// width, height
	static void writeSize( TSSolidGeometricObject object, Element parent )
	{
		Element sizeElem = TSXMLUtilities.createElement( "size", parent );
		// The local size is written, so the values are in the object's own coordinates.
		writeSizeAttributes( object.getLocalSize(), sizeElem );
	}

	static void readSize( TSSolidGeometricObject object, Element parent, TSXMLReader reader )
	{
		Element sizeElem = reader.findElement( parent, "size" );

		if ( sizeElem != null )
		{
			// Nodes are sized through setLocalSizeInternal; every other object uses the public
			// setLocalSize.
			if ( object instanceof TSDNode )
			{
				( (TSDNode)object ).setLocalSizeInternal( parseSize( sizeElem ) );
			}
			else
			{
				object.setLocalSize( parseSize( sizeElem ) );
			}
		}
	}

	// proportional and constant offsets, both as x, y
	static void writeLabelOffsets( TSRectangularObjectLabel object, Element parent )
	{
		Element offsetElem = TSXMLUtilities.createElement( "proportionalOffset", parent );
		writePointAttributes( object.getProportionalOffset(), offsetElem );

		offsetElem = TSXMLUtilities.createElement( "constantOffset", parent );
		// The constant offset is a size, so writeOffsetAttributes stores its width as x and its
		// height as y, and readLabelOffsets reads it back as a point.
		writeOffsetAttributes( object.getConstantOffset(), offsetElem );
	}

	static void readLabelOffsets( TSRectangularObjectLabel object, Element parent, TSXMLReader reader )
	{
		TSConstPoint propOffset;
		TSConstPoint constOffset;

		Element offsetElem = reader.findElement( parent, "proportionalOffset" );
		// Despite its name, this element holds the constant offset.
		Element sizeElem = reader.findElement( parent, "constantOffset" );

		// Each offset falls back to the label's current value when its element is missing, so a
		// partial file changes only the offsets it contains.
		propOffset = new TSPoint( object.getProportionalOffsetX(), object.getProportionalOffsetY() );
		if ( offsetElem != null )
		{
			propOffset = parsePoint( offsetElem );
		}

		constOffset = new TSPoint( object.getConstantOffsetX(), object.getConstantOffsetY() );
		if ( sizeElem != null )
		{
			constOffset = parsePoint( sizeElem );
		}

		// now set them
		object.setLocalOffset( propOffset.getX(), propOffset.getY(), constOffset.getX(), constOffset.getY() );
	}

	static void writeLabels( List labels, TSLabelXMLWriter writer, Element parent, String containerName )
	{
		// An empty list writes no container element at all.
		if ( !labels.isEmpty() )
		{
			Element labelsElem = TSXMLUtilities.createElement( containerName, parent );
			for ( Iterator k = labels.iterator(); k.hasNext(); )
			{
				TSLabel style = (TSLabel)k.next();

				// The element tag comes from the label writer, so one method serves every label
				// type.
				Element labelElem = TSXMLUtilities.createElement( writer.getTagName(), labelsElem );
				String id = writer.getID( style );
				// Labels without an ID get no ID attribute.
				if ( id != null )
				{
					TSGraphObjectXMLUtilities.writeId( id, labelElem );
				}
				// The writer is pointed at the label before populating, because populateDOMElement
				// writes whichever label was set last.
				writer.setLabel( style );
				writer.populateDOMElement( labelElem );
			}
		}
	}


	static void readLabels( Element parent, TSLabelXMLReader reader, TSGraphObject owner, String oldTagName )
	{
		List labelElems;
		// The container named by the old tag is checked first; only if it is absent is the
		// "labels" container used.
		Element labelsElem = TSXMLUtilities.findElement( parent, oldTagName );
		boolean isOldFormat = true;
		if ( labelsElem == null )
		{
			labelsElem = TSXMLUtilities.findElement( parent, "labels" );
			isOldFormat = false;
		}
		if ( labelsElem != null )
		{
			if ( isOldFormat )
			{
				// In the old format the children are named by the reader's tag; in the new format
				// they are always "label".
				labelElems = TSXMLUtilities.getChildrenByName( reader.getTagName(), labelsElem );
			}
			else
			{
				labelElems = TSXMLUtilities.getChildrenByName( "label", labelsElem );
			}
			for ( Iterator i = labelElems.iterator(); i.hasNext(); )
			{
				Element labelElem = (Element)i.next();
				String id = TSGraphObjectXMLUtilities.readId( labelElem );
				TSLabel label = (TSLabel)reader.getObject( id );

				// A label ID not yet in the table creates a new label on the owner and registers
				// it, so later references to the same ID resolve to it.
				if ( label == null )
				{
					label = reader.addLabel( owner );
					reader.setID( id, label );
				}

				// The reader must be set to the label before processing, since processDOMElement
				// fills in whichever label was set last.
				reader.setLabel( label );
				reader.processDOMElement( labelElem );
			}
		}
	}

	// read x, y attributes from point tag
	static TSPoint parsePoint( Element parent )
	{
		// Reads the "x" and "y" attributes of the given element itself, not of a child element.
		return new TSPoint( TSXMLUtilities.parseDoubleAttribute( "x", parent ), TSXMLUtilities.parseDoubleAttribute( "y", parent ) );
	}

	// write width, height attributes
	static void writeSizeAttributes( TSConstSize size, Element parent )
	{
		TSXMLUtilities.writeDoubleAttribute( "width", size.getWidth(), parent );
		TSXMLUtilities.writeDoubleAttribute( "height", size.getHeight(), parent );
	}

	// read size attributes from size tag
	static TSSize parseSize( Element parent )
	{
		// Reads the "width" and "height" attributes of the given element into a new size.
		return new TSSize( TSXMLUtilities.parseDoubleAttribute( "width", parent ), TSXMLUtilities.parseDoubleAttribute( "height", parent ) );
	}

	// write x, y attributes
	static void writeOffsetAttributes( TSConstSize size, Element parent )
	{
		TSXMLUtilities.writeDoubleAttribute( "x", size.getWidth(), parent );
		TSXMLUtilities.writeDoubleAttribute( "y", size.getHeight(), parent );
	}

	// write x, y attributes
	static void writePointAttributes( TSConstPoint point, Element parent )
	{
		TSXMLUtilities.writeDoubleAttribute( "x", point.getX(), parent );
		TSXMLUtilities.writeDoubleAttribute( "y", point.getY(), parent );
	}

	public static TSShape readShapeElement( Element elem, TSXMLReader reader )
	{
		TSAbstractShape shape;
		String id = TSGraphObjectXMLUtilities.readId( elem );

		// Only "ovalShape" is told apart by name; rectangleShape and polygonShape both go through
		// the point-list branch.
		if ( elem.getNodeName().equals( "ovalShape" ) )
		{
			shape = new TSOvalShape();
		}
		else
		{
			List points = new LinkedList();
			Iterator i = TSXMLUtilities.getChildrenByName( "point", elem ).iterator();
			while ( i.hasNext() )
			{
				TSPoint pt = parsePoint( (Element)i.next() );
				pt.setX( pt.getX() * 100 );
				pt.setY( pt.getY() * 100 );
				points.add( pt );
			}
			// With no point children, as in a rectangleShape element, the shape is a
			// TSPolygonShape built with its no-argument constructor.
			if ( points.size() == 0 )
			{
				shape = new TSPolygonShape();
			}
			else
			{
				shape = new TSPolygonShape( points );
			}
		}

		// put shape in table using ID so references can find it later
		reader.setID( id, shape );

		// The shape is returned after registration so readShape can clone it.
		return shape;
	}

}
