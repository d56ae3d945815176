package com.ralrotro.drawing;

/**
 * A label of a node.
 */
public class TSNodeLabel extends TSRectangularObjectLabel {
}
