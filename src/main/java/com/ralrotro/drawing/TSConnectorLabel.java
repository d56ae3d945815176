package com.ralrotro.drawing;

/**
 * A label of a connector.
 */
public class TSConnectorLabel extends TSRectangularObjectLabel {
}
