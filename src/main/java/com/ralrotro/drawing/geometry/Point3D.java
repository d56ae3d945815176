package com.ralrotro.drawing.geometry;

import java.io.Serializable;

/**
 *  Representation of a location in 3D space.
 *
 */
public class Point3D implements Cloneable, Serializable
{
	/**
	 *  Specifies the X coordinate of this point.
	 */
	double xCoord;

	/**
	 *  Specifies the Y coordinate of this point.
	 */
	double yCoord;

	/**
	 *  Specifies the Z coordinate of this point.
	 */
	double zCoord;

	/**
	 * The 2D point supplies X and Y; Z is given separately.
	 */
	public Point3D( TSConstPoint point, double z )
	{
		this( point.getX(), point.getY(), z );
	}

	/**
	 *  Creates an instance of this class using the given values as this
	 *  object's coordinates.
	 */
	public Point3D( double x, double y, double z )
	{
		xCoord = x;
		yCoord = y;
		zCoord = z;
	}

	public Point3D( Point3D point )
	{
		this( point.getXCoord(), point.getYCoord(), point.getZCoord() );
	}

	/**
	 *  Returns the X location of the point.
	 */
	public final double getXCoord()
	{
		// Final so that subclasses such as MutablePoint3D change coordinates only through the
		// fields, not by overriding the getters.
		return xCoord;
	}

	/**
	 *  Returns the Y location of the point.
	 */
	public final double getYCoord()
	{
		return yCoord;
	}

	/**
	 *  Returns the Z location of the point.
	 */
	public double getZCoord()
	{
		// Unlike the X and Y getters this one is not final, so a subclass may override it.
		return zCoord;
	}
}
