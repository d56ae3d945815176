package com.ralrotro.util;

/**
 * Thrown when a licence check refuses. The message ends with the licence
 * error text that TSLicenseManager.setErrorText sets.
 */
public class TSLicenseRuntimeException extends TSRuntimeException {

    public TSLicenseRuntimeException(String message) {
        // The licence error text is read when the exception is created and follows the message on
        // its own line.
        super(message + "\n" + LicenseManager.licenseErrorMessage);
    }
}
