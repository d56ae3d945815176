/*
 * Exercises the refusal paths of TSLicenseManager and LicenseManager when no usable key is
 * registered. Status codes come from LicenseManager, booleans from TSLicenseManager.checkLicense,
 * and exception texts from the throwing checks, captured through refusal and withErrorText from
 * TSLicenseManagerTest. The setup runs before each test, so any key registered by an earlier test
 * is dropped.
 */
package com.ralrotro.util;

import static com.ralrotro.util.TSLicenseManagerTest.NO_FILE;
import static com.ralrotro.util.TSLicenseManagerTest.refusal;
import static com.ralrotro.util.TSLicenseManagerTest.withErrorText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Licence checks once the system is initialised (registering any key does
 * that): no file, malformed keys, unknown features. No valid key is ever made.
 */
public class LicenseKeysTest {

    // 38 times "00": 0 is no feature value, so the key does not map to a feature string.
    static final String MALFORMED_KEY =
        "0000000000000000000000000000000000000000000000000000000000000000000000000000";

    /**
     * Shared check used by the tests that expect the throwing FOLDING check to be refused.
     */
    static final Runnable FOLDING = new Runnable() {
        public void run() { TSLicenseManager.checkLicenseException("FOLDING"); }
    };

    @Before
    public void initialisedWithoutKeys() {
        // Registering marks the system initialised for good; clearing drops the key.
        TSLicenseManager.addLicense(MALFORMED_KEY);
        TSLicenseManager.clearLicenses();
    }

    @Test
    public void noLicenceFileRefusesEveryFeature() {
        // With no key registered the status is STATUS_FILE_NOT_FOUND, the same status that
        // clearLicenses restores below.
        assertEquals(LicenseManager.STATUS_FILE_NOT_FOUND, LicenseManager.checkFeature(LicenseManager.FOLDING));
        assertEquals(withErrorText(NO_FILE), refusal(new Runnable() {
            public void run() { LicenseManager.checkLicense(LicenseManager.FOLDING); }
        }));
        assertFalse(TSLicenseManager.checkLicense("FOLDING"));
        assertEquals(withErrorText(NO_FILE), refusal(FOLDING));
        // verifyFeature gives its own feature-specific text rather than the no-file message.
        assertEquals(withErrorText("Error: The key that enables Tier 3 was not found in your license file."),
            refusal(new Runnable() {
                public void run() { LicenseManager.verifyFeature(LicenseManager.FOLDING, LicenseManager.versionString); }
            }));

        // An unknown feature name is refused too.
        assertFalse(TSLicenseManager.checkLicense("NO_SUCH_FEATURE"));
        // For an unknown name only the tail is checked: a newline followed by the generic
        // licenseErrorMessage.
        assertTrue(refusal(new Runnable() {
            public void run() { TSLicenseManager.checkLicenseException("NO_SUCH_FEATURE"); }
        }).endsWith("\n" + LicenseManager.licenseErrorMessage));
    }

    @Test
    public void malformedKeyIsInvalidUntilCleared() {
        // checkKey judges the key alone, before it is registered; after addLicense, checkFeature
        // reports the same status.
        assertEquals(LicenseManager.STATUS_INVALID_KEY,
            LicenseManager.checkKey(MALFORMED_KEY, LicenseManager.FOLDING, LicenseManager.versionString));
        TSLicenseManager.addLicense(MALFORMED_KEY);
        assertEquals(LicenseManager.STATUS_INVALID_KEY, LicenseManager.checkFeature(LicenseManager.FOLDING));
        assertFalse(TSLicenseManager.checkLicense("FOLDING"));
        // An invalid key and a wrong checksum give the same unspecified-problem text, so only the
        // status codes tell them apart.
        assertEquals(withErrorText("Error: unspecified license problem"), refusal(FOLDING));

        TSLicenseManager.clearLicenses();
        // Clearing returns the status to no-file, not to invalid key.
        assertEquals(LicenseManager.STATUS_FILE_NOT_FOUND, LicenseManager.checkFeature(LicenseManager.FOLDING));
    }

    @Test
    public void wrongChecksumIsRefused() {
        // Feature name, expiry date, version and any-host id, with a checksum field of zeros.
        String featureString = "TS_TSVJ_LEV3" + "2099-12-31" + "7.0 " + LicenseManager.anyHostId + "00000000";
        String key = LicenseManager.toExpandedKey(featureString);
        // The length check shows the key is well formed, so the refusal that follows is due to the
        // checksum and not the key's form.
        assertEquals(LicenseManager.licenseKeyLength, key.length());
        assertEquals(LicenseManager.STATUS_INVALID_CHECKSUM,
            LicenseManager.checkKey(key, LicenseManager.FOLDING, LicenseManager.versionString));

        TSLicenseManager.addLicense(key);
        assertEquals(LicenseManager.STATUS_INVALID_CHECKSUM, LicenseManager.checkFeature(LicenseManager.FOLDING));
        assertFalse(TSLicenseManager.checkLicense("FOLDING"));
        assertEquals(withErrorText("Error: unspecified license problem"), refusal(new Runnable() {
            public void run() { LicenseManager.checkLicense(LicenseManager.FOLDING); }
        }));
    }
}
