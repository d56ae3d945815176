package com.ralrotro.util.preference;

import com.ralrotro.util.option.OptionDescriptor;
import com.ralrotro.util.option.OptionSet;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class holds a set of preferences that can be configure by the user.
 * The description of preferences is extracted from an xml file. The preference
 * set class uses a singleton approach that holds an instance of the preference
 * set per file to load.
 */
public class PreferenceSet extends OptionSet {

  /**
   * Caches the preference descriptions that are accessible by their short name.
   */
  private static Map descriptionFiles = null;

  /**
   * The description file for this set that lists the descriptions for contained options.
   */
  PreferenceFile descriptionFile;

  /**
   * Holds the preference set instances per description file.
   */
  private static Map instances = new HashMap();

  /**
   * Gets the preference set for the description file at given path.
   * @param file The path of the preference file.
   * @return The preference set for the file at given position.
   */
  public static PreferenceSet getInstance(String file) {
    // Instances are kept for the whole run, one per path; repeated calls with the same path return
    // the same object. The map is not synchronized.
    PreferenceSet d = null;
    if (instances.containsKey(file))
      d = (PreferenceSet)instances.get(file);
    else {
      d = new PreferenceSet(file);
      instances.put(file, d);
    }
    return d;
  }

  /**
   * Creates a preference set corresponding to given file.
   * @param file The preference description file path.
   */
  private PreferenceSet(String file) {
    // Description files are shared through PreferenceFile's cache, so two sets built from the same
    // path would use the same options list.
    descriptionFile = PreferenceFile.getInstance(file);
  }

  /**
   * Gets the option described for the given key.
   */
  public OptionDescriptor getOption(String key) {
    // Returns whatever OptionList.getOption gives for a key this file and its parents do not
    // define. The full key including the prefix must match the preference name in the file.
    return descriptionFile.getOptions().getOption(key);
  }

  /**
   * Throws exception that corresponds to case "not specified".
   */
  public void throwNotSpecified(String key) {
    throw new TSPreferenceException("Preference \"" + key + "\" not specified");
  }

  /**
   * Throws exception that corresponds to case "wrong type".
   */
  public void throwWrongType(String key) {
    throw new TSPreferenceException("Preference \"" + key + "\" has a wrong type");
  }


  /**
   * Gets the standard mapping from preference prefixes to the paths of their
   * preference description files.
   * @return The mapping of prefixes to file paths.
   */
  public static Map getFileMap() {
    // The check and the assignment are not synchronized. The map is filled completely before it is
    // published in descriptionFiles, so a racing caller sees either null or a complete map, and at
    // worst builds it twice.
    if (descriptionFiles == null) {
      // The returned map is the shared cached instance, so changes a caller makes to it are seen
      // by every later caller.
      Map fileMap = new Hashtable();
      fileMap.put(PreferenceKeys.editingCommandPrefix, PreferenceKeys.editingCommandPreferencesPath);
      fileMap.put(PreferenceKeys.gridPrefix, PreferenceKeys.gridPreferencesPath);
      fileMap.put(PreferenceKeys.interactivePrefix, PreferenceKeys.interactivePreferencesPath);
      fileMap.put(PreferenceKeys.renderingPrefix, PreferenceKeys.renderingPreferencesPath);
      fileMap.put(PreferenceKeys.jpegPrefix, PreferenceKeys.jpegPreferencesPath);
      fileMap.put(PreferenceKeys.pdfPrefix, PreferenceKeys.pdfPreferencesPath);
      fileMap.put(PreferenceKeys.pngPrefix, PreferenceKeys.pngPreferencesPath);
      fileMap.put(PreferenceKeys.svgPrefix, PreferenceKeys.svgPreferencesPath);
      fileMap.put(PreferenceKeys.pagePrefix, PreferenceKeys.pagePreferencesPath);
      fileMap.put(PreferenceKeys.printerCanvasPrefix, PreferenceKeys.printerCanvasPreferencesPath);
      fileMap.put(PreferenceKeys.baseSwingCanvasPrefix, PreferenceKeys.baseSwingCanvasPreferencesPath);
      // The swingCanvas prefix deliberately points to the swing interactive file.
      fileMap.put(PreferenceKeys.swingCanvasPrefix, PreferenceKeys.swingInteractivePreferencesPath);
      fileMap.put(PreferenceKeys.toolPrefix, PreferenceKeys.swingToolPreferencesPath);
      fileMap.put(PreferenceKeys.viewingToolPrefix, PreferenceKeys.viewingToolPreferencesPath);
      fileMap.put(PreferenceKeys.editingToolPrefix, PreferenceKeys.editingToolPreferencesPath);
      descriptionFiles = fileMap;
    }
    return descriptionFiles;
  }

  /**
   * Gets the standard paths of the preference descriptions.
   * @return The file paths.
   */
  public static List getFileList() {
    // A new list is built on every call, so callers may change it freely. It must name the same
    // files as getFileMap, in the same order as that map's entries are added.
    List fileList = new LinkedList();
    fileList.add(PreferenceKeys.editingCommandPreferencesPath);
    fileList.add(PreferenceKeys.gridPreferencesPath);
    fileList.add(PreferenceKeys.interactivePreferencesPath);
    fileList.add(PreferenceKeys.renderingPreferencesPath);
    fileList.add(PreferenceKeys.jpegPreferencesPath);
    fileList.add(PreferenceKeys.pdfPreferencesPath);
    fileList.add(PreferenceKeys.pngPreferencesPath);
    fileList.add(PreferenceKeys.svgPreferencesPath);
    fileList.add(PreferenceKeys.pagePreferencesPath);
    fileList.add(PreferenceKeys.printerCanvasPreferencesPath);
    fileList.add(PreferenceKeys.baseSwingCanvasPreferencesPath);
    fileList.add(PreferenceKeys.swingInteractivePreferencesPath);
    fileList.add(PreferenceKeys.swingToolPreferencesPath);
    fileList.add(PreferenceKeys.viewingToolPreferencesPath);
    fileList.add(PreferenceKeys.editingToolPreferencesPath);
    return fileList;
  }
}
