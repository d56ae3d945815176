package com.ralrotro.drawing.geometry;

/**
 *  Point3D extension to make the point mutable.
 *
 */
public class MutablePoint3D extends Point3D
{
	/**
	 *  Constructor.
	 */
	public MutablePoint3D( double x, double y, double z )
	{
		super( x, y, z );
	}

	/**
	 *  Constructor.
	 */
	public MutablePoint3D( TSConstPoint point, double z )
	{
		super( point, z );
	}

	/**
	 *  Constructor.
	 */
	public MutablePoint3D( Point3D point )
	{
		// Copies all three coordinates, so the new point is independent of the given one and later
		// setters do not touch it.
		super( point.getXCoord(), point.getYCoord(), point.getZCoord() );
	}

	/**
	 *  Sets this point to be equal to the given point.
	 */
	public void setPoint( TSConstPoint point )
	{
		// Only X and Y are copied; the Z coordinate of this point is kept.
		setXY( point.getX(), point.getY() );
	}

	/**
	 *  Sets the location of this point to the given X and Y coordinates.
	 */
	public void setXY( double x, double y )
	{
		xCoord = x;
		yCoord = y;
	}

	/**
	 *  Translates the point by the width and height of the given size object.
	 */
	public void translateBySize( TSConstSize size )
	{
		// Width is added to X and height to Y.
		translate( size.getWidth(), size.getHeight() );
	}

	/**
	 *  Translates the point by the given X and Y values.
	 */
	public void translate( double dx, double dy )
	{
		// Translation is in the XY plane only; zCoord never changes here.
		xCoord += dx;
		yCoord += dy;
	}

	/**
	 *  Sets the X coordinate.
	 */
	public void setXCoord( double xCoord )
	{
		this.xCoord = xCoord;
	}

	/**
	 *  Sets the Y coordinate.
	 */
	public void setYCoord( double yCoord )
	{
		this.yCoord = yCoord;
	}

	/**
	 *  Sets the Z coordinate.
	 */
	public void setZCoord( double zCoord )
	{
		this.zCoord = zCoord;
	}

}
