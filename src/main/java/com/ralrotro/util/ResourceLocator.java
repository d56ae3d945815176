package com.ralrotro.util;

import java.io.InputStream;

/**
 * Finds the library's resources on the class path.
 */
public class ResourceLocator {

    /**
     * Opens the class-path resource at the given path.
     *
     * @return The resource's stream, or null if there is no such resource.
     */
    public static InputStream openResource(String path) {
        // A path without a leading "/" is resolved against this class's package; a path with one
        // is resolved from the class path root.
        return ResourceLocator.class.getResourceAsStream(path);
    }
}
