package com.ralrotro.drawing;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.util.TSParser;
import com.ralrotro.util.option.TSOptionData;

import java.io.IOException;

/**
 * This class provides a method for reading option values
 * with a parser.
 *
 */
public abstract class GraphOptionReader {

	/**
	 * Uses the given parser to read the value for the given <code>keyword</code>,
	 * and
	 * set that value in the given <code>optionData</code> for the given
	 * <code>graphObjectTable</code>.
	 *
	 * @param parser
	 *            the parser that can be used to get the value you are
	 *            interested in;
	 * @param keyword
	 *            the key word;
	 * @param graphObjectTable
	 *            the graph object table;
	 * @param optionData
	 *            the option data to modify.
	 * @throws IOException
	 *            if reading fails.
	 */
	abstract public void readOption(TSParser parser, String keyword, TSGraphObjectTable graphObjectTable, TSOptionData optionData) throws IOException;
}
