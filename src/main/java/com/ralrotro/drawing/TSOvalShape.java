package com.ralrotro.drawing;

/**
 * An ellipse that fills the object's bounds.
 */
public class TSOvalShape extends TSAbstractShape {
}
