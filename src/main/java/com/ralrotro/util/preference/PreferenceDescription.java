package com.ralrotro.util.preference;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.xml.DocumentLoader;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * This class describes a preference set with respect to its hierarchy
 * inside the preference tree.
 */
public class PreferenceDescription {
  /** The human readable description of the preference description. */
  protected String description;

  /** The non-unique name of this preference description. */
  protected String name;

  /** The name of the parent preference set within the hierarchy tree.  */
  protected String parent;

  /** The file path to the preference description xml file. */
  protected String filePath;

  /**
   * Creates a preference description corresponding to given file.
   * @param file The preference description file.
   */
  public PreferenceDescription(String file) {
    // filePath must be set before load runs, since load parses the file at this path. A subclass
    // override of load also runs here, before that subclass's own field initializers.
    filePath = file;
    load();
  }

  /**
   * Gets the description string for this description.
   * @return The description.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Gets non-unique name of this preference description.
   * @return The preference description name.
   */
  public String getName() {
    return name;
  }

  /**
   * Gets path of preferences file for this description.
   * @return The preference description file path.
   */
  public String getFilePath() {
    return filePath;
  }

  /**
   * Gets the name of the parent description.
   * @return The preference description super description.
   */
  public String getParent() {
    return parent;
  }

  /**
   * Loads the preference description of this instance.
   */
  protected void load() {
    Element root;

    try {
        // Any failure here, such as a missing file or a root with no text child, is only printed,
        // so the fields that were not reached stay null rather than the constructor throwing.
        root = DocumentLoader.parseDocument(filePath, false, false).getDocumentElement();
        description = readText(root);
        name = root.getAttribute("name");
	parent = root.getAttribute("parent");
    } catch (Exception p) {
        TSSystem.println("Exception occured while reading preference description.", 2);
        TSSystem.printException(p, 2);
    }
  }

  /**
   * Reads the text, i.e. the content, of the given element.
   * @param e The element to read the text from.
   * @return The elements content as text value.
   */
  String readText(Element e) {
    // The element's first child must be a Text node; a first child that is an element or comment
    // makes the cast throw ClassCastException, and an empty element makes getFirstChild return
    // null, so getData throws NullPointerException.
    return ((Text)e.getFirstChild()).getData();
  }
}
