/*
 * Checks the licence errors raised while no key is registered: each check must throw
 * TSLicenseRuntimeException, whose message is a reason, a newline and the shared
 * licenseErrorMessage text. refusal runs a check and returns that message, failing the test if
 * nothing was thrown, and withErrorText builds the expected message from a reason. The
 * setErrorText test puts the old text back in finally, because licenseErrorMessage is static state
 * that every later message in the run ends with.
 */
package com.ralrotro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Licence checks before any key is registered: the system stays uninitialised
 * here (no method registers a key), so the methods do not depend on their order.
 */
public class TSLicenseManagerTest {

    /**
     * Reason given by checkLicense and verifyFeature while no key is registered.
     */
    static final String NOT_INITIALISED = "Error: Licensing system has not been initialized.";

    /**
     * Reason given by resetLicenseState when the licence file is not on the class path; the test
     * expects a deployment-licence line after it.
     */
    static final String NO_FILE = "Error: the license file com/ralrotro/util/licensing/tsslic.txt "
        + "was not found in the CLASSPATH.";

    /** Runs the check and returns the message of the licence exception it must throw. */
    static String refusal(Runnable check) {
        try {
            check.run();
        } catch (TSLicenseRuntimeException e) {
            return e.getMessage();
        }
        // Reached only if the check returned normally; the return after fail is there only so the
        // method compiles, since fail throws.
        fail("the licence check passed");
        return null;
    }

    static String withErrorText(String message) {
        return message + "\n" + LicenseManager.licenseErrorMessage;
    }

    @Test
    public void featureChecksRefuseBeforeInitialisation() {
        assertEquals(withErrorText(NOT_INITIALISED), refusal(new Runnable() {
            public void run() { LicenseManager.checkLicense(LicenseManager.FOLDING); }
        }));
        assertEquals(withErrorText(NOT_INITIALISED), refusal(new Runnable() {
            public void run() { LicenseManager.verifyFeature(LicenseManager.NESTING, "7.0"); }
        }));
    }

    @Test
    public void resetLicenseStateRefusesWithoutDeploymentLicence() {
        Runnable reset = new Runnable() {
            public void run() { TSLicenseManager.resetLicenseState(); }
        };
        String expected = withErrorText(NO_FILE
            + "\nYou must have a valid deployment license to use this software.");
        assertEquals(expected, refusal(reset));
        // A refusal leaves the system uninitialised: the next calls refuse the same way.
        assertEquals(expected, refusal(reset));
        assertEquals(withErrorText(NOT_INITIALISED), refusal(new Runnable() {
            public void run() { LicenseManager.checkLicense(LicenseManager.HIDING); }
        }));
    }

    @Test
    public void initTSSLicensingAlwaysRefuses() {
        String message = refusal(new Runnable() {
            public void run() { TSLicenseManager.initTSSLicensing(); }
        });
        // Only the start and end of the message are fixed here, so the test holds whatever error
        // text is set at the time.
        assertTrue(message, message.startsWith("Error: Invalid library type."));
        assertTrue(message, message.endsWith("\n" + LicenseManager.licenseErrorMessage));
    }

    @Test
    public void setErrorTextEndsEveryLaterMessage() {
        String old = LicenseManager.licenseErrorMessage;
        try {
            TSLicenseManager.setErrorText("Ask the vendor.");
            assertTrue(refusal(new Runnable() {
                public void run() { TSLicenseManager.initTSSLicensing(); }
            }).endsWith("type. The software you are attempting to run is not compatible with "
                + "the deployment libraries.\nAsk the vendor."));
            assertEquals(NOT_INITIALISED + "\nAsk the vendor.", refusal(new Runnable() {
                public void run() { LicenseManager.checkLicense(LicenseManager.FOLDING); }
            }));
        } finally {
            TSLicenseManager.setErrorText(old);
        }
    }
}
