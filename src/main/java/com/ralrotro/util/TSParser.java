package com.ralrotro.util;

import java.io.IOException;
import java.io.Reader;

/**
 * The tokenizer of GMF files. A token is a bracket, a quoted text or a run of
 * characters up to the next white space or bracket. The parser reads its
 * input one character at a time and never past a bracket, so a caller may
 * mark and reset the input at a bracket.
 */
public class TSParser {

    /**
     * The input read by this parser.
     */
    private Reader input;

    /**
     * A character read but not used yet, or -1.
     */
    private int lookahead;

    /**
     * The last token returned, and whether the next call returns it again.
     */
    private String lastToken;
    /**
     * Only one token can be pushed back; pushing back twice still repeats it just once.
     */
    private boolean pushedBack;

    /**
     * Creates a parser reading the given input.
     */
    public TSParser(Reader reader) {
        input = reader;
        createTokenizer();
    }

    /**
     * Starts a fresh tokenizer on the input, as needed after the input is
     * reset.
     */
    public void createTokenizer() {
        // A held bracket is dropped here; otherwise it would come back before the reset input.
        lookahead = -1;
        lastToken = null;
        pushedBack = false;
    }

    /**
     * Makes the next call return the last token again.
     */
    public void pushBack() {
        pushedBack = true;
    }

    /**
     * Returns the next token; a bracket is returned as "{" or "}".
     *
     * @exception IOException at the end of the input.
     */
    public String getString() throws IOException {
        // A pushBack before any token has been read is ignored.
        if (pushedBack && lastToken != null) {
            pushedBack = false;
            return lastToken;
        }

        // Clears a pushBack that could not be honoured, so it cannot apply to a later token.
        pushedBack = false;
        int c = skipWhiteSpace();

        // End of input throws rather than returning null, so callers need no null checks.
        if (c == -1) {
            throw newIOException("Unexpected end of input");
        }

        StringBuffer token = new StringBuffer();

        // A bracket is always a one-character token, even when it touches a word.
        if (c == '{' || c == '}') {
            token.append((char) c);
        }
        else if (c == '"') {
            // Quoted text; a backslash escapes the next character and \n stands for a newline.
            for (c = read(); c != '"'; c = read()) {
                if (c == -1) {
                    throw newIOException("Unterminated text");
                }
                if (c == '\\') {
                    c = read();
                    // Any other escaped character is kept as it is: "a\"b" gives a"b, and \\ gives
                    // one backslash.
                    c = (c == 'n') ? '\n' : c;
                }
                token.append((char) c);
            }
        }
        else {
            // The white space that ends a word is read and dropped. "abc}" gives "abc" now and "}"
            // on the next call.
            while (c != -1 && !Character.isWhitespace((char) c) && c != '{' && c != '}') {
                token.append((char) c);
                c = read();
            }
            // A bracket that ends a word is kept for the next token.
            if (c == '{' || c == '}') {
                lookahead = c;
            }
        }

        // A quoted "" yields an empty token, and pushBack can repeat it.
        lastToken = token.toString();
        return lastToken;
    }

    /**
     * Reads the next token as an integer.
     */
    public int getInt() throws IOException {
        String token = getString();
        try {
            // Decimals and values outside the int range are rejected. The failure is rethrown as
            // IOException, so callers catch only one exception type.
            return Integer.parseInt(token);
        }
        catch (NumberFormatException e) {
            throw newIOException("Expected an integer, not " + token);
        }
    }

    /**
     * Reads the next token as a double.
     */
    public double getDouble() throws IOException {
        String token = getString();
        try {
            // Accepts forms such as "1e3" and "NaN"; anything else becomes an IOException.
            return Double.parseDouble(token);
        }
        catch (NumberFormatException e) {
            throw newIOException("Expected a number, not " + token);
        }
    }

    /**
     * Reads the next token as a boolean, "true" or "false".
     */
    public boolean getBoolean() throws IOException {
        String token = getString();
        // The match is case-sensitive, so "True" fails instead of quietly reading as false.
        if (!token.equals("true") && !token.equals("false")) {
            throw newIOException("Expected true or false, not " + token);
        }
        return token.equals("true");
    }

    /**
     * Reads a text: a quoted text, or a single word.
     */
    public String getText() throws IOException {
        // The quotes are already gone, so a quoted text and a word cannot be told apart.
        return getString();
    }

    /**
     * Reads the rest of the current line, without its surrounding white space.
     */
    public String getLine() throws IOException {
        StringBuffer line = new StringBuffer();
        // Reading starts right after the last token, including any held bracket.
        int c = read();

        // End of input just ends the line; unlike getString, it raises no error.
        while (c != -1 && c != '\n') {
            line.append((char) c);
            c = read();
        }

        // trim also drops the trailing \r of a CRLF line end.
        return line.toString().trim();
    }

    /**
     * Reads the next token, which must be the given string.
     */
    public void parseInputString(String expected) throws IOException {
        String token = getString();
        if (!token.equals(expected)) {
            throw newIOException("Expected " + expected + ", not " + token);
        }
    }

    public void parseOpenBracket() throws IOException {
        parseInputString("{");
    }

    public void parseCloseBracket() throws IOException {
        parseInputString("}");
    }

    /**
     * Skips the white space and the one character after it, such as the "="
     * between a keyword and its value.
     */
    public void parseAwayChar() throws IOException {
        // The character after the white space is consumed whatever it is; it is not checked to be
        // "=".
        if (skipWhiteSpace() == -1) {
            throw newIOException("Unexpected end of input");
        }
    }

    /**
     * Skips the rest of the open block, up to and including its closing
     * bracket.
     */
    public void parseAwayOpenBlock() throws IOException {
        // Depth starts at 1 because the opening bracket is already consumed. For "a { b } }" the
        // depth goes 1, 2, 1, 0 and stops after the second "}". End of input inside the block
        // throws.
        int depth = 1;

        while (depth > 0) {
            String token = getString();
            if (token.equals("{")) {
                depth++;
            }
            else if (token.equals("}")) {
                depth--;
            }
        }
    }

    /**
     * Skips a whole block, from its opening to its closing bracket.
     */
    public void parseAwayBlock() throws IOException {
        parseOpenBracket();
        parseAwayOpenBlock();
    }

    /**
     * Creates the exception that reports a reading error.
     */
    public IOException newIOException(String message) {
        // Every reading error of this class is built here, so overriding this changes them all.
        return new IOException(message);
    }

    /**
     * Returns the first character that is not white space, or -1 at the end.
     */
    private int skipWhiteSpace() throws IOException {
        int c = read();
        // -1 is tested first because casting it to char gives a non-white character.
        while (c != -1 && Character.isWhitespace((char) c)) {
            c = read();
        }
        return c;
    }

    private int read() throws IOException {
        // -1 means nothing is held; a held bracket is returned before the input is read again.
        if (lookahead != -1) {
            int c = lookahead;
            lookahead = -1;
            return c;
        }
        return input.read();
    }
}
