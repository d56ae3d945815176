package com.ralrotro.util.xml;

import com.ralrotro.util.ResourceLocator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses XML documents from the class path or from files with the JDK's DOM
 * parser.
 */
public class DocumentLoader {

  /**
   * Parses the document at the given path.
   * @param path A class-path resource when it starts with "/", else a file.
   * @param validating Whether the parser validates the document.
   * @param namespaceAware Whether the parser knows XML namespaces.
   * @return The parsed document.
   * @throws FileNotFoundException If there is no such resource or file.
   * @throws SAXException If the document is not well-formed XML.
   */
  public static Document parseDocument(String path, boolean validating, boolean namespaceAware)
    throws IOException, SAXException, ParserConfigurationException {
    // A new factory on each call, so one call's validating and namespace settings never carry over
    // to the next.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setValidating(validating);
    factory.setNamespaceAware(namespaceAware);
    DocumentBuilder builder = factory.newDocumentBuilder();
    // Fatal errors are thrown as the JDK's own handler does, but nothing is printed to the console.
    builder.setErrorHandler(new DefaultHandler());
    // Any path without a leading "/" is a file, and a relative one resolves against the working
    // directory.
    if (!path.startsWith("/")) {
      return builder.parse(new File(path));
    }
    InputStream in = ResourceLocator.openResource(path);
    if (in == null) {
      throw new FileNotFoundException("No class-path resource " + path);
    }
    try {
      // The path is passed as the system id, so relative references inside the document resolve
      // against it and parse errors name it.
      return builder.parse(in, path);
    } finally {
      // The stream is closed even when parsing throws; on the file branch the parser opens and
      // closes the file itself.
      in.close();
    }
  }
}
