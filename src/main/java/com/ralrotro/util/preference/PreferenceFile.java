package com.ralrotro.util.preference;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.OptionDefinition;
import com.ralrotro.util.option.OptionList;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;
import com.ralrotro.util.xml.DocumentLoader;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * A preference description represents the meta information for a preference set.
 */
public class PreferenceFile extends PreferenceDescription {

  /** The list of options of this preference description. */
  private OptionList options;

  /** Cache for loaded preference descriptions. */
  private static Map cache = new HashMap();

  /**
   * Gets an instance of this description at given path.
   * @param file The path of the preference file.
   * @return The preference description for the file at given position.
   */
  public static PreferenceFile getInstance(String file) {
    // The cache is a plain HashMap with no locking, so concurrent first calls for the same path
    // can each build and store an instance.
    PreferenceFile d = null;
    if (cache.containsKey(file))
      d = (PreferenceFile)cache.get(file);
    else {
      d = new PreferenceFile(file);
      cache.put(file, d);
    }
    return d;
  }

  /**
   * Creates a preference description corresponding to given file.
   * @param file The preference description file path.
   */
  private PreferenceFile(String file) {
    // The super constructor already calls load, which dispatches to this class's override, so the
    // file is parsed twice and options is set twice. Each run replaces options with a new list, so
    // the options from the second load are the ones kept.
    super(file);
    filePath = file;
    load();
  }

  /**
   * Gets the options that are described by this description.
   * @return The preference options.
   */
  public OptionList getOptions() {
    return options;
  }

  /**
   * Loads the preference description of this instance.
   */
  protected void load() {
    try {
      Element root = DocumentLoader.parseDocument(filePath, false, false).getDocumentElement();
      description = readText(root);
      name = root.getAttribute("name");
      parent = root.getAttribute("parent");
      options = new OptionList();
      loadPreferences(root);
    } catch (Exception p) {
	// Unlike the base class, a load failure here is thrown as TSPreferenceException, so
	// getInstance fails and nothing is stored in the cache for that path.
	throw new TSPreferenceException("Exception occured while reading preference description file " +
                                      filePath + ".\n(Caused by: " + p.getClass().getName() +
                                      ": " + p.getMessage() + ")");
    }
  }


  /**
   * Reads the text, i.e. the content, of the given element.
   * @param e The element to read the text from.
   * @return The elements content as text value.
   */
  String readText(Element e) {
    return ((Text)e.getFirstChild()).getData();
  }


  /**
   * Loads preferences from element, followed by those of the parent description.
   * @param root Root element of DOM document to read from.
   */
  private void loadPreferences(Element root) throws Exception {
    Element props = root,
	    p;
    NodeList pl;
    String name,
	   context,
	   type,
	   unexposed,
	   range,
	   parent;
    Hashtable enums;
    Object deflt;

    // getElementsByTagName searches all descendants, not only direct children, so nested
    // preference elements are loaded too.
    pl = props.getElementsByTagName("preference");
    for (int i = 0; i < pl.getLength(); i++) {
      // One malformed preference is printed and skipped so the remaining ones still load; checked
      // exceptions from readDefault cannot occur, so only RuntimeException is caught.
      try {
	p = (Element)pl.item(i);
	name = p.getAttribute("name");
        context = p.getAttribute("context");
	type = p.getAttribute("type");
	unexposed = p.getAttribute("unexposed");
	range = p.getAttribute("range");
	enums = parseEnums(p.getAttribute("enums"));
	deflt = readDefault(p); 
	options.addOption(
	  new OptionDefinition(
            name,
            context,
            type,
	    readText(p),
	    enums,
	    !unexposed.equals("true"),
	    0,
	    1,
	    deflt,
	    range
	  )
	);
      } catch (RuntimeException re) {
        TSSystem.printException(re, 2);
      }
    }
    // Options of the parent file are added after this file's, through recursion, so a parent that
    // lists itself, directly or through a chain, never stops. The parent attribute is parsed as a
    // path, the same way filePath is.
    parent = props.getAttribute("parent");
    if (parent != null && !parent.equals("")) {
      props = DocumentLoader.parseDocument(parent, false, false).getDocumentElement();
      loadPreferences(props);
    }
  }

  /**
   * Parses the major version number from given version string.
   * @param v The version string.
   * @return The major version number from given string.
   */
  private int parseMajorVersion(String v) {
    StringTokenizer tokenizer = new StringTokenizer(v, ".");
    return Integer.parseInt(tokenizer.nextToken());
  }

  /**
   * Parses the upper bound of a version range from given version string.
   * @param v The version string.
   * @return The upper bound of given version string.
   */
  private int parseUpperBound(String v) {
    StringTokenizer tokenizer = new StringTokenizer(v, ".");
    String tok = null;
    while (tokenizer.hasMoreTokens())
      tok = tokenizer.nextToken();
    int ub = Integer.MAX_VALUE;
    // tok is null when v holds no token, for example an empty string, and then equals throws. A
    // final token of "n" means no upper bound, so "1.n" gives Integer.MAX_VALUE.
    if (!tok.equals("n"))
      ub = Integer.parseInt(tok);
    return ub;
  }

  /**
   * Returns the default option for this preference.
   * @return The default option.
   */
  private Object readDefault(Element p) {
    Object o = null;
    String deflt = p.getAttribute("default");
    Hashtable enums = parseEnums(p.getAttribute("enums"));
    String type = p.getAttribute("type");

    // The value "none" means no default. An absent attribute gives "", which is not "none" and
    // goes through the branches below, so "" with type Integer throws NumberFormatException.
    if (deflt.equals("none")) {
      // No default value
    } else if (enums != null) {
      // If the preference has enums, the default is the name of an enum entry and the stored value
      // is its Integer; an unknown name gives null.
      o = enums.get(deflt);
    } else if (type.equals("Boolean")) {
      o = new Boolean(deflt);
    } else if (type.equals("Integer") || type.equals("Short") || type.equals("Long")) {
      // Short and Long defaults are also stored as Integer, so a Long default beyond the int range
      // throws NumberFormatException.
      o = new Integer(deflt);
    } else if (type.equals("Double")) {
      o = new Double(deflt);
    } else if (type.equals("String")) {
      o = deflt;
    } else {
      // Any other type reads its default from a nested default element, which is expected to be
      // present; item(0) returns null if it is missing.
      Element defElem = (Element)p.getElementsByTagName("default").item(0);
      o = TSPreferenceXMLHelper.getXMLHelper(this.getFilePath()).readObject(defElem, type);
    }
    return o;
  }

  /**
   * Parses an enumeration value.
   * @param s Enumeration element.
   * @return Enumeration value.
   */
  private Hashtable parseEnums(String s) {
    StringTokenizer st;
    Hashtable h = null;
    String l, r;
    if (!s.equals("")) {
      h = new Hashtable();
      // "=", "," and space are all delimiters, so "a=1, b=2" maps a to 1 and b to 2. Names and
      // numbers cannot contain these characters, and an odd token count makes the second nextToken
      // throw NoSuchElementException.
      st = new StringTokenizer(s, "=, ");
      while(st.hasMoreTokens()) {
        l = st.nextToken();
        r = st.nextToken();
        h.put(l, new Integer(r));
      }
    }
    // An empty attribute returns null rather than an empty table; readDefault uses null to mean
    // the preference has no enums.
    return h;
  }
}
