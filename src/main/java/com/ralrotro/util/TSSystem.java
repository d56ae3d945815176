package com.ralrotro.util;

/**
 * System helpers of the library: debug output, assertions and string
 * utilities.
 */
public class TSSystem {

    /**
     * The line separator of this platform.
     */
    public static final String eol = System.getProperty("line.separator");

    /**
     * Messages are printed when their level is within this debug level:
     * 2 for errors, 3 for licence debug lines. The default 0 keeps the
     * library quiet.
     */
    public static int debugLevel = 0;

    /**
     * The read-ahead limit that the GMF readers mark their input with, in
     * characters.
     */
    private static final int maxGMFFileSize = 2000000;

    /**
     * Prints the message when its level is within the debug level.
     */
    public static void println(String message, int level) {
        // The level must be at most the debug level. With debugLevel 2, levels 2 and below print
        // and level 3 does not. A negative debug level prints nothing above it.
        if (level <= debugLevel) {
            System.err.println(message);
        }
    }

    /**
     * Prints the exception and its stack trace when the level is within the
     * debug level.
     */
    public static void printException(Exception exception, int level) {
        if (level <= debugLevel) {
            // The stack trace goes to System.err, like println.
            exception.printStackTrace();
        }
    }

    /**
     * Throws a TSRuntimeException when the condition does not hold.
     */
    public static void tsAssert(boolean condition) {
        if (!condition) {
            // Always checked, whatever the JVM's assertion setting.
            throw new TSRuntimeException("Assertion failed");
        }
    }

    /**
     * Replaces every occurrence of <code>from</code> in the string with
     * <code>to</code>.
     */
    public static String replace(String string, String from, String to) {
        StringBuffer result = new StringBuffer();
        int start = 0;
        int index = string.indexOf(from);

        // An empty "from" never enters the loop, so the string comes back unchanged instead of
        // looping forever.
        while (index != -1 && from.length() > 0) {
            result.append(string.substring(start, index)).append(to);
            // The search resumes after the match, so matches never overlap and inserted text is
            // never searched: replace("aaa", "aa", "b") gives "ba".
            start = index + from.length();
            index = string.indexOf(from, start);
        }

        // The text after the last match is appended last.
        return result.append(string.substring(start)).toString();
    }

    /**
     * Returns the largest GMF input, in characters, that a reader can rewind
     * over for its second pass.
     */
    public static int getMaxGMFFileSize() {
        // 2000000 characters; input beyond this cannot be rewound to.
        return maxGMFFileSize;
    }
}
