package com.ralrotro.drawing;

import com.ralrotro.graph.TSGraphObjectTable;

/**
 * The object table of a drawing read from a GMF file; it also holds the
 * connectors and labels by their ids.
 */
public class TSDGraphObjectTable extends TSGraphObjectTable {
}
