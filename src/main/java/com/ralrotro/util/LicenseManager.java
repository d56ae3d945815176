/*
 * Validates product licenses by decoding each 76-character key into a 42-character feature string,
 * verifying its checksum, and comparing its name, version, expiry date and host id with the
 * requested feature. Keys come from an in-memory list filled by registerKey or, when that list is
 * empty, from a license resource on the classpath that is read line by line. The checking entry
 * points requireFeature, verifyFeature, checkFeature, requireDeploymentLicense and
 * isKnownFeatureName all lead into checkLicenseFile, which calls checkKey and then checkKeyFeature
 * with its field checks. All state is static and shared: the last status code, a cache of granted
 * feature names, the registered keys, the detected host id and an initialized flag. requireFeature
 * and verifyFeature refuse to run until requireDeploymentLicense or registerKey has set that flag.
 */
package com.ralrotro.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Every member is static, so the class works as one process-wide license checker whose cached
 * results and last status are shared by all callers.
 */
public class LicenseManager
{ // LicenseManager

    /**
     *  Members used to convert between 42 position feature strings and 76 position keys.
     *  The first 34 feature string characters are stored in the key as two digit values,
     *  the last 8 (the checksum) are copied as they are.
     */

    // Key index for each of the 42 feature string positions.
    static  int    keyPositions[] = { 53, 18, 22, 27, 60, 5, 3, 0, 43, 45, 66, 62, 32, 64, 25,
                                      11, 9, 70, 14, 20, 38, 41, 47, 56, 58, 51, 7, 35, 29,
                                      68, 74, 49, 16, 72, 24, 13, 31, 2, 37, 34, 55, 40
                                     };

    // Maps a key index back to its position in keyPositions, -1 where unused.
    static int   keyPositionLookup[] = { 7, -1, 37, 6, -1, 5, -1, 26, -1, 16, -1, 15, -1, 35, 18,
                                         -1, 32, -1, 1, -1, 19, -1, 2, -1, 34, 14, -1, 3, -1, 28, -1,
                                         36, 12, -1, 39, 27, -1, 38, 20, -1, 41, 21, -1, 8, -1, 9, -1,
                                         22, -1, 31, -1, 25, -1, 0, -1, 40, 23, -1, 24, -1, 4, -1,
                                         11, -1, 13, -1, 10, -1, 29, -1, 17, -1, 33, -1, 30, -1
                                       };

    // String of characters including the decimal number characters and the key
    // identifying characters
    static char featureAlphabet[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                                      '-', ' ', '.', '_',
                                      'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
                                      'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
                                      'U', 'V', 'W', 'X', 'Y', 'Z'
                                    };

    // Numerical values for featureAlphabet in same positional order
    static int featureValues[] = { 76, 82, 68, 45, 52, 70, 37, 17, 58, 05,
                                   25,  7, 43, 12, 78, 23, 47, 67, 41, 13,
                                   34, 31,  9, 93, 83, 57, 54, 84, 48, 72,
                                   60, 62, 29, 69, 53, 61, 74, 56, 81, 46
                                 };

    // Feature weights for checksum calculation - same positional order as featureValues
    static int featureWeights[] = { 9, 8, 7, 6, 5, 4, 3, 2, 1,
                                    9, 8, 7, 6, 5, 4, 3, 2, 1,
                                    9, 8, 7, 6, 5, 4, 3, 2, 1,
                                    9, 8, 7, 6, 5, 4, 3, 2, 1,
                                    9, 8, 7, 6
                                  };

    // Hexadecimal characters allowed in a hostid
    static char hostidAlphabet[] = { 'A', 'B', 'C', 'D', 'E', 'F',
                                     '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
                                   };

    // Numerical values for hostidAlphabet in same positional order
    static int hostidValues[] = { 24, 35, 76, 67, 11, 83,
                                  74, 12,  9, 37, 17, 19, 48, 91, 53, 13
                                };

    // Hostid weights for checksum calculation - same positional order as hostidValues
    static int hostidWeights[] = { 9, 3, 7, 3, 5, 4,
                                   3, 2, 1, 9, 4, 3, 2, 1, 4, 8
                                 };

    /**
     * Classpath directory of the license file; checkLicenseFile prepends a slash and appends
     * licenseFileName, giving the resource /com/ralrotro/util/licensing/tsslic.txt.
     */
    public static final String licensePackagePath = "com/ralrotro/util/licensing";

    /**
     * Name of the file looked up inside licensePackagePath; errorMessageFor shows the same
     * combined path in its messages.
     */
    public static final String licenseFileName    = "tsslic.txt";

    /**
     * buildLicenseKey has a parameter with this same name, which hides this constant inside that
     * method.
     */
    public static final String productKeyPrefix   = "TS-GETJ-RT";
    /**
     * The version string to check in license checks.
     */
    public static final String versionString      = VersionInfo.getVersionString();

    /**
     * When a decoded key's host id field equals this value, checkKeyFeature skips checkHostid, so
     * the key is accepted on any machine.
     */
    public static final String anyHostId   = "ABCDEF12";

    public static String licenseErrorMessage = "Unable to validate license from Java. For assistance, please contact\n" +
                                       "the application provider.";

    /**
     *  No error was encountered in initializing the license manager.
     */
    public static final int STATUS_OK                    = 0;

    /**
     *  The license file could not be found in the Java CLASSPATH.
     */
    public static final int STATUS_FILE_NOT_FOUND        = 1;

    /**
     *  The requested feature has not been granted by the license file.
     */
    public static final int STATUS_FEATURE_NOT_FOUND     = 2;

    /**
     *  The requested version is not licensed.
     */
    public static final int STATUS_WRONG_VERSION         = 3;

    /**
     *  The license has expired.
     */
    public static final int STATUS_EXPIRED               = 4;

    /**
     *  A syntactic error was encountered in parsing the license file.
     */
    public static final int STATUS_INVALID_FILE          = 5;

    /**
     *  The checksum of a feature string did not match.
     */
    public static final int STATUS_INVALID_CHECKSUM      = 6;
    /**
     *  A key could not be converted to a feature string.
     */
    public static final int STATUS_INVALID_KEY           = 7;

    /**
     *  A key was found to invalid for the specific hostid.
     */
    public static final int STATUS_HOSTID_INVALID = 8;

    /**
     *  The hostid cannot be determined on this operating system.
     */
    public static final int STATUS_HOSTID_NOT_SUPPORTED = 9;

    /**
     *  Text equivalent of error codes.
     */
    public static final String statusMessages[] = {
                                                    "TS_LICENSE_OK",
                                                    "TS_LICENSE_FILE_NOT_FOUND",
                                                    "TS_LICENSE_FEATURE_NOT_FOUND",
                                                    "TS_LICENSE_WRONG_VERSION",
                                                    "TS_LICENSE_EXPIRED",
                                                    "TS_LICENSE_INVALID_FILE",
                                                    "TS_LICENSE_INVALID_CHECKSUM",
                                                    "TS_LICENSE_INVALID_KEY",
                                                    "TS_LICENSE_HOSTID_INVALID",
                                                    "TS_LICENSE_HOSTID_NOT_SUPPORTED"
                                                  };

    /**
     *  Size of file buffer.
     */
    public static final int fileBufferSize = 2048;

    public static final int keyBufferSize = 2048;

    public static final int featureKeyOffset = 24;

    /**
     *  Length of a key.
     */
    public static final int keyLength = 42;

    // All of these are for the featureString

    /**
     *  Length of the feature name field.
     */
    public static final int featureNameLength = 12;

    /**
     *  Length of the date component of a feature.
     */
    public static final int dateFieldLength = 10;

    /**
     * Length of the verson component of a feature.
     */
    public static final int versionFieldLength = 4;

    /**
     * Length of the checksum component of a feature.
     */
    public static final int checksumFieldLength = 8;

    /**
     * Width of the host id field, which starts at position 26 of a feature string, after the 12
     * name, 10 date and 4 version characters.
     */
    public static final int hostidLength = 8;

    /**
     * Length of an encoded key line: 34 feature-string characters take two digits each and the 8
     * checksum characters take one each, 34 * 2 + 8 = 76. checkLicenseFile rejects any nonblank
     * file line of another length.
     */
    public static final int licenseKeyLength = 76;

    /**
     * Number of featureAlphabet entries, 10 digits plus 4 punctuation characters plus 26 letters;
     * featureCharIndex and featureValueIndex search only this many.
     */
    public static final int featureAlphabetSize = 40;
    /**
     * Number of hex digits in hostidAlphabet, which bounds the searches in hexCharIndex and
     * hostidValueIndex.
     */
    public static final int hexAlphabetSize = 16;

    /**
     * Host id of this machine once checkHostid has determined it; while it is empty, checkHostid
     * queries the operating system again. Once set it always holds 8 characters.
     */
    static String actualHostId = "";

    /**
     * Status of the most recent check, written by toFeatureString, checkKey, checkHostid and
     * checkLicenseFile; errorMessageFor words its message from it, so it must be read right after
     * the failing check and before any other check runs.
     */
    private static int  lastStatus   = STATUS_INVALID_FILE;

    /**
     * Requested feature names that have already passed checkKey; checkLicenseFile returns
     * STATUS_OK at once for any name found here, without checking version, date or host again.
     */
    private static List grantedFeatures = new Vector();

    /**
     * Keys added through registerKey. While it holds any key, checkLicenseFile checks only these
     * and does not open the license file.
     */
    private static Vector registeredKeys = new Vector();
    
    /**
     * Set after a successful deployment check or by registerKey; requireFeature and verifyFeature
     * throw while it is false. No method here clears it, so clearRegisteredKeys leaves it set.
     */
    private static boolean initialized = false;

    public static int maxKeysPerFile = 250;

    /**
     * Common licensing feature names.
     */
    public static String DEPLOYMENT_FEATURE = "TS_TS*J_DEPL";

    /**
     * Key name tested in matchFeatureName ahead of the ALL_LAYOUT rule and the character
     * comparison.
     */
    public static String ALL_FEATURE     =   "TS_TSVJ_ALL";
    /**
     * The '*' matches any single character in matchFeatureName, so this name is satisfied by a key
     * for either BASE_AJ_FEATURE or BASE_VJ_FEATURE.
     */
    public static String BASE_FEATURE =  "TS_TS*J_BASE";
    public static String BASE_AJ_FEATURE = "TS_TSAJ_BASE";
    public static String BASE_VJ_FEATURE = "TS_TSVJ_BASE";
    public static String MODEL_BASE_FEATURE = "TS_MODL_BASE";

    /**
     * Several capabilities share one feature string, so a single key for that string unlocks all
     * of them; the LEV2 and LEV3 groups below work the same way.
     */
    public static String LABEL_LAYOUT = "TS_TSVJ_LEV1";
    public static String SELECT_TOOL = "TS_TSVJ_LEV1";
    public static String PAN_TOOL = "TS_TSVJ_LEV1";
    public static String MARQUEE_ZOOM_TOOL = "TS_TSVJ_LEV1";
    public static String SINGLE_PAGE_PRINT = "TS_TSVJ_LEV1";
    public static String PRINT_PREVIEW = "TS_TSVJ_LEV1";

    public static String INCREMENTAL_LAYOUT = "TS_TSVJ_LEV3";
    public static String DRILL_DOWN = "TS_TSVJ_LEV2";
    public static String IMAGE_EXPORT = "TS_TSVJ_LEV2";
    public static String INTERACTIVE_ZOOM_TOOL = "TS_TSVJ_LEV2";
    public static String LINK_NAVIGATOR_TOOL = "TS_TSVJ_LEV2";
    public static String OVERVIEW_WINDOW = "TS_TSVJ_LEV2";
    public static String MULTI_PAGE_PRINT = "TS_TSVJ_LEV2";
    public static String PROPERTY_INSPECTOR = "TS_TSVJ_LEV2";
    public static String NO_NODE_LIMIT = "TS_TSVJ_LEV2";
    public static String CONSTRAINED_LAYOUT = "TS_TSVJ_LEV3";
    public static String NESTING = "TS_TSVJ_LEV3";
    public static String HIDING = "TS_TSVJ_LEV3";
    public static String FOLDING = "TS_TSVJ_LEV3";

    /**
     * The layout names listed in matchFeatureName are granted either by a key for their own string
     * or by an ALL_LAYOUT key.
     */
    public static String GLOBAL_LAYOUT =  "TS_TSVJ_GLOL";
    public static String CIRCULAR_LAYOUT =  "TS_TSVJ_CIRL";
    public static String HIERARCHICAL_POLYLINE_LAYOUT =  "TS_TSVJ_HIRL";
    /**
     * Same string as the polyline entry above, so one key covers both hierarchical layouts.
     */
    public static String HIERARCHICAL_ORTHOGONAL_LAYOUT =  "TS_TSVJ_HIRL";
    public static String ORTHOGONAL_LAYOUT =  "TS_TSVJ_ORTL";
    public static String SYMMETRIC_LAYOUT =  "TS_TSVJ_SYML";
    public static String TREE_LAYOUT =  "TS_TSVJ_TREL";
    /**
     * Granted by the LEV2 key instead of a layout string of its own, and not among the names an
     * ALL_LAYOUT key grants.
     */
    public static String EDGE_ROUTING_LAYOUT =  "TS_TSVJ_LEV2";
    /**
     * Key name that matchFeatureName treats as granting the circular, global, hierarchical,
     * orthogonal, symmetric and tree layout requests.
     */
    public static String ALL_LAYOUT =  "TS_TSVJ_ALLL";

    /**
     * Editing capabilities fall into two groups, ETG1 for add, delete, move, resize and rename,
     * and ETG2 for the clipboard, duplicate, transfer and reconnect operations; each group needs
     * its own key.
     */
    public static String EDIT_ADD = "TS_TSVJ_ETG1";
    public static String EDIT_DELETE = "TS_TSVJ_ETG1";
    public static String EDIT_MOVE = "TS_TSVJ_ETG1";
    public static String EDIT_RESIZE = "TS_TSVJ_ETG1";
    public static String EDIT_RENAME = "TS_TSVJ_ETG1";
    public static String EDIT_CUT = "TS_TSVJ_ETG2";
    public static String EDIT_COPY = "TS_TSVJ_ETG2";
    public static String EDIT_PASTE = "TS_TSVJ_ETG2";
    public static String EDIT_DUPLICATE = "TS_TSVJ_ETG2";
    public static String EDIT_TRANSFER = "TS_TSVJ_ETG2";
    public static String EDIT_RECONNECT = "TS_TSVJ_ETG2";

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Check for the deployment feature <code>DEPLOYMENT_FEATURE</code>, and throw a
     * <code>TSLicenseRuntimeException</code> if it is not licensed. Once it passes,
     * the licensing system is marked as initialized.
     */
    static void requireDeploymentLicense() {
        // The deployment check runs only until it first succeeds; after markInitialized later
        // calls return at once without touching the license file.
        if (!isInitialized()) {
            // Checks DEPLOYMENT_FEATURE against the running versionString; its '*' lets a key for
            // any single character at that position satisfy it.
            int status = checkFeature(DEPLOYMENT_FEATURE);
            // errorMessageFor reads lastStatus as checkFeature has just left it, so the message
            // matches this failure; nothing is marked initialized when this throws.
            if (status != STATUS_OK) 
                throw new TSLicenseRuntimeException(errorMessageFor(LicenseManager.DEPLOYMENT_FEATURE)
                    + "\nYou must have a valid " + "deployment " + "license to use this software.");
            markInitialized();
        }
    }

    /**
     * Has the licensing system been initialized yet?
     * @return  whether the licensing system has been initialized at least once.
     */
    private static boolean isInitialized() {
        return initialized;
    }
    
    /**
     * Save on the state that this licensing system has been initialized.
     */
    private static void markInitialized() {
        initialized = true;
    }

    public static void checkLicense(String featureName) {
        // Checks featureName against the version of the running product and throws on failure,
        // through requireFeature.
        requireFeature(featureName, versionString);
    }

    static void requireNamedFeature(String featureName) {
        // Expects a short name such as TREE_LAYOUT, not a key name; an unknown name and a known
        // but unlicensed name both throw, because isKnownFeatureName returns false for either.
        if (!isKnownFeatureName(featureName))
            throwLicenseError(featureName) ;
    }

    public static void requireFeature(String featureName, String versionString)      {
        // Refuses to check until the deployment license has passed or a key has been registered.
        if (!isInitialized())
            throw new TSLicenseRuntimeException("Error: Licensing system has not been initialized.");

        // Placeholder only; the next line replaces it with the real result.
        int error = LicenseManager.STATUS_FEATURE_NOT_FOUND;
        error = checkLicenseFileDefault(featureName, versionString);
        // throwLicenseError words the message from lastStatus as this check left it.
        if (error != LicenseManager.STATUS_OK)
            throwLicenseError(featureName);
    }
    
    static String errorMessageFor(String featureName) {
        // Fallback wording for statuses with no case below, such as STATUS_INVALID_CHECKSUM,
        // STATUS_INVALID_KEY and STATUS_HOSTID_NOT_SUPPORTED.
        String message = "Error: unspecified license problem";
        // Display path com/ralrotro/util/licensing/tsslic.txt, without the leading slash used for
        // the actual resource lookup.
        String licenseFileName = getLicensePath() + "/" +
                        LicenseManager.licenseFileName;
        // The wording depends only on the shared lastStatus, so it describes whichever check ran
        // last; featureName only fills in the description.
        if (lastStatus == LicenseManager.STATUS_FILE_NOT_FOUND)
            message = "Error: the license file " + licenseFileName + " " +
                        "was not found in the CLASSPATH.";
        else if (lastStatus == LicenseManager.STATUS_INVALID_FILE)
            message = "Error: the license file " + licenseFileName + " " +
                        "is empty or corrupted.";
        else if (lastStatus == LicenseManager.STATUS_FEATURE_NOT_FOUND)
            message = "Error: The key that enables " +
                        describeFeature(featureName) + " " +
                        "was not found in your license file.";
        else if (lastStatus == LicenseManager.STATUS_WRONG_VERSION)
            message = "Error: The key that enables " +
                        describeFeature(featureName) + " " +
                        "is for an older version of this product.";
        else if (lastStatus == LicenseManager.STATUS_EXPIRED)
            message = "Error: The key that enables " +
                        describeFeature(featureName) + " " +
                        "has expired.";
        else if (lastStatus == LicenseManager.STATUS_HOSTID_INVALID)
            message = "Error: The key that enables " +
                        describeFeature(featureName) + " " +
                        "is locked to a different host.";
        return message;
    }

    static void throwLicenseError(String featureName) {
        // Always throws, so callers never get control back from this method.
        String message = errorMessageFor(featureName);
        throw new TSLicenseRuntimeException(message);
    }

    public static int checkFeature(String featureName) {
        // Returns a status code instead of throwing and needs no prior initialization, which is
        // why requireDeploymentLicense and isKnownFeatureName can use it.
        return checkLicenseFileDefault(featureName,versionString);
    }

    public static int checkLicenseFileDefault(String featureName, String versionString) {
        // Always reads from licensePackagePath; callers that need another location call
        // checkLicenseFile directly.
        return checkLicenseFile(getLicensePath(),featureName,versionString);
    }

    /**
     * Checks that the given feature is licensed for the current version and
     * throws a runtime exception if it is not.
     */
    public static void requireFeatureCurrentVersion(String featureName) {
        // Same check as checkLicense, but failures are reported with verifyFeature's fixed wording
        // rather than one based on lastStatus.
        verifyFeature(featureName, LicenseManager.versionString);
    }
    
    
    /** 
     * No status results, throws a runtime exception if not found
     * 
     */
    public static void verifyFeature(String featureName, String versionString) {
        
        String errorMessge = null;
        boolean error = false;
        
        // The error is recorded first and thrown once at the end, so both failure kinds leave
        // through the same throw.
        if (!isInitialized()) {
            errorMessge = "Error: Licensing system has not been initialized.";
            error = true;        
        } else if (LicenseManager.checkLicenseFile(LicenseManager.getLicensePath(), 
        		featureName,
        		versionString) != LicenseManager.STATUS_OK) {
            // Any non-OK status, whether expired, wrong version, wrong host or missing file,
            // produces this same not-found wording, unlike requireFeature which words its message
            // from lastStatus.
            errorMessge = "Error: The key that enables " +
            				describeFeature(featureName) + " " +
                            "was not found in your license file.";
            error =  true;
        } 
        
        if (error) {
            throw new TSLicenseRuntimeException(errorMessge);
        }
    
    }

    /**
     * Build license key.
     */
    public static String buildLicenseKey(String productKeyPrefix,
                                          String featureString,
                                          String versionString,
                                          String hostId)  {

        int index;
        int startIndex = 0;
        // Produces a 42-character unencoded feature string, not a 76-character key, with blanks
        // wherever no field is written; the last 8 positions stay blank for appendChecksum to
        // replace.
        char key[] = new char[keyLength];

        // Initialize key string.
        for (int i = 0; i < keyLength; i++)
            key[i] = ' ';
        // Copy the first field into the 12 character name field.
        for (index = 0; index < productKeyPrefix.length(); index++)
            key[startIndex+index] = productKeyPrefix.charAt(index);

        // Fields start at fixed offsets: the prefix at 0, the date text passed as featureString at
        // 12, the version at 22 and the host id at 26. Each must fit its width of 12, 10, 4 or 8,
        // or it runs into the next field or past the end of the 42-character array, which throws
        // ArrayIndexOutOfBoundsException.
        startIndex = featureNameLength;
        // Copy the 10 character date field.
        for (index = 0; index < featureString.length(); index++)
            key[startIndex+index] = featureString.charAt(index);

        startIndex += dateFieldLength;
        // copy version string.
        for (index = 0; index < versionString.length(); index++)
            key[startIndex+index] = versionString.charAt(index);

        startIndex += versionFieldLength;
        // copy hostId string.
        for (index = 0; index < hostId.length(); index++)
            key[startIndex+index] = hostId.charAt(index);

        // A shorter field keeps trailing blanks; for example a 3-character version fills positions
        // 22 to 24 and leaves 25 blank, which checkVersion later trims away.
        return String.valueOf(key);
    }

    // Finds the index in the hostidAlphabet for the passed character.
    // Used to convert a feature string to a key and for the checksum.
    public static int hexCharIndex(char x) {
        // Linear search over the 16 hex digits; lower-case letters and any other character give
        // -1, which callers treat as an invalid key or checksum.
        for(int i = 0; i < hexAlphabetSize; i++) {
            if(hostidAlphabet[i] == x)
                return i;
        }
        return -1;
    }

    // Finds the index in the hostidValues for the passed number.
    // Used to convert a key back to a feature string.
    public static int hostidValueIndex(int x) {
        // Reverse lookup from an encoded number to its hex digit index; -1 when the number is not
        // in hostidValues.
        for(int i = 0; i < hexAlphabetSize; i++) {
            if(hostidValues[i] == x)
                return i;
        }
        return -1;
    }

    // Returns the index in the hostidValues of the two digit number found
    // in the passed string starting at startPos.
    public static int hostidIndexAt(String keyString, int startPos) {
        // Reads the two decimal digits at startPos and startPos+1; a pair that is not a number
        // throws NumberFormatException, and a string shorter than startPos+2 throws
        // StringIndexOutOfBoundsException.
        return hostidValueIndex(Integer.parseInt(keyString.substring(startPos, startPos+2)));
    }


    // Finds the index in the featureAlphabet for the passed character.
    // Used to convert a feature string to a key and for the checksum.
    public static int featureCharIndex(char x) {
        // Matching is case-sensitive: lower-case letters are not in featureAlphabet and give -1.
        for(int i = 0; i < featureAlphabetSize; i++) {
            if(featureAlphabet[i] == x)
                return i;
        }
        return -1;
    }

    // Finds the index in the featureValues for the passed number.
    // Used to convert a key back to a feature string.
    public static int featureValueIndex(int x) {
        // Numbers not found in featureValues give -1, which toFeatureString reports as
        // STATUS_INVALID_KEY.
        for(int i = 0; i < featureAlphabetSize; i++) {
            if(featureValues[i] == x)
                return i;
        }
        return -1;
    }

    // Returns the index in the featureValues of the two digit number found
    // in the passed string starting at startPos.
    public static int featureIndexAt(String keyString, int startPos) {
        // Same two-digit read as hostidIndexAt, but resolved against featureValues.
        return featureValueIndex(Integer.parseInt(keyString.substring(startPos, startPos+2)));
    }

    // Compute the checksum (long) on the feature string passed to this method.
    public static long computeChecksum(String inString)
    {
        int index1 = 0;
        int index2 = 0;
        // Each character adds value * weight * alphabet index, so a character at alphabet index 0,
        // '0' in the first 26 positions or 'A' in the host id, adds nothing. All three factors
        // depend only on which character it is, not where it stands, so swapping two characters
        // leaves the sum unchanged.
        long checkSum = 0;
        // Positions 0 to 25 hold the name, date and version fields, all coded with
        // featureAlphabet.
        for(int i = 0; i < 26; i++)
        {
            index1 = featureCharIndex(inString.charAt(i));
            // Returns -1 as soon as any character falls outside its alphabet, without summing the
            // rest.
            if (index1 < 0)  return -1;
            checkSum += (featureValues[index1] * featureWeights[index1] * index1);
        }
        // Positions 26 to 33 hold the host id, which must consist of upper-case hex digits.
        for(int i = 26; i < 34; i++)
        {
            index2 = hexCharIndex(inString.charAt(i));
            if (index2 < 0) return -1;
            checkSum += (hostidValues[index2] * hostidWeights[index2] * index2);
        }
        // Positions 34 to 41, where the stored checksum lives, are not part of the sum.
        return checkSum;
    }

    // Append the checksum to the feature string passed to this method.
    public static String appendChecksum(String inString, long checksum)
    {
        char checksumChars[] = new char[8];
        for(int i = 0; i <= 7; i++)
            checksumChars[i] = '0';

        String checksumString        = String.valueOf(checksum);
        int    checksumStringLength  = checksumString.length();
        // Right-aligns the decimal digits inside 8 zeros, for example 12345 becomes 00012345. A
        // checksum with more than 8 digits makes startPos negative and throws
        // ArrayIndexOutOfBoundsException.
        int    startPos              = 8 - checksumStringLength;
        int    index                 = 0;
        for (int i = 0; i < checksumStringLength; i++)
        {
            index = startPos + i;
            checksumChars[index] = checksumString.charAt(i);
        }
        String finalChecksumString = String.valueOf(checksumChars);
        // Keeps the first 34 characters and replaces anything after them, so the input needs at
        // least 34 characters and any earlier checksum is dropped.
        inString = inString.substring(0,34).concat(finalChecksumString);
        return inString;
    }

    // Converts a 76 position key to a 42 position feature string using the keyPositions table.
    public static String toFeatureString(String keyString) {
        // lastStatus starts OK and any undecodable pair sets STATUS_INVALID_KEY; decoding still
        // continues and leaves the zero character at that position, so callers must test
        // lastStatus before using the result.
        lastStatus = STATUS_OK;
        char featureChars[] = new char[keyLength];
        TSSystem.println("TSILicenseManager debug: attempting to convert " + keyString, 3);
        int index = 0;
        // For each of the first 26 feature positions, the two digits starting at keyPositions[i]
        // select a featureAlphabet character.
        for(int i = 0; i < 26; i++)  {
            index = featureIndexAt(keyString, keyPositions[i]);
            if(index >= 0) {
                featureChars[i] = featureAlphabet[index];
            }
            else {
                lastStatus = STATUS_INVALID_KEY;
            }
        }
        // Host id positions 26 to 33 are decoded the same way through the hex tables.
        for(int i = 26; i < 34; i++)  {
            index = hostidIndexAt(keyString, keyPositions[i]);
            if(index >= 0) {
                featureChars[i] = hostidAlphabet[index];
            }
            else {
                lastStatus = STATUS_INVALID_KEY;
            }
        }
        // The 8 checksum characters are stored unencoded, one key character each, and are not
        // validated here; validateChecksum does that.
        for(int i = 34; i < 42; i++) {
            featureChars[i] = keyString.charAt(keyPositions[i]);
        }
        return(String.copyValueOf(featureChars));
    }

    // Converts a 42 position feature string to a 76 position key using the keyPositions table.
    public static String toExpandedKey(String featureString) {
        // Inverse of toFeatureString; a character missing from its alphabet sets
        // STATUS_INVALID_KEY and leaves its two key slots holding the zero character.
        lastStatus = STATUS_OK;
        char keyChars[] = new char[licenseKeyLength];
        TSSystem.println("TSILicenseManager debug: attempting to convert " + featureString, 3);
        int index = 0;
        for(int i = 0; i < 26; i++)  {
            index = featureCharIndex(featureString.charAt(i));
            if(index >= 0) {
                TSSystem.println("TSILicenseManager debug: Found conversion index of " + index + " for " + featureString.charAt(i), 3);
                TSSystem.println("TSILicenseManager debug: which has a value of " + featureValues[index], 3);
                String outString = String.valueOf(featureValues[index]);
                String newString;
                // Writes the value as exactly two digits: a one-digit value gets a leading zero,
                // so 7 becomes 07, and longer values keep only their last two digits.
                if(outString.length() >= 2) {
                    newString = outString.substring(outString.length()-2, outString.length());
                }
                else {
                    newString = "0".concat(outString);
                }
                int outPos = keyPositions[i];
                TSSystem.println("TSILicenseManager debug: The converted to string value is " + newString, 3);
                TSSystem.println("TSILicenseManager debug: It will overwrite at key index " + outPos, 3);
                // Each encoded character fills keyPositions[i] and the next index, so the table
                // must keep every pair and every checksum slot apart, or one character overwrites
                // another.
                keyChars[outPos] = newString.charAt(0);
                keyChars[outPos + 1] = newString.charAt(1);
            }
            else {
                lastStatus = STATUS_INVALID_KEY;
            }
        }
        for(int i = 26; i < 34; i++)  {
            index = hexCharIndex(featureString.charAt(i));
            if(index >= 0) {
                TSSystem.println("TSILicenseManager debug: Found hostid conversion index of " + index + " for " + featureString.charAt(i), 3);
                TSSystem.println("TSILicenseManager debug: which has a value of " + hostidValues[index], 3);
                String outString = String.valueOf(hostidValues[index]);
                String newString;
                if(outString.length() >= 2) {
                    newString = outString.substring(outString.length()-2, outString.length());
                }
                else {
                    newString = "0".concat(outString);
                }
                int outPos = keyPositions[i];
                TSSystem.println("TSILicenseManager debug: The converted to string value is " + newString, 3);
                TSSystem.println("TSILicenseManager debug: It will overwrite at key index " + outPos, 3);
                keyChars[outPos] = newString.charAt(0);
                keyChars[outPos + 1] = newString.charAt(1);
            }
            else {
                lastStatus = STATUS_INVALID_KEY;
            }
        }
        // Checksum characters go unchanged into single key slots.
        for(int i = 34; i < 42; i++) {
            keyChars[keyPositions[i]] = featureString.charAt(i);
        }
        return(String.copyValueOf(keyChars));
    }


    public static int validateChecksum(String featureString)
    {
        // Recomputes the sum over positions 0 to 33 and compares it with the decimal number in
        // positions 34 to 41; leading zeros are allowed, so 00012345 reads as 12345, while a field
        // that is not a number throws NumberFormatException instead of returning a status.
        long checksum = computeChecksum(featureString);
        long stringChecksum = Long.parseLong(featureString.substring(34,34+8));
        int status;
        if (checksum != stringChecksum)
        {
            status = STATUS_INVALID_CHECKSUM;
            TSSystem.println("TSILicenseManager error: Validate checksum failed.", 3);
        }
        else
        {
            status = STATUS_OK;
            TSSystem.println("TSILicenseManager debug: validateChecksum OK.", 3);
        }

        return status;
    }


    public static String getLicensePath()
    {
        // Fixed location; checkLicenseFileDefault and the error messages both depend on it.
        return licensePackagePath;
    }

    // Returns status code STATUS_OK if the feature in the feature string
    // matches the feature name sent to the method from the requireFeature method.
    // A '*' in the feature name matches any character.
    public static int matchFeatureName(String keyFeatureString, String featureName)
    {
        int status;
        // Name characters are copied up to the first blank or 12 characters; unfilled slots keep
        // the zero character, which trim() removes together with any blanks.
        char subString[] = new char[featureNameLength];

        int i = 0;
        for(i = 0; i < featureNameLength; i++)
        {
            if(keyFeatureString.charAt(i) == ' ') break;
            subString[i] = keyFeatureString.charAt(i);
        }
        String subString2 = String.copyValueOf(subString);
        subString2 = subString2.trim();

        // TS_TSVJ_ALL grants every feature.
        if (subString2.equals(ALL_FEATURE)) {
            TSSystem.println("TSILicenseManager debug: Feature " + subString2 + " found in license file.", 3);
            return STATUS_OK;
        }

        // TS_TSVJ_ALLL includes access to individual TS_TSVJ layout modules.
        if (subString2.equals(ALL_LAYOUT)) {
            // Only these seven request names qualify, six distinct strings since the two
            // hierarchical names share one.
            if (featureName.equals(CIRCULAR_LAYOUT) ||
                featureName.equals(HIERARCHICAL_POLYLINE_LAYOUT) ||
                featureName.equals(GLOBAL_LAYOUT) ||
                featureName.equals(HIERARCHICAL_ORTHOGONAL_LAYOUT) ||
                featureName.equals(ORTHOGONAL_LAYOUT) ||
                featureName.equals(SYMMETRIC_LAYOUT) ||
                featureName.equals(TREE_LAYOUT)) {
                TSSystem.println("TSILicenseManager debug: Feature " + subString2 + " found in license file.", 3);
                return STATUS_OK;
            }
        }

        // Wildcards count only in the requested name, and lengths must match exactly: a request
        // for TS_TS*J_BASE matches a key named TS_TSAJ_BASE, while a request for TS_TSAJ_BASE does
        // not match a key whose name has a literal '*' at that position.
        status = STATUS_FEATURE_NOT_FOUND;
        int featureNameStringLength = subString2.length();
        // Two empty names have equal length, but the loop never runs, so the status stays
        // STATUS_FEATURE_NOT_FOUND.
        if(featureNameStringLength == featureName.length())
        {
            for(i = 0; i < featureNameStringLength; i++)
            {
                char x = featureName.charAt(i);
                if((x != '*') && (x != subString2.charAt(i))) {
                    status = STATUS_FEATURE_NOT_FOUND;
                    break;
                }
                // Set after every matching character; a later mismatch sets it back and ends the
                // loop.
                status = STATUS_OK;
            }
        }
        else {
            status = STATUS_FEATURE_NOT_FOUND;
        }
        if(status == STATUS_OK)
            TSSystem.println("TSILicenseManager debug: Feature " + featureName + " found in license file.", 3);
        else
            TSSystem.println("TSILicenseManager error: Feature " + featureName + " not found in license file", 3);
        return status;
    }

    // Checks the version of the feature string
    public static int checkVersion(String keyFeatureString, String versionString)
    {
        int status = LicenseManager.STATUS_OK;

        int i = 0;
        // The version field starts at position 22, after the 12 name and 10 date characters.
        int outPos = featureNameLength + dateFieldLength;
        char subString[] = new char[versionFieldLength];
        for(i = 0; i < versionFieldLength; i++)
        {
            if(keyFeatureString.charAt(outPos + i) == ' ') break;
            subString[i] = keyFeatureString.charAt(outPos + i);
        }
        String licenseVersionString = String.copyValueOf(subString);
        licenseVersionString = licenseVersionString.trim();
        // Versions compare as decimal numbers, so a license field of 4.0 accepts a desired 3.5 or
        // 4.0 but not 4.5; text that is not a number, including an empty field, throws
        // NumberFormatException.
        double desiredVersion = Double.valueOf(versionString).doubleValue();
        double actualVersion = Double.valueOf(licenseVersionString).doubleValue();

        TSSystem.println("TSILicenseManager debug: checkLicenseVersion has actual = " + actualVersion
                        + " and desired = " + desiredVersion, 3);

        if (desiredVersion > actualVersion)
        {
            status = STATUS_WRONG_VERSION;
            TSSystem.println("TSILicenseManager error: Version " + desiredVersion + " not found in license file", 3);
        }
        else
        {
            status = STATUS_OK;
        }

        return status;
    }

    // Checks the expiration of the feature string
    public static int checkExpiration(String keyFeatureString)
    {
        int status = LicenseManager.STATUS_OK;

        Date currentDate = new Date();
        TSSystem.println("TSILicenseManager debug: current date is " + currentDate, 3);
        long currentDateMillis = currentDate.getTime();
        int i = 0;
        // The date field starts at position 12 and must read as yyyy-MM-dd.
        int outPos = featureNameLength;
        char subString[] = new char[dateFieldLength];
        for(i = 0; i < dateFieldLength; i++)
        {
            if(keyFeatureString.charAt(outPos + i) == ' ') break;
            subString[i] = keyFeatureString.charAt(outPos + i);
        }
        TSSystem.println("TSILicenseManager debug: feature string date is " + String.copyValueOf(subString), 3);
        // The date parses to midnight in the JVM's default time zone, and the check below needs it
        // to be strictly later than now, so a key stops working from the start of its stated day.
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // When the text does not parse, parse returns null and getTime on the next line throws
        // NullPointerException.
        Date featureDate = fm.parse(String.copyValueOf(subString), pos);
        long featureDateMillis = featureDate.getTime();
        if(featureDateMillis > currentDateMillis) {
            status = STATUS_OK;
            TSSystem.println("TSILicenseManager debug: Feature date is greater than current date.", 3);
        }
        else {
            status = STATUS_EXPIRED;
            TSSystem.println("TSILicenseManager error: License has expired on: " + String.copyValueOf(subString), 3);
        }

        return status;
    }

    // Checks the hostid of the feature string
    public static int checkHostid(String hostId)
    {
        TSSystem.println("TSILicenseManager debug: Inside checkHostid", 3);
        // Once a query has stored the host id it is reused and compared case-insensitively, so the
        // operating system is queried at most once per run after a successful query.
        if(actualHostId.length() > 0)
        {
            TSSystem.println("TSILicenseManager debug: actual hostid already determined as "+actualHostId, 3);
            if(actualHostId.toUpperCase().equals(hostId.toUpperCase()))
            {
                lastStatus = STATUS_OK;
            }
            else
            {
                lastStatus = STATUS_HOSTID_INVALID;
                TSSystem.println("TSILicenseManager error: The hostid for this machine did not match the key.", 3);
            }
        }
        else
        {
            String osName                                = System.getProperty("os.name");
            String osFileSeparator                       = System.getProperty("file.separator");
            String osPathSeparator                       = System.getProperty("path.separator");
            String osType                                = "Other";
            // The OS type comes from os.name and the separator properties: a name containing
            // WINDOWS counts as 9x when it also contains a 9 or an M, otherwise NT; '/' and ':'
            // separators mean MacOSX, HP-UX or Unix by name; anything else stays Other.
            int    index                                 = osName.toUpperCase().indexOf("WINDOWS");
            if (index != -1)
            {
                if ((osName.indexOf("9") != -1) || (osName.toUpperCase().indexOf("M") != -1))
                    osType = "Windows 9x";
                else
                    osType = "Windows NT";
            }
            else
            {
                if (osFileSeparator.equals("/") &&
                         osPathSeparator.equals(":"))
                {
                    if (osName.toUpperCase().indexOf("MAC") != -1)
                    {
                        osType = "MacOSX";
                    }
                    else
                    {
                        if (osName.toUpperCase().indexOf("HP-UX") != -1)
                        {
                            osType = "HP-UX";
                        }
                        else
                            osType = "Unix";
                    }
                }
            }
            TSSystem.println(  "TSILicenseManager debug: OS name and type are " +
                                 osName + " and " + osType,
                                 3);
            if (osType.indexOf("Windows") != -1) // For windows 9X or NT
            {
                TSSystem.println( "TSILicenseManager debug: Windows operating system detected",
                                     3);
                try
                {
                    String cmdString             = "";
                    // NT uses cmd and 9x uses command.com to list drive C:.
                    if (osType.equals("Windows NT")) 
                        cmdString = "cmd /c dir c:";
                    else
                        cmdString = "command.com /c dir c:";
                        
                    InputStream is = Runtime.getRuntime().exec(cmdString).getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String str = "";

                    // skip first line, second line may have the information.
                    String skip = br.readLine();
                    // With fewer than two output lines actualHostId stays empty and the result is
                    // STATUS_HOSTID_INVALID, so the next call queries again.
                    if(skip != null)
                        skip = br.readLine();
                    if(skip != null)
                    {
                        str = skip;
                        str = str.trim();
                        // Collect the last eight non-dash characters of the line.
                        char newString[] = new char[8];
                        int newStringIndex = 7;
                        // Scans the trimmed line backwards, skipping dashes, until 8 characters
                        // are collected; a line ending in 1A2B-3C4D gives 1A2B3C4D. The line must
                        // hold at least 8 non-dash characters.
                        int j = str.length() - 1;
                        while (newStringIndex >= 0)
                        {
                            if(str.charAt(j) != '-')
                            {
                                newString[newStringIndex] = str.charAt(j);
                                newStringIndex--;
                            }
                            j--;
                        }
                        actualHostId = String.copyValueOf(newString);
                        TSSystem.println("TSILicenseManager debug: Actual host id for this machine is "+actualHostId, 3);
                        // This first comparison is case-sensitive; later calls use the cached,
                        // case-insensitive branch above.
                        if(actualHostId.equals(hostId))
                        {
                            TSSystem.println("TSILicenseManager debug: Actual host id matches passed hostid "+hostId, 3);
                            lastStatus = STATUS_OK;
                        }
                        else
                        {
                            lastStatus = STATUS_HOSTID_INVALID;
                            TSSystem.println("TSILicenseManager error:Hostid did not match the key.", 3);
                        }
                    }
                    else
                    {
                        TSSystem.println("TSILicenseManager error: Query for Hostid failed", 3);
                        lastStatus = STATUS_HOSTID_INVALID;
                    }
                    br.close();
                }
                catch (IOException ex)
                {
                    // On Windows a failed query throws, whereas on Unix-like systems it only sets
                    // STATUS_HOSTID_INVALID.
                    throw new TSLicenseRuntimeException("TSILicenseManager error: Query for Hostid failed");
                }
            }
            else
            {
                if ((osType.equals("Other") == false))
                {
                    TSSystem.println("TSILicenseManager debug: Unix or MacOSX operating system detected",
                                         3);
                    String cmdString             = "";
                    String temp2 = "";
                    // Each platform has its own command: sysctl on MacOSX, uname -i on HP-UX and
                    // hostid on other Unix systems.
                    if (osType.equals("MacOSX"))
                        cmdString = "sysctl -n kern.hostid";
                    else if (osType.equals("HP-UX"))
                        cmdString = "uname -i";
                    else    
                        cmdString = "hostid";
                    try
                    {
                        InputStream is = Runtime.getRuntime().exec(cmdString).getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        // Only the first output line of the command is used.
                        temp2 = br.readLine().trim();
                        br.close();
                        // These systems report the hostid as a decimal number.
                        if ((osType.equals("MacOSX")) || (osType.equals("HP-UX")))
                            actualHostId = Long.toHexString(Long.parseLong(temp2));
                        else
                         {
                            // A leading 0x is dropped and the rest upper-cased, so 0x7f000101
                            // becomes 7F000101.
                            if(temp2.indexOf("0x") == 0)
                                actualHostId = temp2.substring(2).toUpperCase();
                            else
                                actualHostId = temp2.toUpperCase();
                        }
                        // Normalises to exactly 8 characters: longer ids keep their last 8,
                        // shorter ones get leading zeros, so 1a2b3c from the decimal path becomes
                        // 001a2b3c, which the case-insensitive match below still accepts.
                        if (actualHostId.length() > 8) 
                        {
                            actualHostId = actualHostId.substring(actualHostId.length() - 8);
                        }
                        else
                            for (int i = actualHostId.length(); i < 8; i++)
                                actualHostId = "0" + actualHostId;
                            
                        TSSystem.println("TSILicenseManager debug: Actual host id for this machine is "+actualHostId, 3);
                        if(actualHostId.equalsIgnoreCase(hostId))
                        {
                            lastStatus = STATUS_OK;
                        }
                        else
                        {
                            lastStatus = STATUS_HOSTID_INVALID;
                            TSSystem.println("TSILicenseManager error: The hostid for this machine did not match the key.", 3);
                        }
                    }
                    catch (IOException ex)
                    {
                        // actualHostId stays empty, so the next call runs the query again.
                        TSSystem.println("TSILicenseManager error: Query for Hostid failed", 3);
                        lastStatus  = STATUS_HOSTID_INVALID; 
                    }
                }
                else
                {
                    TSSystem.println(   "TSILicenseManager error: Non " +
                                            "Windows/Unix/MacOSX operating system detected " +
                                            osName,
                                             3);
                    // Not cached, so every call on such a system repeats the OS detection and
                    // returns this status.
                    lastStatus  = STATUS_HOSTID_NOT_SUPPORTED;
                }
            }
        }

        // Every branch above sets lastStatus, so the shared status and the return value always
        // agree.
        return lastStatus;
    }

    // Checks each feature string with the passed feature
    public static int checkKeyFeature(String featureString, String featureName, String versionString)
    {
        // Checks run in a fixed order and stop at the first failure: name, version, expiry, then
        // host id. A key that is both expired and for too old a version therefore reports
        // STATUS_WRONG_VERSION.
        int status = matchFeatureName(featureString, featureName);
        if(status == STATUS_OK) {
            status = checkVersion(featureString, versionString);
            if(status == STATUS_OK) {
                status = checkExpiration(featureString);
                if(status == STATUS_OK) {
                    char subString[] = new char[hostidLength];
                    int i = 0;
                    // The host id field starts at position 26, after name, date and version, 12 +
                    // 10 + 4.
                    int outPos = featureNameLength + dateFieldLength + versionFieldLength;
                    for(i = 0; i < hostidLength; i++) {
                        if(featureString.charAt(outPos + i) == ' ') break;
                        subString[i] = featureString.charAt(outPos + i);
                    }
                    String licenseHostId = String.copyValueOf(subString);
                    licenseHostId = licenseHostId.trim();
                    // A key locked to anyHostId never reaches checkHostid, so it is accepted even
                    // where the host id cannot be queried.
                    if (licenseHostId.equals(anyHostId))
                        TSSystem.println("TSILicenseManager debug: found an anyhost key.",
                                         3);
                    else {
                        TSSystem.println("TSILicenseManager debug: Checking on hostid value for "
                                        + licenseHostId, 3);
                        status = checkHostid(licenseHostId);
                    }
                }
            }
        }
        return status;
    }

    public static java.util.Vector getRegisteredKeys()  {
        // Returns the live vector itself, so changes made through it by a caller affect later
        // checks.
        return registeredKeys;
    }

    // Checks the license file for grants of a specific feature and version
    public static int checkLicenseFile(   String modulePath,
                                           String featureName,
                                           String versionString)  {
        // A name that passed before returns at once, whatever versionString or modulePath this
        // call passes, and lastStatus keeps its previous value.
        if (grantedFeatures.contains(featureName))
            return(STATUS_OK);

        boolean foundWrongVersion           = false;
        boolean foundExpired                = false;
        boolean foundHostidInvalid          = false;
        boolean foundHostidNotSupported     = false;

        // Registered keys replace the license file: when any exist, modulePath is ignored and the
        // file is not read.
        if (registeredKeys.size() > 0) {
            lastStatus = STATUS_FEATURE_NOT_FOUND;
            for (int i = 0; i < registeredKeys.size(); i++) {
                String key = (String)registeredKeys.get(i);
                // Each key overwrites lastStatus, and the loop stops at the first grant.
                lastStatus = checkKey(key, featureName, versionString);
                if (lastStatus == STATUS_OK) {
                    break;
                }
                else if (lastStatus == STATUS_WRONG_VERSION) {
                    foundWrongVersion = true;
                }
                else if (lastStatus == STATUS_EXPIRED) {
                    foundExpired = true;
                }
                else if (lastStatus == STATUS_HOSTID_INVALID) {
                    foundHostidInvalid = true;
                }
            }
            // Reports the most telling failure seen: wrong version outranks expired, which
            // outranks wrong host; otherwise the last key's status stands. Keys failing as
            // expired, then wrong version, then not found give STATUS_WRONG_VERSION.
            if (lastStatus != STATUS_OK) {
                if (foundWrongVersion)
                    lastStatus = STATUS_WRONG_VERSION;
                else if (foundExpired)
                    lastStatus = STATUS_EXPIRED;
                else if (foundHostidInvalid)
                    lastStatus = STATUS_HOSTID_INVALID;
            }
            return(lastStatus);
        }

        //  Convert modulePath[file system path] to resourceStreamPath[stream]
        //  Where the resourceStreamPath prepends a forward slash "/" to the modulePath.
        String filePath = modulePath + "/"+licenseFileName;
        String resourceStreamPath =  "/" + filePath;

        // A null stream is reported as STATUS_FILE_NOT_FOUND.
        InputStream fis = ResourceLocator.openResource(resourceStreamPath);
        if (fis == null)
        {
            TSSystem.println("TSILicenseManager error: Unable to open license file:\n"+filePath, 3);
            lastStatus  = STATUS_FILE_NOT_FOUND;

        } else {
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            try
            {
                // Reads at most 100 lines; blank lines are skipped but still count toward that
                // limit.
                for(int inputCount = 0; inputCount < 100; inputCount++) {
                    String inString = br.readLine();
                    if(inString == null)
                        break;
                    inString = inString.trim();
                    if(inString.length() > 0) {
                        // One line of the wrong length ends the scan with STATUS_INVALID_FILE,
                        // even if a later line would grant the feature, though earlier
                        // wrong-version, expired or host findings still take precedence below.
                        if(inString.length() != licenseKeyLength) {
                            TSSystem.println("TSILicenseManager error: input string incorrect length", 3);
                            lastStatus = STATUS_INVALID_FILE;
                            break;
                        }
                        String featureString = inString;
                        TSSystem.println("TSILicenseManager debug: The key is \n"
                                        + featureString, 3);

                        // Same per-key handling and precedence flags as the registered-key loop
                        // above.
                        lastStatus = checkKey(featureString, featureName, versionString);
                        if (lastStatus == STATUS_OK) {
                            break;
                        }
                        else if (lastStatus == STATUS_WRONG_VERSION) {
                            foundWrongVersion = true;
                        }
                        else if (lastStatus == STATUS_EXPIRED) {
                            foundExpired = true;
                        }
                        else if (lastStatus == STATUS_HOSTID_INVALID) {
                            foundHostidInvalid = true;
                        }
                    }
                }
                br.close();
            }
            catch(IOException x)
            {
                lastStatus      = STATUS_INVALID_FILE;
                TSSystem.println(   "TSILicenseManager error: " +
                                         "IOException in reading the license file: \n" +
                                         filePath,
                                         3);
            }
        }
        if (lastStatus != STATUS_OK) {
            // statusMessages is indexed by the status code, so the STATUS_ constants must stay 0
            // to 9 in the same order as the array.
            TSSystem.println( "TSILicenseManager error: Return code " +
                                    statusMessages[lastStatus],
                                    3);
        }
        if (lastStatus != STATUS_OK) {
            // Same precedence as for registered keys: wrong version, then expired, then wrong
            // host.
            if (foundWrongVersion)
                lastStatus = STATUS_WRONG_VERSION;
            else if (foundExpired)
                lastStatus = STATUS_EXPIRED;
            else if (foundHostidInvalid)
                lastStatus = STATUS_HOSTID_INVALID;
        }
        return lastStatus;
    }

    // Checks a single key for a grant of a specific feature and version
    public static int checkKey(String key, String featureName, String versionString) {
        // toFeatureString reports failure only through lastStatus, which is therefore tested next.
        String featureString = toFeatureString(key);
        if (lastStatus == STATUS_OK) {
            TSSystem.println( "TSILicenseManager debug: feature string is \n" +
                             featureString,
                             3);
            // The checksum is validated before any field is read, so a key that fails it never
            // reaches the date or version parsing.
            lastStatus = validateChecksum(featureString);
            if (lastStatus == STATUS_OK) {
                TSSystem.println( "TSILicenseManager debug: The feature string checksum is valid.",
                                 3);
                lastStatus = checkKeyFeature(featureString, featureName, versionString);
                if (lastStatus == STATUS_OK) {
                    // Caches the requested name, not the key's name: a request for TS_TS*J_BASE is
                    // cached as that exact text, and a later request for TS_TSVJ_BASE is checked
                    // again.
                    grantedFeatures.add(featureName);
                }
            }
        } else {
            TSSystem.println( "TSILicenseManager error: " +
                             "The key was not valid to generate a feature string.",
                             3);
        }
        return lastStatus;
    }

    public static void registerKey(String key) {
    	// Duplicate keys are ignored. Registering a key also marks the system initialized, so
    	// requireFeature works without the deployment check having run.
    	if (!registeredKeys.contains(key)) {
    		registeredKeys.add(key);
    		if (!isInitialized())
    			markInitialized();
    	}
    }

    public static void clearRegisteredKeys() {
        // Only empties the list; grantedFeatures and the initialized flag keep their values, so
        // names already granted stay granted and later checks go back to the license file.
        registeredKeys.clear();
    }

    /**
     * Check to see if the given featureName parameter corresponds to a
     * valid feature name and whether the user is licensed for the matching
     * feature.
     * @param featureName   the short name of the feature, such as "TREE_LAYOUT"
     * @return  whether the given feature is known and licensed
     */
    public static boolean isKnownFeatureName(String featureName) {
        boolean accessGranted = false;
        boolean wasKnownFeature = true;
        String actualFeature = "";
        // Maps short names to feature strings, several of them to the same string; any name not
        // listed, such as the name of DEPLOYMENT_FEATURE, returns false without a license check.
        if (featureName.equals("ALL"))
            actualFeature = ALL_FEATURE;
        else if (featureName.equals("BASE"))
            actualFeature = BASE_FEATURE;
        else if (featureName.equals("CIRCULAR_LAYOUT"))
            actualFeature = CIRCULAR_LAYOUT;
        else if (featureName.equals("HIERARCHICAL_POLYLINE_LAYOUT"))
            actualFeature = HIERARCHICAL_POLYLINE_LAYOUT;
        else if (featureName.equals("HIERARCHICAL_ORTHOGONAL_LAYOUT"))
            actualFeature = HIERARCHICAL_ORTHOGONAL_LAYOUT;
        else if (featureName.equals("ORTHOGONAL_LAYOUT"))
           actualFeature = ORTHOGONAL_LAYOUT;
        else if (featureName.equals("SYMMETRIC_LAYOUT"))
            actualFeature = SYMMETRIC_LAYOUT;
        else if (featureName.equals("TREE_LAYOUT"))
            actualFeature = TREE_LAYOUT;
        else if (featureName.equals("EDGE_ROUTING_LAYOUT"))
            actualFeature = EDGE_ROUTING_LAYOUT;
        else if (featureName.equals("ALL_LAYOUT"))
            actualFeature = ALL_LAYOUT;
        else if (featureName.equals("GLOBAL_LAYOUT"))
            actualFeature = GLOBAL_LAYOUT; 
        else if (featureName.equals("LABEL_LAYOUT"))
            actualFeature = LABEL_LAYOUT;

        else if (featureName.equals("SELECT_TOOL"))
            actualFeature = SELECT_TOOL;
        else if (featureName.equals("PAN_TOOL"))
            actualFeature = PAN_TOOL;
        else if (featureName.equals("MARQUEE_ZOOM_TOOL"))
            actualFeature = MARQUEE_ZOOM_TOOL;
        else if (featureName.equals("SINGLE_PAGE_PRINT"))
            actualFeature = SINGLE_PAGE_PRINT;
        
        else if (featureName.equals("INCREMENTAL_LAYOUT"))
            actualFeature = INCREMENTAL_LAYOUT;
        else if (featureName.equals("DRILL_DOWN"))
            actualFeature = DRILL_DOWN;
        else if (featureName.equals("IMAGE_EXPORT"))
            actualFeature = IMAGE_EXPORT;
        else if (featureName.equals("INTERACTIVE_ZOOM_TOOL"))
            actualFeature = INTERACTIVE_ZOOM_TOOL;
        else if (featureName.equals("LINK_NAVIGATOR_TOOL"))
            actualFeature = LINK_NAVIGATOR_TOOL;
        else if (featureName.equals("OVERVIEW_WINDOW"))
            actualFeature = OVERVIEW_WINDOW;
        else if (featureName.equals("MULTI_PAGE_PRINT"))
            actualFeature = MULTI_PAGE_PRINT;
        else if (featureName.equals("PRINT_PREVIEW"))
            actualFeature = PRINT_PREVIEW;
        else if (featureName.equals("PROPERTY_INSPECTOR"))
            actualFeature = PROPERTY_INSPECTOR;
        else if (featureName.equals("NO_NODE_LIMIT"))
            actualFeature = NO_NODE_LIMIT;
        else if (featureName.equals("CONSTRAINED_LAYOUT"))
            actualFeature = CONSTRAINED_LAYOUT;
        else if (featureName.equals("NESTING"))
            actualFeature = NESTING;
        else if (featureName.equals("HIDING"))
            actualFeature = HIDING;
        else if (featureName.equals("FOLDING"))
            actualFeature = FOLDING;

        else if (featureName.equals("EDIT_ADD"))
            actualFeature = EDIT_ADD;
        else if (featureName.equals("EDIT_DELETE"))
            actualFeature = EDIT_DELETE;
        else if (featureName.equals("EDIT_CUT"))
            actualFeature = EDIT_CUT;
        else if (featureName.equals("EDIT_COPY"))
            actualFeature = EDIT_COPY;
        else if (featureName.equals("EDIT_PASTE"))
            actualFeature = EDIT_PASTE;
        else if (featureName.equals("EDIT_DUPLICATE"))
            actualFeature = EDIT_DUPLICATE;
        else if (featureName.equals("EDIT_RESIZE"))
            actualFeature = EDIT_RESIZE;
        else if (featureName.equals("EDIT_TRANSFER"))
            actualFeature = EDIT_TRANSFER;
        else if (featureName.equals("EDIT_RECONNECT"))
            actualFeature = EDIT_RECONNECT;
        else if (featureName.equals("EDIT_MOVE"))
            actualFeature = EDIT_MOVE;
        else if (featureName.equals("EDIT_RENAME"))
            actualFeature = EDIT_RENAME;
        else
            wasKnownFeature = false;
        // false covers both an unknown name and a known one whose check failed; only the latter
        // updates lastStatus.
        if (wasKnownFeature) {
            // checkFeature uses the running versionString and does not require initialization.
            int status = LicenseManager.checkFeature(actualFeature);
            accessGranted = (status == LicenseManager.STATUS_OK);
        }
        return accessGranted;
    } // end isKnownFeatureName()
    
    /**
     * Create a human-readable English description of the enum feature.
     * @return  a description of this feature
     */
    private static String describeFeature(String featureName) {
        String description = "";
        // Only the text after the last underscore counts, so TS_TSVJ_LEV2 gives LEV2, described as
        // Tier 2. A name without an underscore gives -1 here, making the whole name the suffix.
        int dividerIndex = featureName.lastIndexOf('_');
        String suffix = featureName.substring(dividerIndex + 1, featureName.length());
        // Suffixes with no entry fall back to the full name; a short name such as TREE_LAYOUT has
        // suffix LAYOUT and is shown unchanged.
        if (suffix.equals("BASE"))
            description = "Basic Runtime";
        else if (suffix.equals("DEVL"))
            description = "Development";
        else if (suffix.equals("DEPL"))
        	description = "Deployment";
        else if (suffix.equals("T1A"))
        	description = "Tier 1 Batch";
        else if (suffix.equals("T2A"))
        	description = "Tier 2 Batch";
        else if (suffix.equals("T3A"))
        	description = "Tier 3 Batch";
        else if (suffix.equals("T1B"))
        	description = "Tier 1 User";
        else if (suffix.equals("T2B"))
        	description = "Tier 2 User";
        else if (suffix.equals("T3B"))
        	description = "Tier 3 User";
        else if (suffix.equals("LEV1"))
        	description = "Tier 1";
        else if (suffix.equals("LEV2"))
        	description = "Tier 2";
        else if (suffix.equals("LEV3"))
        	description = "Tier 3";
        else if (suffix.equals("GLOL"))
        	description = "Global Layout";
        else if (suffix.equals("CIRL"))
        	description = "Circular Layout";
        else if (suffix.equals("HIRL"))
        	description = "Hierarchical Layout";
        else if (suffix.equals("ORTL"))
        	description = "Orthogonal Layout";
        else if (suffix.equals("SYML"))
        	description = "Symmetric Layout";
        else if (suffix.equals("TREL"))
        	description = "Tree Layout";
        else if (suffix.equals("ERTL"))
        	description = "Edge Routing Layout";
        else if (suffix.equals("ALLL"))
        	description = "Layout";
        else if (suffix.equals("ETG1"))
        	description = "Editor Tools Group 1";
        else if (suffix.equals("ETG2"))
        	description = "Editor Tools Group 2";
        else
            description = featureName;
        return description;
    }

}
