/*
 * Checks the fixed version labels of the build and that LicenseManager.versionString equals the
 * short version label.
 */
package com.ralrotro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionInfoTest {

    @Test
    public void labelsOfTheBuild() {
        // The build label extends the version label 7.0 with two more parts.
        assertEquals("7.0.0.000", VersionInfo.getBuildString());
        // The licence checks compare key versions against this label.
        assertEquals("7.0", VersionInfo.getVersionString());
        assertEquals(VersionInfo.getVersionString(), LicenseManager.versionString);
        assertEquals("None", VersionInfo.getTierString());
        assertEquals("None", VersionInfo.getTrackString());
    }
}
