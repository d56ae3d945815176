package com.ralrotro.util;

/**
 * This class controls the library's licensing. The class provides a number of
 * static methods to assist in deployment.
 */
public class TSLicenseManager {
    
    /**
     * Default tier name.
     */
    public static String BASE = "BASE";
    
    
    /**
     * This method verifies that the library has a valid license with the given
     * feature.
     *     
     * @param featureName
     *            The feature to check for a valid license.
     */
    public static void checkLicenseException(String featureName){
        // This returns nothing, so a feature without a license can only be reported by the call
        // itself.
        LicenseManager.requireNamedFeature(featureName);
    }
    
    /**
     * This method checks whether or not the library has a valid license for the
     * given feature.
     *     
     * @param featureName
     *            The feature to check for a valid license.
     */
    public static boolean checkLicense(String featureName){
        // Unlike checkLicenseException, this reports the result through the return value.
        return LicenseManager.isKnownFeatureName(featureName);
    }
    
    /**
     * This method registers an ltoken string into the library.
     *  
     * @param license
     *            The ltoken to add.
     */
    public static void addLicense(String license ){
        LicenseManager.registerKey(license);
    }
    
    /**
     * This method clears all registered ltoken strings from the library licensing subsystem.
     */
    public static void clearLicenses(){
        LicenseManager.clearRegisteredKeys();
    }
    
    /**
     * Initializes the licensing subsystem. In this library type it always
     * signals an invalid library type.
     */
    public static void initTSSLicensing() {
        // Never returns normally; callers always get a TSLicenseRuntimeException.
        TSLicenseManager.signalInvalidLibType();
    }
    
    /**
     * Requires a deployment license from the licensing subsystem.
     */
    public static void resetLicenseState() {
        LicenseManager.requireDeploymentLicense();
    }
    
    
    /**
     * Signals an invalid library bundle type by raising an exception.
     */
    private static void signalInvalidLibType() {
        throw new TSLicenseRuntimeException("Error: Invalid library type. The software you are attempting to run is not compatible with the deployment libraries.");
    }
    
    
   
    /** 
     * This method sets the text of the license error message.
     *    
     * @param errorText
     *            The text of the error message.
     */
    public static void setErrorText(String errorText){
        // Writes a static field, so the new text applies to every later license error in the
        // process.
        LicenseManager.licenseErrorMessage = errorText;
    }        
}
