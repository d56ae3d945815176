package com.ralrotro.util;

/**
 * Version labels of the current product build.
 */
public class VersionInfo {
    
    public static final String NONE_LABEL = "None";
    private static final String BUILD_STRING = "7.0.0.000";
    
    /**
     * Returns the version label for the current build file.
     *
     * @return The version label for the current build file.
     */
    public static String getVersionString() {
    	return BUILD_STRING.substring(0,3);
    }
    
    
    /**
     * Returns the build label for the current build file.
     *
     * @return The build label for the current build file.
     */
    public static String getBuildString() {
        return BUILD_STRING;
    }
    
    
    /**
     * Returns the tier string for the current build file.
     *
     * @return The tier string for the current build file; always "None".
     */
    public static String getTierString() {
        // Fixed label; it does not depend on the build string.
        return NONE_LABEL;
    }
    
    
    /**
     * Returns the track string for the current build file.
     *
     * @return The track string for the current build file; always "None".
     */
    public static String getTrackString() {
        return NONE_LABEL;
    }
    
}
